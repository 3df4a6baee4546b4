/*
 * Holds typed references to the views of a password-reset form: phone, code and two password
 * fields, a clear icon, a code label, a submit button, a form layout and a nested title-bar
 * binding. The constructor stores each view it is given in a final field; finding the views and
 * running binding passes is left to subclasses.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ForgotPasswordBinding extends ViewDataBinding {

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText codeEdit;

    @NonNull
    public final EditText passwordEdit;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final EditText reenterPasswordEdit;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final LinearLayout forgotPasswordLayout;

    @NonNull
    public final TitleBarBaseBinding titleBar;

    @NonNull
    public final TextView codeLabel;

    /**
     * Views arrive already resolved and in this parameter order; localFieldCount goes to the base
     * class as the number of observed fields, and the subclass passes 1 so the title bar can be
     * tracked.
     */
    protected ForgotPasswordBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    Button submitButton, EditText codeEdit, EditText passwordEdit, EditText phoneEdit, EditText reenterPasswordEdit, ImageView clearIcon, LinearLayout forgotPasswordLayout, TitleBarBaseBinding titleBar, TextView codeLabel) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.codeEdit = codeEdit;
        this.passwordEdit = passwordEdit;
        this.phoneEdit = phoneEdit;
        this.reenterPasswordEdit = reenterPasswordEdit;
        this.clearIcon = clearIcon;
        this.forgotPasswordLayout = forgotPasswordLayout;
        this.titleBar = titleBar;
        // titleBar must be assigned before it is handed to setContainedBinding, so keep this call below the
        // assignment.
        setContainedBinding(this.titleBar);
        this.codeLabel = codeLabel;
    }
}
