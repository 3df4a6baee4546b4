/*
 * Requests a verification code for a phone number and resets the caller's countdown timer when the
 * request does not go through. setParams supplies the phone and a request type string, and
 * createCall sends both. The integer reply goes to handleResult. Server messages and errors also
 * reset the timer, which may be null.
 */
package com.privovo.reading.account;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.callback2.VerifyCodeTimer;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SimplePresenter;
import com.privovo.reading.utils.ToastUtil;

import retrofit2.Call;

public class VerifyCodeTask extends SimplePresenter<Integer> {
    private String phone, type;
    private VerifyCodeTimer timer;

    @Override
    protected void handleData(Integer obj) {
        handleResult(obj);
    }

    public VerifyCodeTask(VerifyCodeTimer timer) {
        this.timer = timer;
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.userApi.sendVerificationCode(phone, type);
    }

    public void setParams(String phone, String type) {
        this.phone = phone;
        this.type = type;
    }

    // 1: code sent; 0: the phone number does not suit the request type
    protected void handleResult(Integer result) {
        // A result of 1 needs nothing more. A null result, or any value other than 0 and 1, is
        // also ignored and leaves the timer running.
        if (result != null && result == 1)
            return;
        if (result != null && result == 0) {
            // type must be non-null here. "register" and "updateTel" fail because the number is
            // already registered, and "forgetPassword" fails because it is not. Any other type
            // gets no toast but still resets the timer.
            if (type.equals("register") || type.equals("updateTel"))
                ToastUtil.showShort("验证码获取失败，该手机号已注册！");
            else if (type.equals("forgetPassword"))
                ToastUtil.showShort("验证码获取失败，手机号未注册！");
            if (timer != null)
                timer.reset();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Replaces the base handling entirely: the message is toasted directly and super is not
        // called.
        ToastUtil.showShort(msg);
        if (timer != null)
            timer.reset();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        if (timer != null)
            timer.reset();
    }
}
