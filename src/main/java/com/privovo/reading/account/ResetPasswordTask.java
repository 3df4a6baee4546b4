/*
 * Sends a password reset for a phone number and reports the outcome. setParams must run before the
 * request is built, because createCall reads the phone, code and password it stores. The reply's
 * Integer data then goes through onData to handleResult, which shows a toast and, on success,
 * posts FinishEvent.
 */
package com.privovo.reading.account;

import android.content.Context;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.FinishEvent;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.CryptoUtil;
import com.privovo.reading.utils.TokenUtil;
import com.privovo.reading.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class ResetPasswordTask extends ProgressPresenter {
    private Context context;
    private String phone, verifyCode, newPassword;

    @Override
    public void onData(Object d) {
        handleResult((Integer) d);
    }

    public ResetPasswordTask(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        // Only the new password is encrypted, keyed with DOMAIN_TOKEN; the phone and code go as
        // given.
        return ApiClient.userApi.resetPassword(phone, verifyCode, CryptoUtil.encrypt(this.newPassword,
                TokenUtil.DOMAIN_TOKEN));
    }

    public void setParams(String phone, String verifyCode, String newPassword) {
        this.phone = phone;
        this.newPassword = newPassword;
        this.verifyCode= verifyCode;
    }

    public void handleResult(Integer result) {
        // Any positive count means success; zero or a negative value shows the failure toast.
        if (result > 0) {
            ToastUtil.showLong("密码修改成功！");
            EventBus.getDefault().post(new FinishEvent());
        } else {
            ToastUtil.showShort("提交失败！");
        }
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
    }
}
