/*
 * Keeps the views of one layout as public final fields: a Button, four EditTexts and two
 * TextViews, all set once by the subclass constructor. It holds no included binding, so it makes
 * no setContainedBinding call.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public abstract class RegisterBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final Button btnSignUp;
	@NonNull
	public final EditText etCode;
	@NonNull
	public final EditText etPassword;
	@NonNull
	public final EditText etPhone;
	@NonNull
	public final EditText etReenterPassword;
	@NonNull
	public final TextView tvCode;
	@NonNull
	public final TextView tvLogin;

	/**
	 * Each EditText parameter is assigned to the field of the same name; the four share a type, so
	 * swapped arguments still compile.
	 */
	protected RegisterBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
	                          Button btnSignUp, EditText etCode, EditText etPassword, EditText etPhone, EditText etReenterPassword,
	                          TextView tvCode, TextView tvLogin) {
		super(bindingComponent, root, localFieldCount);
		this.btnSignUp = btnSignUp;
		this.etCode = etCode;
		this.etPassword = etPassword;
		this.etPhone = etPhone;
		this.etReenterPassword = etReenterPassword;
		this.tvCode = tvCode;
		this.tvLogin = tvLogin;
	}
}
