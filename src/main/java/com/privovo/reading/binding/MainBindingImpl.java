/*
 * Binds the main screen layout: a content frame, a divider line and a footer menu of five entries,
 * each a relative layout with an icon and a label. No data is bound and nothing is included, so
 * construction maps nineteen slots and hands the views to the base class. A binding pass only
 * clears the single dirty bit.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.R;

public class MainBindingImpl extends MainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The five footer entries are each listed as container, icon and label in consecutive
        // slots; for example, home is 4, 5, 6 and me is 16, 17, 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_main_content, 1);
        sViewsWithIds.put(R.id.tab_line, 2);
        sViewsWithIds.put(R.id.ll_foot_menu, 3);
        sViewsWithIds.put(R.id.rl_foot_home, 4);
        sViewsWithIds.put(R.id.iv_foot_home, 5);
        sViewsWithIds.put(R.id.tv_foot_home, 6);
        sViewsWithIds.put(R.id.rl_foot_course, 7);
        sViewsWithIds.put(R.id.iv_foot_course, 8);
        sViewsWithIds.put(R.id.tv_foot_course, 9);
        sViewsWithIds.put(R.id.rl_foot_progress, 10);
        sViewsWithIds.put(R.id.iv_foot_progress, 11);
        sViewsWithIds.put(R.id.tv_foot_progress, 12);
        sViewsWithIds.put(R.id.rl_foot_forum, 13);
        sViewsWithIds.put(R.id.iv_foot_forum, 14);
        sViewsWithIds.put(R.id.tv_foot_forum, 15);
        sViewsWithIds.put(R.id.rl_foot_me, 16);
        sViewsWithIds.put(R.id.iv_foot_me, 17);
        sViewsWithIds.put(R.id.tv_foot_me, 18);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1;

    public MainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 = the root in slot 0 plus the 18 id entries above, the highest slot being 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, which groups them by type; tab_line,
        // slot 2, is passed as a plain View.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[8]
                , (ImageView) bindings[14]
                , (ImageView) bindings[5]
                , (ImageView) bindings[17]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[3]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[16]
                , (RelativeLayout) bindings[10]
                , (View) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[15]
                , (TextView) bindings[6]
                , (TextView) bindings[18]
                , (TextView) bindings[12]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done, then the binding is attached to
        // the root and invalidated.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the single bit and calling requestRebind() makes hasPendingBindings() true
            // until the next pass.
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
        // Any variable id is reported as set; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, since 0 was passed to super, so every change
        // notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock makes the read and reset of mDirtyFlags one step with respect to
        // invalidateAll().
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
