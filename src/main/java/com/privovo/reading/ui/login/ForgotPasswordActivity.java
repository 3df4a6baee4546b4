/*
 * Lets a user reset a forgotten password with an SMS verification code. initView inflates the
 * layout, routes the back, submit, code and clear views to onClick and registers for EventBus.
 * initData then builds the countdown timer, the SMS task that uses it and the reset task, so
 * clicks depend on initData having run. Sending a code starts a countdown on the code label, and
 * submit validates every field before ResetPasswordTask runs. A FinishEvent resets the timer and
 * closes the screen.
 */
package com.privovo.reading.ui.login;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.privovo.reading.R;
import com.privovo.reading.binding.ForgotPasswordBinding;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.event.FinishEvent;
import com.privovo.reading.callback2.VerifyCodeTimer;
import com.privovo.reading.account.ResetPasswordTask;
import com.privovo.reading.account.VerifyCodeTask;
import com.privovo.reading.utils.StringUtil;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {

    private ForgotPasswordBinding binding;

    // 短信验证码发送任务
    private VerifyCodeTask smsCodeSender;
    /**
     * Shared by the SMS task and this screen; nulled once it is reset or cancelled, so it is not
     * stopped a second time.
     */
    private VerifyCodeTimer countDownTimer;

    // 重置密码任务
    private ResetPasswordTask resetPresenter;

    @Override
    protected void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);

        binding.titleBar.titleText.setText("忘记密码");
        binding.titleBar.backImage.setOnClickListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.codeLabel.setOnClickListener(this);
        binding.clearIcon.setOnClickListener(this);

        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        // A total of 60000 ms in steps of 1000 ms gives 60 ticks on the code label.
        countDownTimer = new VerifyCodeTimer(binding.codeLabel, 60000L, 1000L);
        smsCodeSender = new VerifyCodeTask(countDownTimer);
        resetPresenter = new ResetPasswordTask(this);
    }

    @Override
    public void onClick(View v) {
        // Cases are matched by view id; a click on any other id falls to default and is ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_code:
                sendVerificationCode();
                break;
            case R.id.iv_clear:
                binding.phoneEdit.setText("");
                break;
            case R.id.btn_submit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 发送找回密码短信验证码
     */
    private void sendVerificationCode() {
        String phone = binding.phoneEdit.getText().toString();
        if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil.showShort("请输入有效的11位手机号！");
            return;
        }

        // The phone number is sent as typed, while submit trims every field it sends.
        smsCodeSender.setParams(phone, "forgetPassword");
        smsCodeSender.load();
        // The countdown starts right after the request is sent, without waiting for its result.
        countDownTimer.start();
    }

    private void submit() {
        if (!validateInputs()) {
            return;
        }
        String phone = binding.phoneEdit.getText().toString().trim();
        String password = binding.passwordEdit.getText().toString().trim();
        String code = binding.codeEdit.getText().toString().trim();
        resetPresenter.setParams(phone, code, password);
        resetPresenter.load();
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: phone, code,
     * password, re-entered password, match, then length. A 5-character password fails the
     * 6-character minimum; 24 characters pass and 25 fail.
     */
    public boolean validateInputs() {
        String phone = binding.phoneEdit.getText().toString();
        if (!StringUtil.isPhoneNumber(phone)) {
            ToastUtil.showShort("请输入有效的11位手机号！");
            // Makes the phone field focusable again so the user can correct the number.
            binding.phoneEdit.setFocusable(true);
            binding.phoneEdit.setFocusableInTouchMode(true);
            return false;
        }

        String code = binding.codeEdit.getText().toString().trim();
        if (StringUtil.isBlank(code)) {
            ToastUtil.showShort("验证码不能为空!");
            return false;
        }

        String password = binding.passwordEdit.getText().toString();
        if (StringUtil.isBlank(password)) {
            ToastUtil.showShort("密码不能为空!");
            return false;
        }

        String reEnterPassword = binding.reenterPasswordEdit.getText().toString();
        if (StringUtil.isBlank(reEnterPassword)) {
            ToastUtil.showShort("密码不能为空，请再次输入密码!");
            return false;
        }

        if (!password.equals(reEnterPassword)) {
            ToastUtil.showShort("两次输入密码不一致，请重新输入密码!");
            return false;
        }

        if(password.length()<6){
            ToastUtil.showShort("密码不能少于6个字符!");
            return false;
        }

        if(password.length()>24){
            ToastUtil.showShort("密码不能超过24个字符!");
            return false;
        }

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        // Nulling the timer after the reset makes onDestroy skip its cancel.
        if (countDownTimer != null) {
            countDownTimer.reset();
            countDownTimer = null;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

}
