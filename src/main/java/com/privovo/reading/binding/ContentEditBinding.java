/*
 * Holds typed references to the views of a content-editing screen: a submit button, a text field,
 * an edit layout, a finish label and a nested title-bar binding. The constructor takes every view
 * already resolved and stores it in a final field, while subclasses find the views and run the
 * binding passes.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ContentEditBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText contentEdit;

    @NonNull
    public final RelativeLayout editLayout;

    @NonNull
    public final TitleBarBaseBinding titleBar;

    @NonNull
    public final TextView finishLabel;

    /**
     * localFieldCount goes straight to the base class as the number of observed fields; the
     * subclass passes 1 so the title bar can be tracked as local field 0.
     */
    protected ContentEditBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 Button submitButton, EditText contentEdit, RelativeLayout editLayout, TitleBarBaseBinding titleBar, TextView finishLabel) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.contentEdit = contentEdit;
        this.editLayout = editLayout;
        this.titleBar = titleBar;
        // titleBar must be assigned before it is handed to setContainedBinding, so keep this call below the
        // assignment.
        setContainedBinding(this.titleBar);
        this.finishLabel = finishLabel;
    }
}
