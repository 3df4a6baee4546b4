/*
 * Resolves the banner layout's views from the inflated root and runs an update cycle with no data
 * to apply. A single dirty-flag word is set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings, each time under the instance lock.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.view.ImageCycleView;
import com.privovo.reading.view.VpSwipeRefreshLayout;

public class BannerTabsBindingImpl extends BannerTabsBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed slots in the bindings array. Slot 0 is left for the root, which the
     * constructor casts to the swipe-refresh layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icv_image_cycle, 1);
        sViewsWithIds.put(R.id.tl_tabs, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public BannerTabsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array, the root plus three id'd views, before the private
        // constructor casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BannerTabsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageCycleView) bindings[1]
            , (VpSwipeRefreshLayout) bindings[0]
            , (TabLayout) bindings[2]
            , (ViewPager) bindings[3]
        );
        // Clears the lookup tag that mapBindings read from the root, then registers this binding
        // on the root view.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step, so a flag raised after the lock is
        // released starts a new cycle instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
