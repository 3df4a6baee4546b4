/*
 * Refreshes the signed-in user's profile during the splash screen and reports progress back to it.
 * createCall fetches the user by the given id. On success the data is merged into ReadingApp's
 * current user and re-cached. Every path, success or failure, ends in SplashActivity.advance, so
 * the splash always gets a step.
 */
package com.privovo.reading.account;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.User;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.SimplePresenter;
import com.privovo.reading.ui.SplashActivity;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.ToastUtil;

import retrofit2.Call;

public class UserInfoTask extends SimplePresenter<User> {
    private String userId;
    private SplashActivity activity;

    @Override
    protected void handleData(User obj) {
        saveUser(obj);
    }

    public UserInfoTask(SplashActivity activity, String userId) {
        this.userId = userId;
        this.activity = activity;
    }

    @Override
    protected Call<ResultInfo<User>> createCall() {
        return ApiClient.userApi.getUser(userId);
    }

    protected void saveUser(User obj) {
        // Merges into the existing current user object instead of replacing it, so a current user
        // must already be set.
        ReadingApp.getCurrentUser().copyUserData(obj);
        // cached for 30 days
        CacheUtil.putCache(ReadingApp.getAppContext(), "user_", ReadingApp.getCurrentUser(),
                2592000);
        // Success advances by 10, while every failure path below advances by 100.
        activity.advance(10);
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
        // On top of the base handling, a server message also asks the user to log in again.
        ToastUtil.showShort("获取账号信息失败，请重新登录");
        activity.advance(100);
    }

    @Override
    public void showNetworkError(String msg) {
        super.showNetworkError(msg);
        activity.advance(100);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        activity.advance(100);
    }
}
