package com.lanrinex.reborn.health;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame drawn over the camera preview: the preview is dimmed outside a clear window with a
 * white outline. Mode 0 (face) uses an oval window, any other mode a rounded rectangle.
 */
public class PhotoFrontView extends View {

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mWindow = new RectF();
    private int mMode;

    public PhotoFrontView(Context context) {
        this(context, null);
    }

    public PhotoFrontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0x99000000);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The window is 70% of the width, centred a little above the middle.
        float windowW = w * 0.7f;
        float windowH = mMode == 0 ? windowW * 1.3f : windowW * 0.8f;
        mWindow.set((w - windowW) / 2, h * 0.45f - windowH / 2, (w + windowW) / 2, h * 0.45f + windowH / 2);
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, w, h, Path.Direction.CW);
        if (mMode == 0) {
            mPath.addOval(mWindow, Path.Direction.CW);
            canvas.drawPath(mPath, mMaskPaint);
            canvas.drawOval(mWindow, mLinePaint);
        } else {
            float r = windowW * 0.08f;
            mPath.addRoundRect(mWindow, r, r, Path.Direction.CW);
            canvas.drawPath(mPath, mMaskPaint);
            canvas.drawRoundRect(mWindow, r, r, mLinePaint);
        }
    }
}
