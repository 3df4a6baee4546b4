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
    private static final android.databinding.m.b includes = new android.databinding.m.b(6);
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * All bits are set until the constructor's d() call replaces the value with the reset flag
     * 0x2.
     */
    private long dirtyFlags = -1L;

    public ChangePasswordBinding(@Nullable android.databinding.e component, @NonNull View view) {
        this(component, view, a(component, view, 6, includes, viewsWithIds));
    }
    private ChangePasswordBinding(android.databinding.e component, View view, Object[] bindings) {
        // Local field count 1 covers the title bar, which a(int, Object, int) handles as local
        // field 0. Slot 0 is the root, slot 1 the title bar, and 2 to 5 come from viewsWithIds.
        super(component, view, 1,
                (AppCompatButton) bindings[5],
                (EditText) bindings[3],
                (EditText) bindings[2],
                (EditText) bindings[4],
                (TitleBarBaseBinding) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(view);
        d();
    }
    @Override
    public void d() {
        // Marks this binding for a full rebind and resets the title bar the same way before g() is
        // called.
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        titleBar.d();
        g();
    }
    @Override
    public boolean e() {
        // Work is pending if any own flag is set or the title bar reports pending work. Only the
        // own read is locked.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.e()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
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
    protected void c() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during the rebind sets a
        // fresh flag instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        a(this.titleBar);
    }
    @Override
    public boolean a(int variableId, @Nullable Object variable) {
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
        includes.a(0, new String[] {"module_title_bar"}, new int[] {1}, new int[] {R.layout.module_title_bar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.et_old_password, 2);
        viewsWithIds.put(R.id.et_new_password, 3);
        viewsWithIds.put(R.id.et_reenter_password, 4);
        viewsWithIds.put(R.id.btn_submit, 5);
    }
}
