/*
 * Lists top-up transaction records as plain rows, with no binding beyond the base adapter's.
 */
package com.privovo.reading.adapter;

import com.privovo.reading.bean.TransactionRecord;

/**
 * Top-up rows; the item layout's binding shows amount, pay type and date itself.
 */
public class TopUpRecordAdapter extends ListAdapter<TransactionRecord> {

    public TopUpRecordAdapter(int viewType, int variableId) {
        super(viewType, variableId);
    }
}
