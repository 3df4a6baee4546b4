/*
 * Builds the list item binding from a root linear layout, an included footer layout and a recycler
 * view, and keeps the footer in step with the parent. invalidateAll, hasPendingBindings and
 * executeBindings each also reach the footer binding. Footer changes arrive through onFieldChange
 * and raise a dirty bit.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.privovo.reading.R;

public class ListItemBindingImpl extends ListItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table has three slots. The footer layout is included under slot 0, the root,
        // and its binding lands in slot 1, while the recycler view takes slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"item_footer"},
            new int[] {1}, new int[] {R.layout.item_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_list_view, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public ListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 as localFieldCount reserves one observed slot, which onFieldChange treats at
        // index 0 as the footer.
        super(bindingComponent, root, 1
            , (BaseFlagPanelBinding) bindings[1]
            , (RecyclerView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, while a footer change raises 0x1.
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the footer, so a full refresh redoes the included layout's own bindings
        // too.
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer counts as pending here, even when this binding's own flags
        // are clear.
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 2 is accepted. Any other id returns false, telling the caller the variable
            // is not part of this layout.
            if (2 == variableId) {
                setListItem((com.privovo.reading.listener.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListItem(@Nullable com.privovo.reading.listener.ItemClickListener listItem) {
        this.listItem = listItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Binds the footer on every pass, whichever flags were set.
        executeBindingsOn(this.footer);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFooterChanged((BaseFlagPanelBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the footer raises 0x1 and returns true, which tells the base class a rebind
     * is needed; any other field id is ignored.
     */
    private boolean onFooterChanged(BaseFlagPanelBinding Footer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
