/*
 * A custom view that draws a vertical three-step progress column: three circles joined by two
 * short line segments, each circle labelled with the left-hand, right-hand or inquiry string.
 * onSizeChanged derives every size and label position from the view's height and width, and onDraw
 * reads them along with the current step. The step value picks which circle is filled as the
 * current one: earlier circles are outlined in the completed colour and later ones in the disabled
 * colour. setStep stores the step and triggers a redraw.
 */
package com.lanrinex.reborn.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.AppSizeCalUtil;

import java.util.ArrayList;
import java.util.List;

public class MeasurePlanStepView extends View {
    /**
     * completeColor marks finished steps and their lines, enableColor fills the current circle,
     * disableColor marks later steps and the line below the current one, and whiteColor is the
     * label colour on the filled circle.
     */
    private int completeColor;
    private int enableColor;
    private int disableColor;

    private Paint mBallPaint;

    private Paint mLinePaint;

    private Paint mTextPaint;

    private String leftHand;
    private String rightHand;
    private String inquiry;

    /**
     * These are font metrics from the bold text paint. top is negative because it lies above the
     * baseline, and the pair is used to centre labels vertically.
     */
    private float mTextTop;
    private float mTextBottom;

    /**
     * Each rect is a square of side TextRectFSpace centred on its circle. Drawing only uses their
     * centres.
     */
    private RectF leftHandRectF;
    private RectF rightHandRectF;
    private RectF inquiryRectF;
    private List<RectF> clickFields;

    private int height;
    private int ballRadius;
    private int marginTop;
    private int centerX;
    private int start;
    private int lineWidth;
    private int shortLineLength;
    private int longLineLength;
    private int TextRectFSpace;
    private int textHandOffsetY;
    private int textOffsetX;

    /**
     * Only 0, 1 and 2 produce any drawing. It starts at 0, so the first circle is current until
     * setStep is called.
     */
    private int step = 0;

    private OnItemClickListener listener;

    private int textSize;

    private int whiteColor;

    private PointF pointDown;
    private PointF pointUp;

    /**
     * Storing the listener replaces any earlier one.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public MeasurePlanStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        completeColor = getResources().getColor(R.color.violet_1);
        enableColor = getResources().getColor(R.color.orange);
        disableColor = getResources().getColor(R.color.violetLight);
        whiteColor = getResources().getColor(R.color.white);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(enableColor);
        // With CENTER alignment, the x passed to drawText is the label's horizontal middle, so the
        // rect's centerX centres the text.
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL);

        mBallPaint = new Paint();
        mBallPaint.setAntiAlias(true);
        mBallPaint.setStyle(Paint.Style.FILL);

        leftHand = context.getString(R.string.measure_left_hand_1);
        rightHand = context.getString(R.string.measure_right_hand_1);
        inquiry = context.getString(R.string.measure_inquiry_1);

        leftHandRectF = new RectF();
        rightHandRectF = new RectF();

        clickFields = new ArrayList<>();
        inquiryRectF = new RectF();

        clickFields.add(inquiryRectF);
        pointDown = new PointF();
        pointUp = new PointF();
    }

    public MeasurePlanStepView(Context context) {
        this(context, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        height = h;

        ballRadius = AppSizeCalUtil.dp2px(getContext(), 32);
        // For h = 1000 this gives marginTop 150, shortLineLength 130 and lineWidth 5. textSize
        // becomes 60 and TextRectFSpace 50, so textOffsetX is 25. ballRadius comes from dp and
        // does not scale with height.
        marginTop = (int) (h * 0.15 + 0.5);
        shortLineLength = (int) (h * 0.13);
        lineWidth = (int) (h * 0.005 + 0.5);
        centerX = w / 2;

        mLinePaint.setStrokeWidth(lineWidth);
        mBallPaint.setStrokeWidth(lineWidth);

        textSize = (int) (h * 0.06 + 0.5);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTextTop = fm.top;
        mTextBottom = fm.bottom;

        TextRectFSpace = (int) (h * 0.05 + 0.5);
        textOffsetX = TextRectFSpace / 2;
        textHandOffsetY = (int) (h * 0.02 + 0.5);

        // The integer division can shift the label by half a pixel. With TextRectFSpace 41,
        // textOffsetX is 20, so this rect spans centerX-20 to centerX+21 and its centre is
        // centerX+0.5.
        leftHandRectF.left = centerX - textOffsetX;

        // centerY works out to marginTop + ballRadius, which is the first circle's centre used in
        // onDraw.
        leftHandRectF.top = marginTop + ballRadius - (TextRectFSpace / 2f);
        leftHandRectF.right = leftHandRectF.left + TextRectFSpace;
        leftHandRectF.bottom = leftHandRectF.top + TextRectFSpace;

        rightHandRectF.left = centerX - textOffsetX;
        // The second circle's centre is one radius, a line, then another radius below the first
        // circle's bottom: marginTop + 3r + shortLineLength.
        rightHandRectF.top = marginTop + ballRadius * 3 + shortLineLength - (TextRectFSpace / 2f);
        rightHandRectF.right = rightHandRectF.left + TextRectFSpace;
        rightHandRectF.bottom = rightHandRectF.top + TextRectFSpace;

        // The rect is offset from the right side here, so for an odd TextRectFSpace its centre
        // falls half a pixel left of centerX instead of right.
        inquiryRectF.left = centerX + textOffsetX - TextRectFSpace;
        // The third centre is marginTop + 5r + 2 * shortLineLength. With h = 1000 the column's
        // bottom edge is 410 + 6r.
        inquiryRectF.top = marginTop + ballRadius * 5 + shortLineLength * 2 - (TextRectFSpace / 2f);
        inquiryRectF.right = inquiryRectF.left + TextRectFSpace;
        inquiryRectF.bottom = inquiryRectF.top + TextRectFSpace;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Three stacked balls (left hand, right hand, inquiry); the current step is filled,
        // earlier steps are drawn as completed, later ones as disabled.
        start = marginTop + ballRadius;
        // Each branch advances the start cursor the same way: centre, bottom edge, line, next
        // centre. Only the paints differ, so the geometry matches the label rects. Any other step
        // value leaves the view blank.
        if (step == 0) {
            mTextPaint.setColor(whiteColor);
            mBallPaint.setColor(enableColor);
            mBallPaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(disableColor);
            canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
            // The baseline is moved by minus the average of top and bottom, which centres the
            // glyph box on the rect. With top -30 and bottom 8, the baseline sits 11 px below
            // centerY.
            canvas.drawText(leftHand, leftHandRectF.centerX(), leftHandRectF.centerY() - (mTextTop + mTextBottom) / 2, mTextPaint);

            start += ballRadius;
            // A stroked circle's outline extends lineWidth/2 past the radius, so the line is inset
            // by that much at each end to meet the outlines without overlapping them.
            canvas.drawLine(centerX, start + lineWidth / 2f, centerX, start + shortLineLength - lineWidth / 2f, mLinePaint);

            mTextPaint.setColor(disableColor);
            mBallPaint.setColor(disableColor);
            mBallPaint.setStyle(Paint.Style.STROKE);
            // This moves start from the bottom of the line to the next circle's centre.
            start += shortLineLength + ballRadius;
            canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
            canvas.drawText(rightHand, rightHandRectF.centerX(), rightHandRectF.centerY() - (mTextTop + mTextBottom) / 2, mTextPaint);

            start += ballRadius;
            canvas.drawLine(centerX, start + lineWidth / 2f, centerX, start + shortLineLength - lineWidth / 2f, mLinePaint);

            start += shortLineLength + ballRadius;
            canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
            canvas.drawText(inquiry, inquiryRectF.centerX(), inquiryRectF.centerY() - (mTextTop + mTextBottom) / 2, mTextPaint);

            start += ballRadius;
        } else if (step == 1) {
            // The finished step is drawn as an outline, so its completed-colour text stays
            // readable on the view background.
            mTextPaint.setColor(completeColor);
            mBallPaint.setColor(completeColor);
            mBallPaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(completeColor);
            canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
            canvas.drawText(leftHand, leftHandRectF.centerX(), leftHandRectF.centerY() - (mTextTop + mTextBottom) / 2, mTextPaint);

            start += ballRadius;
            canvas.drawLine(centerX, start + lineWidth / 2f, centerX, start + shortLineLength - lineWidth / 2f, mLinePaint);

            // The paint settings persist between draws, so each circle's colour and style must be
            // set before it is drawn.
            mTextPaint.setColor(whiteColor);
            mBallPaint.setColor(enableColor);
            mBallPaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(disableColor);
            start += shortLineLength + ballRadius;
            canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
            canvas.drawText(rightHand, rightHandRectF.centerX(), rightHandRectF.centerY() - (mTextTop + mTextBottom) / 2, mTextPaint);

            start += ballRadius;
            canvas.drawLine(centerX, start + lineWidth / 2f, centerX, start + shortLineLength - lineWidth / 2f, mLinePaint);

            mTextPaint.setColor(disableColor);
            mBallPaint.setColor(disableColor);
            mBallPaint.setStyle(Paint.Style.STROKE);
            start += shortLineLength + ballRadius;
            canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
            canvas.drawText(inquiry, inquiryRectF.centerX(), inquiryRectF.centerY() - (mTextTop + mTextBottom) / 2, mTextPaint);

            start += ballRadius;
        } else if (step == 2) {
            mTextPaint.setColor(completeColor);
            mBallPaint.setColor(completeColor);
            mBallPaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setColor(completeColor);
            canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
            canvas.drawText(leftHand, leftHandRectF.centerX(), leftHandRectF.centerY() - (mTextTop + mTextBottom) / 2, mTextPaint);

            start += ballRadius;
            canvas.drawLine(centerX, start + lineWidth / 2f, centerX, start + shortLineLength - lineWidth / 2f, mLinePaint);

            // No paint changes happen here, so in step 2 the second circle and the line below it
            // reuse the completed outline settings of the first.
            start += shortLineLength + ballRadius;
            canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
            canvas.drawText(rightHand, rightHandRectF.centerX(), rightHandRectF.centerY() - (mTextTop + mTextBottom) / 2, mTextPaint);

            start += ballRadius;
            canvas.drawLine(centerX, start + lineWidth / 2f, centerX, start + shortLineLength - lineWidth / 2f, mLinePaint);

            // The last circle is current, and the disabled line colour set here is not used by any
            // later line in this branch.
            mTextPaint.setColor(whiteColor);
            mBallPaint.setColor(enableColor);
            mBallPaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(disableColor);

            start += shortLineLength + ballRadius;
            canvas.drawCircle(centerX, start, ballRadius, mBallPaint);
            canvas.drawText(inquiry, inquiryRectF.centerX(), inquiryRectF.centerY() - (mTextTop + mTextBottom) / 2, mTextPaint);

            start += ballRadius;
        }
    }

    /**
     * invalidate schedules onDraw, which redraws all three circles from the new step. Values
     * outside 0 to 2 are stored as given.
     */
    public void setStep(int step) {
        this.step = step;
        invalidate();
    }

    public int getStep() {
        return step;
    }

    /**
     * Callbacks receive an int item index.
     */
    public interface OnItemClickListener {
        void onItemClick(int item);
    }
}
