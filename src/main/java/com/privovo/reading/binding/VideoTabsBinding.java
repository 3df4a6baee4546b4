/*
 * Finds the player, the tab strip and the pager of the player screen by id, and passes them to
 * VideoTabsBaseBinding. mapBindings fills a four-slot array, and slots 2, 1 and 3 go to the base
 * class in its tab, player, pager order. Nothing is bound: setVariable accepts any id without
 * storing it, onFieldChange reports nothing, and executeBindings only clears the dirty flags so
 * that hasPendingBindings turns false.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.privovo.reading.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * activity_player: a LinearLayout root holding the video player, the tab strip and the pager,
 * with no includes. It binds no variables of its own.
 */
public class VideoTabsBinding extends VideoTabsBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; slots 1 to 3 are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_player, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so the binding reads as pending until the constructor's invalidateAll sets the
     * single bit.
     */
    private long mDirtyFlags = -1L;

    public VideoTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VideoTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the screen tracks no observable values.
        super(bindingComponent, root, 0
            , (CommonTabLayout) bindings[2]
            , (StandardGSYVideoPlayer) bindings[1]
            , (ViewPager) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses, and it means a full invalidate.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id, although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no local field is counted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole binding pass, since no view takes bound data.
            mDirtyFlags = 0;
        }
    }
}
