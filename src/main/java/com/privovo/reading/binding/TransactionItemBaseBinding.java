package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.privovo.reading.bean.TransactionRecord;

public abstract class TransactionItemBaseBinding extends ViewDataBinding {

    /**
     * The Consumption text.
     */
    @NonNull
    public final TextView consumptionText;
    /**
     * The Date text.
     */
    @NonNull
    public final TextView dateText;

    /**
     * Instantiates a new Transaction item base binding.
     *
     * @param _bindingComponent     the binding component
     * @param _root                 the root
     * @param _localFieldCount      the local field count
     * @param _consumptionText      the consumption text
     * @param _dateText             the date text
     */
    protected TransactionItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView _consumptionText
        , TextView _dateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.consumptionText = _consumptionText;
        this.dateText = _dateText;
    }

    /**
     * The Transaction record.
     */
    protected TransactionRecord transactionRecord;
}
