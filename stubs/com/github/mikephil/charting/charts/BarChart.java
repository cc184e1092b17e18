// Replacement for MPAndroidChart v2 (not served by any registry): only the members this project
// calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/** A bar per value (data sets side by side in each slot), with an optional full-height shadow. */
public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private int maxVisibleValueCount = 100;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
    }

    /** Value labels above the bar top, or just inside it. */
    public void setDrawValueAboveBar(boolean drawValueAboveBar) {
        this.drawValueAboveBar = drawValueAboveBar;
    }

    /** Value labels are left out when there are more values than this. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int setCount = getData().getDataSets().size();
        paint.setStyle(Paint.Style.FILL);
        for (int s = 0; s < setCount; s++) {
            BarDataSet set = getData().getDataSets().get(s);
            float slot = slotWidth();
            float barWidth = slot * (1 - set.getBarSpacePercent() / 100f) / setCount;
            boolean values = set.isDrawValuesEnabled() && set.getYVals().size() <= maxVisibleValueCount;
            for (BarEntry entry : set.getYVals()) {
                float left = xPixel(entry.getXIndex()) - slot * (1 - set.getBarSpacePercent() / 100f) / 2 + s * barWidth;
                if (drawBarShadow) {
                    paint.setColor(set.getBarShadowColor());
                    canvas.drawRect(left, content.top, left + barWidth, content.bottom, paint);
                }
                float base = yPixel(Math.max(yMin, Math.min(0, yMax)));
                float top = yPixel(entry.getVal());
                paint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(base, top), left + barWidth, Math.max(base, top), paint);
                if (values) {
                    drawValueText(canvas, set, entry, left + barWidth / 2, drawValueAboveBar ? top : top + dp(14));
                }
            }
        }
    }
}
