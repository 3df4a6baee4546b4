/*
 * Binds one top-up record row, with a check icon, to a TransactionRecord, a checked state and a
 * click listener. setRecord and setChecked set the same dirty bit and request a rebind;
 * executeBindings then sets the check icon and writes the amount with a yuan suffix and the
 * formatted begin time. The row's click handler is attached once in the constructor and reads the
 * current listener and record at click time. setVariable maps id 2 to the listener and id 5 to the
 * record; the checked state has no id.
 */
package com.privovo.reading.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.TransactionRecord;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.BindingUtils;

/**
 * Row of item_checked_recharge_record: a top-up record (variable 5), checked or not, its amount and date.
 */
public class ItemCheckedRechargeRecordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No ids are registered; the four slots are the root and the three tagged views.
     */
    private static final SparseIntArray viewIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView checkImage;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView dateText;
    @Nullable
    private TransactionRecord record;
    @Nullable
    private ItemClickListener listener;
    /**
     * Shares dirty bit 1 with the record, so a change to either rebinds the whole row.
     */
    private boolean checked;
    private long dirtyFlags = -1L;

    public ItemCheckedRechargeRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private ItemCheckedRechargeRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.checkImage = (ImageView) bindings[1];
        this.checkImage.setTag(null);
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        // The handler reads the fields themselves, so later setRecord and setListener calls take
        // effect without a new handler.
        this.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row's current record goes to the listener; with no listener the click is dropped.
                if (listener != null) {
                    listener.onItemClick(view, record);
                }
            }
        });
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void setRecord(@Nullable TransactionRecord record) {
        this.record = record;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Property 5 matches the id setVariable accepts for the record.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Read at click time, so a new listener needs no rebind.
     */
    public void setListener(@Nullable ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * If no record has been set, the icon does not change, because executeBindings skips
     * everything while the record is null.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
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
        // Id 2 is the listener here as in ItemApplyCertificateBinding; any id other than 2 or 5
        // returns false.
        if (2 == variableId) {
            this.setListener((ItemClickListener) variable);
            return true;
        }
        if (5 == variableId) {
            this.setRecord((TransactionRecord) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TransactionRecord record = this.record;
        // All three views are written together, and only when the bit is set and a record is
        // present.
        if ((dirtyFlags & 1L) != 0L && record != null) {
            this.checkImage.setImageResource(checked ? R.mipmap.ic_check_on : R.mipmap.ic_check_off);
            // The amount is joined to the suffix in its own string form, so its formatting depends
            // on its type.
            TextViewBindingAdapter.setText(this.amountText, record.getTransactionAmount() + "元");
            // The row shows the record's begin time, formatted by BindingUtils.
            TextViewBindingAdapter.setText(this.dateText, BindingUtils.formatDate(record.getBeginTime()));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
