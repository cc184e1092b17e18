/*
 * Draws a filled central circle with two small satellite balls orbiting it, using colors chosen by
 * setType. onSizeChanged derives every radius, offset and stroke width from half the view width.
 * The state methods and the animator then only update the shared radius, position and flag fields,
 * and onDraw paints from those fields. startAnim grows the centre from the small to the middle
 * radius over 300 ms while both satellites make one full turn from their start angles. stopAnim
 * returns to the small, satellite-free state, and setSelected and setFull jump straight to the
 * grown state. The state methods read the derived sizes, so they need onSizeChanged to have run
 * first.
 */
package com.lanrinex.reborn.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lanrinex.reborn.R;

/**
 * 自定义数据球
 *
 */
public class BallView extends View {

    /**
     * Values for setType; each picks one rotation of the three colors across the centre and the
     * two satellite balls.
     */
    public final static int TYPE_GREEN_1 = 1;
    public final static int TYPE_YELLOW_3 = 3;
    public final static int TYPE_PINK_5 = 5;

    /**
     * Last value passed to setType, returned as is by getType even when it matches no case.
     */
    private int type;

    enum Position {
        LEFT,
        MIDDLE,
        RIGHT;
    }

    /**
     * Read and written only through getPosition and setPosition; drawing never uses it.
     */
    private Position mPosition;

    /**
     * Stroke width of the solid border ring drawn in the full state, centerX / 60.
     */
    private int boaderWidth;

    private int centerX;
    private int centerY;

    /**
     * Start size of the centre circle before the grow animation.
     */
    private int smallBallRadius;
    private int middleBallRadius;
    private int ballRadius;
    /**
     * Current radius of the centre circle, between smallBallRadius and middleBallRadius; the
     * full-state rings are placed outward from it.
     */
    private int radius;

    /**
     * Paints the centre circle and, in the full state, the translucent ring and the border; onDraw
     * switches its style, stroke width and alpha.
     */
    private Paint mPaint;
    private Paint ballLeftPaint;
    private Paint ballRightPaint;
    /**
     * Satellite centres in view pixels, recomputed through getX/getY by the animator, setSelected
     * and setFull.
     */
    private int ballLeftX;
    private int ballLeftY;
    private int ballRightX;
    private int ballRightY;

    /**
     * Start angles in degrees, measured clockwise from the positive x axis because screen y grows
     * downward; the animation adds 0 to 360 to them.
     */
    private int leftDegree = 220;
    private int rightDegree = 30;

    /**
     * Gates drawing of the two satellites.
     */
    private boolean show;
    /**
     * Chooses the full-state drawing in onDraw.
     */
    private boolean isFull;

    private ValueAnimator startAnim;
    /**
     * Width of the translucent ring in the full state, middleBallRadius minus two border widths.
     */
    private int alphaWidth;
    /**
     * Extra distance beyond middleBallRadius at which each satellite orbits.
     */
    private int ballLeftOffset;
    private int ballRightOffset;

    public BallView(Context context) {
        this(context, null);
    }

    public BallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        // A single 0 to 1 fraction over 300 ms drives both the halo growth and one full orbit.
        startAnim = ValueAnimator.ofFloat(0, 1);
        startAnim.setDuration(300);
        startAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Set on every frame so the satellites appear as soon as the animation runs, even
                // after stopAnim cleared the flag.
                show = true;
                //halo size
                radius = (int) (smallBallRadius + (middleBallRadius - smallBallRadius) * fraction);
                // At fraction 0.5 the left angle is 220 + 180 = 400, which cos and sin treat as 40
                // degrees; the int cast truncates the angle to whole degrees.
                ballLeftX = getX(ballLeftOffset, (int) (leftDegree + 360 * fraction));
                ballLeftY = getY(ballLeftOffset, (int) (leftDegree + 360 * fraction));
                ballRightX = getX(ballRightOffset, (int) (rightDegree + 360 * fraction));
                ballRightY = getY(ballRightOffset, (int) (rightDegree + 360 * fraction));
                invalidate();
            }
        });

        ballLeftPaint = new Paint();
        ballLeftPaint.setAntiAlias(true);
        ballLeftPaint.setStyle(Paint.Style.FILL);

        ballRightPaint = new Paint();
        ballRightPaint.setAntiAlias(true);
        ballRightPaint.setStyle(Paint.Style.FILL);

        startAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer halves; every size below scales from centerX, so the height only moves centerY.
        centerX = w / 2;
        centerY = h / 2;
        //分别对应ball with halo size
        smallBallRadius = (int) (centerX / 4f);
        middleBallRadius = (int) (centerX / 2f);
        ballRadius = (int) (centerX / 8f);
        // Any resize puts the centre back at the small size.
        radius = smallBallRadius;

        // With centerX 200 the left offset is 100 - 37 = 63, so the left ball orbits 163 px out;
        // the right offset is 1, so the right ball orbits 101 px out, at the edge of the grown
        // centre.
        ballLeftOffset = (int) (centerX / 2f) - (int) (ballRadius * 1.5);
        ballRightOffset = (int) (centerX / 128f);


        // With centerX 200 the border is 3 and alphaWidth is 100 - 6 = 94.
        boaderWidth = (int) (centerX / 60f);
        alphaWidth = middleBallRadius - 2 * boaderWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFull) {
            //draw alpha layer
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(alphaWidth);
            mPaint.setAlpha(20);
            // Stroke is centred on its radius, so width alphaWidth at radius + alphaWidth/2 fills
            // exactly from radius to radius + alphaWidth, just outside the filled centre.
            canvas.drawCircle(centerX, centerY, radius + alphaWidth / 2, mPaint);
            //draw big ball
            mPaint.setAlpha(255);
            mPaint.setStrokeWidth(boaderWidth);
            canvas.drawCircle(centerX, centerY, radius + alphaWidth + boaderWidth / 2, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, radius, mPaint);
        } else {
            //draw big ball
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, radius, mPaint);
        }

        // Drawn after the centre so the satellites overlap it.
        if (show) {
            //draw ball
            canvas.drawCircle(ballLeftX, ballLeftY, ballRadius, ballLeftPaint);
            //draw circle
            canvas.drawCircle(ballRightX, ballRightY, ballRadius, ballRightPaint);
        }
    }

    public void setType(int type) {
        this.type = type;
        // The three cases rotate the same three colors, so the centre never shares a color with a
        // satellite; any other value keeps the previous colors.
        switch (type) {
            case TYPE_YELLOW_3:
                mPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow));
                ballLeftPaint.setColor(ContextCompat.getColor(getContext(), R.color.green));
                ballRightPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_pink));
                break;
            case TYPE_GREEN_1:
                mPaint.setColor(ContextCompat.getColor(getContext(), R.color.green));
                ballLeftPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_pink));
                ballRightPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow));
                break;
            case TYPE_PINK_5:
                mPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_pink));
                ballLeftPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow));
                ballRightPaint.setColor(ContextCompat.getColor(getContext(), R.color.green));
                break;
        }
    }

    public int getType() {
        return type;
    }

    public Position getPosition() {
        return mPosition;
    }

    public void setPosition(Position position) {
        this.mPosition = position;
    }

    public void stopAnim() {
        // Cancels only a started animation, then resets to the initial state: satellites hidden
        // and centre at the small radius.
        if (startAnim != null && startAnim.isStarted()) {
            startAnim.cancel();
        }
        show = false;
        radius = smallBallRadius;
        invalidate();
    }

    public void startAnim() {
        if (startAnim != null) {
            // The last frame at fraction 1 gives angles start + 360 and the middle radius, the
            // same state setSelected sets directly.
            startAnim.start();
        }
    }

    public void setSelected() {
        // Same end state as the animation, applied at once.
        show = true;
        radius = middleBallRadius;
        ballLeftX = getX(ballLeftOffset, leftDegree);
        ballLeftY = getY(ballLeftOffset, leftDegree);
        ballRightX = getX(ballRightOffset, rightDegree);
        ballRightY = getY(ballRightOffset, rightDegree);
        invalidate();
    }

    private int getX(int offset, int degree) {
        // Polar to screen: e.g. centre (200, 200), distance 100 + 1, 30 degrees gives x = 200 +
        // 87.47, truncated to 287.
        return (int) (centerX + (middleBallRadius + offset) * Math.cos(degree * (Math.PI / 180)));
    }

    private int getY(int offset, int degree) {
        // Positive angles move downward on screen: the same example gives y = 200 + 50.5,
        // truncated to 250.
        return (int) (centerY + (middleBallRadius + offset) * Math.sin(degree * (Math.PI / 180)));
    }

    public void setShow(boolean show) {
        // Only stores the flag; it takes effect at the next draw.
        this.show = show;
    }

    public void setFull(boolean full) {
        // Both true and false also move to the grown state, with the middle radius and the
        // satellites at their start angles.
        isFull = full;
        radius = middleBallRadius;
        ballLeftX = getX(ballLeftOffset, leftDegree);
        ballLeftY = getY(ballLeftOffset, leftDegree);
        ballRightX = getX(ballRightOffset, rightDegree);
        ballRightY = getY(ballRightOffset, rightDegree);
        invalidate();
    }

    public boolean isFull() {
        return isFull;
    }

}
