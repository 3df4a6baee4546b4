/*
 * Settings screen: a Wi-Fi switch stored in preferences under "wifi_switch", cache size display
 * and clearing, links to the about and feedback screens, and sign-out. A single onClick method
 * dispatches by view id. The cache size label is refreshed when a CacheClearedEvent arrives on the
 * EventBus, not when clearCache returns, which is why the activity registers with the bus in
 * initData and unregisters in onDestroy. Sign-out drops cached user data and the current user,
 * opens LoginActivity and finishes every other activity.
 */
package com.privovo.reading.ui.me;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.binding.SettingsBinding;
import com.privovo.reading.event.CacheClearedEvent;
import com.privovo.reading.ui.login.LoginActivity;
import com.privovo.reading.utils.ActivityUtils;
import com.privovo.reading.utils.AppManager;
import com.privovo.reading.utils.CacheManager;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.PrefsUtil;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetActivity extends BaseActivity implements View.OnClickListener {

  private SettingsBinding binding;

  @Override protected void initView() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_set);
  }

  @Override protected void initData() {
    binding.titleBar.titleText.setText("设置");
    // The back image shares the onClick dispatcher, which recognises it by the id iv_back.
    binding.titleBar.backImage.setOnClickListener(this);
    EventBus.getDefault().register(this);
    binding.rlWifi.setOnClickListener(this);
    binding.rlCache.setOnClickListener(this);
    binding.rlAbout.setOnClickListener(this);
    binding.rlFeedback.setOnClickListener(this);
    binding.btnSignOut.setOnClickListener(this);
    // Sets the initial size text; after this, only onClearDiskCacheEvent updates it.
    binding.tvCache.setText(CacheManager.getInstance().getCacheSize());

    // The icon mirrors the stored preference, which is false if it has never been set.
    if (PrefsUtil.getBoolean(ReadingApp.getAppContext(), "wifi_switch", false)) {
      binding.ivWifi.setImageResource(R.mipmap.ic_switch_on);
    } else {
      binding.ivWifi.setImageResource(R.mipmap.ic_switch_off);
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.rl_wifi:
        // Reads the stored value, negates it and writes it back, so the preference, not the icon,
        // holds the state. If false is stored, true is saved and the on icon is shown.
        boolean wifiSwitch =
            !PrefsUtil.getBoolean(ReadingApp.getAppContext(), "wifi_switch", false);
        PrefsUtil.setBoolean(ReadingApp.getAppContext(), "wifi_switch", wifiSwitch);
        if (wifiSwitch) {
          binding.ivWifi.setImageResource(R.mipmap.ic_switch_on);
        } else {
          binding.ivWifi.setImageResource(R.mipmap.ic_switch_off);
        }
        break;
      case R.id.rl_cache:
        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle("清除缓存")
            .setMessage("是否清除缓存？")
            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                // Clicking only starts clearing; the label update and the toast come from the
                // CacheClearedEvent handler.
                CacheManager.getInstance().clearCache();
                dialog.dismiss();
              }
            })
            .create()
            .show();
        break;
      case R.id.rl_about:
        ActivityUtils.startActivity(this, AboutActivity.class);
        break;
      case R.id.rl_feedback:
        ActivityUtils.startActivity(this, FeedbackActivity.class);
        break;
      case R.id.btn_sign_out:
        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle("退出账号")
            .setMessage("是否退出？")
            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
              @Override public void onClick(DialogInterface dialog, int which) {
                // Cached user data and the current user are cleared before the login screen opens.
                // finishAllExcept then keeps only LoginActivity, which also closes this screen.
                CacheUtil.removeCache(ReadingApp.getAppContext(), "user_", "");
                ReadingApp.setUser(null);
                ActivityUtils.startActivity(SetActivity.this, LoginActivity.class);
                AppManager.getInstance().finishAllExcept(LoginActivity.class);
                dialog.dismiss();
              }
            })
            .create()
            .show();
    }
  }

  /**
   * Runs on the main thread whatever thread posts the event, because it writes to a TextView and
   * shows a toast.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onClearDiskCacheEvent(CacheClearedEvent event) {
    binding.tvCache.setText(CacheManager.getInstance().getCacheSize());
    ToastUtil.showShort("缓存已清除！");
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
