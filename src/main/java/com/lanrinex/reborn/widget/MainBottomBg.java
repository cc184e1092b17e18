/*
 * Draws a 2 px outline of the upper half of a circle whose diameter is the view width and whose
 * centre lies on the bottom edge. onSizeChanged fits the bounding square, and onDraw draws the arc
 * from it.
 */
package com.lanrinex.reborn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lanrinex.reborn.R;

/**
 * 主界面底部背景
 *
 */
public class MainBottomBg extends View {

    private int width;
    private int height;

    private RectF mRectF;
    private Paint mPaint = new Paint();

    public MainBottomBg(Context context) {
        this(context, null);
    }

    public MainBottomBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setAntiAlias(true);
        mPaint.setColor(ContextCompat.getColor(context, R.color.text_violet_hint));
        mPaint.setStrokeWidth(2);
        mPaint.setStyle(Paint.Style.STROKE);
        mRectF = new RectF();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        mRectF.left = 0;
        // A square of side w centred on the bottom edge: w = 400 and h = 300 give top 100 and
        // bottom 500. If h is less than w / 2, top is negative and the arc is clipped at the
        // view's top.
        mRectF.top = this.height - this.width * 0.5f;
        mRectF.right = w;
        mRectF.bottom = this.height + this.width * 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starts at 180 degrees, the left end, and sweeps 180 degrees clockwise over the top to
        // the right end; useCenter false draws only the curved line.
        canvas.drawArc(mRectF, 180f, 180f, false, mPaint);
    }
}
