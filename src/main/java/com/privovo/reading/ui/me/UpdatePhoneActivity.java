/*
 * Screen for changing the phone number. Tapping tvCode checks the number, asks VerifyCodeTask to
 * send a code with the purpose "updateTel", and starts a VerifyCodeTimer tied to tvCode. Submit
 * checks the phone, password and code, then passes them to PhoneUpdater and calls load. A
 * FinishEvent on the EventBus resets the timer, and onDestroy unregisters from the bus and cancels
 * the timer.
 */
package com.privovo.reading.ui.me;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.binding.BaseLoginBinding;
import com.privovo.reading.callback2.VerifyCodeTimer;
import com.privovo.reading.event.FinishEvent;
import com.privovo.reading.account.VerifyCodeTask;
import com.privovo.reading.request.PhoneUpdater;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdatePhoneActivity extends BaseActivity {

  private PhoneUpdater phonePresenter;

  private VerifyCodeTask verifyCodeSender;
  private VerifyCodeTimer verifyCodeTimer;

  private BaseLoginBinding binding;

  @Override protected void initView() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_update_phone);
    // Registered here and unregistered in onDestroy.
    EventBus.getDefault().register(this);
  }

  @Override protected void initData() {
    binding.titleBar.titleText.setText("修改手机号");
    binding.titleBar.backImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    // 60000 ms in total at a 1000 ms interval, giving 60 one-second ticks on tvCode.
    verifyCodeTimer = new VerifyCodeTimer(binding.tvCode, 60000L, 1000L);
    verifyCodeSender = new VerifyCodeTask(verifyCodeTimer);

    phonePresenter = new PhoneUpdater(this);
    binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // All three inputs are trimmed, so surrounding spaces are ignored and isPhoneValid
        // receives the trimmed number.
        String mobilePhone = binding.etPhone.getText().toString().trim();
        String verifyCode = binding.etCode.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();
        // The phone is checked first; isPhoneValid reports on the field itself rather than with a
        // toast.
        if (!isPhoneValid(mobilePhone)) {
          return;
        }

        if (StringUtil.isBlank(password)) {
          ToastUtil.showShort("请填写验证码");
          return;
        }

        if (StringUtil.isBlank(verifyCode)) {
          ToastUtil.showShort("请填写验证码");
          return;
        }
        phonePresenter.setParams(mobilePhone, password, verifyCode);
        phonePresenter.load();
      }
    });

    binding.tvCode.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        sendVerifyCode();
      }
    });
  }

  private void sendVerifyCode() {
    String mobilePhone = binding.etPhone.getText().toString();
    if (!StringUtil.isPhoneNumber(mobilePhone)) {
      ToastUtil.showShort("请输入有效的11位手机号！");
      return;
    }
    // The timer starts right after load is called, and a later FinishEvent resets it.
    verifyCodeSender.setParams(mobilePhone, "updateTel");
    verifyCodeSender.load();
    verifyCodeTimer.start();
  }

  public boolean isPhoneValid(String phone) {
    // A blank number and a badly formed number get different field errors.
    if (StringUtil.isBlank(phone)) {
      binding.etPhone.setError("手机号不能为空!");
      return false;
    }
    if (!StringUtil.isPhoneNumber(phone)) {
      binding.etPhone.setError("请输入有效的11位手机号！");
      // Focus is re-enabled on the phone field after an invalid number.
      binding.etPhone.setFocusable(true);
      binding.etPhone.setFocusableInTouchMode(true);
      return false;
    }
    return true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFinishEvent(FinishEvent event) {
    if (verifyCodeTimer != null) {
      verifyCodeTimer.reset();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    if (verifyCodeTimer != null) {
      verifyCodeTimer.cancel();
      // Nulling the timer makes the null check in onFinishEvent skip any reset once the screen is
      // destroyed.
      verifyCodeTimer = null;
    }
  }
}
