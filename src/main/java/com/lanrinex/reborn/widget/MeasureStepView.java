/*
 * Draws a vertical progress track of six filled balls joined by five lines down the view's
 * horizontal center. A bold hand label and the cun, guan and chi labels sit beside the first three
 * balls on the left, and the same set sits beside the last three on the right. onSizeChanged
 * derives every size and each label rectangle from the view height. onDraw then walks a running y
 * coordinate down the same spacing, so the two methods must stay in agreement. The step value
 * decides how many lines and balls after the first use the enabled colors, and a tap held within
 * one of the six label rectangles is reported as an index from 0 to 5.
 */
package com.lanrinex.reborn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MeasureStepView extends View {

    /**
     * Line k (1 to 5), together with the ball and label below it, uses the enabled colors once
     * step is at least k.
     */
    private int step = 0;
    /**
     * Field initializers run after the View superclass constructor, so getResources() already has
     * a context here.
     */
    private int enableColor = getResources().getColor(R.color.violet_1);
    private int disableColor = getResources().getColor(R.color.violetLight);
    private int textBlackColor = getResources().getColor(R.color.text_black);
    private int textGrayColor = getResources().getColor(R.color.gray_light2);


    private Paint mTextPaint = new Paint();
    private Paint mBallPaint;
    private Paint mLinePaint;

    //下面参数都根据父试图高度分份计算
    private int height;//measureview height
    private int lineWidth;//线宽度
    private int ballRadius;//圆圈半径
    private int shortLineLength;//短线长度
    private int longLineLength;//长线长度
    private int marginTop;//顶部margin
    private int textHandOffsetY;//手的文字距离顶部的高度
    private int textOffsetX;//左右两侧的首字距离中轴线的水平距离
    private int textSize;//文本字体大小
    private float mTextTop;//文本矩形框上下的距离
    private float mTextBottom;//文本矩形框上下的距离
    private int TextRectFSpace;//点击事件的矩形框的左右间距
    private int centerX;//父试图的中轴线
    //下面是变量，根据规则会被多次改变；
    private int start;//开始绘制的初始Y坐标该变


    private String leftHand;
    private String rightHand;
    private String cun;
    private String guan;
    private String chi;

    private RectF leftHandRectF;
    private RectF rightHandRectF;
    private List<RectF> clickFields;
    private RectF leftCun;
    private RectF leftGuan;
    private RectF leftChi;
    private RectF rightCun;
    private RectF rightGuan;
    private RectF rightChi;

    private Typeface mTypefaceBold;
    private Typeface mTypeface;
    private OnItemClickListener listener;//点击监听
    private PointF pointDown;
    private PointF pointUp;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public MeasureStepView(Context context) {
        this(context, null);
    }

    public MeasureStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(textBlackColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mBallPaint = new Paint();
        mBallPaint.setAntiAlias(true);
        mBallPaint.setStyle(Paint.Style.FILL);
        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);//头部加圆角
        leftHand = context.getString(R.string.measure_left_hand);
        rightHand = context.getString(R.string.measure_right_hand);
        cun = context.getString(R.string.measure_cun);
        guan = context.getString(R.string.measure_guan);
        chi = context.getString(R.string.measure_chi);
        leftHandRectF = new RectF();
        rightHandRectF = new RectF();
        clickFields = new ArrayList<>();
        leftCun = new RectF();
        leftGuan = new RectF();
        leftChi = new RectF();
        rightCun = new RectF();
        rightGuan = new RectF();
        rightChi = new RectF();
        // This order fixes the reported index: 0 to 2 are left cun, guan and chi, and 3 to 5 are
        // the right ones. The hand label boxes are not added, so taps on them report nothing.
        clickFields.add(leftCun);
        clickFields.add(leftGuan);
        clickFields.add(leftChi);
        clickFields.add(rightCun);
        clickFields.add(rightGuan);
        clickFields.add(rightChi);
        mTypefaceBold = Typeface.DEFAULT_BOLD;
        mTypeface = Typeface.DEFAULT;
        pointDown = new PointF();
        pointUp = new PointF();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size is a fraction of h, cut down to int. For h = 1000 they come to marginTop 125,
        // ballRadius 15, shortLineLength 90, longLineLength 170, lineWidth 10, textSize 50,
        // TextRectFSpace 60, textOffsetX 190 and textHandOffsetY 20. Below h = 67, ballRadius
        // truncates to 0 and the balls are not drawn.
        height = h;
        marginTop = (int) (h * 0.125);
        ballRadius = (int) (h * 0.015);
        shortLineLength = (int) (h * 0.09);
        longLineLength = (int) (h * 0.17);
        lineWidth = (int) (h * 0.01);
        centerX = w / 2;
        mLinePaint.setStrokeWidth(lineWidth);
        textSize = (int) (h * 0.05);
        mTextPaint.setTextSize(textSize);
        // Font top is negative and bottom positive relative to the baseline, so onDraw subtracts
        // their mean from a rectangle's center to put the middle of the text on that center.
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mTextTop = fontMetrics.top;
        mTextBottom = fontMetrics.bottom;
        TextRectFSpace = (int)(h*0.06);//点击事件的矩形大小Space
        textOffsetX = (int) (h * 0.19);//离中轴线的水平距离
        textHandOffsetY = (int) (h * 0.02);//距离父试图高度的距离
        // Hand label boxes are twice as wide as the others, and this left edge puts the box center
        // at centerX - textOffsetX + TextRectFSpace/2. That is the same x as the cun, guan and chi
        // boxes below it: centerX - 160 when h is 1000.
        leftHandRectF.left = centerX - textOffsetX-TextRectFSpace/2;
        leftHandRectF.top = textHandOffsetY;
        leftHandRectF.right = leftHandRectF.left+TextRectFSpace*2;
        leftHandRectF.bottom = leftHandRectF.top+TextRectFSpace;

        // Each label box's top is its ball's center minus TextRectFSpace/2, so the label centers
        // on its ball. On the left the nth ball (from 0) is at marginTop + (4n+1)*ballRadius +
        // n*shortLineLength, which gives 140, 290 and 440 for h = 1000.
        leftCun.left = centerX - textOffsetX;
        leftCun.top = marginTop + ballRadius-TextRectFSpace/2;
        leftCun.right = leftCun.left+TextRectFSpace;
        leftCun.bottom = leftCun.top+TextRectFSpace;

        leftGuan.left = centerX - textOffsetX;
        leftGuan.top = marginTop + 5 * ballRadius + shortLineLength-TextRectFSpace/2;
        leftGuan.right = leftGuan.left+TextRectFSpace;
        leftGuan.bottom = leftGuan.top+TextRectFSpace;

        leftChi.left = centerX - textOffsetX;
        leftChi.top = marginTop + 9 * ballRadius + shortLineLength * 2-TextRectFSpace/2;
        leftChi.right = leftChi.left+TextRectFSpace;
        leftChi.bottom = leftChi.top+TextRectFSpace;

        rightHandRectF.left = centerX + textOffsetX-TextRectFSpace/2-TextRectFSpace;
        // The right hand box's top lies at the midpoint of the long line (555 when h is 1000, with
        // the line running from 470 to 640). Its horizontal center, centerX + textOffsetX -
        // TextRectFSpace/2, matches the right labels below it.
        rightHandRectF.top = marginTop + 11 * ballRadius + shortLineLength * 2 + longLineLength / 2;
        rightHandRectF.right = rightHandRectF.left+TextRectFSpace*2;
        rightHandRectF.bottom = rightHandRectF.top+TextRectFSpace;

        // Right boxes mirror the left ones by ending at centerX + textOffsetX. Their ball centers
        // add longLineLength once for the long gap, giving 670, 820 and 970 for h = 1000.
        rightCun.left = centerX + textOffsetX-TextRectFSpace;
        rightCun.top = marginTop + 13 * ballRadius + shortLineLength * 2 + longLineLength-TextRectFSpace/2;
        rightCun.right = centerX + textOffsetX;
        rightCun.bottom = rightCun.top+TextRectFSpace;

        rightGuan.left = centerX + textOffsetX-TextRectFSpace;
        rightGuan.top = marginTop + 17 * ballRadius + shortLineLength * 3 + longLineLength-TextRectFSpace/2;
        rightGuan.right = centerX + textOffsetX;
        rightGuan.bottom = rightGuan.top+TextRectFSpace;

        rightChi.left = centerX + textOffsetX-TextRectFSpace;
        rightChi.top = marginTop + 21 * ballRadius + shortLineLength * 4 + longLineLength-TextRectFSpace/2;
        rightChi.right = centerX + textOffsetX;
        rightChi.bottom = rightChi.top+TextRectFSpace;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A ball is drawn at start, then start moves down 2*ballRadius to the top of the next
        // line, and after that line by another 2*ballRadius plus its length to the next ball's
        // center. For h = 1000 this gives a ball at 140, a line from 170 to 260 and the next ball
        // at 290, matching the rectangle centers set in onSizeChanged.
        start = marginTop + ballRadius;
        // The first ball, the left hand label and the first cun label get enabled or black colors
        // whatever step is.
        mBallPaint.setColor(enableColor);
        mTextPaint.setTypeface(mTypefaceBold);
        mTextPaint.setColor(textBlackColor);
        canvas.drawText(leftHand, (leftHandRectF.centerX()), leftHandRectF.centerY() -(mTextTop+mTextBottom)/2, mTextPaint);
        // The paint is shared, so typeface and colors are set before each draw; the bold typeface
        // is switched back to normal after each hand label.
        mTextPaint.setTypeface(mTypeface);
        canvas.drawText(cun, (leftCun.centerX()), leftCun.centerY()-(mTextTop+mTextBottom)/2, mTextPaint);
        canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
        start += ballRadius * 2;

        // Each stage tests step > k for k from 0 to 4, and a line shares its test with the ball
        // and label after it. So step 2 colors two lines and three balls, and everything after
        // stays in disableColor and textGrayColor.
        if (step > 0) {
            mLinePaint.setColor(enableColor);
        } else {
            mLinePaint.setColor(disableColor);
        }
        canvas.drawLine(centerX, start, centerX, start + shortLineLength, mLinePaint);
        start += ballRadius * 2 + shortLineLength;

        if (step > 0) {
            mBallPaint.setColor(enableColor);
            mTextPaint.setColor(textBlackColor);
        } else {
            mBallPaint.setColor(disableColor);
            mTextPaint.setColor(textGrayColor);
        }
        canvas.drawText(guan, leftGuan.centerX(), leftGuan.centerY() - (mTextTop+mTextBottom)/2, mTextPaint);
        canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
        start += ballRadius * 2;
        if (step > 1) {
            mLinePaint.setColor(enableColor);
        } else {
            mLinePaint.setColor(disableColor);
        }
        canvas.drawLine(centerX, start, centerX, start + shortLineLength, mLinePaint);
        start += ballRadius * 2 + shortLineLength;
        if (step > 1) {
            mBallPaint.setColor(enableColor);
            mTextPaint.setColor(textBlackColor);
        } else {
            mBallPaint.setColor(disableColor);
            mTextPaint.setColor(textGrayColor);
        }
        canvas.drawText(chi, leftChi.centerX(), leftChi.centerY() - (mTextTop+mTextBottom)/2, mTextPaint);
        canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
        start += ballRadius * 2;

        if (step > 2) {
            mLinePaint.setColor(enableColor);
        } else {
            mLinePaint.setColor(disableColor);
        }
        canvas.drawLine(centerX, start, centerX, start + longLineLength, mLinePaint);
        start += ballRadius * 2 + longLineLength;


        // The right hand label takes the fourth ball's text color, so it turns black only once
        // step exceeds 2.
        if (step > 2) {
            mBallPaint.setColor(enableColor);
            mTextPaint.setColor(textBlackColor);
        } else {
            mBallPaint.setColor(disableColor);
            mTextPaint.setColor(textGrayColor);
        }
        mTextPaint.setTypeface(mTypefaceBold);
        canvas.drawText(rightHand, rightHandRectF.centerX(), rightHandRectF.centerY() - (mTextTop+mTextBottom)/2, mTextPaint);
        mTextPaint.setTypeface(mTypeface);
        canvas.drawText(cun, rightCun.centerX(), rightCun.centerY() - (mTextTop+mTextBottom)/2, mTextPaint);
        canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
        start += ballRadius * 2;
        if (step > 3) {
            mLinePaint.setColor(enableColor);
        } else {
            mLinePaint.setColor(disableColor);
        }
        canvas.drawLine(centerX, start, centerX, start + shortLineLength, mLinePaint);
        start += ballRadius * 2 + shortLineLength;
        if (step > 3) {
            mBallPaint.setColor(enableColor);
            mTextPaint.setColor(textBlackColor);
        } else {
            mBallPaint.setColor(disableColor);
            mTextPaint.setColor(textGrayColor);
        }
        canvas.drawText(guan, rightGuan.centerX(), rightGuan.centerY() - (mTextTop+mTextBottom)/2, mTextPaint);
        canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
        start += ballRadius * 2;
        if (step > 4) {
            mLinePaint.setColor(enableColor);
        } else {
            mLinePaint.setColor(disableColor);
        }
        canvas.drawLine(centerX, start, centerX, start + shortLineLength, mLinePaint);
        start += ballRadius * 2 + shortLineLength;
        if (step > 4) {
            mBallPaint.setColor(enableColor);
            mTextPaint.setColor(textBlackColor);
        } else {
            mBallPaint.setColor(disableColor);
            mTextPaint.setColor(textGrayColor);
        }
        canvas.drawText(chi, rightChi.centerX(), rightChi.centerY() - (mTextTop+mTextBottom)/2, mTextPaint);
        canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
    }

    /**
     * Any int is accepted. At 0 or below, only the first ball is in enableColor; at 5 or above,
     * everything is.
     */
    public void setStep(int step) {
        this.step = step;
        // invalidate schedules a new onDraw so the recolored track appears.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps this view as the gesture target, which lets the up
        // event arrive after the down. Moves and cancels are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pointDown.x = event.getX();
                pointDown.y = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                pointUp.x = event.getX();
                pointUp.y = event.getY();
                action(pointDown,pointUp);
                break;
        }
        return true;
    }

    /**
     * 返回点击的item
     * @param pointD    down point
     * @param pointU    up point
     */
    private void action(PointF pointD,PointF pointU){
        // A box counts as tapped only when it holds both the down and the up point, so a press
        // that slides out of its box reports nothing. At h = 1000 the boxes are 60 tall and at
        // least 150 apart on each side, so one tap gives at most one callback. The toast shows
        // even with no listener set.
        for (int i=0;i<clickFields.size();i++){
            if(clickFields.get(i).contains(pointD.x,pointD.y)&&clickFields.get(i).contains(pointU.x,pointU.y)) {
                if (listener!=null)listener.onItemClick(i);//点击回调
                ToastUtil.show( "itemclick" +i);
            }
        }
    }

    /**
     * Receives the index, 0 to 5, of the tapped label in clickFields order.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

}
