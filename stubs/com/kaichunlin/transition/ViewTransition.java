// Replacement for android-transition (not served by any registry): only the members this project
// calls, written from its callers.
package com.kaichunlin.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Property changes of one view, made by ViewTransitionBuilder.buildFor. At progress 0 the view is
 * untransformed, at 1 it has the built values; in between, inside [start, end], it is interpolated.
 */
public class ViewTransition {

    static final int SCALE = 0;
    static final int ROTATION_X = 1;
    static final int TRANSLATION_Y = 2;

    static final class Change {
        final int type;
        final float value;
        final ViewGroup heightOf;

        Change(int type, float value, ViewGroup heightOf) {
            this.type = type;
            this.value = value;
            this.heightOf = heightOf;
        }
    }

    private final View target;
    private final Interpolator interpolator;
    private final List<Change> changes;
    private final float start;
    private final float end;

    ViewTransition(View target, Interpolator interpolator, List<Change> changes, float start, float end) {
        this.target = target;
        this.interpolator = interpolator;
        this.changes = new ArrayList<>(changes);
        this.start = start;
        this.end = end;
    }

    public void setProgress(float progress) {
        float p = end > start ? (progress - start) / (end - start) : (progress >= end ? 1 : 0);
        p = Math.max(0, Math.min(1, p));
        if (interpolator != null) p = interpolator.getInterpolation(p);
        for (Change change : changes) {
            switch (change.type) {
                case SCALE:
                    float scale = 1 + (change.value - 1) * p;
                    target.setScaleX(scale);
                    target.setScaleY(scale);
                    break;
                case ROTATION_X:
                    target.setRotationX(change.value * p);
                    break;
                default:
                    View measured = change.heightOf != null ? change.heightOf : target;
                    target.setTranslationY(change.value * measured.getHeight() * p);
                    break;
            }
        }
    }
}
