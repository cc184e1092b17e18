// Replacement for MPAndroidChart v2 (not served by any registry): only the members this project
// calls, written from its callers.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A view drawn at a selected value. The chart calls refreshContent, then draws it with its top
 * left corner at the value's point moved by getXOffset and getYOffset.
 */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public abstract void refreshContent(Entry e, Highlight highlight);

    /** xpos is the point's x on the chart, in pixels. */
    public abstract int getXOffset(float xpos);

    /** ypos is the point's y on the chart, in pixels. */
    public abstract int getYOffset(float ypos);
}
