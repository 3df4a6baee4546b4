/*
 * Unpacks three slots found by mapBindings into EditTextTitleBarBinding: the root LinearLayout,
 * the included module_title_bar binding and an EditText. dirtyFlags drives rebinding.
 * invalidateAll and title-bar changes set it under the object's lock, and executeBindings reads
 * and zeroes it before rebinding the title bar.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privovo.reading.R;

public class EditTextTitleBarBindingImpl extends EditTextTitleBarBinding {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(0
				, new String[]{"module_title_bar"}
				, new int[]{1}
				, new int[]{R.layout.module_title_bar});
		// Only et_content is mapped by id; slot 1 is filled through the include table above.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.et_content, 2);
	}

	private long dirtyFlags = -1L;
	// views
	@NonNull
	private final LinearLayout rootLayout;

	public EditTextTitleBarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings walks the root's view tree and returns the slot array that the private
		// constructor casts.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	private EditTextTitleBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (EditText) bindings[2]
				, (TitleBarBaseBinding) bindings[1]);
		// The root view cast here must be a LinearLayout, or construction fails with a
		// ClassCastException.
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x2L;
		}
		// Marks the title bar dirty as well, so both bindings rebind on the next pass.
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
		if (titleBar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				// Only local field 0, the title bar, is handled; any other id returns false.
				return onTitleBarChanged((TitleBarBaseBinding) object, fieldId);
		}
		return false;
	}

	private boolean onTitleBarChanged(TitleBarBaseBinding TitleBar, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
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
		executeBindingsOn(titleBar);
	}
}
