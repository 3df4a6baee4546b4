/*
 * Binds each transaction record row as one line of text built from the theme name and the
 * transaction amount.
 */
package com.privovo.reading.adapter;

import android.databinding.ViewDataBinding;

import com.privovo.reading.binding.TransactionItemBaseBinding;
import com.privovo.reading.bean.TransactionRecord;

public class ConsumptionRecordAdapter extends ListAdapter<TransactionRecord> {

    public ConsumptionRecordAdapter(int viewType, int variableId) {
        super(viewType, variableId);
    }


    @Override
    protected void bindItem(ViewDataBinding viewBinding, TransactionRecord item) {
        TransactionItemBaseBinding binding = (TransactionItemBaseBinding) viewBinding;
        // The amount is cut to an int and its sign is dropped, so a stored value of -12 shows as
        // 12.
        String text = "" + item.getThemeName() + "" +
            Math.abs(item.getTransactionAmount().intValue()) + "";
        binding.consumptionText.setText(text);
    }
}
