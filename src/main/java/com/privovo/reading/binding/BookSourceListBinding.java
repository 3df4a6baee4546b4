/*
 * Binds a scrolling screen with three labelled lists (site, book and download) and an included
 * footer layout. It has no data variables of its own. Its only bound state is the footer's
 * binding, so invalidation, the pending check and executeBindings all pass through to the footer.
 * Bit 0x2 marks a full invalidation, and bit 0x1 marks a footer change reported through
 * onFieldChange.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privovo.reading.R;

public class BookSourceListBinding extends BookSourceListBaseBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 9 matches the number of binding slots. Slot 1, the inner LinearLayout, includes
        // item_footer, and that layout's binding is placed in slot 2.
        includes = new IncludedLayouts(9);
        includes.setIncludes(1, new String[]{"item_footer"}, new int[]{2}, new int[]{R.layout.item_footer});
        sViewsWithIds = new SparseIntArray();
        // These six views are located by id in slots 3 to 8. Slots 0 to 2 are the root, the inner
        // layout and the footer.
        sViewsWithIds.put(R.id.tv_site, 3);
        sViewsWithIds.put(R.id.rv_site_list, 4);
        sViewsWithIds.put(R.id.tv_book, 5);
        sViewsWithIds.put(R.id.rv_book_list, 6);
        sViewsWithIds.put(R.id.tv_download, 7);
        sViewsWithIds.put(R.id.rv_download_list, 8);
    }

    @NonNull
    private final ScrollView rootScrollView;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new Book source list binding.
     *
     * @param _bindingComponent the binding component
     * @param _root             the root
     */
    public BookSourceListBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, includes, sViewsWithIds));
    }

    private BookSourceListBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // One local field is reserved, and onFieldChange treats field 0 as the footer. The slot
        // order differs from the parameter order: book list 6, download list 8, site list 4.
        super(_bindingComponent, _root, 1
            , (BaseFlagPanelBinding) _bindings[2]
            , (RecyclerView) _bindings[6]
            , (RecyclerView) _bindings[8]
            , (RecyclerView) _bindings[4]
            , (TextView) _bindings[5]
            , (TextView) _bindings[7]
            , (TextView) _bindings[3]
        );
        this.rootScrollView = (ScrollView) _bindings[0];
        this.rootScrollView.setTag(null);
        this.rootLayout = (LinearLayout) _bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        // The footer is invalidated too, so its views are refreshed in the same pass.
        this.footer.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included footer also counts as pending for this screen.
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the footer, is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFooter((BaseFlagPanelBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooter(BaseFlagPanelBinding Footer, int fieldId) {
        switch (fieldId) {
            // 0 stands for a change of the whole included binding
            case 0: {
                synchronized (this) {
                        // Sets bit 0x1 and returns true, reporting the footer change as relevant.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // The flags are cleared, but no view of this layout depends on them. The only work is
        // running the footer's pending bindings in this pass.
        executeBindingsOn(footer);
    }
}
