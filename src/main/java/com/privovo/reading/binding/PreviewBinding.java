/*
 * Holds a single preview text view inside a LinearLayout root, with no variables or expressions.
 * It keeps the usual dirty-flag bookkeeping: invalidateAll sets bit 0x1, hasPendingBindings
 * reports it, and executeBindings clears it without writing to any view.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;

public class PreviewBinding extends PreviewBaseBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The preview text is found by id in slot 1; slot 0 is the root layout.
        sViewsWithIds.put(R.id.tv_preview, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new Preview binding.
     *
     * @param _bindingComponent the binding component
     * @param _root             the root
     */
    public PreviewBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Two slots: the root layout and the preview text.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, includes, PreviewBinding.sViewsWithIds));
    }

    private PreviewBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (TextView) _bindings[1]
        );
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(_root);
        // hasPendingBindings stays true from here until the first executeBindings clears bit 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock is all this pass does.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
