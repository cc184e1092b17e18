/*
 * Wraps a single inflated Button in a FrameLayout, exposes that button to callers, and holds a
 * click-allowed flag and a no-double-click listener that callers set. On Lollipop and later the
 * button gets a ripple background.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;

public class ButtonCustom extends FrameLayout {

    private Context context;
    private Button buttonCustom;
    private boolean canClick;
    private OnClickNoDoubleListener onClickNoDoubleListener;

    public ButtonCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The flag starts false and changes only through setCanClick.
        this.canClick = false;
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_button_custom, this);
        // The cast relies on R.id.buttonCustom in view_button_custom being a Button.
        buttonCustom = (Button) findViewById(R.id.buttonCustom);
        // The ripple drawable is applied only on API 21 and up; older versions keep the background
        // from the inflated layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            buttonCustom.setBackgroundResource(R.drawable.btn_login_bg_ripple);
        }
    }

    public Button getButtonCustom() {
        return buttonCustom;
    }

    public void setOnClickNoDoubleListener(OnClickNoDoubleListener onClickNoDoubleListener) {
        this.onClickNoDoubleListener = onClickNoDoubleListener;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }
}
