/*
 * Hosts two tabs in one container: the account top-up fragment and the transaction record list,
 * with buttons for going back and opening InvoiceActivity. selectTab recolors the two tab labels
 * and calls showFragment. showFragment creates each fragment on first use and adds it to
 * fl_main_content; afterwards it only hides and shows it, so each fragment keeps its state between
 * switches. The account tab is selected on start.
 */
package com.privovo.reading.ui.me;

import android.view.View;

import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentTransaction;

import com.privovo.reading.R;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.databinding.ActivityRechargeManageBinding;
import com.privovo.reading.ui.me.recharge.InvoiceActivity;
import com.privovo.reading.utils.ActivityUtils;

public class RechargeManageActivity extends BaseActivity implements View.OnClickListener {

    private ActivityRechargeManageBinding binding;
    /**
     * Both fragments stay null until their tab is first chosen; showFragment creates them.
     */
    private TransactionRecordFragment rechargeRecordFragment;
    private AccountTopUpFragment accountFragment;

    @Override
    protected void initData() {
        selectTab(0);
    }

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_manage);

        binding.tvAccount.setOnClickListener(this);
        binding.tvTopUpRecord.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvInvoice.setOnClickListener(this);
    }

    /**
     * Position 0 is the account tab and 1 the record tab; the chosen label gets the gray
     * background and the other white.
     */
    private void selectTab(int position) {
        if (position == 0) {
            binding.tvAccount.setBackgroundColor(getResources().getColor(R.color.btn_gray));
            binding.tvTopUpRecord.setBackgroundColor(getResources().getColor(R.color.bg_white));
        } else if (position == 1) {
            binding.tvAccount.setBackgroundColor(getResources().getColor(R.color.bg_white));
            binding.tvTopUpRecord.setBackgroundColor(getResources().getColor(R.color.btn_gray));
        }

        showFragment(position);
    }

    private void showFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Hiding both first means only the chosen fragment ends up visible, whichever was showing
        // before; any position other than 0 or 1 leaves both hidden.
        if (accountFragment != null) {
            fragmentTransaction.hide(accountFragment);
        }
        if (rechargeRecordFragment != null) {
            fragmentTransaction.hide(rechargeRecordFragment);
        }

        switch (position) {
            case 0:
                if (accountFragment == null) {
                    accountFragment = new AccountTopUpFragment();
                    fragmentTransaction.add(R.id.fl_main_content, accountFragment);
                }
                fragmentTransaction.show(accountFragment);
                break;
            case 1:
                if (rechargeRecordFragment == null) {
                    // Created only once; later switches to this tab just show the existing
                    // instance.
                    rechargeRecordFragment = TransactionRecordFragment.newInstance("0");
                    fragmentTransaction.add(R.id.fl_main_content, rechargeRecordFragment);
                }
                fragmentTransaction.show(rechargeRecordFragment);
                break;
        }
        // commit schedules the transaction on the main thread rather than applying it at once.
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_account:
                // A tab whose fragment is already visible is not selected again; a null fragment
                // means that tab was never shown.
                if (accountFragment == null || !accountFragment.isVisible()) {
                    selectTab(0);
                }
                break;
            case R.id.tv_invoice:
                ActivityUtils.startActivity(this, InvoiceActivity.class);
                break;
            case R.id.tv_top_up_record:
                if (rechargeRecordFragment == null || !rechargeRecordFragment.isVisible()) {
                    selectTab(1);
                }
                break;
        }
    }
}
