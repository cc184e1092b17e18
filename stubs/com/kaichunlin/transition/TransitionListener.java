// Replacement for android-transition (not served by any registry): only the members this project
// calls, written from its callers.
package com.kaichunlin.transition;

/** Told each time the transitions move to a new progress (0 to 1). */
public interface TransitionListener {
    void onTransitionUpdate(float progress);
}
