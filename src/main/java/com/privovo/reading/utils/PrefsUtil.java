/*
 * Reads and writes single typed values in the private "config" SharedPreferences file. The first
 * call of any method opens the file from the Context it receives and caches the handle in a static
 * field. Later calls ignore their Context argument. Setters use commit, which writes synchronously
 * and blocks the calling thread until the disk write ends. Getters return the given default when
 * the key is missing.
 */
package com.privovo.reading.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 这个是内部存储工具不建议繁琐操作,只用一键值对的数据操作建议
 */

public class PrefsUtil {
    /**
     * Null until the first call of any method, then shared by all of them.
     */
    private static SharedPreferences preferences;//一个内置的工具库操作，获取信息就行

    public static void setBoolean(Context context, String key, boolean b) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        preferences.edit().putBoolean(key, b).commit();
    }

    public static void setString(Context context, String key, String str) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        preferences.edit().putString(key, str).commit();
    }

    public static void setLong(Context context, String key, long i) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        preferences.edit().putLong(key, i).commit();
    }

    public static void setInt(Context context, String key, int i) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        preferences.edit().putInt(key, i).commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // Each key must be read with the type it was stored as. Reading a key written by setInt
        // through this getter throws ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return preferences.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return preferences.getLong(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return preferences.getBoolean(key, defaultValue);
    }
}
