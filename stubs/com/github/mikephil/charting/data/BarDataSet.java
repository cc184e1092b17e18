// Replacement for MPAndroidChart v2 (not served by any registry): only the members this project
// calls, written from its callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/** A bar per entry; the space percent is the gap left in each slot. */
public class BarDataSet extends DataSet<BarEntry> {

    private int barShadowColor = Color.rgb(215, 215, 215);
    private float barSpacePercent = 15f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setBarShadowColor(int barShadowColor) {
        this.barShadowColor = barShadowColor;
    }

    public int getBarShadowColor() {
        return barShadowColor;
    }

    public void setBarSpacePercent(float barSpacePercent) {
        this.barSpacePercent = barSpacePercent;
    }

    public float getBarSpacePercent() {
        return barSpacePercent;
    }
}
