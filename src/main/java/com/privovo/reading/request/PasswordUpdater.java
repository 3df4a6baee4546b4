/*
 * Changes the current user's password, sending each password encrypted with
 * TokenUtil.DOMAIN_TOKEN. On success it updates and re-caches the user and then closes the screen.
 * setPasswords must run before the call is created, and a null old password selects the variant
 * that sends null in its place. Results reach onData as an Object and are cast to Integer.
 */
package com.privovo.reading.request;

import android.app.Activity;
import android.content.Context;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.ProgressPresenter;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.CryptoUtil;
import com.privovo.reading.utils.ToastUtil;
import com.privovo.reading.utils.TokenUtil;

import retrofit2.Call;

/**
 * Helper class for user password updating
 */
public class PasswordUpdater extends ProgressPresenter {

    private String oldPassword;
    private String newPassword;

    /**
     * Kept so that onPasswordUpdated can finish the screen; the cast there needs the constructor
     * to receive an Activity.
     */
    private Context activityContext;

    public PasswordUpdater(Context context) {
        super(context);
        activityContext = context;
    }

    @Override
    protected Call<ResultInfo<Integer>> createCall() {
        if (oldPassword == null) {
            return ApiClient.userApi.changePassword(
                    ReadingApp.getCurrentUserId(),
                    null,
                    CryptoUtil.encrypt(newPassword, TokenUtil.DOMAIN_TOKEN));
        }
        return ApiClient.userApi.changePassword(
                ReadingApp.getCurrentUserId(),
                CryptoUtil.encrypt(oldPassword, TokenUtil.DOMAIN_TOKEN),
                CryptoUtil.encrypt(newPassword, TokenUtil.DOMAIN_TOKEN)
        );
    }

    public void setPasswords(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    /**
     * Any positive value counts as success: the user stores the md5Short of the new plain
     * password, is flagged as having a password, and is cached again before the screen finishes.
     * Zero or less only shows a failure toast.
     */
    public void onPasswordUpdated(Integer data) {
        if (data > 0) {
            ReadingApp.getCurrentUser().setPassword(TokenUtil.md5Short(newPassword));
            ReadingApp.getCurrentUser().setHasPassword(true);
            CacheUtil.putCache(ReadingApp.getAppContext(), "user_", ReadingApp.getCurrentUser(), 2592000);
            ToastUtil.showLong("提交成功！");
            ((Activity) activityContext).finish();
        } else {
            ToastUtil.showShort("更新失败！");
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
        ToastUtil.showShort("更新失败！");
    }

    @Override
    public void onData(Object data) {
        onPasswordUpdated((Integer) data);
    }
}
