// Replacement for recyclerview-animators 2.x (not served by any registry): only the members this
// project calls, written from its callers.
package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/** New rows slide in from the left edge; removed rows slide out to it. */
public class SlideInLeftAnimator extends BaseItemAnimator {

    public SlideInLeftAnimator() {
    }

    public SlideInLeftAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    protected void preAnimateAdd(View view) {
        view.setTranslationX(-view.getRootView().getWidth());
    }

    @Override
    protected ViewPropertyAnimator animateIn(View view) {
        return view.animate().translationX(0);
    }

    @Override
    protected ViewPropertyAnimator animateOut(View view) {
        return view.animate().translationX(-view.getRootView().getWidth());
    }
}
