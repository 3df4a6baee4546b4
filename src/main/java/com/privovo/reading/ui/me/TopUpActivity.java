/*
 * Top-up management screen with three tabs: account top-up, top-up records and consumption
 * records, all sharing the container fl_main_content. Each tab's fragment is created the first
 * time its tab is chosen and kept afterwards. Switching tabs hides every existing fragment and
 * shows the chosen one in a single transaction, so fragments keep their state instead of being
 * recreated. selectTab colours the tab labels and then calls showFragment.
 */
package com.privovo.reading.ui.me;

import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.binding.AccountBinding;

public class TopUpActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Null until its tab is first chosen, then reused for the life of the activity.
   */
  private AccountTopUpFragment accountFragment;
  private TransactionRecordFragment recordFragment;
  /**
   * Same class as recordFragment; the two differ only by the type argument, "1" here and "0"
   * there.
   */
  private TransactionRecordFragment consumptionFragment;

  private AccountBinding binding;

  @Override protected void initView() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_top_up);
    binding.tvAccount.setOnClickListener(this);
    binding.tvTopUpRecord.setOnClickListener(this);
    binding.tvConsumption.setOnClickListener(this);

    binding.titleBar.titleText.setText("充值管理");
    binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }

  @Override protected void initData() {
    // The account tab is shown when the screen opens.
    selectTab(0);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_account:
        // A click on the tab already showing does nothing; a tab is selected only when its
        // fragment doesn't exist yet or is hidden.
        if (accountFragment == null || !accountFragment.isVisible()) {
          selectTab(0);
        }
        break;
      case R.id.tv_top_up_record:
        if (recordFragment == null || !recordFragment.isVisible()) {
          selectTab(1);
        }
        break;
      case R.id.tv_consumption:
        if (consumptionFragment == null || !consumptionFragment.isVisible()) {
          selectTab(2);
        }
        break;
    }
  }

  private void selectTab(int position) {
    if (position == 0) {
      // The chosen label gets btn_gray and the others get bg_white; a position outside 0–2 changes
      // no colours.
      binding.tvAccount.setBackgroundColor(getResources().getColor(R.color.btn_gray));
      binding.tvTopUpRecord.setBackgroundColor(getResources().getColor(R.color.bg_white));
      binding.tvConsumption.setBackgroundColor(getResources().getColor(R.color.bg_white));
    } else if (position == 1) {
      binding.tvAccount.setBackgroundColor(getResources().getColor(R.color.bg_white));
      binding.tvTopUpRecord.setBackgroundColor(getResources().getColor(R.color.btn_gray));
      binding.tvConsumption.setBackgroundColor(getResources().getColor(R.color.bg_white));
    } else if (position == 2) {
      binding.tvAccount.setBackgroundColor(getResources().getColor(R.color.bg_white));
      binding.tvTopUpRecord.setBackgroundColor(getResources().getColor(R.color.bg_white));
      binding.tvConsumption.setBackgroundColor(getResources().getColor(R.color.btn_gray));
    }

    showFragment(position);
  }

  private void showFragment(int position) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

    // Hiding everything first ensures that only the chosen fragment is shown after the commit.
    if (accountFragment != null) {
      fragmentTransaction.hide(accountFragment);
    }
    if (recordFragment != null) {
      fragmentTransaction.hide(recordFragment);
    }
    if (consumptionFragment != null) {
      fragmentTransaction.hide(consumptionFragment);
    }
    switch (position) {
      case 0:
        // The fragment is added only once because the field keeps the instance; later selections
        // just show it.
        if (accountFragment == null) {
          accountFragment = new AccountTopUpFragment();
          fragmentTransaction.add(R.id.fl_main_content, accountFragment);
        }
        fragmentTransaction.show(accountFragment);
        break;
      case 1:
        if (recordFragment == null) {
          // "0" makes TransactionRecordFragment use the top-up record adapter, and "1" the
          // consumption one.
          recordFragment = TransactionRecordFragment.newInstance("0");
          fragmentTransaction.add(R.id.fl_main_content, recordFragment);
        }
        fragmentTransaction.show(recordFragment);
        break;
      case 2:
        if (consumptionFragment == null) {
          consumptionFragment = TransactionRecordFragment.newInstance("1");
          fragmentTransaction.add(R.id.fl_main_content, consumptionFragment);
        }
        fragmentTransaction.show(consumptionFragment);
        break;
    }
    // commit schedules the transaction instead of applying it immediately.
    fragmentTransaction.commit();
  }
}
