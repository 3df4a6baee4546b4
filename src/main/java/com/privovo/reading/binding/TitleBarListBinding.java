/*
 * Binds a screen made of an included title bar layout above a swipe-refresh list: it maps the
 * views, passes them to the superclass and keeps the included binding in step with its own. It has
 * no variables of its own. invalidateAll(), hasPendingBindings() and executeBindings() each also
 * act on loadingState, so resets, pending checks and binding passes cover the included layout too.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class TitleBarListBinding extends RecyclerRefreshBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in total; setIncludes says the view in slot 0 holds an include of
        // module_title_bar whose binding goes into slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"module_title_bar"},
            new int[]{1}, new int[]{com.privovo.reading.R.layout.module_title_bar});
        sViewsWithIds = new SparseIntArray();
        // The refresh layout and the list are found by id into slots 2 and 3.
        sViewsWithIds.put(com.privovo.reading.R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(com.privovo.reading.R.id.rv_list_view, 3);
    }

    @NonNull
    private final android.widget.LinearLayout root;
    private long mDirtyFlags = -1L;

    public TitleBarListBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TitleBarListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, index 0, which onFieldChange() treats as a TitleBarBaseBinding.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[2]
            , (TitleBarBaseBinding) bindings[1]
        );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1; 0x2 is the reset bit and 0x1 a change reported on local
            // field 0.
            mDirtyFlags = 0x2L;
        }
        // Resetting this binding also calls invalidateAll() on loadingState, so the included layout is redone
        // as well.
        this.loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here even when this binding's own
        // bits are clear.
        if (this.loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return loadingStateOnTitleBarChanged((com.privovo.reading.binding.TitleBarBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1, and a true result lets the base class schedule a rebind.
     */
    private boolean loadingStateOnTitleBarChanged(com.privovo.reading.binding.TitleBarBaseBinding LoadingStateTitleBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No bit is tested: every pass runs loadingState's pending bindings, whichever bits were
        // set.
        executeBindingsOn(loadingState);
    }
}
