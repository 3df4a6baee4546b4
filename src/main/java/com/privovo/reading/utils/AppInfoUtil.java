/*
 * Reads the display size through the window service of a passed Context, and the app's version
 * name through the package manager of the app-wide context held by ReadingApp. Width and height
 * come from the default display and are in pixels.
 */
package com.privovo.reading.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import com.privovo.reading.ReadingApp;

/**
 * 应用信息工具类
 */

public class AppInfoUtil {
    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本名称
     */
    public static String getAppVersionName() {
        // Starts empty, so callers get "" rather than an exception when the package lookup throws.
        // The exception is only printed.
        String versionName = "";
        PackageManager pm = ReadingApp.getContext().getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(ReadingApp.getContext().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
