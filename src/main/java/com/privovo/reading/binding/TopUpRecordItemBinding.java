/*
 * Binds one row of a top-up record list, filling three text views from a TransactionRecord.
 * setVariable sends id 2 to the click callback and id 13 to the transaction. setTransaction sets
 * dirty bit 2, raises property 13 and requests a rebind. executeBindings takes and clears the
 * flags under the lock. When bit 2 or bit 4 is set, it reads the amount, pay type and begin time
 * from the record and writes them, with a unit suffix on the amount and the date passed through
 * BindingUtils.formatDate. A null record leaves the amount and pay type null and passes a null
 * date to formatDate.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.TransactionRecord;
import com.privovo.reading.listener.ItemClickListener;
import com.privovo.reading.utils.BindingUtils;

import java.util.Date;

/**
 * Shows the amount, pay type and date of a TransactionRecord. The callback is stored, but no view
 * is wired to it here.
 */
public class TopUpRecordItemBinding extends TransactionBaseBinding {
    /**
     * With no included layouts, mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the icon's view id to index 4, so mapBindings finds the icon by id instead of by
     * binding tag.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * 布局根View
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bit 2 means transaction set and bit 4 full invalidate.
     */
    private long dirtyFlags = -1L;

    public TopUpRecordItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the three texts found by tag at 1 to 3, and the icon found by
        // id at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private TopUpRecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order: 4 icon, 3 amount, 1 pay type, 2 date. The base constructor takes them as
        // icon, amount, pay type, date.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the tagged views have their tags cleared. The icon was found by id.
        this.rootLayout.setTag(null);
        this.amountText.setTag(null);
        this.payTypeText.setTag(null);
        this.dateText.setTag(null);
        this.setRootTag(root);
        // Replaces the starting -1 with 4, so the first pass writes the texts even before a record
        // is set, using null values.
        this.invalidateAll();
    }

    static {
        viewIds.put(R.id.iv_pay_type, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 2 is dropped. The mask of 6 in
            // executeBindings still covers bit 4, so the texts are written either way.
            this.dirtyFlags = 4L;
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
        // Only ids 2 and 13 are accepted. Any other id returns false, reporting the variable as
        // unknown to the caller.
        if (2 == variableId) {
            // A value of the wrong type fails here with a ClassCastException. The same holds for
            // the transaction cast below.
            this.setCallback((ItemClickListener) variable);
        } else {
            if (13 != variableId) {
                return false;
            }

            this.setTransaction((TransactionRecord) variable);
        }

        return true;
    }

    /**
     * Only stores the listener. No dirty bit is set and no rebind is requested.
     */
    public void setCallback(@Nullable ItemClickListener callback) {
        this.callback = callback;

    }

    public void setTransaction(@Nullable TransactionRecord transaction) {
        this.transaction = transaction;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Raises change 13, the same id setVariable accepts for the transaction.
        this.notifyPropertyChanged(13);
        // Schedules the pass instead of writing the views now, so several setter calls lead to a
        // single rebind.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once, after the flags are cleared, so the whole pass works from one snapshot of the
        // field.
        TransactionRecord transaction = this.transaction;
        String amount = null;
        String payType = null;
        Date date = null;
        // Mask 6 means transaction changed or full invalidate.
        if ((6L & dirtyFlags) != 0L) {
            Integer amountInteger = null;
            if (transaction != null) {
                payType = transaction.getPayType();
                amountInteger = transaction.getTransactionAmount();
                date = transaction.getBeginTime();
            }
            // A null amount stays null, so no suffix is added to it. For example, an amount of 50
            // becomes "50" here before the unit is appended.
            amount = amountInteger == null ? null : amountInteger.toString();
            // Appends the 阅读豆 unit, e.g. an amount of 50 is shown as "50阅读豆".
            amount = amount == null ? null : amount + "阅读豆";


            TextViewBindingAdapter.setText(this.amountText, amount);
            TextViewBindingAdapter.setText(this.payTypeText, payType);
            String formattedDate = BindingUtils.formatDate(date);
            TextViewBindingAdapter.setText(this.dateText, formattedDate);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false. The binding counts no observable fields (local field count 0), so
        // no change is ever reported.
        return false;
    }
}
