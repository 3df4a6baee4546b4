/*
 * Binds the list layout, whose root is a ScrollView, to the single list field of its base class.
 * mapBindings fills two slots: the root at 0 and the list at 1 via viewsWithIds. There are no
 * variables, includes or tracked fields, so the one dirty flag only marks a pending pass.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.privovo.reading.R;

public class ListBinding extends BaseListBinding {
    // views
    @NonNull
    private final ScrollView rootScrollView;
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Holds -1 until the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ListBinding(@Nullable android.databinding.DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 2, includes, viewsWithIds));
    }
    private ListBinding(android.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (RecyclerView) bindings[1]);
        // The root tag is cleared, then setRootTag attaches this binding to the view.
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. It stays set until executeBindings() clears it.
                dirtyFlags = 0x1L;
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
    /**
     * Accepts any id without storing a value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Takes and zeroes the flag under the lock; no view is written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /**
     * Nothing is observed, since the local field count passed to the base is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rv_list_view, 1);
    }
}
