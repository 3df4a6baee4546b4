/*
 * Holds process-wide state for the app: the Application object assigned in onCreate, the current
 * user, and the login type. The user is loaded lazily from the cache through the app context, and
 * the id and credential getters all derive from it, so these lookups work only once onCreate has
 * set the instance.
 */
package com.privovo.reading;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.request.target.ViewTarget;
import com.privovo.reading.bean.User;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.PrefsUtil;
import com.privovo.reading.utils.TokenUtil;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;

public class ReadingApp extends Application {

    private static ReadingApp instance;
    private static User user;
    private static String loginType = "1";

    static {
        // Glide takes the tag id once per process (a second call throws), so it is set when the
        // class loads rather than in onCreate, which a test run may call more than once.
        ViewTarget.setTagId(R.id.tag_glide);
    }

    public static ReadingApp getInstance() {
        if (null == instance) {
            instance = new ReadingApp();
        }
        return instance;
    }

    //主程序入口类 主要用于全局变量初始化。
    @Override
    public void onCreate() {
        super.onCreate();
        // getContext and getAppContext hand out this object, so they work only after this
        // assignment.
        instance = this;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);//bugly初始化
        MobSDK.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static void setUser(User user) {
        ReadingApp.user = user;
    }

    /**
     * Loads the user from the cache under key user_ on first use and keeps it. If the cache yields
     * nothing, the lookup repeats on every call.
     */
    public static User getCurrentUser() {
        if (null == user) {
            user = (User) CacheUtil.getCache(getAppContext(), "user_", "");
        }
        return user;
    }
    public static String getLoginId() {
        if (null != getCurrentUser()) {
            return user.getLoginId();
        }
        return null;
    }

    /**
     * Builds the credential by signing the stored login id and password with TokenUtil. Returns
     * null when no user is known.
     */
    public static String getLoginCredential() {
        if (null != getCurrentUser()) {
            return TokenUtil.sign(user.getLoginId(), user.getPassword());
        }
        return null;
    }

    public static String getCurrentUserId() {
        if (null != getCurrentUser()) {
            return user.getUserId();
        }
        return null;
    }


    /**
     * Updates the in-memory type and persists it under login_type. getLoginType reads only the
     * field, which starts as 1 in each process.
     */
    public static void setLoginType(String type) {
        loginType = type;
        PrefsUtil.setString(getAppContext(), "login_type", type);
    }

    public static String getLoginType() {
        return loginType;
    }

}
