// Replacement for android-transition (not served by any registry): only the members this project
// calls, written from its callers.
package com.kaichunlin.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.kaichunlin.transition.adapter.UnifiedAdapter;

import java.util.ArrayList;
import java.util.List;

/** Collects property changes for a target view; buildFor adds them to an adapter as a transition. */
public class ViewTransitionBuilder {

    /** Sets up the transition of one child of a ViewGroup given to transitViewGroup. */
    public interface ViewGroupTransition {
        void transit(ViewTransitionBuilder builder, ViewGroupTransitionConfig config);
    }

    public static class ViewGroupTransitionConfig {
        public final ViewGroup parentViewGroup;
        public final int index;
        public final int total;

        ViewGroupTransitionConfig(ViewGroup parentViewGroup, int index, int total) {
            this.parentViewGroup = parentViewGroup;
            this.index = index;
            this.total = total;
        }
    }

    /**
     * Staggers the children: with cascade c and n children, child i starts at progress c * i / n
     * and all take the same share of the progress, the last one ending at 1. reverse starts with
     * the last child.
     */
    public static class Cascade {
        public final float cascade;
        public boolean reverse;

        public Cascade(float cascade) {
            this.cascade = cascade;
        }
    }

    private View target;
    private Interpolator interpolator;
    private List<ViewTransition.Change> changes = new ArrayList<>();
    private float start = 0;
    private float end = 1;

    private ViewTransitionBuilder(View target) {
        this.target = target;
    }

    public static ViewTransitionBuilder transit(View view) {
        return new ViewTransitionBuilder(view);
    }

    public ViewTransitionBuilder target(View view) {
        target = view;
        return this;
    }

    public ViewTransitionBuilder interpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ViewTransitionBuilder scale(float scale) {
        changes.add(new ViewTransition.Change(ViewTransition.SCALE, scale, null));
        return this;
    }

    public ViewTransitionBuilder rotationX(float rotationX) {
        changes.add(new ViewTransition.Change(ViewTransition.ROTATION_X, rotationX, null));
        return this;
    }

    /** Moves the target by fraction of its own height. */
    public ViewTransitionBuilder translationYAsFractionOfHeight(float fraction) {
        changes.add(new ViewTransition.Change(ViewTransition.TRANSLATION_Y, fraction, null));
        return this;
    }

    /** Moves the target by fraction of the given view's height. */
    public ViewTransitionBuilder translationYAsFractionOfHeight(ViewGroup viewGroup, float fraction) {
        changes.add(new ViewTransition.Change(ViewTransition.TRANSLATION_Y, fraction, viewGroup));
        return this;
    }

    @Override
    public ViewTransitionBuilder clone() {
        ViewTransitionBuilder copy = new ViewTransitionBuilder(target);
        copy.interpolator = interpolator;
        copy.changes = new ArrayList<>(changes);
        copy.start = start;
        copy.end = end;
        return copy;
    }

    public void buildFor(UnifiedAdapter adapter) {
        adapter.addTransition(new ViewTransition(target, interpolator, changes, start, end));
    }

    /** For each child of the target (a ViewGroup), a fresh builder for the child goes to transition. */
    public void transitViewGroup(ViewGroupTransition transition, Cascade cascade) {
        ViewGroup group = (ViewGroup) target;
        int total = group.getChildCount();
        float share = cascade == null ? 1 : 1 - cascade.cascade * (total - 1) / (float) total;
        for (int i = 0; i < total; i++) {
            int order = cascade != null && cascade.reverse ? total - 1 - i : i;
            ViewTransitionBuilder child = new ViewTransitionBuilder(group.getChildAt(i));
            child.interpolator = interpolator;
            child.start = cascade == null ? 0 : cascade.cascade * order / total;
            child.end = child.start + share;
            transition.transit(child, new ViewGroupTransitionConfig(group, i, total));
        }
    }
}
