// Stand-in for the MobSDK share SDK: only the members this app calls.
package com.mob;

import android.content.Context;

/**
 * There is no share service behind this stand-in, so there is nothing to set up.
 */
public class MobSDK {

    public static void init(Context context) {
    }
}
