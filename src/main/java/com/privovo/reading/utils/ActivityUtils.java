/*
 * Small helpers to start a screen by class, optionally with extras, and to find the activity
 * behind a context.
 */
package com.privovo.reading.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starting screens, and finding the activity behind a view's context.
 */
public class ActivityUtils {

    public static void startActivity(Context context, Class<?> cls) {
        // An explicit intent to the given class with no extras or flags.
        context.startActivity(new Intent(context, cls));
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Unwraps the context until it reaches an activity; null when there is none.
     */
    public static Activity getActivity(Context context) {
        // Walks the chain of base contexts, so an activity inside a theme wrapper is still found;
        // a chain with no activity, such as the application's, ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
