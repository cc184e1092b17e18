/*
 * Draws an animated bubbling column: a glowing filled circle at the view centre with a number
 * inside, a vertical gradient band rising five small-circle radii above it, and balls that drift
 * up the band, sway sideways and fade. onSizeChanged derives the dimensions from the view width,
 * builds the balls and sized paints, then attaches an update listener to an endlessly repeating
 * ValueAnimator. That listener moves each ball and invalidates, and onDraw paints the current
 * positions. Callers control playback with start, stop, pause, resume and end, and change the
 * number with setProgress.
 */
package com.lanrinex.reborn.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lanrinex.reborn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 气泡效果
 */

public class Pulse3View extends View {

    /**
     * Rebuilt on each size change with ballCount entries. Read by both the animator listener and
     * onDraw, and null until the first onSizeChanged.
     */
    private List<Ball> mBalls;
    private float width; //控件宽度
    private int centerX, centerY; //圆心坐标
    private Paint textPaint, circleSmallPaint;
    private float progressWidth, bottomCircleSmallRadius; //进度弧的宽度;小圆圈半径
    private int baseline; //进度文字的baseline
    private int  text = 0; //进度文字内容
    private float progressMargin; //中心小圆圈和进度条间隔
    private float wh; //控件宽高比

    private Paint areaPaint, areaPaintBorder;
    /**
     * Top of the bubble band: centerY minus five small-circle radii, set in initBalls. Balls grow
     * more transparent as they approach it.
     */
    private float endRangeY;
    private ValueAnimator mAnimator;
    /**
     * Vertical distance from centerY to endRangeY and the divisor in the fade formula. It must be
     * computed after initBalls sets endRangeY.
     */
    private float range;
    private int ballCount = 20;
    private float bottomCircleBigRadius;
    /**
     * Multiplier for each ball's vx and vy on every animator update; raising it speeds all balls
     * up by the same factor.
     */
    private double secs = 0.015;

    private boolean isPre = false;

    public Pulse3View(Context context) {
        this(context, null);
    }

    /**
     * True draws the number bare; false appends a percent sign. It shows at the next redraw,
     * because this setter does not invalidate.
     */
    public void isPre(boolean isPre){
        this.isPre = isPre;
    }

    public Pulse3View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * Creates the animator and the parts of the paints that do not depend on size. Sizes, shaders
     * and the blur are set later in onSizeChanged, once the width is known.
     */
    private void init() {
        // 气泡动画
        mAnimator = ValueAnimator.ofFloat(0, 1);

        // 中心小圆
        circleSmallPaint = new Paint();
        circleSmallPaint.setAntiAlias(true);
        circleSmallPaint.setStyle(Paint.Style.FILL);
        circleSmallPaint.setColor(ContextCompat.getColor(getContext(), R.color.yellow));

        // 中心文字
        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        textPaint.setAntiAlias(true);

        areaPaint = new Paint();
        areaPaintBorder = new Paint();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example for w = 400 and h = 800: centerX 200, centerY 400, progressWidth 16, big radius
        // 48, small radius 40.
        width = w;
        centerX = w / 2;
        centerY = h / 2;
        wh = (float) (w * 1f / (h * 0.5));
        progressWidth = width * 0.04f;
        progressMargin = progressWidth * 1.5f;
        bottomCircleBigRadius = width * 0.12f;
        bottomCircleSmallRadius = width * 0.1f;

        // Must come before the next line, because initBalls inside it sets endRangeY. With the
        // example sizes, endRangeY = 400 - 5 × 40 = 200, so range = 200.
        initBubblingEffect();
        range = centerY - endRangeY;
        // The listener is attached only here, after mBalls exists. An animator started before
        // layout therefore runs without a listener and never touches a null list.
        initAnimate();

    }

    private void initAnimate() {
        // 尺寸变化时重新注册，避免监听器重复叠加
        mAnimator.removeAllUpdateListeners();
        // Ignores the animated fraction and uses the animator only as a tick, so how far balls
        // move per second depends on how often updates arrive.
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                for (Ball mBall : mBalls) {
                    // Direction flips only at or past a bound; between the bounds a ball keeps its
                    // current direction, which produces the sway.
                    if (mBall.x <= mBall.leftRangeX) {
                        mBall.directRight = true;//右
                    } else if (mBall.x >= mBall.rightRangeX) {
                        mBall.directRight = false;//左
                    }
                    if (mBall.directRight) {
                        mBall.x += mBall.vx * secs;
                    } else {
                        mBall.x -= mBall.vx * secs;
                    }
                    // Screen y grows downward, so subtracting makes the ball rise.
                    mBall.y -= (mBall.vy * secs);
                    // Opacity falls linearly with height. With the example sizes, a ball at y =
                    // 300 gets (300 - 200) / 200 × 255 = 127: fully opaque at centerY, transparent
                    // at endRangeY.
                    mBall.paint.setAlpha((int) (((mBall.y - endRangeY) * 1f / range) * 255));
                    // Once a ball rises past its own rangeY, the same object is reset and reused
                    // rather than replaced.
                    if (mBall.y < mBall.rangeY) {
                        mBall.reset();
                    }
                }
                invalidate();
            }
        });


        // Repeats without end, so motion continues until stop, end or pause is called.
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Order matters: initBalls sets endRangeY, which initDashArea uses as its gradient end.
     */
    private void initBubblingEffect() {
        //初始化气泡
        initBalls();

        //初始化光晕和文字
        initHalo();
        initValue();

        //初始化渐变区域
        initDashArea();
    }

    private void initValue() {
        textPaint.setTextSize(progressWidth * 1.5f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // fontMetrics.top is negative and bottom is positive, so subtracting their halves centres
        // the glyph box on centerY. With top = -20 and bottom = 5, the baseline lands 7 pixels
        // below centerY after truncation.
        baseline = (int) (centerY - top / 2f - bottom / 2f);
    }

    /**
     * Both gradients run from centerY up to endRangeY; CLAMP keeps the end colours beyond that
     * span.
     */
    private void initDashArea() {
        LinearGradient mLinearColor = new LinearGradient(centerX, centerY,
                centerX, endRangeY, ContextCompat.getColor(getContext(),R.color.yellow_trans1), ContextCompat.getColor(getContext(),R.color.yellow_trans2), Shader.TileMode.CLAMP);
        areaPaint.setShader(mLinearColor);
        // The band is 1.6 small radii wide, covering 0.8 radius either side of centerX: 64 pixels
        // when the radius is 40.
        areaPaint.setStrokeWidth(bottomCircleSmallRadius * 1.6f);
        LinearGradient mLinearWhite = new LinearGradient(centerX, centerY,
                centerX, endRangeY, ContextCompat.getColor(getContext(),R.color.yellow_trans3), ContextCompat.getColor(getContext(),R.color.yellow_trans4), Shader.TileMode.CLAMP);
        areaPaintBorder.setShader(mLinearWhite);
        // Border lines are 0.2 radii wide. Drawn at ±0.9 radius, they cover 0.8 to 1.0 radius,
        // just outside the band's edges.
        areaPaintBorder.setStrokeWidth(bottomCircleSmallRadius * 0.2f);
    }

    private void initHalo() {
        // Blur reach is 1.5 times the gap between the big and small radii, which is 0.03 × width:
        // 12 pixels for a width of 400.
        float radius = (bottomCircleBigRadius - bottomCircleSmallRadius) * 1.5f;
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.SOLID);
        circleSmallPaint.setMaskFilter(blurMaskFilter);
        // The gradient runs from the small circle's 225-degree rim point to its 45-degree point.
        // Because screen y points down, that goes from upper left to lower right.
        float startX = getX(225);
        float startY = getY(225);
        float endX = getX(45);
        float endY = getY(45);
        Shader mLinearColor = new LinearGradient(startX, startY, endX, endY,
                ContextCompat.getColor(getContext(), R.color.yellow),
                ContextCompat.getColor(getContext(), R.color.orange),
                Shader.TileMode.CLAMP);
        circleSmallPaint.setShader(mLinearColor);

        //关闭硬件加速，要不然看不见光晕效果
        setLayerType(LAYER_TYPE_SOFTWARE, circleSmallPaint);
    }

    private void initBalls() {
        endRangeY = centerY - bottomCircleSmallRadius * 5f;
        mBalls = new ArrayList<>();
        // Every ball gets identical constructor arguments. With the example sizes these are x 168,
        // int 64, start y 400 and end y 200.
        float sourceX = centerX - bottomCircleSmallRadius * 0.8f;
        for (int i = 0; i < ballCount; i++) {
            Ball ball = new Ball(sourceX, (int) (bottomCircleSmallRadius * 1.6f), centerY, endRangeY);
            mBalls.add(ball);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制数值和气泡
        drawBubbling(canvas);
    }

    /**
     * Paint order sets the layering: band, border lines, balls, then the glowing circle over the
     * band's foot, and the number last so it sits on top of the circle.
     */
    private void drawBubbling(Canvas canvas) {
        // Ends at centerY minus five radii, the same height as endRangeY.
        canvas.drawLine(centerX, centerY, centerX, centerY - bottomCircleSmallRadius * 5f, areaPaint);
        canvas.drawLine(centerX - bottomCircleSmallRadius * 0.9f, centerY,
                centerX - bottomCircleSmallRadius * 0.9f, endRangeY, areaPaintBorder);
        canvas.drawLine(centerX + bottomCircleSmallRadius * 0.9f, centerY,
                centerX + bottomCircleSmallRadius * 0.9f, endRangeY, areaPaintBorder);
        for (Ball mBall : mBalls) {
            canvas.drawCircle(mBall.x, mBall.y, mBall.radius, mBall.paint);
        }
        canvas.drawCircle(centerX, centerY, bottomCircleSmallRadius, circleSmallPaint);
        if (isPre){
            canvas.drawText(text + "", centerX, baseline, textPaint);
        }else {
            canvas.drawText(text + "%", centerX, baseline, textPaint);
        }
    }

    /**
     * 设置当前进度值
     *
     * @param text 进度值
     */
    public void setProgress(int text) {
        // Redraws at once with the new number. There is no clamping, so values above 100 or below
        // zero are drawn as given.
        this.text = text;
        invalidate();
    }

    /**
     * Starts the animator from the beginning; balls move only once onSizeChanged has attached the
     * listener.
     */
    public void start() {
        if (mAnimator != null) {
            mAnimator.start();
        }
    }

    /**
     * cancel halts the balls where they are. end(), below, instead finishes the animator at its
     * end value.
     */
    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    /**
     * Pause acts only on a started animator, and resume only on a paused one, so calling either
     * out of turn does nothing.
     */
    public void pause() {
        if (mAnimator != null && isStarted()) {
            mAnimator.pause();
        }
    }

    public void resume() {
        if (mAnimator != null && mAnimator.isPaused()) {
            mAnimator.resume();
        }
    }

    private boolean isStarted() {
        return mAnimator.isStarted();
    }

    /**
     * Rim point of the small circle at an angle given in degrees. The constant converts degrees to
     * radians, and the result is truncated to int.
     */
    private int getX(int angle) {
        return (int) (centerX + bottomCircleSmallRadius * Math.cos(angle * 0.017453292519943295));
    }

    private int getY(int angle) {
        return (int) (centerY + bottomCircleSmallRadius * Math.sin(angle * 0.017453292519943295));
    }

    /**
     * Finishes the animator, which stops the endless repeat; calling start() again restarts it.
     */
    public void end() {
        if (mAnimator != null) {
            mAnimator.end();
        }
    }
}
