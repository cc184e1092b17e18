// Replacement for android-transition (not served by any registry): only the members this project
// calls, written from its callers.
package com.kaichunlin.transition.internal.debug;

import android.util.Log;

import com.kaichunlin.transition.TransitionListener;

/** Logs transition progress. */
public class TraceTransitionListener implements TransitionListener {

    @Override
    public void onTransitionUpdate(float progress) {
        Log.v("TraceTransition", "progress " + progress);
    }
}
