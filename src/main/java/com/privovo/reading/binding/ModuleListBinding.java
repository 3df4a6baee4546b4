/*
 * Binding for a pull-to-refresh list layout. The constructor resolves the SwipeRefreshLayout root
 * and the RecyclerView into the base class fields and schedules one pass. That pass only clears
 * the flags, since the layout has no expressions, so hasPendingBindings turns false after it.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.privovo.reading.R;

/**
 * Binding with no variables; it only resolves the two views. Index 0, the root, is the refresh
 * layout.
 */
public class ModuleListBinding extends RecyclerRefreshBaseBinding {
    /**
     * No included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The list view is found by its id at index 1, so it has no binding tag to clear.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts as all ones, so the binding counts as pending even before invalidateAll narrows it to
     * 1.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings fills a 2-slot array: slot 0 by the root's binding tag and slot 1 by the
     * rv_list_view id.
     */
    public ModuleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private ModuleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[0]);
        this.refreshLayout.setTag(null);
        // Stores this binding on root so it can later be fetched from the view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // A static block runs before any instance is built, so mapBindings always sees this entry.
        viewIds.put(R.id.rv_list_view, 1);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. It marks the first pass as pending.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        // There are no values to apply. Clearing the flags is what makes hasPendingBindings return
        // false.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

    }

    /**
     * No observable fields are registered, so there is never a field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
