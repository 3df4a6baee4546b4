/*
 * Maps the my-notes layout into ten slots and passes them to the base fields in constructor order.
 * Two slots are included bindings and seven are views found by id. A three-bit mask records
 * pending work: 0x1 for a title bar change, 0x2 for a footer change and 0x4 for a full rebind.
 * invalidateAll(), hasPendingBindings() and executeBindings() each forward to both included
 * bindings, so the screen is idle only when this binding and both children have nothing pending.
 * No variables are bound, so executeBindings() only clears the mask and runs the children.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;

/**
 * activity_my_note: a LinearLayout root holding the title bar include, the footer include and the
 * views found by id. It binds no variables of its own.
 */
public class HomeTabsBinding extends HomeTabsBaseBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 10 slots: the root at 0 includes module_title_bar into slot 1 and item_footer into
        // slot 2; slots 3 to 9 are found by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"module_title_bar", "item_footer"},
            new int[]{1, 2}, new int[]{R.layout.module_title_bar, R.layout.item_footer});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must agree with the casts in the private constructor. For example,
        // slot 6 is cast to RecyclerView and slot 8 to TabLayout.
        sViewsWithIds.put(R.id.ll_container, 3);
        sViewsWithIds.put(R.id.tv_label, 4);
        sViewsWithIds.put(R.id.iv_note_left, 5);
        sViewsWithIds.put(R.id.rv_list_view, 6);
        sViewsWithIds.put(R.id.iv_note_right, 7);
        sViewsWithIds.put(R.id.tl_tabs, 8);
        sViewsWithIds.put(R.id.viewpager, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll() replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public HomeTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HomeTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: the title bar (0) sets bit 0x1 and the footer (1) sets bit 0x2.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[3]
            , (BaseFlagPanelBinding) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (RecyclerView) bindings[6]
            , (TabLayout) bindings[8]
            , (TitleBarBaseBinding) bindings[1]
            , (TextView) bindings[4]
            , (ViewPager) bindings[9]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so bits 0x1 and 0x2 left from earlier child
            // changes are dropped and the full rebind covers them.
            mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child keeps this binding pending even when its own mask is 0. The children are
        // checked in order, title bar first.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id without storing it, because the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title bar and local field 1 is the footer. Any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onTitleBarChanged((TitleBarBaseBinding) object, fieldId);
            case 1:
                return onFooterChanged((BaseFlagPanelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTitleBarChanged(TitleBarBaseBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onFooterChanged(BaseFlagPanelBinding Footer, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the footer sets a bit. Returning true reports that the change
            // was taken.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
        // Both children run after the mask is cleared, title bar first and then footer, whatever
        // bits were set.
        executeBindingsOn(titleBar);
        executeBindingsOn(footer);
    }
}
