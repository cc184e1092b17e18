/*
 * A ConstraintLayout that stays square. After the normal measure pass it forces the measured
 * height to equal the measured width, then writes that same height into its own layout params and
 * sets them back on the view.
 */
package com.lanrinex.reborn.health;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * ConstraintLayout whose height always equals its measured width
 */

public class ConstraintLayout extends android.support.constraint.ConstraintLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getLayoutParams() must not be null here, which needs the view to have been given layout
        // params. A measured width of 320px gives 320×320 and a params height of 320.
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
        ViewGroup.LayoutParams mParams = getLayoutParams();
        mParams.height = width;
        setLayoutParams(mParams);
    }
}
