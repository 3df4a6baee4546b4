/*
 * Keeps the views of one layout as public final fields: an AppCompatButton, an ImageView, four
 * RelativeLayouts, a TextView and an included title-bar binding. A subclass constructor sets them
 * once.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class SettingsBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final AppCompatButton btnSignOut;
	@NonNull
	public final ImageView ivWifi;
	@NonNull
	public final RelativeLayout rlAbout;
	@NonNull
	public final RelativeLayout rlCache;
	@NonNull
	public final RelativeLayout rlFeedback;
	@NonNull
	public final RelativeLayout rlWifi;
	@NonNull
	public final TitleBarBaseBinding titleBar;
	@NonNull
	public final TextView tvCache;

	/**
	 * The four RelativeLayout parameters share a type, so swapped arguments compile and silently
	 * assign the wrong view to a field.
	 */
	protected SettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
	                          AppCompatButton btnSignOut, ImageView ivWifi, RelativeLayout rlAbout, RelativeLayout rlCache,
	                          RelativeLayout rlFeedback, RelativeLayout rlWifi, TitleBarBaseBinding titleBar,
	                          TextView tvCache) {
		super(bindingComponent, root, localFieldCount);
		this.btnSignOut = btnSignOut;
		this.ivWifi = ivWifi;
		this.rlAbout = rlAbout;
		this.rlCache = rlCache;
		this.rlFeedback = rlFeedback;
		this.rlWifi = rlWifi;
		this.titleBar = titleBar;
		// Makes this binding the title bar's container, so its rebind requests go through here.
		setContainedBinding(this.titleBar);
		this.tvCache = tvCache;
	}
}
