/*
 * Lets the user pick recharge records to invoice and keeps a running total of the selected amount.
 * It passes that total and the chosen record ids on to SubmitInvoiceActivity. The total and the
 * check-all toggle are driven by InvoiceMoneyEvent posts received on the main thread, and an
 * InvoiceUpdateEvent clears the selection and reloads the list. Registration with the default
 * EventBus happens in initView and is undone in onDestroy, so events arrive only while this screen
 * exists.
 */
package com.privovo.reading.ui.me.recharge;

import android.content.Intent;
import android.view.View;

import android.databinding.DataBindingUtil;

import com.privovo.reading.R;
import com.privovo.reading.adapter.RechargeRecordAdapter;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.databinding.ActivityInvoiceBinding;
import com.privovo.reading.event.InvoiceMoneyEvent;
import com.privovo.reading.event.InvoiceUpdateEvent;
import com.privovo.reading.loader.list.RechargeRecordPresenter;
import com.privovo.reading.utils.ActivityUtils;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceActivity extends BaseActivity implements View.OnClickListener {
    private ActivityInvoiceBinding binding;
    /**
     * Mirrors the check-all icon. It is flipped by the icon click and by money events.
     */
    private boolean allChecked;
    /**
     * The running total is shown as the total label and forwarded to the submit screen. It changes
     * only in onInvoiceMoneyEvent.
     */
    private int money;

    private RechargeRecordPresenter rechargePresenter;
    private RechargeRecordAdapter rechargeAdapter;

    @Override
    protected void initData() {
        binding.ivBack.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.tvInvoiceHistory.setOnClickListener(this);
        binding.ivCheckAll.setOnClickListener(this);

        rechargeAdapter = new RechargeRecordAdapter(R.layout.item_checked_recharge_record, 5);
        rechargePresenter = new RechargeRecordPresenter(binding.refreshLayout, binding.recyclerView, rechargeAdapter);
        rechargePresenter.setParams("0", false);
        rechargePresenter.refresh();
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invoice);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invoice_history:
                ActivityUtils.startActivity(InvoiceActivity.this, InvoiceHistoryActivity.class);
                break;
            case R.id.iv_check_all:
                // This branch updates only the icon and the adapter's checks. It does not touch
                // money, which is updated only when events arrive.
                allChecked = !allChecked;
                if (allChecked) {
                    binding.ivCheckAll.setImageResource(R.mipmap.ic_check_on);
                    rechargeAdapter.checkAll();
                } else {
                    binding.ivCheckAll.setImageResource(R.mipmap.ic_check_off);
                    rechargeAdapter.uncheckAll();
                }
                break;
            case R.id.btn_next:
                // A null id list means nothing is checked, so the next screen is not opened.
                if (rechargeAdapter.getCheckedRecordIds() == null) {
                    ToastUtil.showShort("请选择充值记录！");
                    return;
                }
                Intent intent = new Intent(InvoiceActivity.this, SubmitInvoiceActivity.class);
                intent.putExtra("money", money);
                intent.putExtra("recharge_records_id", rechargeAdapter.getCheckedRecordIds());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvoiceMoneyEvent(InvoiceMoneyEvent event) {
        // Type 0 carries a change to add and type 1 a new total. For example, money 30 and a type
        // 0 event of -10 give 20 and turn check-all off, because an amount was removed. A type 1
        // event of 50 sets 50 and marks check-all on. Other types leave money unchanged but still
        // redraw the label.
        if (event.getType() == 0) {
            money += event.getMoney();
            if (event.getMoney() < 0) {
                binding.ivCheckAll.setImageResource(R.mipmap.ic_check_off);
                allChecked = false;
            }
        } else if (event.getType() == 1) {
            money = event.getMoney();
            if (event.getMoney() > 0) {
                binding.ivCheckAll.setImageResource(R.mipmap.ic_check_on);
                allChecked = true;
            }
        }

        String content = "共" + money + "元";
        binding.tvTotalMoney.setText(content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(InvoiceUpdateEvent event) {
        // Resets the checks, the check-all state and the total label after an invoice application
        // is submitted elsewhere.
        rechargeAdapter.clearChecked();
        rechargePresenter.refresh();
        binding.ivCheckAll.setImageResource(R.mipmap.ic_check_off);
        allChecked = false;
        binding.tvTotalMoney.setText("共0元");
    }
}
