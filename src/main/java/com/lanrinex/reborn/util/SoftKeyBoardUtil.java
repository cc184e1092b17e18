/*
 * Hides the soft keyboard of the activity that App tracks as current, and does nothing when none
 * is set.
 */
package com.lanrinex.reborn.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanrinex.reborn.App;

/**
 * Hides the soft keyboard of the activity in front.
 */
public class SoftKeyBoardUtil {

    public static void hide() {
        Activity activity = App.currentActivity;
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus, since hiding the keyboard still
        // needs a window token.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
