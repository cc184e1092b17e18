/*
 * Draws a circular progress ring: a grey full circle with an arc of shown/max of a turn on top,
 * starting at 12 o'clock. setProgress stores the target, capped at max. shown is the value
 * actually drawn. It either jumps to the target, or, when renderRate is positive, climbs by
 * renderRate each frame because onDraw re-posts itself until it matches.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上画出 progress/max 的绿色圆弧。
 * renderRate 大于0时，每帧向目标进度前进 renderRate；为0时直接画到目标进度
 */
public class CBProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    /**
     * Value drawn in the current frame; it trails progress only while animating upward.
     */
    private int shown;
    private int renderRate;

    public CBProgressBar(Context context) {
        super(context);
    }

    public CBProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setRenderRate(int renderRate) {
        this.renderRate = renderRate;
    }

    public void setProgress(int progress) {
        this.progress = Math.min(progress, max);
        if (renderRate <= 0) {
            shown = this.progress;
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke is a tenth of the shorter side, and the oval is inset by half of it so the stroke
        // is not clipped. For example, a 200x200 view gives a 20 px stroke and an oval from 10 to
        // 190.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#4CAF50"));
        // Sweep is 360*shown/max degrees from -90; for example, shown 25 of 100 gives 90 degrees.
        // A max of 0 or less draws no arc.
        canvas.drawArc(oval, -90, max > 0 ? 360f * shown / max : 0, false, paint);
        if (shown != progress) {
            // Upward moves step by renderRate without overshooting: shown 30, rate 10 and target
            // 45 go to 40, then 45. Downward moves jump straight to the target.
            shown = shown < progress ? Math.min(shown + renderRate, progress) : progress;
            postInvalidateOnAnimation();
        }
    }
}
