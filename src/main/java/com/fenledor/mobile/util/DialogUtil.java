/*
 * Keeps at most one progress dialog in a static field; showing a new one dismisses the previous
 * one first.
 */
package com.fenledor.mobile.util;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil {
    private static ProgressDialog mDialog;

    public static void showDialog(Context context, String msg) {
        dismissDialog();
        mDialog = ProgressDialog.show(context, null, msg);
    }

    public static void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Clearing the field makes a second dismiss call a no-op.
            mDialog = null;
        }
    }
}
