// Replacement for android-transition (not served by any registry): only the members this project
// calls, written from its callers.
package com.kaichunlin.transition.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class TransitionUtil {

    /** Runs listener once, at the next layout of the activity's window. */
    public static void executeOnGlobalLayout(Activity activity, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                decor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onGlobalLayout();
            }
        });
    }
}
