// Replacement for recyclerview-animators 2.x (not served by any registry): only the members this
// project calls, written from its callers.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * DefaultItemAnimator with its own add and remove animations: a new row starts from preAnimateAdd
 * and animates in; a removed row animates out. Moves and changes are DefaultItemAnimator's.
 */
public abstract class BaseItemAnimator extends DefaultItemAnimator {

    protected Interpolator interpolator;
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    protected abstract void preAnimateAdd(View view);

    protected abstract ViewPropertyAnimator animateIn(View view);

    protected abstract ViewPropertyAnimator animateOut(View view);

    /**
     * Only alpha, translationX and scale are restored here, whereas the library's clear also
     * resets translationY, rotation and pivot.
     */
    private static void reset(View view) {
        view.setAlpha(1);
        view.setTranslationX(0);
        view.setScaleX(1);
        view.setScaleY(1);
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateAdd(holder.itemView);
        run(holder, animateIn(holder.itemView).setDuration(getAddDuration()), true);
        // The library queues adds and removes and returns true so they start in
        // runPendingAnimations; this stub has already started the animation and returns false, as
        // animateRemove does too.
        return false;
    }

    @Override
    public boolean animateRemove(final RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        run(holder, animateOut(holder.itemView).setDuration(getRemoveDuration()), false);
        return false;
    }

    private void run(final RecyclerView.ViewHolder holder, ViewPropertyAnimator animator, final boolean add) {
        if (interpolator != null) animator.setInterpolator(interpolator);
        running.add(holder);
        if (add) dispatchAddStarting(holder); else dispatchRemoveStarting(holder);
        animator.withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!running.remove(holder)) return;
                reset(holder.itemView);
                if (add) dispatchAddFinished(holder); else dispatchRemoveFinished(holder);
                if (!isRunning()) dispatchAnimationsFinished();
            }
        }).start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        if (running.contains(holder)) {
            holder.itemView.animate().cancel();
            running.remove(holder);
            reset(holder.itemView);
            dispatchAnimationFinished(holder);
        }
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            endAnimation(holder);
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return !running.isEmpty() || super.isRunning();
    }
}
