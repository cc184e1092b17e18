// Replacement for MPAndroidChart v2 (not served by any registry): only the members this project
// calls, written from its callers.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
