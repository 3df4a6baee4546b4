/*
 * Shows toasts through Toast.makeText. The short, long and resource-id variants use ReadingApp's
 * application context, so they need no Activity. showResId resolves the string resource first and
 * then shows it for the short duration.
 */
package com.privovo.reading.utils;

import android.content.Context;
import android.widget.Toast;

import com.privovo.reading.ReadingApp;

/**
 * 消息弹出框的工具栏的抽取
 */

public class ToastUtil {


    public static void show(Context context, CharSequence text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
    public static void showShort(String string ){
        show(ReadingApp.getAppContext(),string,Toast.LENGTH_SHORT);
    }

    public static void showLong(String string){
        show(ReadingApp.getAppContext(),string,Toast.LENGTH_LONG);
    }

    public static void showResId(int msg){
        CharSequence info=ReadingApp.getAppContext().getResources().getText(msg);
        show(ReadingApp.getAppContext(),info,Toast.LENGTH_SHORT);
    }

}
