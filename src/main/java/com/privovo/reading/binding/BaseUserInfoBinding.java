/*
 * Declares the views of the user-info screen and the bound User for a data-binding subclass. The
 * protected constructor passes setup to ViewDataBinding, stores each view once in a final field,
 * and links the title bar binding as a contained child, so that binding's rebind requests go
 * through this one. setUser is left abstract; the subclass stores its argument in the protected
 * user field, which its binding pass reads.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.bean.User;

/**
 * 用户信息
 */

public abstract class BaseUserInfoBinding extends android.databinding.ViewDataBinding {
    // variables
    protected User user;
    // views
    @NonNull
    public final Button btnSubmit;
    /**
     * The subclass writes the user's school here on each user-driven pass; etEmail and etUserName
     * get the email and user name the same way.
     */
    @NonNull
    public final EditText etSchool;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etUserName;
    /**
     * Receives the user's photo path through BindingUtils.loadAvatar in the subclass.
     */
    @NonNull
    public final ImageView ivAvatar;
    /**
     * The layout rows and the field, work-time and avatar text views are only exposed; no binding
     * pass writes them.
     */
    @NonNull
    public final LinearLayout llCompany;
    @NonNull
    public final LinearLayout llEmail;
    @NonNull
    public final LinearLayout llUserName;
    @NonNull
    public final RelativeLayout rlField;
    @NonNull
    public final RelativeLayout rlPassword;
    @NonNull
    public final RelativeLayout rlPhone;
    @NonNull
    public final RelativeLayout rlTeachingSection;
    @NonNull
    public final RelativeLayout rlWorkTime;
    /**
     * Assigned once in the constructor, right before the call to setContainedBinding. The remaining views follow it.
     */
    @NonNull
    public final TitleBarBaseBinding titleBar;
    @NonNull
    public final TextView tvAvatar;
    @NonNull
    public final TextView tvField;
    /**
     * Set to the user's teaching section by the subclass pass.
     */
    @NonNull
    public final TextView tvTeachingSection;
    @NonNull
    public final TextView tvWorkTime;

    /**
     * Argument order follows the field list, and the subclass casts each argument from its
     * mapBindings slot, so any change here needs the same change there.
     */
    protected BaseUserInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  Button btnSubmit,
                                  EditText etSchool,
                                  EditText etEmail,
                                  EditText etUserName,
                                  ImageView ivAvatar,
                                  LinearLayout llCompany,
                                  LinearLayout llEmail,
                                  LinearLayout llUserName,
                                  RelativeLayout rlField,
                                  RelativeLayout rlPassword,
                                  RelativeLayout rlPhone,
                                  RelativeLayout rlTeachingSection,
                                  RelativeLayout rlWorkTime,
                                  TitleBarBaseBinding titleBar,
                                  TextView tvAvatar,
                                  TextView tvField,
                                  TextView tvTeachingSection,
                                  TextView tvWorkTime
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etSchool = etSchool;
        this.etEmail = etEmail;
        this.etUserName = etUserName;
        this.ivAvatar = ivAvatar;
        this.llCompany = llCompany;
        this.llEmail = llEmail;
        this.llUserName = llUserName;
        this.rlField = rlField;
        this.rlPassword = rlPassword;
        this.rlPhone = rlPhone;
        this.rlTeachingSection = rlTeachingSection;
        this.rlWorkTime = rlWorkTime;
        this.titleBar = titleBar;
        // setContainedBinding receives the title bar before the text views are assigned, and before any subclass
        // constructor body runs.
        setContainedBinding(this.titleBar);
        this.tvAvatar = tvAvatar;
        this.tvField = tvField;
        this.tvTeachingSection = tvTeachingSection;
        this.tvWorkTime = tvWorkTime;
    }

    /**
     * Null is accepted; the subclass then passes null for every user-derived view value on its
     * next pass.
     */
    public abstract void setUser(@Nullable User User);

}
