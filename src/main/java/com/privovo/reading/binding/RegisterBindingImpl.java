/*
 * Fills RegisterBinding from eight slots: the root LinearLayout in 0 and seven views mapped by id
 * in 1 to 7. It has no include and no observed fields, so dirtyFlags is its only state.
 * invalidateAll sets dirtyFlags to 0x1, and executeBindings clears it and binds nothing else.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;

public class RegisterBindingImpl extends RegisterBinding {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.et_phone, 1);
		sViewsWithIds.put(R.id.et_password, 2);
		sViewsWithIds.put(R.id.et_reenter_password, 3);
		sViewsWithIds.put(R.id.et_code, 4);
		sViewsWithIds.put(R.id.tv_code, 5);
		sViewsWithIds.put(R.id.btn_sign_up, 6);
		sViewsWithIds.put(R.id.tv_login, 7);
	}

	/**
	 * -1L sets every bit, so hasPendingBindings() reports pending work until invalidateAll() or executeBindings() replaces the value.
	 */
	private long dirtyFlags = -1L;
	// views
	@NonNull
	private final LinearLayout rootLayout;

	public RegisterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Eight slots: the root plus the seven ids above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}

	private RegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field count 0, matching onFieldChange, which handles no fields.
		super(bindingComponent, root, 0
				, (Button) bindings[6]
				, (EditText) bindings[4]
				, (EditText) bindings[2]
				, (EditText) bindings[1]
				, (EditText) bindings[3]
				, (TextView) bindings[5]
				, (TextView) bindings[7]);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x1 is the only flag bit used here.
			dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// With no included binding, this object's flags alone decide the answer.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// There are no observed fields, so every change notification is declined.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Clearing the flags is the whole rebind, so hasPendingBindings turns false after
			// this.
			this.dirtyFlags = 0;
		}
	}
}
