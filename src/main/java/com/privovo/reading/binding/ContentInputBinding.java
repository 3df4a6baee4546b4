/*
 * Holds the content input, submit button and list of a scrolling screen, with no variables or
 * binding expressions. It maps the views and keeps the usual dirty-flag bookkeeping. Bit 0x1 marks
 * an invalidation, setVariable accepts any id without storing anything, and executeBindings only
 * clears the flags.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.privovo.reading.R;

public class ContentInputBinding extends ContentInputBaseBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three child views are located by id in slots 1 to 3. Slot 0 is the root scroll view.
        sViewsWithIds.put(R.id.et_content, 1);
        sViewsWithIds.put(R.id.btn_submit, 2);
        sViewsWithIds.put(R.id.rv_list_view, 3);
    }

    @NonNull
    private final ScrollView rootScrollView;
    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new Content input binding.
     *
     * @param _bindingComponent the binding component
     * @param _root             the root
     */
    public ContentInputBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Four slots: the root and the three views listed above.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, includes, sViewsWithIds));
    }

    private ContentInputBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The cast order follows the slot numbers: button from slot 2, input from slot 1, list
        // from slot 3.
        super(_bindingComponent, _root, 0
            , (Button) _bindings[2]
            , (EditText) _bindings[1]
            , (RecyclerView) _bindings[3]
        );
        this.rootScrollView = (ScrollView) _bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(_root);
        // Sets bit 0x1, so hasPendingBindings stays true until the first executeBindings runs.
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
        // Clearing the flags is the whole pass; no view receives a value here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
