/*
 * Converts layout units to pixels using the current display metrics.
 */
package com.privovo.reading.utils;

import android.content.Context;

/**
 * dp and sp to pixels with the screen's density.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5, then 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float spToPx(float sp, Context context) {
        // Not rounded, and it follows the user's font scale through scaledDensity.
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
