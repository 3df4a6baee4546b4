/*
 * Wraps a layout whose LinearLayout root holds a tab strip and a pager, passes the two views up to
 * BaseTabsBinding and tracks one dirty flag. The public constructor maps the view tree into a
 * three-slot array. The private constructor casts each slot, clears the root's tag, tags the root
 * and calls invalidateAll(), which sets the flag and requests a rebind. executeBindings() only
 * clears the flag, so after the first pass hasPendingBindings() reports false until
 * invalidateAll() runs again.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.privovo.reading.R;
import com.privovo.reading.listener.ItemClickListener;

/**
 * Binds a tab layout and view pager under a LinearLayout root, with no includes.
 */
public class CourseTabsBinding extends BaseTabsBinding {
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Null because this layout includes no other layouts, and mapBindings receives it as is.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll() replaces it with
     * 0x2.
     */
    private long dirtyFlags = -1L;

    public CourseTabsBinding(@Nullable android.databinding.DataBindingComponent component, @NonNull View view) {
        // A count of 3 covers the root at 0, tabs at 1 and pager at 2.
        this(component, view, mapBindings(component, view, 3, includes, viewsWithIds));
    }
    private CourseTabsBinding(android.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // A localFieldCount of 0 means no observable field or included binding is watched, which
        // is why onFieldChange always returns false.
        super(component, view, 0,
                (TabLayout) bindings[1],
                (ViewPager) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag marks the root as belonging to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding ever sets.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 is routed to setViewModel. Any other id returns false, which tells the
        // caller the value was not accepted.
        if (2 == variableId) {
            setViewModel((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Stores the listener only. No flag is set, nothing is rebound, and executeBindings() never reads it.
     */
    public void setViewModel(@Nullable ItemClickListener viewModel) {
        this.viewModel = viewModel;
    }
        @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, which leaves hasPendingBindings() false until invalidateAll() runs again.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        // These must stay slots 1 and 2 to match the constructor casts.
        viewsWithIds.put(R.id.tl_tabs, 1);
        viewsWithIds.put(R.id.viewpager, 2);
    }
}
