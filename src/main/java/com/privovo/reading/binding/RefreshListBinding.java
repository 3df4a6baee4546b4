/*
 * Concrete binding for activity_my_course. The constructor resolves four slots, hands the list,
 * the refresh layout and the included title bar to the base class, and keeps the root layout. It
 * has no variables. Its only work is passing rebinds down to the title bar: invalidateAll also
 * invalidates it, hasPendingBindings reports its pending work, and executeBindings runs it.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.privovo.reading.R;

/**
 * activity_my_course: a LinearLayout root holding the title bar include, then the refresh layout
 * with its list. It binds no variables of its own.
 */
public class RefreshListBinding extends RefreshListBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 4 slots: the root at 0 includes module_title_bar into slot 1; slots 2 and 3 are found
        // by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"module_title_bar"},
            new int[]{1}, new int[]{R.layout.module_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_list_view, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All ones until the constructor's invalidateAll sets it to 0x2. Bit 0x1 records a title bar
     * field change.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills four slots, the root, the included title bar and the two views found by
     * id, and the private constructor unpacks them.
     */
    public RefreshListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field, the included title bar. A change to it sets bit 0x1.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (TitleBarBaseBinding) bindings[1]
        );
        // Slot 0 is the root LinearLayout. Only its tag is cleared, because the other slots were
        // found by id or through the include.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Also marks the included binding dirty, so a full rebind of this screen refreshes the
        // title bar too.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, even when this binding's own flags
        // are clear.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * There are no variables, so every id is reported as set and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar. Any other id is not observed and returns false.
        switch (localFieldId) {
            case 0:
                return onTitleBarChanged((TitleBarBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTitleBarChanged(TitleBarBaseBinding TitleBar, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the title bar as changed and sets bit 0x1. Returning true asks
            // ViewDataBinding to schedule a rebind.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared but never tested, since this binding writes no views of its own.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings inside this pass, so both are current when it
        // returns.
        executeBindingsOn(titleBar);
    }
}
