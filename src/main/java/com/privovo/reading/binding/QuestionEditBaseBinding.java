/*
 * Abstract base for the question editing screen's binding. It exposes the submit button, the title
 * and content inputs, and the binding of the included title bar as public fields.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

public abstract class QuestionEditBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final EditText titleEdit;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final TitleBarBaseBinding titleBar;


    protected QuestionEditBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, AppCompatButton submitButton, EditText titleEdit, EditText contentEdit, TitleBarBaseBinding titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.titleEdit = titleEdit;
        this.contentEdit = contentEdit;
        this.titleBar = titleBar;
        // Registers the title bar binding as a child of this one, so the subclass's rebind pass
        // can run it through executeBindingsOn.
        setContainedBinding(this.titleBar);
    }
}
