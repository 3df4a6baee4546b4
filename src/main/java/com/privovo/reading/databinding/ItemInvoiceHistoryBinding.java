/*
 * Keeps one invoice and writes its money, date and status into the three text views when a rebind
 * runs. setInvoice and invalidateAll raise bit 1 of dirtyFlags and request a rebind.
 * executeBindings copies and clears the flags under the object lock, then writes the texts only if
 * bit 1 was set and an invoice is present. With no invoice, the views keep what they last showed.
 */
package com.privovo.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.bean.UserInvoice;
import com.privovo.reading.utils.BindingUtils;

/**
 * Row of item_invoice_history: an invoice application (variable 23), its amount, date and state.
 */
public class ItemInvoiceHistoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView moneyText;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView stateText;
    @Nullable
    private UserInvoice invoice;
    /**
     * Begins with all bits set, but the constructor's invalidateAll narrows it to 1, the only bit
     * any method tests.
     */
    private long dirtyFlags = -1L;

    public ItemInvoiceHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of views to map: the root layout and its three text views, stored at
        // indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ItemInvoiceHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 observable fields means nothing is watched for changes, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moneyText = (TextView) bindings[1];
        this.moneyText.setTag(null);
        this.dateText = (TextView) bindings[2];
        this.dateText.setTag(null);
        this.stateText = (TextView) bindings[3];
        this.stateText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setInvoice(@Nullable UserInvoice invoice) {
        this.invoice = invoice;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 23 is the id setVariable accepts for the invoice, so callbacks on that property hear of
        // the change.
        this.notifyPropertyChanged(23);
        super.requestRebind();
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (23 == variableId) {
            this.setInvoice((UserInvoice) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared inside the lock, so a setter that runs during the writes below
            // sets bit 1 again and its change is not lost.
            this.dirtyFlags = 0L;
        }
        UserInvoice invoice = this.invoice;
        if ((dirtyFlags & 1L) != 0L && invoice != null) {
            // An invoice money of 50 is shown as 50元.
            TextViewBindingAdapter.setText(this.moneyText, invoice.getInvoiceMoney() + "元");
            TextViewBindingAdapter.setText(this.dateText, BindingUtils.formatDate(invoice.getCreateTime()));
            // Integer.valueOf(1).equals tolerates a null status: 1 shows 已开票, while null or any
            // other value shows 开票中.
            TextViewBindingAdapter.setText(this.stateText, Integer.valueOf(1).equals(invoice.getStatus()) ? "已开票" : "开票中");
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
