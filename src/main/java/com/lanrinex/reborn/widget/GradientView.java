/*
 * Draws one circle stroked with a radial gradient that fades from gray at the centre to
 * transparent at the edge, and thins that stroke over 110 seconds. onSizeChanged builds the shader
 * and a new animator from the view size. When it replaces an animator, it carries over that
 * animator's play time and its running and paused state, so a resize does not restart the effect.
 * start, pause and end drive the animator; before the first onSizeChanged there is none and they
 * do nothing.
 */
package com.lanrinex.reborn.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lanrinex.reborn.R;

public class GradientView extends View {

    /**
     * Full stroke width, 86.5% of the view width; the animation shrinks the stroke from this value
     * to zero.
     */
    private float width;

    private float centerX;
    private float centerY;
    private float radius;
    /**
     * Gradient stops as fractions of the radius, one for each of the four shader colors.
     */
    private float rate1 = 0.01f;
    private float rate2 = 0.5f;
    private float rate3 = 0.8f;
    private float rate4 = 1.0f;
    private Paint mPaint;

    private int colorCenter;
    private int colorBorder;
    private int color;
    private int color1;
    private int color2;
    private int color4;
    private float strokenWidth;
    private ValueAnimator mAnimator;


    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        colorCenter = ContextCompat.getColor(context, R.color.violet);
        mPaint.setColor(colorCenter);

        color = ContextCompat.getColor(context, R.color.gray);
        color1 = ContextCompat.getColor(context, R.color.gray_trans1);
        color2 = ContextCompat.getColor(context, R.color.gray_trans2);

        color4 = ContextCompat.getColor(context, R.color.gray_trans4);
        // Transparent outer stop, so the gradient fades out at the circle's edge.
        colorBorder = Color.TRANSPARENT;
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: w = 400 gives width 346, centre (200, 200) and radius 200.
        width = 0.865f * w;
        centerX = w / 2;
        centerY = h / 2;
        radius = w / 2;

        // Built here because it needs the centre and radius. CLAMP repeats the transparent edge
        // color past the radius, so with w = 400 the 346 px stroke covers 27 to 373 px from the
        // centre, but only the part inside 200 px shows.
        RadialGradient shader = new RadialGradient(centerX, centerY, radius,
                new int[]{color, color1, color2, colorBorder},
                new float[]{rate1, rate2, rate3, rate4},
                Shader.TileMode.CLAMP);
        mPaint.setShader(shader);

        strokenWidth = width;
        mPaint.setStrokeWidth(strokenWidth);
        //设置动画
        boolean wasStarted = false;
        boolean wasPaused = false;
        long playTime = 0;
        // The old animator's state is read before it is cancelled, because cancel would reset it.
        if (mAnimator != null) {
            wasStarted = mAnimator.isStarted();
            wasPaused = mAnimator.isPaused();
            playTime = mAnimator.getCurrentPlayTime();
            // Cancelled so its listener no longer sets the shared paint's stroke width.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0, 1);
        mAnimator.setDuration(110000);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Example: value 0.5 gives a stroke of 173 for width 346; as it nears zero the
                // visible band narrows to the faint ring near the radius.
                strokenWidth = width * (1.f - value);
                mPaint.setStrokeWidth(strokenWidth);
                invalidate();
            }
        });
        if (wasStarted) {
            // setCurrentPlayTime comes after start so the new animator resumes at the saved point;
            // pausing after that keeps a paused effect paused.
            mAnimator.start();
            mAnimator.setCurrentPlayTime(playTime);
            if (wasPaused) {
                mAnimator.pause();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, mPaint);
    }

    public void end() {
        if (mAnimator != null) {
            // Jumps to the final value, leaving a zero-width stroke.
            mAnimator.end();
        }
    }

    public void pause() {
        if (mAnimator != null) {
            mAnimator.pause();
        }
    }

    public void start() {
        if (mAnimator != null) {
            mAnimator.start();
        }
    }
}
