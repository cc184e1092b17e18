package com.lanrinex.reborn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the message detail page; it flings like a plain ScrollView.
 */
public class InertiaScrollView extends ScrollView {

    public InertiaScrollView(Context context) {
        super(context);
    }

    public InertiaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
