// Replacement for android-transition (not served by any registry): only the members this project
// calls, written from its callers.
package com.kaichunlin.transition.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.kaichunlin.transition.TransitionListener;
import com.kaichunlin.transition.ViewTransition;
import com.kaichunlin.transition.animation.Animation;
import com.kaichunlin.transition.animation.AnimationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds transitions, moved both by the sliding panel of its SlidingUpPanelLayoutAdapter and by
 * startAnimation (0 to 1 over the duration, or 1 to 0 in reverse).
 */
public class UnifiedAdapter implements Animation {

    private final List<ViewTransition> transitions = new ArrayList<>();
    private final List<AnimationListener> animationListeners = new ArrayList<>();
    private final List<TransitionListener> transitionListeners = new ArrayList<>();
    private int duration = 300;
    private boolean reverse;
    private ValueAnimator animator;

    public UnifiedAdapter(SlidingUpPanelLayoutAdapter adapter) {
        adapter.setUnifiedAdapter(this);
    }

    public void addTransition(ViewTransition transition) {
        transitions.add(transition);
    }

    public void removeAllTransitions() {
        transitions.clear();
    }

    public void addAnimationListener(AnimationListener listener) {
        animationListeners.add(listener);
    }

    public void addTransitionListener(TransitionListener listener) {
        transitionListeners.add(listener);
    }

    public void setProgress(float progress) {
        for (ViewTransition transition : new ArrayList<>(transitions)) {
            transition.setProgress(progress);
        }
        for (TransitionListener listener : transitionListeners) {
            listener.onTransitionUpdate(progress);
        }
    }

    @Override
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void setReverseAnimation(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public boolean isReverseAnimation() {
        return reverse;
    }

    @Override
    public boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    @Override
    public void startAnimation() {
        if (animator != null) animator.cancel();
        animator = reverse ? ValueAnimator.ofFloat(1, 0) : ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                for (AnimationListener listener : new ArrayList<>(animationListeners)) {
                    listener.onAnimationStart(UnifiedAdapter.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                for (AnimationListener listener : new ArrayList<>(animationListeners)) {
                    listener.onAnimationCancel(UnifiedAdapter.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                for (AnimationListener listener : new ArrayList<>(animationListeners)) {
                    listener.onAnimationEnd(UnifiedAdapter.this);
                }
            }
        });
        animator.start();
    }
}
