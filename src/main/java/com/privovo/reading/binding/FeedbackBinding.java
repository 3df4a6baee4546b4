/*
 * Keeps an AppCompatButton, an EditText and an included title-bar binding as public final fields,
 * set once by the subclass constructor.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

public abstract class FeedbackBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final AppCompatButton btnSubmit;
	@NonNull
	public final EditText etContent;
	@NonNull
	public final TitleBarBaseBinding titleBar;

	protected FeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
	                          AppCompatButton btnSubmit, EditText etContent, TitleBarBaseBinding titleBar) {
		super(bindingComponent, root, localFieldCount);
		this.btnSubmit = btnSubmit;
		this.etContent = etContent;
		this.titleBar = titleBar;
		// The title bar is registered as contained, so its rebind requests go through this
		// binding.
		setContainedBinding(this.titleBar);
	}
}
