/*
 * Draws a white 5px outline, either a circle or a rectangle, around an anchor view to highlight
 * it. Each setDraw method reads the anchor's position in the window, subtracts the status bar
 * height from the y value, stores a shape and its geometry, and then invalidates. They differ only
 * in the outline: four circles of different radii and two that trace the anchor's bounds. The
 * anchor must already be laid out, because a width of zero gives a zero radius or an empty
 * rectangle.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanrinex.reborn.util.DensityUtil;

public class GuideView extends View {

	/**
	 * Defaults used until one of the setDraw methods is called.
	 */
	float radius = 200;
	float xPos = 400;
	float yPos = 300;
	float left = 0;
	float right = 0;
	float top = 0;
	float bottom = 0;
	/**
	 * Chooses which set of fields onDraw uses. The other set keeps whatever values it held before.
	 */
	int shape = circle;
	float statusBarHeight;
	public static int circle = 0;
	public static int square = 1;

	public GuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		statusBarHeight = DensityUtil.getStatusBarHeight(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p = new Paint();
		p.setStyle(Paint.Style.STROKE);
		p.setAntiAlias(true);// 设置画笔的锯齿效果
		p.setColor(0xffffffff);
		p.setStrokeWidth(5);
		// Any shape value other than circle or square draws nothing.
		if(shape == circle )
			canvas.drawCircle(xPos, yPos, radius, p);
		else if (shape == square)
			canvas.drawRect(left, top, right, bottom, p);
	}

	public void setDraw1(View anchorView) {
		shape = GuideView.circle;
		int left_del = (anchorView.getWidth() / 2);
		int top_del = (anchorView.getHeight() / 2);
		int[] location = new int[2];
		anchorView.getLocationInWindow(location);
		// 窗口的坐标位置
		xPos = location[0] + left_del;
		// The y value is the window coordinate of the anchor's centre minus the status bar height.
		yPos = location[1] + top_del - statusBarHeight;
		// Integer steps: a width of 101 gives 50, then 150, then 75.
		int xRadius = anchorView.getWidth() / 2  * 3 / 2;

		radius = xRadius;
		invalidate();
	}
	public void setDraw2(View anchorView) {
		shape = GuideView.circle;
		int left_del = (anchorView.getWidth() / 2);
		int top_del = (anchorView.getHeight() / 2);
		int[] location = new int[2];
		anchorView.getLocationInWindow(location);
		// 窗口的坐标位置
		xPos = location[0] + left_del;
		yPos = location[1] + top_del - statusBarHeight;
		// A width of 100 gives 50 * 6 / 5 = 60.
		int xRadius = anchorView.getWidth() / 2  * 6 / 5;
		radius = xRadius;
		invalidate();
	}
	public void setDraw3(View anchorView) {
		shape = GuideView.square;
		// These hold the full width and height, so the rectangle matches the anchor's bounds.
		int left_del = (anchorView.getWidth()  );
		int top_del = (anchorView.getHeight()  );
		int[] location = new int[2];
		anchorView.getLocationInWindow(location);
		// 窗口的坐标位置
		left = location[0];
		top = location[1] - statusBarHeight;
		right = location[0]  + left_del;
		bottom = location[1] + top_del - statusBarHeight;
		invalidate();
	}
	/**
	 * Computes the same rectangle as setDraw3.
	 */
	public void setDraw4(View anchorView) {
		shape = GuideView.square;
		int left_del = (anchorView.getWidth()  );
		int top_del = (anchorView.getHeight()  );
		int[] location = new int[2];
		anchorView.getLocationInWindow(location);
		// 窗口的坐标位置
		left = location[0];
		top = location[1]- statusBarHeight;
		right = location[0] + left_del ;
		bottom = location[1] +  top_del- statusBarHeight;
		invalidate();
	}
	public void setDraw5(View anchorView) {
		shape = GuideView.circle;
		int left_del = (anchorView.getWidth() / 2);
		int top_del = (anchorView.getHeight() / 2);
		int[] location = new int[2];
		anchorView.getLocationInWindow(location);
		// 窗口的坐标位置
		xPos = location[0] + left_del;
		yPos = location[1] + top_del - statusBarHeight;
		// A quarter of the width, so the circle stays inside the anchor's horizontal span.
		int xRadius = anchorView.getWidth() / 4;

		radius = xRadius;
		invalidate();
	}
	public void setDraw6(View anchorView) {
		shape = GuideView.circle;
		int left_del = (anchorView.getWidth() / 2);
		int top_del = (anchorView.getHeight() / 2);
		int[] location = new int[2];
		anchorView.getLocationInWindow(location);
		// 窗口的坐标位置
		xPos = location[0] + left_del;
		yPos = location[1] + top_del - statusBarHeight;
		// Half the width, so the circle touches the anchor's left and right edges.
		int xRadius = anchorView.getWidth() / 2;

		radius = xRadius;
		invalidate();
	}
}
