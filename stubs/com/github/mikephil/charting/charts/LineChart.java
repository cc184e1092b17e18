// Replacement for MPAndroidChart v2 (not served by any registry): only the members this project
// calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** Each data set as a line through its values, with circles and an optional fill to the bottom. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : getData().getDataSets()) {
            if (set.getYVals().isEmpty()) continue;
            Path line = new Path();
            boolean first = true;
            for (Entry entry : set.getYVals()) {
                float x = xPixel(entry.getXIndex());
                float y = yPixel(entry.getVal());
                if (first) line.moveTo(x, y); else line.lineTo(x, y);
                first = false;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                Entry last = set.getYVals().get(set.getYVals().size() - 1);
                fill.lineTo(xPixel(last.getXIndex()), content.bottom);
                fill.lineTo(xPixel(set.getYVals().get(0).getXIndex()), content.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry entry : set.getYVals()) {
                float x = xPixel(entry.getXIndex());
                float y = yPixel(entry.getVal());
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleSize()), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(x, y, dp(set.getCircleSize()) / 2, paint);
                    }
                }
                // Values are drawn whenever the set enables them, because the maximum visible
                // value count exists only in BarChart here; MPAndroidChart applies that limit to
                // line charts too.
                if (set.isDrawValuesEnabled()) {
                    drawValueText(canvas, set, entry, x, y);
                }
            }
        }
    }
}
