package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.privovo.reading.R;

/**
 * Binds the layout holding old, new and re-entered password fields, a submit button and one
 * included title bar. The fields themselves come from ResetPasswordBinding.
 */
public class ChangePasswordBinding extends ResetPasswordBinding {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll() call replaces the value with the reset flag
     * 0x2.
     */
    private long dirtyFlags = -1L;

    public ChangePasswordBinding(@Nullable android.databinding.DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 6, includes, viewsWithIds));
    }
    private ChangePasswordBinding(android.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Local field count 1 covers the title bar, which onFieldChange(int, Object, int) handles as local
        // field 0. Slot 0 is the root, slot 1 the title bar, and 2 to 5 come from viewsWithIds.
        super(component, view, 1,
                (AppCompatButton) bindings[5],
                (EditText) bindings[3],
                (EditText) bindings[2],
                (EditText) bindings[4],
                (TitleBarBaseBinding) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Marks this binding for a full rebind and resets the title bar the same way before requestRebind() is
        // called.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any own flag is set or the title bar reports pending work. Only the
        // own read is locked.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((TitleBarBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the title bar sets flag 0x1. Other ids return false and leave the flags
     * alone.
     */
    private boolean onChangeTitleBar(TitleBarBaseBinding titleBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during the rebind sets a
        // fresh flag instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.titleBar);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /* flag mapping
        flag 0 (0x1L): titleBar
        flag 1 (0x2L): null
        flag mapping end*/
    static {
        // The title bar goes to slot 1, matching the cast in the constructor. The view ids below
        // take slots 2 to 5.
        includes.setIncludes(0, new String[] {"module_title_bar"}, new int[] {1}, new int[] {R.layout.module_title_bar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.et_old_password, 2);
        viewsWithIds.put(R.id.et_new_password, 3);
        viewsWithIds.put(R.id.et_reenter_password, 4);
        viewsWithIds.put(R.id.btn_submit, 5);
    }
}
