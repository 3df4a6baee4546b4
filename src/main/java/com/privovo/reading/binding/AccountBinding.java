/*
 * Holds the views of one layout as public final fields: a FrameLayout, a View, three TextViews and
 * an included title-bar binding. A subclass constructor supplies all of them from its mapped
 * slots.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class AccountBinding extends android.databinding.ViewDataBinding {

	@NonNull
	public final FrameLayout flMainContent;
	@NonNull
	public final View tabLine;
	@NonNull
	public final TitleBarBaseBinding titleBar;
	@NonNull
	public final TextView tvAccount;
	@NonNull
	public final TextView tvConsumption;
	@NonNull
	public final TextView tvTopUpRecord;

	protected AccountBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
	                         FrameLayout flMainContent, View tabLine, TitleBarBaseBinding titleBar, TextView tvAccount,
	                         TextView tvConsumption, TextView tvTopUpRecord) {
		super(bindingComponent, root, localFieldCount);
		this.flMainContent = flMainContent;
		this.tabLine = tabLine;
		this.titleBar = titleBar;
		// Makes this binding the title bar's container, so rebind requests from the title bar go
		// through this binding.
		setContainedBinding(this.titleBar);
		this.tvAccount = tvAccount;
		this.tvConsumption = tvConsumption;
		this.tvTopUpRecord = tvTopUpRecord;
	}
}
