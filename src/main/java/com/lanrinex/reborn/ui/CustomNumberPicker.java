/*
 * A NumberPicker subclass that only passes the context and XML attributes to its parent.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class CustomNumberPicker extends NumberPicker {

	public CustomNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
