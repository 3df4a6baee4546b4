/*
 * Runs the SMS-code login screen. The user enters a phone number, requests a code, then sends
 * phone and code to a LoginTask. Results come back over EventBus rather than through callbacks: a
 * UserEntry with index 1 opens HomeActivity and closes this screen. IndexedNameHolder events whose
 * name matches this class's simple name show or hide the progress dialog. The activity registers
 * with EventBus in initView and unregisters in onDestroy, where it also cancels the countdown.
 * initData relies on the binding created in initView, so initView must run first.
 */
package com.privovo.reading.ui.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.binding.LoginLayoutBase;
import com.privovo.reading.callback2.VerifyCodeTimer;
import com.privovo.reading.event.IndexedNameHolder;
import com.privovo.reading.event.UserEntry;
import com.privovo.reading.account.LoginTask;
import com.privovo.reading.account.VerifyCodeTask;
import com.privovo.reading.ui.HomeActivity;
import com.privovo.reading.utils.ActivityUtils;
import com.privovo.reading.utils.AppManager;
import com.privovo.reading.utils.PrefsUtil;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;
import com.maning.mndialoglibrary.MProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginSmsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Simple class name, passed to LoginTask and compared in onProgressDialogEvent, so only
     * progress events tagged for this screen toggle the dialog here.
     */
    private final String tag = getClass().getSimpleName();

    private LoginLayoutBase binding;
    private VerifyCodeTask smsCodePresenter;
    private LoginTask loginPresenter;//登陆系统账号
    /**
     * One countdown shared by VerifyCodeTask and sendSmsCode; created in initData, then cancelled
     * and nulled in onDestroy.
     */
    private VerifyCodeTimer countDownTimer;
    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_sms);
        binding.loginButton.setOnClickListener(this);
        binding.signUpTextView.setOnClickListener(this);
        binding.codeTextView.setOnClickListener(this);
        binding.passwordLoginTextView.setOnClickListener(this);
        binding.clearImageView.setOnClickListener(this);

        // Registered before any request can be made, so the subscriber methods below receive every
        // result; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        // 添加侦听器
        binding.phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the phone field has text; INVISIBLE keeps its
                // space in the layout, so the row does not shift.
                if (s.length() == 0) {
                    binding.clearImageView.setVisibility(View.INVISIBLE);
                } else {
                    binding.clearImageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Counts 60000 ms in 1000 ms ticks on codeTextView; the same timer goes to VerifyCodeTask,
        // so both act on one countdown.
        countDownTimer = new VerifyCodeTimer(binding.codeTextView, 60000, 1000);
        smsCodePresenter = new VerifyCodeTask(countDownTimer);
        loginPresenter = new LoginTask(tag);
        binding.codeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Done on the keyboard submits the same way as the login button; returning
                    // false leaves the default IME handling in place.
                    case EditorInfo.IME_ACTION_DONE:
                        LoginSmsActivity.this.login();
                        break;
                }
                return false;
            }
        });
        binding.protocolTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves every clickable view, dispatched by view id; the protocol text view
        // is hooked up in initData rather than initView.
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_protocol:
                ActivityUtils.startActivity(this,ProtocolActivity.class);
                break;
            case R.id.tv_sign_up:
                ActivityUtils.startActivity(this,RegisterActivity.class);
                break;
            case R.id.tv_code:
                sendSmsCode();
                break;
            case R.id.tv_password_login:
                // Password login closes this screen instead of starting a new one, returning to
                // whatever activity lies beneath.
                this.finish();
                break;
            case R.id.iv_clear:
                binding.phoneEditText.setText("");
                binding.clearImageView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        // Checks the raw, untrimmed text; an invalid number returns before any request is sent or
        // the countdown starts.
        String phoneNumber = binding.phoneEditText.getText().toString();
        if (!StringUtil.isPhoneNumber(phoneNumber)) {
            ToastUtil.showShort("请输入有效的11位手机号！");
            return;
        }

        // Passes "login" as the second parameter, where the registration screen passes "register".
        smsCodePresenter.setParams(phoneNumber, "login");
        smsCodePresenter.load();
        // The countdown starts as soon as the request is issued, without waiting for its result.
        countDownTimer.start();//开始倒计时
    }

    /**
     * 登录
     */
    private void login() {
        // The agreement checkbox is checked first, so while it is unchecked no input validation
        // message appears.
        if (!binding.protocolCheckBox.isChecked()){
            ToastUtil.showShort("请先阅读并同意《示例应用用户协议》");
            return;
        }
        if (!validateInput()){
            return;
        }

        String mobilePhone = binding.phoneEditText.getText().toString().trim();
        String code = binding.codeEditText.getText().toString().trim();
        //登陆方式:手机号/验证码
        ReadingApp.setLoginType("2");
        PrefsUtil.setString(this,"login_type","2");

        loginPresenter.setParams(mobilePhone, code);
        loginPresenter.load();
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole app through AppManager instead of only finishing this activity.
        AppManager.getInstance().exitApp(ReadingApp.getContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserEntry event) {
        // Only index 1 is handled; any other UserEntry is ignored. The event's user goes to
        // HomeActivity as the "user" extra.
        if (event.getIndex() == 1) {
            Intent intent = new Intent(LoginSmsActivity.this,HomeActivity.class);
            intent.putExtra("user",event.getUser());
            startActivity(intent);
            this.finish();
        }
    }

    /**
     * 验证输入项
     */
    public boolean validateInput(){
        // Checks the phone, then the code; the first failure shows a long toast and returns false.
        // The code is tested with isBlank on the untrimmed text, and login trims it afterwards.
        String phone = binding.phoneEditText.getText().toString();
        String code = binding.codeEditText.getText().toString();

        if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil.showLong("请输入有效的11位手机号！");
            // Makes the phone field focusable again after an invalid number.
            binding.phoneEditText.setFocusable(true);
            binding.phoneEditText.setFocusableInTouchMode(true);
            return false;
        }
        if (StringUtil.isBlank(code)) {
            ToastUtil.showLong("验证码不能为空!");
            return false;
        }

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressDialogEvent(IndexedNameHolder event) {//进度提示框
        // Index 1 shows the dialog and index 2 hides it; other indexes, and events tagged for
        // other screens, are ignored.
        if (tag.equals(event.getName())) {
            if (event.getIndex() == 1) {
                MProgressDialog.showProgress(this, "");
            } else if (event.getIndex() == 2) {
                hideProgress();
            }
        }
    }

    private void hideProgress() {
        // Dismisses only while a dialog is showing, so it can be called both on the hide event and
        // again in onDestroy.
        if (MProgressDialog.isShowing()) {
            MProgressDialog.dismissProgress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing first and then unregistering means no later progress or login event reaches
        // the destroyed activity; cancelling the timer stops it updating codeTextView.
        hideProgress();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
