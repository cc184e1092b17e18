// Replacement for android-transition (not served by any registry): only the members this project
// calls, written from its callers.
package com.kaichunlin.transition.animation;

/** Plays transitions from 0 to 1 (or back, in reverse) over a duration. */
public interface Animation {

    void setDuration(int duration);

    void setReverseAnimation(boolean reverse);

    boolean isReverseAnimation();

    boolean isAnimating();

    void startAnimation();
}
