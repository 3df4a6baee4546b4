/*
 * Binds the payment layout to the button, list and two text views of its base class. mapBindings
 * fills five slots, the root at 0 and the four ids in viewsWithIds at 1 to 4, and the private
 * constructor casts them in base parameter order. The dirty flag only tracks whether a pass is
 * pending.
 */
package com.privovo.reading.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;

/**
 * Binds a layout with no variables and no includes. The local field count is 0 and executeBindings() only clears
 * flags.
 */
public class PayBinding extends BasePayBinding {
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * The initial -1 keeps hasPendingBindings true until invalidateAll sets 1L.
     */
    private long dirtyFlags = -1L;

    public PayBinding(@Nullable android.databinding.DataBindingComponent component, @NonNull View view) {
        // 5 is the slot count: the root plus four identified views.
        this(component, view, mapBindings(component, view, 5, includes, viewsWithIds));
    }
    private PayBinding(android.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slot order differs from argument order: the button is slot 4 and the list slot 3, both
        // matching viewsWithIds.
        super(component, view, 0,
                (Button) bindings[4],
                (RecyclerView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 1L is the only state. hasPendingBindings() stays true until executeBindings() clears it.
                dirtyFlags = 1L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    /**
     * Returns true for any id; nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false, as no field is registered for observation.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    static {
        // Each id maps to the slot the constructor reads for that view.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_beans, 1);
        viewsWithIds.put(R.id.tv_money, 2);
        viewsWithIds.put(R.id.rv_list_view, 3);
        viewsWithIds.put(R.id.btn_pay, 4);
    }
}
