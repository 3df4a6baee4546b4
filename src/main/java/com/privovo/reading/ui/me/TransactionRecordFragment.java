/*
 * Shows a list of transaction records of one of two kinds, chosen by the "transaction_type"
 * argument: "0" uses TopUpRecordAdapter and "1" uses ConsumptionRecordAdapter. newInstance stores
 * the type, and createView reads it to pick the adapter. afterCreateView then hands the views, the
 * adapter and the type to TransactionListLoader and refreshes.
 */
package com.privovo.reading.ui.me;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privovo.reading.R;
import com.privovo.reading.adapter.ConsumptionRecordAdapter;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.adapter.TopUpRecordAdapter;
import com.privovo.reading.base.BaseFragment;
import com.privovo.reading.bean.TransactionRecord;
import com.privovo.reading.binding.RecyclerRefreshBaseBinding;
import com.privovo.reading.request.TransactionListLoader;

public class TransactionRecordFragment extends BaseFragment {

  private ListAdapter<TransactionRecord> adapter;
  private TransactionListLoader presenter;
  private RecyclerRefreshBaseBinding binding;
  private String transactionType;

  /**
   * The type goes into the arguments Bundle, which survives the fragment being recreated, unlike a
   * constructor parameter.
   */
  public static TransactionRecordFragment newInstance(String type) {
    TransactionRecordFragment fragment = new TransactionRecordFragment();
    Bundle bundle = new Bundle();
    bundle.putString("transaction_type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected View createView(LayoutInflater inflater, ViewGroup container) {
    binding = DataBindingUtil.inflate(inflater, R.layout.module_list, container, false);
    // Needs arguments set by newInstance. A type other than "0" or "1" leaves the adapter
    // unassigned.
    transactionType = getArguments().getString("transaction_type");
    if (transactionType.equals("0")) {
      adapter = new TopUpRecordAdapter(R.layout.item_top_up_record, 13);
    } else if (transactionType.equals("1")) {
      adapter = new ConsumptionRecordAdapter(R.layout.item_consumption_record, 13);
    }
    return binding.getRoot();
  }

  @Override protected void afterCreateView() {
    presenter = new TransactionListLoader(binding.refreshLayout, binding.recyclerView, adapter);
    // The record type is set before refresh so that the first load already uses it.
    presenter.setRecordType(transactionType);
    presenter.refresh();
  }
}
