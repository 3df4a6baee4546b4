// Stand-in for the MNProgressHUD dialog library: only the members this app calls.
package com.maning.mndialoglibrary;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal progress dialog at a time, shown over the given context.
 */
public class MProgressDialog {

    private static ProgressDialog dialog;

    public static void showProgress(Context context, String message) {
        dismissProgress();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissProgress() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
