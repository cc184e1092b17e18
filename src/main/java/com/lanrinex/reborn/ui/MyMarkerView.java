/*
 * Fills the chart marker with the highlighted entry's value as a whole number. It places the
 * marker so its bottom centre sits on the touched point. The TextView is found once in the
 * constructor by a depth-first search of the inflated layout, so the layout needs no particular
 * id.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The bubble over a selected chart value: the value as a whole number in the layout's TextView,
 * centred above the point.
 */
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // Depth-first, first match wins; a layout without any TextView leaves this null.
        tvContent = findTextView(this);
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findTextView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast truncates toward zero: 72.9 shows 72 and -3.7 shows -3.
        tvContent.setText(String.valueOf((int) e.getVal()));
    }

    @Override
    public int getXOffset(float xpos) {
        // Minus half the width centres the bubble on the point's x; for example, width 80 gives
        // -40.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // Minus the full height lifts the bubble so its bottom edge rests on the point.
        return -getHeight();
    }
}
