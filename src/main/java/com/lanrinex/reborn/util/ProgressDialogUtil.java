/*
 * Keeps one static progress dialog for all callers. The show methods open it, update edits its
 * message, and close cancels it and clears the field so the next open builds a new one.
 */
package com.lanrinex.reborn.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class ProgressDialogUtil {

    private static ProgressDialog progressDialog;

    /**
     * 显示信息
     */
    public static void show(final Context context, String msg) {
        try {
            // An existing dialog is reused and keeps its first context. With no dialog and a null
            // context, setMessage throws and ExceptionUtil handles the exception.
            if (progressDialog == null) {
                if (context != null) {
                    progressDialog = new ProgressDialog(context);
                }
            }
            progressDialog.setMessage(msg);
            progressDialog.setCanceledOnTouchOutside(false);//点击dialog外部不消失
            // 添加返回键监听事件
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming the first back-key event keeps a back press from cancelling the
                    // dialog.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            progressDialog.show();
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    public static void showCanBackPress(Context context, String msg, boolean cancelable) {
        // Only builds and shows a new dialog; while one is open the call does nothing, not even
        // set msg.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(msg);
            progressDialog.setCanceledOnTouchOutside(cancelable);
            progressDialog.show();
        }
    }

    public static void update(String msg) {
        if (progressDialog != null) {
            progressDialog.setMessage(msg);
        }
    }

    ///关闭dialog
    public static void close() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
            System.gc();
        }
    }
}
