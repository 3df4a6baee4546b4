/*
 * Unpacks nine slots into SettingsBinding: the root LinearLayout in 0, the included
 * module_title_bar binding in 1, and seven views mapped by id in 2 to 8. dirtyFlags is guarded by
 * the object's lock. invalidateAll writes it, title-bar changes raise it, and executeBindings
 * clears it and then rebinds the title bar.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.R;

public class SettingsBindingImpl extends SettingsBinding {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Nine slots, matching the 9 passed to mapBindings.
		sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
		sIncludes.setIncludes(0
				, new String[]{"module_title_bar"}
				, new int[]{1}
				, new int[]{R.layout.module_title_bar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl_wifi, 2);
		sViewsWithIds.put(R.id.iv_wifi, 3);
		sViewsWithIds.put(R.id.rl_cache, 4);
		sViewsWithIds.put(R.id.tv_cache, 5);
		sViewsWithIds.put(R.id.rl_feedback, 6);
		sViewsWithIds.put(R.id.rl_about, 7);
		sViewsWithIds.put(R.id.btn_sign_out, 8);
	}

	private long dirtyFlags = -1L;
	// views
	@NonNull
	private final LinearLayout rootLayout;

	public SettingsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private SettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow name order: btnSignOut takes slot 8, ivWifi 3, rlAbout 7, rlCache 4,
		// rlFeedback 6, rlWifi 2 and tvCache 5.
		super(bindingComponent, root, 1
				, (AppCompatButton) bindings[8]
				, (ImageView) bindings[3]
				, (RelativeLayout) bindings[7]
				, (RelativeLayout) bindings[4]
				, (RelativeLayout) bindings[6]
				, (RelativeLayout) bindings[2]
				, (TitleBarBaseBinding) bindings[1]
				, (TextView) bindings[5]);
		this.rootLayout = (LinearLayout) bindings[0];
		// The root LinearLayout's tag is cleared before setRootTag records this binding on the
		// root view.
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Writes 0x2 outright, discarding any 0x1 left by an earlier title-bar change.
			dirtyFlags = 0x2L;
		}
		titleBar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// The included title bar's pending work counts as well.
		if (titleBar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Accepts any id and value and keeps nothing.
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onTitleBarChanged((TitleBarBaseBinding) object, fieldId);
		}
		return false;
	}

	private boolean onTitleBarChanged(TitleBarBaseBinding TitleBar, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					// Sets bit 0x1 only for title-bar field 0; other field ids change nothing and
					// return false.
					dirtyFlags |= 0x1L;
				}
				return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Rebinds the title bar after the flags are taken and zeroed.
		executeBindingsOn(titleBar);
	}
}
