/*
 * Holds the login form views and the included title bar binding for a data-binding subclass. The
 * constructor stores the views after ViewDataBinding setup and links the title bar as a contained
 * binding, so rebind requests from the title bar are routed through this binding.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 登录
 */

public abstract class BaseLoginBinding extends android.databinding.ViewDataBinding {
    // views
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final TitleBarBaseBinding titleBar;
    @NonNull
    public final TextView tvCode;

    /**
     * Views arrive in this order from the subclass, which casts each one from its mapBindings
     * slot; the title bar is the only argument that is itself a binding.
     */
    protected BaseLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                               Button btnSubmit,
                               EditText etCode,
                               EditText etPassword,
                               EditText etPhone,
                               TitleBarBaseBinding titleBar,
                               TextView tvCode
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etCode = etCode;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.titleBar = titleBar;
        // setContainedBinding is called with the title bar as soon as the field is set, so this runs before any
        // subclass constructor body.
        setContainedBinding(this.titleBar);
        this.tvCode = tvCode;
    }

}
