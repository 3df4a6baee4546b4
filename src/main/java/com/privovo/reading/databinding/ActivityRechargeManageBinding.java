/*
 * Binds the recharge-management screen to typed view fields: the back and invoice controls, two
 * tab labels and a frame for their content. There are no includes and no variables, so the
 * constructor only maps six slots and requests one bind pass. Slot 0 is the root, and slots 1 to 5
 * are found by the ids in the static block. That pass only clears the dirty flag, because nothing
 * in this layout is bound from data.
 */
package com.privovo.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.R;

/**
 * Views of activity_recharge_manage: back, invoice, the two tabs and the frame their fragments go in.
 */
public class ActivityRechargeManageBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings works from the id table alone.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvInvoice;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvTopUpRecord;
    @NonNull
    public final FrameLayout flMainContent;
    private long dirtyFlags = -1L;

    public ActivityRechargeManageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private ActivityRechargeManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBack = (ImageView) bindings[1];
        this.tvInvoice = (TextView) bindings[2];
        this.tvAccount = (TextView) bindings[3];
        this.tvTopUpRecord = (TextView) bindings[4];
        this.flMainContent = (FrameLayout) bindings[5];
        ((View) bindings[0]).setTag(null);
        this.setRootTag(root);
        // A first pass is still requested, so hasPendingBindings reports true until that pass
        // clears the flag.
        this.invalidateAll();
    }

    static {
        viewIds.put(R.id.iv_back, 1);
        viewIds.put(R.id.tv_invoice, 2);
        viewIds.put(R.id.tv_account, 3);
        viewIds.put(R.id.tv_top_up_record, 4);
        viewIds.put(R.id.fl_main_content, 5);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // There is no child binding to consult.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The pass has no view updates, so clearing the flag is all it does.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
