/*
 * Looks up the seven views of the invoice screen by id, the back button, the history link, the
 * refresh layout, the list, check-all, the total and next, and exposes them as public final
 * fields. mapBindings fills an eight-slot array with the root at 0 and the ids at 1 to 7, which
 * the constructor copies into fields by the same index. No variable is bound, so setVariable
 * rejects every id and executeBindings only clears the flag set by invalidateAll.
 */
package com.privovo.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privovo.reading.R;

/**
 * Views of activity_invoice: the top-up records to choose, check-all, the total and next.
 */
public class ActivityInvoiceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each value is the slot index the constructor reads for that view, so the two must stay in
     * step.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvInvoiceHistory;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView ivCheckAll;
    @NonNull
    public final TextView tvTotalMoney;
    @NonNull
    public final Button btnNext;
    /**
     * Starts at -1 so the binding reads as pending until the constructor's invalidateAll sets it
     * to 1.
     */
    private long dirtyFlags = -1L;

    public ActivityInvoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are the root plus seven id-mapped views. The count must be greater than the
        // largest index in viewIds, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private ActivityInvoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.ivBack = (ImageView) bindings[1];
        this.tvInvoiceHistory = (TextView) bindings[2];
        this.refreshLayout = (SwipeRefreshLayout) bindings[3];
        this.recyclerView = (RecyclerView) bindings[4];
        this.ivCheckAll = (ImageView) bindings[5];
        this.tvTotalMoney = (TextView) bindings[6];
        this.btnNext = (Button) bindings[7];
        ((View) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        viewIds.put(R.id.iv_back, 1);
        viewIds.put(R.id.tv_invoice_history, 2);
        viewIds.put(R.id.refresh_layout, 3);
        viewIds.put(R.id.recycler_view, 4);
        viewIds.put(R.id.iv_check_all, 5);
        viewIds.put(R.id.tv_total_money, 6);
        viewIds.put(R.id.btn_next, 7);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag this binding uses.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, reporting any variable as unknown.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flag is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, with no observable fields counted.
        return false;
    }
}
