/*
 * Fills SearchBinding from twelve slots: the root LinearLayout in 0, the included item_footer
 * binding in 1 and ten views mapped by id in 2 to 11. The constructor casts each slot, then
 * invalidateAll marks this binding and the footer dirty. Footer field changes OR a bit into
 * dirtyFlags, and executeBindings clears the flags and rebinds the footer. The class keeps no
 * variables.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.R;

public class SearchBindingImpl extends SearchBinding {

	@Nullable
	private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Twelve slots, the same count passed to mapBindings; the footer's binding lands in slot
		// 1.
		sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
		sIncludes.setIncludes(0
				, new String[]{"item_footer"}
				, new int[]{1}
				, new int[]{R.layout.item_footer});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_search, 2);
		sViewsWithIds.put(R.id.et_search, 3);
		sViewsWithIds.put(R.id.iv_clear, 4);
		sViewsWithIds.put(R.id.tv_cancel, 5);
		sViewsWithIds.put(R.id.rl_search_history, 6);
		sViewsWithIds.put(R.id.tv_search_history, 7);
		sViewsWithIds.put(R.id.rv_history_list, 8);
		sViewsWithIds.put(R.id.tv_clear_history, 9);
		sViewsWithIds.put(R.id.srl_list, 10);
		sViewsWithIds.put(R.id.rv_question_list, 11);
	}

	/**
	 * -1L sets every bit, so hasPendingBindings() reports pending work until invalidateAll() or executeBindings() replaces the value.
	 */
	private long dirtyFlags = -1L;
	// views
	@NonNull
	private final LinearLayout rootLayout;

	public SearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}

	/**
	 * Casting is by slot, so the argument order follows SearchBinding's parameter list: etSearch
	 * is slot 3, ivSearch slot 2, tvCancel slot 5, and so on.
	 */
	private SearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The one local field is the footer, handled as localFieldId 0 in onFieldChange(int, Object, int).
		super(bindingComponent, root, 1
				, (EditText) bindings[3]
				, (BaseFlagPanelBinding) bindings[1]
				, (ImageView) bindings[4]
				, (ImageView) bindings[2]
				, (RelativeLayout) bindings[6]
				, (RecyclerView) bindings[8]
				, (RecyclerView) bindings[11]
				, (SwipeRefreshLayout) bindings[10]
				, (TextView) bindings[5]
				, (TextView) bindings[9]
				, (TextView) bindings[7]);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// After this the flags are 0x2, replacing the -1L start.
			dirtyFlags = 0x2L;
		}
		// The footer is marked dirty too, so its pending state keeps hasPendingBindings true.
		itemFooter.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (itemFooter.hasPendingBindings()) {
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
				// Local field 0 is the footer; other ids return false.
				return onFooterChanged((BaseFlagPanelBinding) object, fieldId);
		}
		return false;
	}

	private boolean onFooterChanged(BaseFlagPanelBinding Footer, int fieldId) {
		switch (fieldId) {
			case 0:
				synchronized (this) {
					// A footer field-0 change adds 0x1, so 0x2 becomes 0x3; changes to other
					// footer fields are ignored.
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
		// Rebinding the footer binding is the only work done here.
		executeBindingsOn(itemFooter);
	}
}
