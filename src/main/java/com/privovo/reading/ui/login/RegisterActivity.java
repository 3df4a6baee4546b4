/*
 * Runs the registration screen. The phone field feeds an SMS code request and a countdown, and the
 * sign-up button validates phone, code and passwords before passing them to RegisterTask. Unlike
 * the SMS login screen, it subscribes to no events; RegisterTask receives this activity itself.
 * The timer built in initData is cancelled in onDestroy.
 */
package com.privovo.reading.ui.login;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.binding.RegisterBinding;
import com.privovo.reading.callback2.VerifyCodeTimer;
import com.privovo.reading.account.RegisterTask;
import com.privovo.reading.account.VerifyCodeTask;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;

public class RegisterActivity extends BaseActivity {
    private RegisterBinding binding;
    private VerifyCodeTask smsCodePresenter;
    private RegisterTask registerPresenter;
    private VerifyCodeTimer countDownTimer;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);
    }

    @Override
    protected void initData() {
        // Same 60-second countdown with 1-second ticks as the login screen, shown on tvCode and
        // shared with VerifyCodeTask.
        countDownTimer = new VerifyCodeTimer(binding.tvCode, 60000, 1000);
        smsCodePresenter = new VerifyCodeTask(countDownTimer);
        registerPresenter = new RegisterTask(this);

        binding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning to login finishes this screen rather than starting a new login
                // activity.
                finish();
            }
        });

        binding.tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });

        //注册
        binding.btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateInput()){
                    return;
                }

                //拿到输入框中的值
                String mobilePhone = binding.etPhone.getText().toString().trim();
                String password = binding.etPassword.getText().toString().trim();
                String code = binding.etCode.getText().toString().trim();
                // Argument order is phone, code, password.
                registerPresenter.setParams(mobilePhone, code, password);
                registerPresenter.load();
            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode() {
        String phoneNumber = binding.etPhone.getText().toString();
        if (!StringUtil.isPhoneNumber(phoneNumber)) {
            ToastUtil.showShort("请输入有效的11位手机号！");
            return;
        }

        // Passes "register" as the second parameter, where the SMS login screen passes "login".
        smsCodePresenter.setParams(phoneNumber, "register");
        smsCodePresenter.load();
        countDownTimer.start();
    }

    /**
     * 校验注册项
     */
    public boolean validateInput() {
        // Checks run in a fixed order and stop at the first failure with a short toast: phone
        // format, non-blank code, non-blank password, length 6 to 24, non-blank confirmation, then
        // equality. A 5-character password, for example, fails at the length check, and the
        // confirmation is never examined.
        String phoneNumber = binding.etPhone.getText().toString();
        String smsCode = binding.etCode.getText().toString().trim();
        String password = binding.etPassword.getText().toString();
        String reEnterPassword = binding.etReenterPassword.getText().toString();

        if (!StringUtil.isPhoneNumber(phoneNumber)) {
            ToastUtil.showShort("请输入有效的11位手机号！");
            binding.etPhone.setFocusable(true);
            binding.etPhone.setFocusableInTouchMode(true);
            return false;
        } else if (StringUtil.isBlank(smsCode)) {
            ToastUtil.showShort("验证码不能为空!");
            return false;
        }

        // 验证密码是否为空
        if (StringUtil.isBlank(password)) {
            ToastUtil.showShort("密码不能为空!");
            return false;
        }
        // 验证密码是否不足6位
        if (password.length() < 6) {
            ToastUtil.showShort("密码不能少于6个字符!");
            return false;
        }

        // 验证密码是否超过24位
        if (password.length() > 24) {
            ToastUtil.showShort("密码不能超过24个字符!");
            return false;
        }

        if (StringUtil.isBlank(reEnterPassword)) {
            ToastUtil.showShort("确认密码不能为空，请再次输入密码!");
            return false;
        }

        // 验证两次密码是否一致
        if (!password.equals(reEnterPassword)) {
            ToastUtil.showShort("两次输入密码不一致，请重新输入密码!");
            return false;
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it no longer updates tvCode once the activity is gone; nulling
        // the field makes the cancel run only once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
