/*
 * Changes the current user's phone number, sending it with the encrypted password and a code, and
 * on success rewrites the cached user. setParams must be called before the call is created,
 * because createCall reads all three fields.
 */
package com.privovo.reading.request;

import android.content.Context;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.event.FinishEvent;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.CryptoUtil;
import com.privovo.reading.utils.ToastUtil;
import com.privovo.reading.utils.TokenUtil;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * Helper class for user phone updating
 */
public class PhoneUpdater extends ProgressPresenter {

    private String tel;
    private String password;
    private String code;

    public PhoneUpdater(Context context) {
        super(context);
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        return ApiClient.userApi.updateCredentials(ReadingApp.getCurrentUserId(), tel,
                CryptoUtil.encrypt(password, TokenUtil.DOMAIN_TOKEN), code);
    }

    public void setParams(String tel, String password, String code) {
        this.tel = tel;
        this.code = code;
        this.password = password;
    }

    /**
     * A positive result sets both tel and loginId to the new number, caches the user again and
     * posts a FinishEvent for listeners. Zero or less leaves the user unchanged and only shows a
     * failure toast.
     */
    public void onTelUpdated(Integer data) {
        if (data > 0) {
            ReadingApp.getCurrentUser().setTel(tel);
            ReadingApp.getCurrentUser().setLoginId(tel);
            CacheUtil.putCache(ReadingApp.getAppContext(), "user_", ReadingApp.getCurrentUser(), 2592000);
            ToastUtil.showLong("更新成功！");
            EventBus.getDefault().post(new FinishEvent());
        } else {
            ToastUtil.showShort("更新失败！");
        }
    }

    /**
     * Failure messages keep the base handling and add the same failure toast as a non-positive
     * result.
     */
    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        ToastUtil.showShort("更新失败！");
    }

    @Override
    public void onData(Object data) {
        onTelUpdated((Integer) data);
    }
}
