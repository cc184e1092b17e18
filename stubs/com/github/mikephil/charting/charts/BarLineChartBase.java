// Replacement for MPAndroidChart v2 (not served by any registry): only the members this project
// calls, written from its callers.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * A chart with x labels, a left and a right value axis, limit lines, a legend and a description,
 * drawn plainly on the canvas. Each x label owns an equal slot; a value is drawn at the middle of
 * its slot. A tap selects the nearest value (the marker view is drawn there), a second tap on it
 * clears the selection.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF content = new RectF();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final GestureDetector gestureDetector;
    private T data;
    /**
     * Empty by default, so no description is drawn until one is set; MPAndroidChart v2 starts with
     * the text "Description".
     */
    private String description = "";
    private float descriptionX = Float.NaN;
    private float descriptionY = Float.NaN;
    private float descriptionTextSize = 9f;
    private int descriptionColor = 0xFF000000;
    private String noDataTextDescription;
    private MarkerView markerView;
    private OnChartValueSelectedListener listener;
    private Highlight highlight;
    private boolean touchEnabled = true;
    private boolean drawGridBackground = true;
    protected float phaseX = 1f;
    protected float yMin;
    protected float yMax;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                select(e.getX(), e.getY());
                return true;
            }
        });
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    // ---- settings ----

    public void setData(T data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Where the description ends (right edge) and sits (baseline), in pixels. */
    public void setDescriptionPosition(float x, float y) {
        descriptionX = x;
        descriptionY = y;
    }

    public void setDescriptionTextSize(float size) {
        descriptionTextSize = size;
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    /** Shown in the middle while there is no data. */
    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    // Zooming and dragging are not offered, so these settings have no effect.

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /** A light grey area behind the values when enabled. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Draws the values from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    // ---- geometry ----

    protected int xCount() {
        return data == null ? 0 : data.getXVals().size();
    }

    protected float slotWidth() {
        return content.width() / Math.max(1, xCount());
    }

    protected float xPixel(int xIndex) {
        return content.left + (xIndex + 0.5f) * slotWidth();
    }

    protected float yPixel(float value) {
        return content.bottom - (value - yMin) / (yMax - yMin) * content.height();
    }

    private void computeRange() {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            for (Entry entry : set.getYVals()) {
                min = Math.min(min, entry.getVal());
                max = Math.max(max, entry.getVal());
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        }
        // Only the left axis settings shape the range, and the right axis labels this same range;
        // in MPAndroidChart each axis gets its own range from its own settings and the data sets
        // that depend on it.
        yMin = axisLeft.isStartAtZeroEnabled() ? Math.min(0, min) : min;
        yMax = Float.isNaN(axisLeft.getAxisMaxValue())
                ? max + (max - yMin) * axisLeft.getSpaceTop() / 100f : axisLeft.getAxisMaxValue();
        if (yMax <= yMin) yMax = yMin + 1;
    }

    protected void applyText(Paint p, ComponentBase component) {
        p.setColor(component.getTextColor());
        p.setTextSize(dp(component.getTextSize()));
        p.setTypeface(component.getTypeface() != null ? component.getTypeface() : Typeface.DEFAULT);
    }

    // ---- drawing ----

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        if (data == null || data.getDataSets().isEmpty()) {
            // Only this description is drawn while there is no data, without the default no-data
            // text that MPAndroidChart draws above it.
            if (noDataTextDescription != null) {
                paint.setColor(0xFF888888);
                paint.setTextSize(dp(12));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        computeRange();
        float textHeight = dp(Math.max(xAxis.getTextSize(), legend.getTextSize())) * 1.4f;
        applyText(paint, axisLeft);
        float leftLabels = paint.measureText(label(yMax)) + dp(6);
        applyText(paint, axisRight);
        float rightLabels = paint.measureText(label(yMax)) + dp(6);
        float top = getPaddingTop() + textHeight + (xAxis.getPosition() == XAxis.XAxisPosition.TOP ? textHeight : 0);
        float bottom = getHeight() - getPaddingBottom() - (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? textHeight : dp(4));
        content.set(getPaddingLeft() + leftLabels, top, getWidth() - getPaddingRight() - rightLabels, bottom);

        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, content.left - dp(3), Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, content.right + dp(3), Paint.Align.LEFT);
        drawXAxis(canvas, textHeight);
        drawLimitLines(canvas);
        canvas.save();
        canvas.clipRect(content.left, getPaddingTop(), content.left + content.width() * phaseX, getHeight());
        drawData(canvas);
        canvas.restore();
        drawLegend(canvas, textHeight);
        drawDescription(canvas);
        drawHighlight(canvas);
    }

    /**
     * Whole numbers get no decimals and all others get one, unlike MPAndroidChart's default
     * formatter, which takes its number of decimals from the data.
     */
    private static String label(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        int count = axis.getLabelCount();
        applyText(paint, axis);
        paint.setTextAlign(align);
        for (int i = 0; i < count; i++) {
            // Labels sit at evenly spaced values from exactly yMin to exactly yMax, whereas
            // MPAndroidChart rounds the interval to a readable step.
            float value = yMin + (yMax - yMin) * i / (count - 1);
            float y = yPixel(value);
            canvas.drawText(label(value), x, y + paint.getTextSize() / 3, paint);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(0xFFDDDDDD);
                paint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(content.left, y, content.right, y, paint);
                applyText(paint, axis);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(0xFF888888);
            paint.setStrokeWidth(dp(1));
            float lineX = axis.getAxisDependency() == YAxis.AxisDependency.LEFT ? content.left : content.right;
            canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, float textHeight) {
        List<String> labels = data.getXVals();
        applyText(paint, xAxis);
        paint.setTextAlign(Paint.Align.CENTER);
        float widest = 0;
        for (String label : labels) {
            widest = Math.max(widest, paint.measureText(label));
        }
        float space = paint.measureText("x") * xAxis.getSpaceBetweenLabels();
        int step = Math.max(1, (int) Math.ceil((widest + space) / slotWidth()));
        boolean atTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float y = atTop ? content.top - textHeight * 0.3f : content.bottom + textHeight * 0.8f;
        for (int i = 0; i < labels.size(); i += step) {
            canvas.drawText(labels.get(i), xPixel(i), y, paint);
        }
        paint.setColor(0xFFDDDDDD);
        paint.setStrokeWidth(dp(0.5f));
        if (xAxis.isDrawGridLinesEnabled()) {
            for (int i = 0; i < labels.size(); i += step) {
                canvas.drawLine(xPixel(i), content.top, xPixel(i), content.bottom, paint);
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(0xFF888888);
            paint.setStrokeWidth(dp(1));
            float lineY = atTop ? content.top : content.bottom;
            canvas.drawLine(content.left, lineY, content.right, lineY, paint);
        }
    }

    private void drawLimitLines(Canvas canvas) {
        // Only the left axis's limit lines are drawn here, so limit lines added to the right axis
        // are ignored; MPAndroidChart draws both.
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = yPixel(line.getLimit());
            if (y < content.top || y > content.bottom) continue;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(dp(line.getLineWidth()));
            paint.setPathEffect(line.getDashPathEffect());
            Path path = new Path();
            path.moveTo(content.left, y);
            path.lineTo(content.right, y);
            canvas.drawPath(path, paint);
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            if (line.getLabel() != null) {
                paint.setColor(line.getTextColor());
                paint.setTextSize(dp(line.getTextSize()));
                paint.setTypeface(line.getTypeface() != null ? line.getTypeface() : Typeface.DEFAULT);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(line.getLabel(), content.left + dp(4), y - dp(3), paint);
            }
        }
    }

    private void drawLegend(Canvas canvas, float textHeight) {
        applyText(paint, legend);
        paint.setTextAlign(Paint.Align.LEFT);
        float form = dp(legend.getFormSize());
        float gap = dp(legend.getXEntrySpace());
        float baseline = getPaddingTop() + textHeight * 0.8f;
        // The legend is laid out right to left in the top band, with the last data set rightmost;
        // MPAndroidChart v2 places it below the chart at the left by default.
        float x = getWidth() - getPaddingRight() - gap;
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        for (int i = sets.size() - 1; i >= 0; i--) {
            DataSet<? extends Entry> set = sets.get(i);
            String label = set.getLabel() == null ? "" : set.getLabel();
            x -= paint.measureText(label);
            canvas.drawText(label, x, baseline, paint);
            x -= form + dp(4);
            paint.setColor(set.getColor());
            float cy = baseline - paint.getTextSize() / 3;
            switch (legend.getForm()) {
                case CIRCLE:
                    canvas.drawCircle(x + form / 2, cy, form / 2, paint);
                    break;
                case LINE:
                    paint.setStrokeWidth(dp(2));
                    canvas.drawLine(x, cy, x + form, cy, paint);
                    break;
                default:
                    canvas.drawRect(x, cy - form / 2, x + form, cy + form / 2, paint);
                    break;
            }
            applyText(paint, legend);
            x -= gap;
        }
    }

    private void drawDescription(Canvas canvas) {
        if (description == null || description.isEmpty()) return;
        paint.setColor(descriptionColor);
        paint.setTextSize(dp(descriptionTextSize));
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.RIGHT);
        float x = Float.isNaN(descriptionX) ? getWidth() - getPaddingRight() - dp(10) : descriptionX;
        float y = Float.isNaN(descriptionY) ? getHeight() - getPaddingBottom() - dp(10) : descriptionY;
        canvas.drawText(description, x, y, paint);
    }

    protected void drawValueText(Canvas canvas, DataSet<? extends Entry> set, Entry entry, float x, float y) {
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTypeface(set.getValueTypeface() != null ? set.getValueTypeface() : Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label(entry.getVal()), x, y - dp(4), paint);
    }

    /**
     * The selection is marked only by a vertical line in the set's highlight colour, for bars and
     * lines alike; MPAndroidChart draws a highlighted bar in bar charts and also adds a horizontal
     * line in line charts.
     */
    private void drawHighlight(Canvas canvas) {
        if (highlight == null || highlight.getDataSetIndex() >= data.getDataSets().size()) return;
        DataSet<? extends Entry> set = data.getDataSets().get(highlight.getDataSetIndex());
        Entry entry = set.getEntryForXIndex(highlight.getXIndex());
        if (entry == null) return;
        float x = xPixel(entry.getXIndex());
        float y = yPixel(entry.getVal());
        paint.setColor(set.getHighLightColor());
        paint.setStrokeWidth(dp(1));
        canvas.drawLine(x, content.top, x, content.bottom, paint);
        if (markerView != null) {
            markerView.refreshContent(entry, highlight);
            markerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
            canvas.save();
            canvas.translate(x + markerView.getXOffset(x), y + markerView.getYOffset(y));
            markerView.draw(canvas);
            canvas.restore();
        }
    }

    // ---- selection ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && data != null && gestureDetector.onTouchEvent(event);
    }

    private void select(float x, float y) {
        int xIndex = (int) ((x - content.left) / slotWidth());
        int best = -1;
        Entry bestEntry = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            Entry entry = sets.get(i).getEntryForXIndex(xIndex);
            if (entry != null && Math.abs(yPixel(entry.getVal()) - y) < bestDistance) {
                bestDistance = Math.abs(yPixel(entry.getVal()) - y);
                best = i;
                bestEntry = entry;
            }
        }
        if (bestEntry == null || x < content.left || x > content.right
                || (highlight != null && highlight.getXIndex() == xIndex && highlight.getDataSetIndex() == best)) {
            highlight = null;
            if (listener != null) listener.onNothingSelected();
        } else {
            highlight = new Highlight(xIndex, best);
            if (listener != null) listener.onValueSelected(bestEntry, best, highlight);
        }
        invalidate();
    }
}
