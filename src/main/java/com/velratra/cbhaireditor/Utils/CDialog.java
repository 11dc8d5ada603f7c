/*
 * Keeps one non-cancelable progress dialog in a static field. showLoading makes and shows a new
 * one; hideLoading dismisses it if it is showing and always clears the reference.
 */
package com.velratra.cbhaireditor.Utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class CDialog {

    private static ProgressDialog dialog;

    public static void showLoading(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Please Wait...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
