package org.peltaren.zzzfun.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Confirm dialog: a title, a message and two buttons. Only the positive button reports back; the
 * negative one just closes the dialog.
 */
public class CustomDialog {

    public static void showDialog(Context context, String title, String msg,
                                  OnPositiveButtonCallback callback) {
        showDialog(context, title, msg, "确定", "取消", callback);
    }

    public static void showDialog(Context context, String title, String msg, String positiveText,
                                  String negativeText, OnPositiveButtonCallback callback) {
        new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    if (callback != null) {
                        callback.onTap();
                    }
                })
                .setNegativeButton(negativeText, null)
                .show();
    }
}
