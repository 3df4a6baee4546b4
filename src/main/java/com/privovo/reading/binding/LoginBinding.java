/*
 * Binds the login layout, including a title bar from an included layout, to its base class fields.
 * mapBindings fills seven slots: the root at 0, the included title bar at 1 as described by
 * includes, and five identified views at 2 to 6. A change reported by the title bar sets flag 0x1
 * through onFieldChange, while invalidateAll sets the reset flag and also resets the title bar.
 * executeBindings clears the flags and then runs the title bar's own pending bindings, and
 * hasPendingBindings is true while either this binding or the title bar has work.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;

public class LoginBinding extends BaseLoginBinding {
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll() call narrows the value to the reset flag 0x2.
     */
    private long dirtyFlags = -1L;

    public LoginBinding(@Nullable android.databinding.DataBindingComponent component, @NonNull View view) {
        // The count 7 must match the number of slots the private constructor reads, indexes 0 to
        // 6.
        this(component, view, mapBindings(component, view, 7, includes, viewsWithIds));
    }
    private LoginBinding(android.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Local field count 1 is for the title bar at slot 1. It is handled as local field 0 in
        // onFieldChange(int, Object, int).
        super(component, view, 1,
                (Button) bindings[6],
                (EditText) bindings[4],
                (EditText) bindings[3],
                (EditText) bindings[2],
                (TitleBarBaseBinding) bindings[1],
                (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Schedules the first pass, so the title bar is bound once before any change arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the reset flag. The title bar gets its own reset before requestRebind() runs.
            dirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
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
     * Only field id 0 sets 0x1 and returns true; other ids return false. After a reset and one
     * such change, the flags read 0x3.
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

    /**
     * The flags are swapped out under the lock, so a change that arrives during the pass sets new
     * bits for the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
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
        // The include sits inside the view at slot 0 and fills slot 1 with the module_title_bar
        // layout.
        includes.setIncludes(0, new String[] {"module_title_bar"}, new int[] {1}, new int[] {R.layout.module_title_bar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.et_phone, 2);
        viewsWithIds.put(R.id.et_password, 3);
        viewsWithIds.put(R.id.et_code, 4);
        viewsWithIds.put(R.id.tv_code, 5);
        viewsWithIds.put(R.id.btn_submit, 6);
    }
}
