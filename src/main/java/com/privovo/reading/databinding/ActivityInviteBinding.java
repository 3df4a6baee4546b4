/*
 * Wraps a screen whose root holds only an included title bar, and exposes that bar as titleBar.
 * mapBindings fills two slots from the include table alone, with no id table. One local field is
 * counted, and onFieldChange sets bit 0x1 when local field 0 reports field 0. invalidateAll sets
 * 0x2 and invalidates the title bar, hasPendingBindings also asks the title bar, and
 * executeBindings clears the flags and then runs the title bar.
 */
package com.privovo.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.privovo.reading.R;
import com.privovo.reading.binding.TitleBarBaseBinding;

/**
 * activity_invite: a LinearLayout root holding only the title bar include. It binds no variables
 * of its own.
 */
public class ActivityInviteBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        // 2 slots: the root at 0 includes module_title_bar into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"module_title_bar"},
            new int[]{1}, new int[]{R.layout.module_title_bar});
    }

    @NonNull
    public final TitleBarBaseBinding titleBar;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so the binding reads as pending until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityInviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes null as the id table, because the only non-root view comes from the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private ActivityInviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, which onFieldChange treats as the title bar.
        super(bindingComponent, root, 1);
        this.titleBar = (TitleBarBaseBinding) bindings[1];
        // Registers the title bar as a child binding of this one.
        setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The title bar is invalidated too, so its views rebind in the same pass.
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
        // Pending if this binding's flags are set or the title bar still has work.
        return titleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id, although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with field id 0 sets the 0x1 bit. Every other pair returns false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before the title bar runs, so a change during
            // the pass schedules another one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
