// Replacement for recyclerview-animators 2.x (not served by any registry): only the members this
// project calls, written from its callers.
package jp.wasabeef.recyclerview.animators;

import android.view.View;
import android.view.ViewPropertyAnimator;

/** New rows fade in; removed rows fade out. */
public class FadeInAnimator extends BaseItemAnimator {

    @Override
    protected void preAnimateAdd(View view) {
        view.setAlpha(0);
    }

    @Override
    protected ViewPropertyAnimator animateIn(View view) {
        return view.animate().alpha(1);
    }

    @Override
    protected ViewPropertyAnimator animateOut(View view) {
        return view.animate().alpha(0);
    }
}
