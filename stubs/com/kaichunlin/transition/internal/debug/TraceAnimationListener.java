// Replacement for android-transition (not served by any registry): only the members this project
// calls, written from its callers.
package com.kaichunlin.transition.internal.debug;

import android.util.Log;

import com.kaichunlin.transition.animation.Animation;
import com.kaichunlin.transition.animation.AnimationListener;

/** Logs animation events. */
public class TraceAnimationListener implements AnimationListener {

    private static final String TAG = "TraceAnimation";

    @Override
    public void onAnimationStart(Animation animation) {
        Log.d(TAG, "start " + animation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Log.d(TAG, "end " + animation);
    }

    @Override
    public void onAnimationCancel(Animation animation) {
        Log.d(TAG, "cancel " + animation);
    }

    @Override
    public void onAnimationReset(Animation animation) {
        Log.d(TAG, "reset " + animation);
    }
}
