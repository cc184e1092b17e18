/*
 * Wraps a ProgressDialog driven by Handler messages: SHOW_PROGRESS_DIALOG shows it and
 * DISMISS_PROGRESS_DIALOG dismisses it, so callers can post either message to this handler's
 * looper from another thread. The dialog is built once in the constructor with the given text or a
 * default loading message. It cannot be closed by touching outside it or by a non-repeated back
 * press.
 */
package com.lanrinex.reborn.health;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 0;

    private ProgressDialog mProgressDialog;

    private Context context;
    private boolean cancelable;
    /**
     * Null selects the default message in initProgressDialog.
     */
    private String content =null;

    private OnProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, boolean cancelable, OnProgressCancelListener mProgressCancelListener) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        initProgressDialog();
    }

    public ProgressDialogHandler(Context context, boolean cancelable, String content,OnProgressCancelListener mProgressCancelListener) {
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.content = content;
        initProgressDialog();
    }

    public ProgressDialogHandler(Context context) {
        // Delegates to the three-argument constructor with cancelable false and no cancel
        // listener.
        this(context, false, null);
    }

    private void initProgressDialog() {
        // With a null context no dialog is created, so show and dismiss do nothing.
        if (mProgressDialog == null && context != null) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setMessage(content != null ? content : "加载中...");
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // consume the first back key press
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                }
            });
        }
    }

    public void showProgressDialog() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }

    }

    public void dismissProgressDialog() {
        // Dismisses only while the dialog's window is still attached; otherwise the dialog and its
        // reference are kept. Once the reference is cleared, later show calls on this handler find
        // no dialog and do nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()&&context!=null) {
            if (mProgressDialog.getWindow().getDecorView().isAttachedToWindow()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                showProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }

    public interface OnProgressCancelListener {
        void onCancelProgress();
    }
}
