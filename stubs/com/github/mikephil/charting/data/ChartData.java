// Replacement for MPAndroidChart v2 (not served by any registry): only the members this project
// calls, written from its callers.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.List;

/** x labels and the data sets drawn against them; value text settings apply to every set. */
public class ChartData<T extends DataSet<? extends Entry>> {

    private final List<String> xVals;
    private final List<T> dataSets;

    public ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) set.valueTextColor = color;
    }

    /** Size in dp. */
    public void setValueTextSize(float size) {
        for (T set : dataSets) set.valueTextSize = size;
    }

    public void setValueTypeface(Typeface typeface) {
        for (T set : dataSets) set.valueTypeface = typeface;
    }
}
