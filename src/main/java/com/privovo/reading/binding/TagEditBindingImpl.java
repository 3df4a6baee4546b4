/*
 * Binds the tag editor layout, whose only dynamic part is the included title bar. Construction
 * resolves ten slots, namely the root, the title bar and eight id-mapped views, into final fields,
 * then invalidates. mDirtyFlags uses 0x1 for a change reported by the title bar binding and 0x2
 * for a full refresh. invalidateAll(), hasPendingBindings() and executeBindings() each forward to
 * the title bar as well.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cunoraz.tagview.TagView;
import com.privovo.reading.R;

public class TagEditBindingImpl extends TagEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots in all: the include module_title_bar lives inside the root in slot 0 and is
        // bound into slot 1, leaving slots 2 to 9 for the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
                , new String[]{"module_title_bar"}
                , new int[]{1}
                , new int[]{R.layout.module_title_bar});
        // Both tag views are here: tag_selected in slot 7 becomes selectedTags, and tag_recommend
        // in slot 9 becomes recommendTags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_field, 2);
        sViewsWithIds.put(R.id.tv_add, 3);
        sViewsWithIds.put(R.id.tv_tag, 4);
        sViewsWithIds.put(R.id.iv_delete, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.tag_selected, 7);
        sViewsWithIds.put(R.id.tv_recommend, 8);
        sViewsWithIds.put(R.id.tag_recommend, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * -1 keeps every bit set until invalidateAll() narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public TagEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TagEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, so slot 9 comes before slot 7; the 1
        // makes the title bar observed field 0.
        super(bindingComponent, root, 1
                , (EditText) bindings[2]
                , (ImageView) bindings[5]
                , (TagView) bindings[9]
                , (TagView) bindings[7]
                , (TitleBarBaseBinding) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links this binding to its root view; invalidateAll() comes last so every
        // field is set before the first pass is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the title bar together with this binding keeps a full refresh from skipping
        // the nested layout.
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
        // Pending work in the title bar alone keeps this binding reported as pending.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the title bar, is observed; other ids return false.
                return onTitleBarChanged((TitleBarBaseBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTitleBarChanged(TitleBarBaseBinding TitleBar, int fieldId) {
        // A whole-binding change (field id 0) sets 0x1 and returns true so a rebind follows; other
        // field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock but not tested. The title bar is passed to executeBindingsOn
        // on every pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.titleBar);
    }
}
