package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class ContentInputBaseBinding extends ViewDataBinding {

    /**
     * The submit button.
     */
    @NonNull
    public final Button submitButton;
    /**
     * The content input.
     */
    @NonNull
    public final EditText contentInput;
    /**
     * The list view.
     */
    @NonNull
    public final RecyclerView listView;

    /**
     * Instantiates a new Content input base binding.
     *
     * @param _bindingComponent     the binding component
     * @param _root                 the root
     * @param _localFieldCount      the local field count
     * @param _submitButton         the submit button
     * @param _contentInput         the content input
     * @param _listView             the list view
     */
    protected ContentInputBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button _submitButton
        , EditText _contentInput
        , RecyclerView _listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = _submitButton;
        this.contentInput = _contentInput;
        this.listView = _listView;
    }

}
