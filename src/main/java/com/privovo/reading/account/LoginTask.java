/*
 * Logs a user in and makes the returned User the app's current user. Callers construct it with an
 * entry string, call setParams, and then let the EventPresenter base run the request from
 * createCall. A successful reply reaches handleData, which stamps the User with local login
 * details, installs it in ReadingApp, caches it, tags crash reports with the login id and posts a
 * UserEntry event.
 */
package com.privovo.reading.account;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.ResultInfo;
import com.privovo.reading.bean.User;
import com.privovo.reading.event.UserEntry;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.listener.EventPresenter;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.TokenUtil;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class LoginTask extends EventPresenter<User> {
    /**
     * Both fields stay null until setParams is called, and createCall and saveUser read them, so
     * setParams must come first or loginId.equals throws.
     */
    private String loginId, password;

    @Override
    protected void handleData(User obj) {
        saveUser(obj);
    }

    public LoginTask(String entry) {
        super(entry);
    }

    @Override
    protected Call<ResultInfo<User>> createCall() {
        // The request carries a hash signed with the login id, not the raw password.
        return ApiClient.userApi.login(loginId, TokenUtil.signWithHash(loginId, password));
    }

    protected void saveUser(User obj) {
        // Only the short MD5 of the password is kept on the stored user.
        obj.setPassword(TokenUtil.md5Short(password));
        obj.setLoginId(loginId);
        // 1: logged in by e-mail, 2: by phone number
        if (loginId.equals(obj.getEmail()))
            obj.setLoginIdType(1);
        else
            obj.setLoginIdType(2);
        // The user is installed before caching and posting, so subscribers that call ReadingApp
        // already see the new user.
        ReadingApp.setUser(obj);
        // 2592000 is 30 × 86400, the same lifetime UserInfoTask uses when it re-caches this key.
        CacheUtil.putCache(ReadingApp.getAppContext(), "user_", obj,
                2592000);
        CrashReport.setUserId(obj.getLoginId());
        EventBus.getDefault().post(new UserEntry(1, obj));
    }

    public void setParams(String loginId, String password) {
        this.loginId = loginId;
        this.password = password;
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
    }

    @Override
    public void showNetworkError(String msg) {
        super.showNetworkError(msg);
    }
}
