/*
 * Keeps an AppCompatButton, three EditTexts and an included title-bar binding as public final
 * fields, all set once by a subclass constructor.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

public abstract class ResetPasswordBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final AppCompatButton btnSubmit;
	@NonNull
	public final EditText etInput1;
	@NonNull
	public final EditText etInput2;
	@NonNull
	public final EditText etInput3;
	@NonNull
	public final TitleBarBaseBinding titleBar;

	/**
	 * The three EditTexts are assigned in parameter order, so a caller that swaps arguments swaps
	 * the fields with no compile error.
	 */
	protected ResetPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
	                               AppCompatButton btnSubmit, EditText etInput1, EditText etInput2, EditText etInput3,
	                               TitleBarBaseBinding titleBar) {
		super(bindingComponent, root, localFieldCount);
		this.btnSubmit = btnSubmit;
		this.etInput1 = etInput1;
		this.etInput2 = etInput2;
		this.etInput3 = etInput3;
		this.titleBar = titleBar;
		// Registers the title bar as contained, so its rebind requests go through this binding.
		setContainedBinding(this.titleBar);
	}
}
