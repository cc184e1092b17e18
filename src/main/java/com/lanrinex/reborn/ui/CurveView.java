/*
 * Draws a white, anti-aliased circle centred horizontally, with its centre at 70% of the view's
 * height and a radius of 69% of that height. For a view 100 pixels tall, the circle's top sits at
 * y=1 and its bottom at y=139, so the canvas clips it and only a dome rising almost to the top
 * edge shows.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CurveView extends View{
	public CurveView(Context context){
		super(context);
	}

	public CurveView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	public CurveView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
	}

	private int measuredHeight;
	private int measuredWidth;
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Both sizes are cached here for onDraw, so they are zero until the first measure pass.
		measuredHeight = getMeasuredHeight();
		measuredWidth = getMeasuredWidth();
	}
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		// measuredWidth/2 is integer division; a width of 101 gives a centre x of 50.
		canvas.drawCircle(measuredWidth/2, measuredHeight *0.7f, measuredHeight * 0.69f, paint);
	}
}
