/*
 * Exposes an EditText and an included title-bar binding as public final fields, set once by the
 * subclass constructor.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

public abstract class ContentTitleBarBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final EditText etContent;
	@NonNull
	public final TitleBarBaseBinding titleBar;

	protected ContentTitleBarBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
	                                 EditText etContent, TitleBarBaseBinding titleBar) {
		super(bindingComponent, root, localFieldCount);
		this.etContent = etContent;
		this.titleBar = titleBar;
		// Makes this binding the title bar's container, so its rebind requests route through here.
		setContainedBinding(this.titleBar);
	}
}
