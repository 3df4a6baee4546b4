/*
 * Base screen that registers each activity with AppManager on create and removes it on destroy,
 * then runs the subclass's initView before initData. The current User is put in the saved-state
 * bundle under "user_", so that when the activity is recreated restoreUser can put it back into
 * ReadingApp or send the user to LoginActivity.
 */
package com.privovo.reading.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.User;
import com.privovo.reading.ui.login.LoginActivity;
import com.privovo.reading.utils.ActivityUtils;
import com.privovo.reading.utils.AppManager;
import com.privovo.reading.utils.PrefsUtil;
import com.privovo.reading.utils.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getInstance().addActivity(this);

        if (savedInstanceState != null) {
            restoreUser(savedInstanceState);
        }

        initView();

        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable("user_", ReadingApp.getCurrentUser());
    }

    /**
     * Acts only when ReadingApp has no current user; if a user is present, the bundle is never
     * read.
     */
    protected void restoreUser(Bundle savedInstanceState) {
        User user = ReadingApp.getCurrentUser();
        if (user == null) {
            user = (User) savedInstanceState.getSerializable("user_");
            if (user == null) {
                ToastUtil.showShort("登录信息失效，请重新登录！");
                ActivityUtils.startActivity(this, LoginActivity.class);
                AppManager.getInstance().finishActivity(this);
            } else {
                // The login type comes from preferences and falls back to "1" when none was
                // stored.
                ReadingApp.setLoginType(PrefsUtil.getString(this, "login_type", "1"));
                ReadingApp.setUser(user);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppManager.getInstance().finishActivity(this);
    }

    protected abstract void initView();

    protected abstract void initData();
}
