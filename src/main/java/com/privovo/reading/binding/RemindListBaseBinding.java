package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class RemindListBaseBinding extends ViewDataBinding {

    /**
     * The Submit button.
     */
    @NonNull
    public final AppCompatButton submitButton;
    /**
     * The List view.
     */
    @NonNull
    public final RecyclerView listView;
    /**
     * The Remind text.
     */
    @NonNull
    public final TextView remindText;

    /**
     * Instantiates a new Remind list base binding.
     *
     * @param _bindingComponent     the binding component
     * @param _root                 the root
     * @param _localFieldCount      the local field count
     * @param _submitButton         the submit button
     * @param _listView             the list view
     * @param _remindText           the remind text
     */
    protected RemindListBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , AppCompatButton _submitButton
        , RecyclerView _listView
        , TextView _remindText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = _submitButton;
        this.listView = _listView;
        this.remindText = _remindText;
    }

}
