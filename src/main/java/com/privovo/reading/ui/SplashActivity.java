/*
 * Decides where the app goes after launch. initData posts a one-second timer and a session restore
 * to the main thread. With no cached user, the first timer tick sends the user to the guide or to
 * login, depending on the flag GuideActivity writes. With a cached user, the session is installed
 * in ReadingApp and a UserInfoTask is started. advance then sums offsets into readyCount, whose
 * thresholds show a progress dialog, open HomeActivity or fall back to login. The handler holds
 * the activity weakly and is cleared in onDestroy, so a late tick does nothing.
 */
package com.privovo.reading.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.base.BaseActivity;
import com.privovo.reading.bean.User;
import com.privovo.reading.account.UserInfoTask;
import com.privovo.reading.ui.login.LoginActivity;
import com.privovo.reading.utils.ActivityUtils;
import com.privovo.reading.utils.AppManager;
import com.privovo.reading.utils.AppInfoUtil;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.PrefsUtil;
import com.maning.mndialoglibrary.MProgressDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {
    private Handler handler = new SplashHandler(this);

    private UserInfoTask loginTask;

    /**
     * Running total of advance offsets; the timer adds 1 and any other caller adds its own amount.
     */
    private int readyCount = 0;
    private boolean hasSession = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initData() {
        // Both runnables run on the main thread in post order, and the timer fires 1 s later. This
        // means hasSession is set before the first advance.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        });

        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                restoreUserSession();
            }
        });
    }

    private void restoreUserSession() {
        User user = (User) CacheUtil.getCache(this, "user_", "");
        // Reset here so every restore starts counting from zero.
        readyCount = 0;

        if (user != null) {
            hasSession = true;
            String lastLoginType = PrefsUtil.getString(SplashActivity.this, "login_type", "1");
            ReadingApp.setLoginType(lastLoginType);
            ReadingApp.setUser(user);

            CrashReport.setUserId(user.getLoginId());

            // Runs only on the session path; with no cached user nothing is loaded and the timer
            // tick alone decides the destination.
            loginTask = new UserInfoTask(this, user.getUserId());
            loginTask.load();
        } else {
            hasSession = false;
        }

        CrashReport.setAppVersion(this, AppInfoUtil.getAppVersionName());
    }

    /**
     * synchronized serializes calls on this instance. Examples: the timer's 1 gives 1 and shows
     * the dialog, then 10 more gives 11 and opens HomeActivity. If 10 comes first nothing happens,
     * and the timer's 1 then reaches 11. A total of 100 or more goes to login, and totals between
     * the named values do nothing.
     */
    public synchronized void advance(int offset) {
        if (!hasSession) {
            if (PrefsUtil.getBoolean(this, "is_user_guide_showed", false)) {
                ActivityUtils.startActivity(this, LoginActivity.class);
            } else {
                ActivityUtils.startActivity(this, GuideActivity.class);
            }
            finish();
            return;
        }

        readyCount += offset;
        if (readyCount == 1) {
            MProgressDialog.showProgress(this, "");
        } else if (readyCount == 11) {
            if (MProgressDialog.isShowing()) {
                MProgressDialog.dismissProgress();
            }
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("user", ReadingApp.getCurrentUser());
            startActivity(intent);
            finish();
        } else if (readyCount == 10) {
            //nothing to do
        } else if (readyCount >= 100) {
            ActivityUtils.startActivity(this, LoginActivity.class);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        AppManager.getInstance().exitApp(ReadingApp.getAppContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tick and nulls the handler, which the posted runnable checks, so no
        // navigation starts after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (MProgressDialog.isShowing()) {
            MProgressDialog.dismissProgress();
        }
    }

    /**
     * A static class with a weak reference, so a queued message does not keep a finished activity
     * alive; once the reference is cleared, a tick does nothing.
     */
    private static class SplashHandler extends Handler {
        private final WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity activity) {
            this.activityRef = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SplashActivity activity = activityRef.get();
            if (activity != null) {
                activity.advance(1);
            }
        }
    }
}
