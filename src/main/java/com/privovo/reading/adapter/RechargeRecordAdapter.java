/*
 * Keeps a checked list of top-up records beside the items, and bindItem reads it to draw each
 * row's box. Taps change it one record at a time, while checkAll, uncheckAll and clearChecked
 * reset it. Each change posts the matching InvoiceMoneyEvent so a listener can keep the invoice
 * total, and getCheckedRecordIds hands the choice on.
 */
package com.privovo.reading.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.privovo.reading.bean.TransactionRecord;
import com.privovo.reading.databinding.ItemCheckedRechargeRecordBinding;
import com.privovo.reading.event.InvoiceMoneyEvent;
import com.privovo.reading.listener.ItemClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-up records to invoice. A tap checks or unchecks a row; every change of the choice posts
 * InvoiceMoneyEvent: type 0 with the row's amount (negative when unchecked), type 1 with the new
 * total.
 */
public class RechargeRecordAdapter extends ListAdapter<TransactionRecord> {

    private List<TransactionRecord> checked = new ArrayList<>();

    public RechargeRecordAdapter(int viewType, int variableId) {
        super(viewType, variableId);
        itemClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(View view, Object t) {
                TransactionRecord record = (TransactionRecord) t;
                // remove reports whether the record was checked, so a true result unchecks it and
                // posts the negated amount.
                if (checked.remove(record)) {
                    EventBus.getDefault().post(new InvoiceMoneyEvent(0, -money(record)));
                } else {
                    checked.add(record);
                    EventBus.getDefault().post(new InvoiceMoneyEvent(0, money(record)));
                }
                // Rebinds only the tapped row.
                notifyItemChanged(items.indexOf(record));
            }
        };
    }

    private static int money(TransactionRecord record) {
        // A record with no amount counts as 0, so it can be checked without changing the total.
        return record.getTransactionAmount() == null ? 0 : record.getTransactionAmount();
    }

    @Override
    protected void bindItem(ViewDataBinding viewBinding, TransactionRecord item) {
        ((ItemCheckedRechargeRecordBinding) viewBinding).setChecked(checked.contains(item));
    }

    public void checkAll() {
        checked.clear();
        checked.addAll(items);
        notifyDataSetChanged();
        int total = 0;
        for (TransactionRecord record : checked) {
            // Amounts 100 and 250 post a total of 350; the sum is an int, like the amounts.
            total += money(record);
        }
        EventBus.getDefault().post(new InvoiceMoneyEvent(1, total));
    }

    public void uncheckAll() {
        checked.clear();
        notifyDataSetChanged();
        EventBus.getDefault().post(new InvoiceMoneyEvent(1, 0));
    }

    /**
     * Used once the records were invoiced: nothing is checked and the total is back to 0.
     */
    public void clearChecked() {
        // Goes through uncheckAll, so listeners also receive the type 1 event with 0.
        uncheckAll();
    }

    /**
     * The checked records' ids, separated by commas, or null when none is checked.
     */
    public String getCheckedRecordIds() {
        if (checked.isEmpty()) {
            return null;
        }
        StringBuilder ids = new StringBuilder();
        for (TransactionRecord record : checked) {
            // Two records r1 and r2 give "r1,r2", in the order they were checked or, after
            // checkAll, in list order.
            ids.append(ids.length() == 0 ? "" : ",").append(record.getRecordId());
        }
        return ids.toString();
    }
}
