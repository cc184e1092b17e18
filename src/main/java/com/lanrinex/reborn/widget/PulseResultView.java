/*
 * Draws four vertical bars, each with three bands and a label above and below, plus an optional
 * caption at the top. When data is supplied, it also plots one point per bar and joins the points
 * with a line. onSizeChanged derives all geometry from the view size and the column width
 * attribute. setData and calculate turn the four values into y positions against that geometry,
 * and onDraw paints the background and then the data. Every drawing step shares the single mPaint,
 * so each step sets the stroke width, style and colour it relies on before drawing.
 */
package com.lanrinex.reborn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.weldelio.bean.PulseFigure;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.AppSizeCalUtil;

public class PulseResultView extends View {
    private int mColorHealth , mColorNotHealth , mColorValue , mColorTextSmall;
    private Paint mPaint;
    private int mColorLine;
    private String[] mPulse1;
    private String[] mPulse2;
    private float mColumnHeight ,mColumnTop , mColumnBottom , mColumnWidth, mColumnStartX, mColumnCenterY;
    private float centerX, centerY;
    private float textPulseSize, textValueSize, textSize;
    private String cgcText;
    private float radius;
    private float space;
    private float[] data;
    private float[] dataY;

    public PulseResultView(Context context) {
        this(context, null);
    }

    public PulseResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColorHealth = ContextCompat.getColor(context, R.color.healthy);
        mColorNotHealth = ContextCompat.getColor(context, R.color.not_healthy);
        mColorValue = ContextCompat.getColor(context, R.color.trans_black);
        mColorTextSmall = ContextCompat.getColor(context, R.color.text_black_light);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPulse1 = context.getResources().getStringArray(R.array.pulse_1);
        mPulse2 = context.getResources().getStringArray(R.array.pulse_2);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PulseResultView);
        // Indices 0, 1 and 2 are positions within R.styleable.PulseResultView. Without attributes,
        // the line colour defaults to opaque red and the column width to 100 px.
        mColorLine = a.getColor(2, 0xffff0000);
        cgcText = a.getString(0);
        mColumnWidth = a.getDimension(1, 100);
        a.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These are integer divisions before widening to float, so half-pixels are dropped. For
        // example, w = 1000 gives centerX 500 and space 50.
        centerX = w / 2;
        centerY = h / 2;
        space = w / 20;

        mPaint.setStrokeWidth(mColumnWidth);
        // Each bar spans from 18% to 92% of the height, which leaves room above for the top labels
        // and caption and room below for the bottom labels.
        mColumnHeight = h * 0.74f;
        mColumnTop = h * 0.18f;
        mColumnBottom = mColumnTop + mColumnHeight;
        // The four columns sit at a pitch of width + space, centred on centerX at offsets of -1.5,
        // -0.5, 0.5 and 1.5 pitches. With w = 1000 and width 100, the start is 500 - 75 - 150 =
        // 275, so the columns are at 275, 425, 575 and 725.
        mColumnStartX = (centerX - space * 1.5f) - mColumnWidth * 1.5f;
        mColumnCenterY = mColumnTop + mColumnHeight/2;

        textPulseSize = mColumnWidth * 0.5f ;
        textValueSize = mColumnWidth * 0.4f ;
        textSize = mColumnWidth * 0.8f ;
        radius = mColumnWidth * 0.1f;
        // dataY depends on the column geometry set just above, so points must be recomputed
        // whenever the size changes.
        if(data != null){
            calculate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBg(canvas);
        if(data != null){
            drawData(canvas);
        }
    }

    private void drawBg(Canvas canvas) {
        // A line stroked at the column width becomes a bar of that width centred on x. drawData
        // leaves the stroke at 1, so the width has to be set again here.
        mPaint.setStrokeWidth(mColumnWidth);
        // The top labels go 0.8 × space above the bar top and the bottom labels 0.8 × space below
        // the bar bottom. Their baselines are computed by AppSizeCalUtil.
        int y1 = AppSizeCalUtil.getTextBaseline(mPaint, textPulseSize, mColumnTop - space * 0.8f);
        int y2 = AppSizeCalUtil.getTextBaseline(mPaint, textPulseSize, mColumnBottom + space * 0.8f);
        // mPulse1 and mPulse2 must each hold at least four entries, or indexing them here throws.
        for (int i = 0 ; i < 4 ; i++){
            mPaint.setColor(mColorNotHealth);
            canvas.drawLine(mColumnStartX + (mColumnWidth + space) * i , mColumnTop , mColumnStartX + (mColumnWidth + space) * i , mColumnBottom , mPaint);
            mPaint.setColor(mColorHealth);
            // The middle half of each bar is drawn in the healthy colour. Under calculate's
            // mapping, this band covers values 25 to 75.
            canvas.drawLine(mColumnStartX + (mColumnWidth + space) * i , mColumnTop + mColumnHeight/4 , mColumnStartX + (mColumnWidth + space) * i , mColumnBottom - mColumnHeight/4 , mPaint);
            mPaint.setColor(Color.WHITE);
            // A 1 px white tick at mid-height marks the value 50.
            canvas.drawLine(mColumnStartX + (mColumnWidth + space) * i , mColumnTop + mColumnHeight/2 - 0.5f , mColumnStartX + (mColumnWidth + space) * i , mColumnTop + mColumnHeight/2 + 0.5f , mPaint);

            mPaint.setColor(mColorTextSmall);
            canvas.drawText(mPulse1[i] , mColumnStartX + (mColumnWidth + space) * i , y1 , mPaint);
            canvas.drawText(mPulse2[i] , mColumnStartX + (mColumnWidth + space) * i , y2 , mPaint);
        }

        // The caption is drawn only when it is non-empty, centred horizontally and placed near 4%
        // of the height.
        if(!TextUtils.isEmpty(cgcText)){
            mPaint.setColor(mColorTextSmall);
            int yCgc = AppSizeCalUtil.getTextBaseline(mPaint, textSize, getHeight() * 0.04f);
            canvas.drawText(cgcText , centerX, yCgc , mPaint);
        }


    }

    private void drawData(Canvas canvas){
        if(data != null){
            Path path = new Path();
            // Each point is drawn as a filled circle whose radius is 10% of the column width. The
            // path moves to the first point and draws lines to the remaining three.
            for (int i = 0 ; i < 4 ; i++){
                    mPaint.setStrokeWidth(1);
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(mColorLine);
                    canvas.drawCircle(mColumnStartX + (mColumnWidth + space) * i ,dataY[i] , radius , mPaint);

                    mPaint.setStrokeWidth(5);
                    mPaint.setStyle(Paint.Style.STROKE);
                    if(i == 0) {
                        path.moveTo(mColumnStartX + (mColumnWidth + space) * i, dataY[i]);
                    } else {
                        path.lineTo(mColumnStartX + (mColumnWidth + space) * i, dataY[i]);
                    }
            }
            mPaint.setColor(mColorLine);
            canvas.drawPath(path , mPaint);

            // The paint is restored to FILL so that the next drawBg draws its text filled rather
            // than outlined.
            mPaint.setStrokeWidth(1);
            mPaint.setStyle(Paint.Style.FILL);
        }
    }

    public void setCgcText(String text){
        this.cgcText = text;
        // Only a redraw is requested, because the caption does not affect the geometry computed in
        // onSizeChanged.
        invalidate();
    }

    public void setData(PulseFigure.CGC cgc){
        // The four fields map to columns 0 to 3 in this order. cgc must be non-null.
        data = new float[4];
        data[0] = cgc.xian;
        data[1] = cgc.hua;
        data[2] = cgc.fu;
        data[3] = cgc.shu;
        calculate();
    }

    /**
     * Maps a value onto its column: 50 lands on the centre, 0 on the bottom and 100 on the top.
     * Values outside 0..100 fall beyond the bar. With height 370 and centre 275, value 75 gives
     * 275 - 92.5 = 182.5. The geometry used is whatever the latest onSizeChanged left at call
     * time, and onSizeChanged runs it again, so points set before layout land on the bars.
     */
    private void calculate(){
        dataY = new float[4];
        for (int i = 0; i < data.length; i++) {
            // For example, with a height of 370 and a centre of 275, value 50 maps to 275, value 0
            // maps to 460 (the bottom) and value 100 maps to 90 (the top).
            dataY[i] = mColumnCenterY + mColumnHeight * ((50 - data[i])/100);
        }
        invalidate();
    }
}
