/*
 * Shows a dialog with one EditText and, on the confirm button, hands the trimmed text to the
 * caller's MyCallBack as the only element of a list. Both public entry points differ only in title
 * and input type and go through show; cancelling just closes the dialog without calling back.
 */
package com.lanrinex.reborn.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.lanrinex.reborn.listener.MyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行输入框，确定时把输入的文字（去掉首尾空格）作为第一个参数回调 callBack
 */
public class InputEtDialog {

    /**
     * 数字输入（可带小数点）
     */
    public static void inputNumber(Activity activity, String title, String text, String hint, MyCallBack callBack) {
        // The decimal flag lets the keyboard enter a point, so the text passed back may be, for
        // example, "2.5".
        show(activity, title, text, hint, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, callBack);
    }

    public static void inputWords(Activity activity, String text, String hint, MyCallBack callBack) {
        show(activity, "请输入", text, hint, InputType.TYPE_CLASS_TEXT, callBack);
    }

    private static void show(Activity activity, String title, String text, String hint, int inputType, final MyCallBack callBack) {
        final EditText editText = new EditText(activity);
        editText.setInputType(inputType);
        editText.setHint(hint);
        editText.setText(text);
        // Puts the cursor after the prefilled text, so typing appends to it instead of inserting
        // at the start.
        editText.setSelection(editText.getText().length());
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<Object> params = new ArrayList<Object>();
                        // Trimmed, so " 12 " arrives as "12".
                        params.add(editText.getText().toString().trim());
                        callBack.callBack(params);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
