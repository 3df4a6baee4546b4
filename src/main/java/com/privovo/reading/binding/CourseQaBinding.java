/*
 * Finds the feedback form's views by id and hands them to BaseFeedbackBinding. With no variables
 * or observed fields, its dirty flag only tracks whether the first bind has run.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.privovo.reading.R;

/**
 * Binds the feedback layout under a ScrollView root with no includes and no variables.
 */
public class CourseQaBinding extends BaseFeedbackBinding {
    // views
    @NonNull
    private final ScrollView rootScrollView;
    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll sets the value to 0x1.
     */
    private long dirtyFlags = -1L;

    public CourseQaBinding(@Nullable android.databinding.DataBindingComponent component, @NonNull View view) {
        // A count of 5 covers the root at 0 plus title 1, content 2, submit 3 and list 4.
        this(component, view, mapBindings(component, view, 5, includes, viewsWithIds));
    }
    private CourseQaBinding(android.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the parameter order, not the slot order: content comes from slot 2 and
        // title from slot 1.
        super(component, view, 0,
                (Button) bindings[3],
                (EditText) bindings[2],
                (EditText) bindings[1],
                (RecyclerView) bindings[4]);
        // Slot 0 is the root; its tag only served mapBindings and is cleared before this binding
        // is stored on the root.
        this.rootScrollView = (ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. hasPendingBindings() reports it until executeBindings() clears it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored, since the layout declares none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Nothing is set on the views afterwards; clearing the flag is the whole bind.
            this.dirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this reports no change for any input.
        return false;
    }

    static {
        // Each id's slot must match the casts in the private constructor: swapping et_title and
        // et_content here would hand the base class the wrong EditText.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.et_title, 1);
        viewsWithIds.put(R.id.et_content, 2);
        viewsWithIds.put(R.id.btn_submit, 3);
        viewsWithIds.put(R.id.rv_list_view, 4);
    }
}
