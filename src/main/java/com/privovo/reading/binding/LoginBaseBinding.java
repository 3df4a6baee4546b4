/*
 * Abstract base that holds the login screen's views as public final fields. A concrete binding
 * resolves the views and passes them to the constructor, which stores each one once, and callers
 * then read them directly. No variables, dirty flags or bind logic live here; those are left to
 * subclasses.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Holds the login screen's views. The root of the layout is the ScrollView field itself.
 */
public abstract class LoginBaseBinding extends ViewDataBinding {

    /**
     * Each field is set exactly once and never reassigned, so a reference taken after construction
     * stays valid for the life of the binding.
     */
    @NonNull
    public final Button loginButton;

    @NonNull
    public final Button signUpButton;

    @NonNull
    public final CheckBox protocolCheck;

    /**
     * Typed as AppCompatEditText while phoneEdit is a plain EditText, so a subclass must cast each
     * of these two slots to its own class.
     */
    @NonNull
    public final AppCompatEditText passwordEdit;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView forgotPasswordLabel;

    @NonNull
    public final TextView smsLoginLabel;

    @NonNull
    public final TextView protocolLabel;

    /**
     * Three TextView and two Button parameters share types, so swapping them at a call site
     * compiles but binds the wrong views.
     */
    protected LoginBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                            Button loginButton, Button signUpButton, CheckBox protocolCheck, AppCompatEditText passwordEdit, EditText phoneEdit, ImageView clearIcon, ScrollView scrollView, TextView forgotPasswordLabel, TextView smsLoginLabel, TextView protocolLabel) {
        // localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. A
        // subclass that observes nothing passes 0.
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.signUpButton = signUpButton;
        this.protocolCheck = protocolCheck;
        this.passwordEdit = passwordEdit;
        this.phoneEdit = phoneEdit;
        this.clearIcon = clearIcon;
        this.scrollView = scrollView;
        this.forgotPasswordLabel = forgotPasswordLabel;
        this.smsLoginLabel = smsLoginLabel;
        this.protocolLabel = protocolLabel;
    }
}
