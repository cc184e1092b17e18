/*
 * Places three BallView children on an arc centred at the bottom middle of this FrameLayout and
 * rotates them between left, middle and right slots. Tapping a side ball starts one of two 500 ms
 * ValueAnimators. On each frame, every ball's coordinates are recomputed from its current slot and
 * the animated fraction. Slots are reassigned only when the animation ends, and the new middle
 * ball is then reported to the change listener. Tapping the middle ball goes to the click listener
 * instead. The slot angles, the arc geometry set in onSizeChanged and each ball's Position form
 * the shared state.
 */
package com.lanrinex.reborn.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lanrinex.reborn.util.AppSizeCalUtil;

public class MainBottomView extends FrameLayout {

    private BallView pink, green, yellow;
    private int width, height, pointX, pointY, radius, size;
    private ValueAnimator moveLeft, moveRight;
    /**
     * Angles are in degrees on screen coordinates, where y grows downward. So 270 is straight
     * above the centre, and 210 and 330 sit 60 degrees to either side of it.
     */
    private int leftDegree = 210;
    private int middleDegree = 270;
    private int rightDegree = 330;
    /**
     * shortDegree is the step between neighbouring slots. longDegree (360 - 120) carries the end
     * ball round the lower part of the circle to the opposite end.
     */
    private int shortDegree = 60;
    private int longDegree = 240;
    /**
     * Only stored and returned by this class; nothing here reads it for layout.
     */
    private boolean isBottom;
    private OnMiddleChangeListener mOnMiddleChangeListener;
    private OnMiddleClickListener mOnMiddleClickListener;




    public MainBottomView(Context context) {
        this(context, null);
    }

    public MainBottomView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Every ball is a size×size square, and getX/getY subtract size / 2 so that the arc point
        // lands at the ball's centre.
        size = AppSizeCalUtil.dp2px(context, 60F);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        pink = new BallView(context);
        pink.setType(5);
        pink.setLayoutParams(layoutParams);
        // The initial slots are all distinct. Each end handler maps slots one to one, so exactly
        // one ball is in the middle at any time.
        pink.setPosition(BallView.Position.LEFT);
        green = new BallView(context);
        green.setType(1);
        green.setLayoutParams(layoutParams);
        green.setPosition(BallView.Position.RIGHT);
        yellow = new BallView(context);
        yellow.setType(3);
        yellow.setLayoutParams(layoutParams);
        yellow.setPosition(BallView.Position.MIDDLE);
        // FrameLayout draws children in the order they were added, so green is drawn above yellow,
        // which is drawn above pink.
        addView(pink);
        addView(yellow);
        addView(green);
        // Posted rather than called directly, so setSelected runs on the UI thread after the
        // constructor returns.
        yellow.post(new Runnable() {
            @Override
            public void run() {
                yellow.setSelected();
            }
        });
        pink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the middle ball never rotates anything. It only reaches the click
                // listener, and is ignored if none is set.
                if (pink.getPosition() == BallView.Position.MIDDLE) {
                    if (mOnMiddleClickListener != null) {
                        mOnMiddleClickListener.onMiddleClick(pink);
                    }
                } else {
                    animate(v);
                }
            }
        });
        green.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (green.getPosition() == BallView.Position.MIDDLE) {
                    if (mOnMiddleClickListener != null) {
                        mOnMiddleClickListener.onMiddleClick(green);
                    }
                } else {
                    animate(v);
                }
            }
        });
        yellow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yellow.getPosition() == BallView.Position.MIDDLE) {
                    if (mOnMiddleClickListener != null) {
                        mOnMiddleClickListener.onMiddleClick(yellow);
                    }
                } else {
                    animate(v);
                }
            }
        });
        moveRight = ValueAnimator.ofFloat(0f, 1f);
        moveRight.setDuration(500);
        moveRight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                moveRight(value);
            }
        });

        // Each ball's own animation is stopped while it travels. The end handler restarts it only
        // for the ball that arrives in the middle.
        moveRight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                pink.stopAnim();
                green.stopAnim();
                yellow.stopAnim();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onMoveRightEnd();
            }
        });

        moveLeft = ValueAnimator.ofFloat(0f, 1f);
        moveLeft.setDuration(500);
        moveLeft.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                moveLeft(value);
            }
        });
        moveLeft.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                pink.stopAnim();
                green.stopAnim();
                yellow.stopAnim();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onMoveLeftEnd();
            }
        });
        // Only the middle ball is visible at first.
        pink.setVisibility(INVISIBLE);
        green.setVisibility(INVISIBLE);
    }

    private void onMoveLeftEnd() {
        changeStateOnMoveLeftEnd(pink);
        changeStateOnMoveLeftEnd(green);
        changeStateOnMoveLeftEnd(yellow);
    }

    /**
     * The else-if chain matters here. With separate ifs, a ball just moved from LEFT to RIGHT
     * would also match the RIGHT test and end up in MIDDLE. The mapping undoes moveLeft's motion,
     * for example LEFT to RIGHT after its 210 to -30 sweep.
     */
    private void changeStateOnMoveLeftEnd(BallView ballView) {
        if (ballView.getPosition() == BallView.Position.LEFT) {
            ballView.setPosition(BallView.Position.RIGHT);
        } else if (ballView.getPosition() == BallView.Position.MIDDLE) {
            ballView.setPosition(BallView.Position.LEFT);
        } else if (ballView.getPosition() == BallView.Position.RIGHT) {
            ballView.setPosition(BallView.Position.MIDDLE);
            ballView.startAnim();
            if (mOnMiddleChangeListener != null) {
                mOnMiddleChangeListener.onMiddleChange(ballView);
            }
        }
    }

    private void onMoveRightEnd() {
        changeStateOnMoveRightEnd(pink);
        changeStateOnMoveRightEnd(green);
        changeStateOnMoveRightEnd(yellow);
    }

    /**
     * Mirrors the right rotation: the left ball becomes the middle ball (210 to 270), the middle
     * ball goes right (270 to 330), and the right ball wraps to the left (330 to 570, which is
     * 210).
     */
    private void changeStateOnMoveRightEnd(BallView ballView) {
        if (ballView.getPosition() == BallView.Position.LEFT) {
            ballView.setPosition(BallView.Position.MIDDLE);
            ballView.startAnim();
            if (mOnMiddleChangeListener != null) {
                mOnMiddleChangeListener.onMiddleChange(ballView);
            }
        } else if (ballView.getPosition() == BallView.Position.MIDDLE) {
            ballView.setPosition(BallView.Position.RIGHT);
        } else if (ballView.getPosition() == BallView.Position.RIGHT) {
            ballView.setPosition(BallView.Position.LEFT);
        }
    }

    /**
     * Taps are dropped while either animator runs. The Position values are unchanged until
     * onAnimationEnd, so starting a second rotation mid-flight would compute paths from stale
     * slots. Tapping the left ball rotates right, which brings that ball to the middle. Tapping
     * the right ball rotates left.
     */
    private void animate(View v) {
        BallView ballView = (BallView)v;
        if (moveLeft.isRunning() || moveRight.isRunning()) {
            return;
        }
        switch (ballView.getPosition()) {
            case LEFT:
                moveRight.start();
                break;
            case RIGHT:
                moveLeft.start();
                break;
            default:break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        pointX = width / 2;
        pointY = height;
        radius = (int) (width * 0.5f);
        yellow.setX(getX(slotDegree(yellow)));
        yellow.setY(getY(slotDegree(yellow)));
        green.setX(getX(slotDegree(green)));
        green.setY(getY(slotDegree(green)));
        pink.setX(getX(slotDegree(pink)));
        pink.setY(getY(slotDegree(pink)));
    }

    // Angle of the slot a ball currently holds
    private int slotDegree(BallView ballView) {
        switch (ballView.getPosition()) {
            case LEFT:
                return leftDegree;
            case RIGHT:
                return rightDegree;
            default:
                return middleDegree;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    // Left edge of a ball centred on the arc at the given angle
    private int getX(int degree) {
        // The degree is converted to radians before Math.cos. The result is truncated to int, so
        // positions snap to whole pixels.
        return (int) (pointX + radius * Math.cos(degree * (Math.PI / 180.0)) - size / 2);
    }

    // Top edge of a ball centred on the arc at the given angle
    private int getY(int degree) {
        return (int) (pointY + radius * Math.sin(degree * (Math.PI / 180.0)) - size / 2);
    }


    /**
     * value runs from 0 to 1 over the animation. The branch is picked from the slot each ball held
     * when the rotation began, and that slot is still unchanged at this point. Angles increase:
     * left and middle balls advance 60 degrees, while the right ball goes 240 degrees from 330
     * through 360 and 90 to 570. At value 0.5 the right ball sits at 450, which is 90 degrees,
     * directly below the centre point and therefore under the bottom edge of the view.
     */
    private void moveRight(float value) {
        if (pink.getPosition() == BallView.Position.RIGHT) {
            // The angle is cast to int before the trig, so intermediate frames step in whole
            // degrees.
            pink.setX(getX (((int) (rightDegree + longDegree * value))));
            pink.setY(getY (((int) (rightDegree + longDegree * value))));
        } else if (pink.getPosition() == BallView.Position.LEFT) {
            pink.setX(getX (((int) (leftDegree + shortDegree * value))));
            pink.setY(getY (((int) (leftDegree + shortDegree * value))));
        } else {
            pink.setX(getX (((int) (middleDegree + shortDegree * value))));
            pink.setY(getY (((int) (middleDegree + shortDegree * value))));
        }

        if (green.getPosition() == BallView.Position.RIGHT) {
            green.setX(getX (((int) (rightDegree + longDegree * value))));
            green.setY(getY (((int) (rightDegree + longDegree * value))));
        } else if (green.getPosition() == BallView.Position.LEFT) {
            green.setX(getX (((int) (leftDegree + shortDegree * value))));
            green.setY(getY (((int) (leftDegree + shortDegree * value))));
        } else {
            green.setX(getX (((int) (middleDegree + shortDegree * value))));
            green.setY(getY (((int) (middleDegree + shortDegree * value))));
        }

        if (yellow.getPosition() == BallView.Position.RIGHT) {
            yellow.setX(getX (((int) (rightDegree + longDegree * value))));
            yellow.setY(getY (((int) (rightDegree + longDegree * value))));
        } else if (yellow.getPosition() == BallView.Position.LEFT) {
            yellow.setX(getX (((int) (leftDegree + shortDegree * value))));
            yellow.setY(getY (((int) (leftDegree + shortDegree * value))));
        } else {
            yellow.setX(getX (((int) (middleDegree + shortDegree * value))));
            yellow.setY(getY (((int) (middleDegree + shortDegree * value))));
        }
    }

    /**
     * Mirror of moveRight with decreasing angles. The left ball sweeps 240 degrees from 210 down
     * to -30, which is the 330-degree right slot, passing 90 on the way. The right and middle
     * balls each step 60 degrees toward 270 and 210.
     */
    private void moveLeft(float value) {
        if (pink.getPosition() == BallView.Position.LEFT) {
            pink.setX(getX (((int) (leftDegree - longDegree * value))));
            pink.setY(getY (((int) (leftDegree - longDegree * value))));
        } else if (pink.getPosition() == BallView.Position.RIGHT) {
            pink.setX(getX (((int) (rightDegree - shortDegree * value))));
            pink.setY(getY (((int) (rightDegree - shortDegree * value))));
        } else {
            pink.setX(getX (((int) (middleDegree - shortDegree * value))));
            pink.setY(getY (((int) (middleDegree - shortDegree * value))));
        }

        if (green.getPosition() == BallView.Position.LEFT) {
            green.setX(getX (((int) (leftDegree - longDegree * value))));
            green.setY(getY (((int) (leftDegree - longDegree * value))));
        } else if (green.getPosition() == BallView.Position.RIGHT) {
            green.setX(getX (((int) (rightDegree - shortDegree * value))));
            green.setY(getY (((int) (rightDegree - shortDegree * value))));
        } else {
            green.setX(getX (((int) (middleDegree - shortDegree * value))));
            green.setY(getY (((int) (middleDegree - shortDegree * value))));
        }

        if (yellow.getPosition() == BallView.Position.LEFT) {
            yellow.setX(getX (((int) (leftDegree - longDegree * value))));
            yellow.setY(getY (((int) (leftDegree - longDegree * value))));
        } else if (yellow.getPosition() == BallView.Position.RIGHT) {
            yellow.setX(getX (((int) (rightDegree - shortDegree * value))));
            yellow.setY(getY (((int) (rightDegree - shortDegree * value))));
        } else {
            yellow.setX(getX (((int) (middleDegree - shortDegree * value))));
            yellow.setY(getY (((int) (middleDegree - shortDegree * value))));
        }
    }

    /**
     * The listener is called once per completed rotation, with the ball that has just reached the
     * middle slot. Pass null to stop notifications.
     */
    public void setOnMiddleChangeListener(OnMiddleChangeListener onMiddleChangeListener) {
        this.mOnMiddleChangeListener = onMiddleChangeListener;
    }

    /**
     * The listener is called from the ball click handlers only when the tapped ball is in the
     * middle slot.
     */
    public void setOnMiddleClickListener(OnMiddleClickListener onMiddleClickListener) {
        this.mOnMiddleClickListener = onMiddleClickListener;
    }



    /**
     * Only the single ball in the MIDDLE slot is changed. The side balls keep their state.
     */
    public void setMiddleToBig() {
        if (pink.getPosition() == BallView.Position.MIDDLE) {
            pink.setShow(true);
            pink.setFull(true);
        }
        if (green.getPosition() == BallView.Position.MIDDLE) {
            green.setShow(true);
            green.setFull(true);
        }
        if (yellow.getPosition() == BallView.Position.MIDDLE) {
            yellow.setShow(true);
            yellow.setFull(true);
        }
    }

    /**
     * Reverses setMiddleToBig for the current middle ball by reselecting it and clearing the full
     * flag. If a rotation happened in between, this acts on the new middle ball, not the one that
     * was enlarged.
     */
    public void setMiddleToSmall() {
        if (pink.getPosition() == BallView.Position.MIDDLE) {
            pink.setSelected();
            pink.setFull(false);
        }
        if (green.getPosition() == BallView.Position.MIDDLE) {
            green.setSelected();
            green.setFull(false);
        }
        if (yellow.getPosition() == BallView.Position.MIDDLE) {
            yellow.setSelected();
            yellow.setFull(false);
        }
    }

    public boolean isBottom() {
        return isBottom;
    }

    public void setBottom(boolean bottom) {
        isBottom = bottom;
    }

    public interface OnMiddleChangeListener {
        void onMiddleChange(BallView view);
    }

    public interface OnMiddleClickListener {
        void onMiddleClick(BallView view);
    }
}
