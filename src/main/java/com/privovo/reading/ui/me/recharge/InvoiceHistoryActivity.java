/*
 * Shows past invoice applications in a refreshable list that is loaded once when the screen
 * starts. Its back button unwinds through AppManager rather than calling a plain finish.
 */
package com.privovo.reading.ui.me.recharge;

import android.view.View;

import android.databinding.DataBindingUtil;

import com.privovo.reading.R;
import com.privovo.reading.adapter.ListAdapter;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.databinding.ActivityInvoiceHistoryBinding;
import com.privovo.reading.loader.list.InvoiceHistoryPresenter;
import com.privovo.reading.utils.AppManager;

public class InvoiceHistoryActivity extends BaseActivity {
    private ActivityInvoiceHistoryBinding binding;

    @Override
    protected void initData() {
        // The presenter is not kept in a field, so this screen cannot trigger later reloads
        // itself. binding must already have been set by initView.
        ListAdapter<Theme> historyAdapter = new ListAdapter<>(R.layout.item_invoice_history, 23);
        new InvoiceHistoryPresenter(binding.refreshLayout, binding.recyclerView, historyAdapter).refresh();
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invoice_history);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // removeActivity finishes this screen; currentActivity() then refers to the screen
                // beneath it, which is finished as well.
                AppManager.getInstance().removeActivity(InvoiceHistoryActivity.this);
                AppManager.getInstance().currentActivity().finish();
            }
        });
    }
}
