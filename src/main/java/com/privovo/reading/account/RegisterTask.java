/*
 * Registers a new account from a phone number and a verification code, behind a presenter that
 * shows progress. setParams fills the three fields, and createCall sends them with the password
 * encrypted under TokenUtil.DOMAIN_TOKEN. The server's integer reply arrives in onData, where
 * handleResult shows a toast and, on success, closes the screen.
 */
package com.privovo.reading.account;

import android.app.Activity;
import android.content.Context;

import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.CryptoUtil;
import com.privovo.reading.utils.TokenUtil;
import com.privovo.reading.utils.ToastUtil;

import retrofit2.Call;

public class RegisterTask extends ProgressPresenter {
    private Context context;
    private String phone, password, code;

    @Override
    public void onData(Object d) {
        // The reply is cast and unboxed, so a null or non-Integer payload throws here instead of
        // reaching the failure toast.
        handleResult((Integer) d);
    }

    public RegisterTask(Context context) {
        super(context);
        // Kept because handleResult casts it to Activity to finish it, so any other kind of
        // Context fails on success.
        this.context = context;
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.userApi.register(phone, CryptoUtil.encrypt(password, TokenUtil.DOMAIN_TOKEN), code);
    }

    /**
     * The argument order is phone, code, password, which differs from the field order.
     */
    public void setParams(String phone,String code, String password) {
        this.phone = phone;
        this.password = password;
        this.code=code;
    }

    public void handleResult(Integer result) {
        // Any positive result counts as success; zero or a negative result shows the short failure
        // toast and leaves the screen open.
        if (result > 0) {
            ToastUtil.showLong("注册成功！");
            ((Activity) this.context).finish();
        } else {
            ToastUtil.showShort("注册失败！");
        }
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
    }
}
