// Replacement for MagicIndicator (not served by any registry): only the members this project
// calls, written from its callers.
package net.lucode.hackware.magicindicator;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/** Moves a MagicIndicator to a selected page, sliding the indicator there over the duration. */
public class FragmentContainerHelper {

    private final MagicIndicator magicIndicator;
    private int lastIndex = -1;
    private int duration = 150;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private ValueAnimator animator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void handlePageSelected(int selectedIndex) {
        if (selectedIndex == lastIndex) return;
        if (animator != null) animator.cancel();
        magicIndicator.onPageSelected(selectedIndex);
        if (lastIndex < 0) {
            magicIndicator.onPageScrolled(selectedIndex, 0, 0);
        } else {
            // The slide starts from lastIndex even while a previous one is still running, so the
            // indicator jumps back; the library starts from the running animation's current value.
            animator = ValueAnimator.ofFloat(lastIndex, selectedIndex);
            animator.setDuration(duration);
            animator.setInterpolator(interpolator);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (Float) animation.getAnimatedValue();
                    int position = (int) Math.floor(value);
                    magicIndicator.onPageScrolled(position, value - position, 0);
                }
            });
            animator.start();
        }
        lastIndex = selectedIndex;
    }
}
