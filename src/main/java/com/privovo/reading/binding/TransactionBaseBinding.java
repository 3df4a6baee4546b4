/*
 * Abstract base for a transaction record row binding. It holds the icon, amount, pay type and date
 * views passed in by the subclass constructor, plus the callback and transaction fields for a
 * subclass to fill and read.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.bean.TransactionRecord;
import com.privovo.reading.listener.ItemClickListener;

public abstract class TransactionBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView payTypeText;
    @NonNull
    public final TextView dateText;
    /**
     * Both fields stay null until they are set, so any code reading them must allow for null.
     */
    protected ItemClickListener callback;
    protected TransactionRecord transaction;

    protected TransactionBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     ImageView iconView, TextView amountText, TextView payTypeText,
                                     TextView dateText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.amountText = amountText;
        this.payTypeText = payTypeText;
        this.dateText = dateText;
    }
}
