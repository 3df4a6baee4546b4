/*
 * Binds one transaction row. Setting the record sets bit 0x1 and requests a rebind.
 * executeBindings then reads the record's begin time, formats it with BindingUtils.formatDate and
 * writes the result to the date text. Bit 0x2 marks a full invalidation, and either bit passes the
 * 0x3 mask that drives the update. The consumption text is only mapped by id and gets no value
 * here.
 */
package com.privovo.reading.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.bean.TransactionRecord;
import com.privovo.reading.utils.BindingUtils;

import java.util.Date;

public class TransactionItemBinding extends TransactionItemBaseBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the consumption text is found by id, in slot 2. The date text in slot 1 is reached
        // through its binding tag, which is why only its tag is cleared in the constructor.
        sViewsWithIds.put(R.id.tv_consumption, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    /**
     * Instantiates a new Transaction item binding.
     *
     * @param _bindingComponent the binding component
     * @param _root             the root
     */
    public TransactionItemBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Three slots: root layout 0, date text 1, consumption text 2.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 3, includes, sViewsWithIds));
    }

    private TransactionItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The consumption text comes first from slot 2 and the date text from slot 1, in the base
        // constructor's order.
        super(_bindingComponent, _root, 0
            , (TextView) _bindings[2]
            , (TextView) _bindings[1]
        );
        this.rootLayout = (LinearLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.dateText.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies in the 0x3 mask, so the first pass writes the date text even before any
            // record is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 13 is the transaction record variable
        switch (variableId) {
            case 13:
                setTransactionRecord((TransactionRecord) variable);
                break;
            // Returning false tells the caller that this layout has no variable with that id.
            default:
                return false;
        }
        return true;
    }

    /**
     * Sets transaction record.
     *
     * @param TransactionRecord the transaction record
     */
    public void setTransactionRecord(@Nullable TransactionRecord TransactionRecord) {
        // The field is stored before bit 0x1 is set, so the next pass reads the new record.
        // Example: a record arrives, the flags become 0x1, and 0x1 & 0x3 is non-zero, so the date
        // text is rewritten.
        this.transactionRecord = TransactionRecord;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String formattedBeginTime = null;
        Date transactionRecordBeginTime = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionRecord transactionRecord = this.transactionRecord;

        // With a null record, the begin time stays null and is still passed to formatDate. The
        // text shown then depends on what formatDate returns for null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (transactionRecord != null) {
                    // read transactionRecord.beginTime
                    transactionRecordBeginTime = transactionRecord.getBeginTime();
                }


                // read BindingUtils.formatDate(transactionRecord.beginTime)
                formattedBeginTime = BindingUtils.formatDate(transactionRecordBeginTime);
        }
        // Uses the same mask as the read above, so the text is written exactly when a new value
        // was computed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, formattedBeginTime);
        }
    }
}
