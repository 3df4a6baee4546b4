/*
 * Abstract data-binding holder for the login layout that exposes nine views as final fields: the
 * login button, protocol check box, code and phone inputs, a clear icon and four text views. It
 * has no variables or logic. The constructor stores each view it receives, and the annotations
 * mark all of them as non-null.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class LoginLayoutBase extends ViewDataBinding {

  // views
  @NonNull
  public final Button loginButton;
  @NonNull
  public final CheckBox protocolCheckBox;
  @NonNull
  public final EditText codeEditText;
  @NonNull
  public final EditText phoneEditText;
  @NonNull
  public final ImageView clearImageView;
  @NonNull
  public final TextView codeTextView;
  @NonNull
  public final TextView passwordLoginTextView;
  @NonNull
  public final TextView protocolTextView;
  @NonNull
  public final TextView signUpTextView;

  protected LoginLayoutBase(DataBindingComponent bindingComponent, View root_, int localFieldCount
    , Button loginButton
    , CheckBox protocolCheckBox
    , EditText codeEditText
    , EditText phoneEditText
    , ImageView clearImageView
    , TextView codeTextView
    , TextView passwordLoginTextView
    , TextView protocolTextView
    , TextView signUpTextView
  ) {
    // The view arguments are positional and several share a type. The subclass must pass them in
    // exactly this order, or, for example, codeEditText and phoneEditText would swap without any
    // compile error.
    super(bindingComponent, root_, localFieldCount);
    this.loginButton = loginButton;
    this.protocolCheckBox = protocolCheckBox;
    this.codeEditText = codeEditText;
    this.phoneEditText = phoneEditText;
    this.clearImageView = clearImageView;
    this.codeTextView = codeTextView;
    this.passwordLoginTextView = passwordLoginTextView;
    this.protocolTextView = protocolTextView;
    this.signUpTextView = signUpTextView;
  }

}
