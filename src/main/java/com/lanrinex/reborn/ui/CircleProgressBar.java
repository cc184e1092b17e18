/*
 * Draws a 300-degree arc gauge that starts at 120 degrees: a light grey track with a yellow
 * progress arc on top of it. The arc bounds come from the layout_width and layout_height
 * attributes, read as dp numbers and turned into pixels with a 5dp inset. setProgress maps a value
 * to a sweep angle and invalidates the view, which leads to onDraw.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
	/**
	 * Sweep of the progress arc in degrees, from 0 up to 300.
	 */
	float sweepAngle011 = 0;// 绘制的弧度
	float mwidth = 0;
	float mheight = 0;
	float maxNum = 100;//默认最大值100
	Context context;
	public CircleProgressBar(Context context) {
		super(context);
		this.context = context;
	}

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Reads the raw attribute text, so "120dp" is split on "d" to give "120", which becomes
		// 120; a non-positive value falls back to 100.
		String width = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/android", "layout_width");
		String height = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/android", "layout_height");
		if (Float.parseFloat(width.split("d")[0]) > 0)
			mwidth = Float.parseFloat(width.split("d")[0]);
		else
			mwidth = 100;
		if (Float.parseFloat(height.split("d")[0]) > 0)
			mheight = Float.parseFloat(height.split("d")[0]);
		else
			mheight = 100;
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
	@Override
	protected void onDraw(Canvas canvas) {
		float startAngle01 = 120;// 起始弧度
		float sweepAngle01 = 300;// 扫过的弧度
		Paint paint = new Paint();
		// 设置空心
		paint.setStrokeWidth(20);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xfff0f0f0);
		// The bounds are inset 5dp on every side from the dp size. The 20px stroke is centred on
		// this oval.
		RectF rect = new RectF(dp2px(context, 5), dp2px(context, 5), dp2px(
				context, mwidth) - dp2px(context, 5),
				dp2px(context, mheight) - dp2px(context, 5));
		canvas.drawArc(rect, startAngle01, sweepAngle01, false, paint);
		paint.setColor(0xfffccb04);
		// Drawn after the track so that the progress arc covers it.
		canvas.drawArc(rect, startAngle01, sweepAngle011, false, paint);//绘制圆弧，第一个参数为圆的外接矩形，第二个参数为起始弧度，第三个为扫过的弧度，第四个为是否连接圆心
	}

	/**
	 * 外部调用此方法，改变当前进度值
	 * 
	 * @param process
	 *            当前进度，超过最大值时按最大值计算
	 */

	public void setProgress(float process) {
		process = process>maxNum?maxNum:process;
		// With maxNum 100, a progress of 50 gives 50 / 100 * 300 = 150 degrees.
		sweepAngle011 = process / maxNum * 300;
		invalidate(); // 这步执行后会执行 onDraw 方法
	}
	/**
	 * 设置最大值，不设置默认为100
	 * @param maxNum
	 */
	public void setMaxNum(float maxNum) {
		// The sweep is not recomputed here, so the new maximum takes effect on the next
		// setProgress.
		this.maxNum = maxNum;
	}

	public static float dp2px(Context ctx, float dp) {
		float scale = ctx.getResources().getDisplayMetrics().density;
		// With density 2, 10dp gives 10 * 2 + 0.5 = 20.5.
		return dp * scale + 0.5f;
	}

	public static float px2dip(Context ctx, float pxValue) {
		float scale = ctx.getResources().getDisplayMetrics().density;
		// Divides by density and adds 0.5, so 21px at density 2 gives 11.
		return pxValue / scale + 0.5f;
	}

}
