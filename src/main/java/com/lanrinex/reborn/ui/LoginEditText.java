/*
 * Builds, in code, a horizontal row of a borderless single-line EditText that takes the free width
 * and a 32dp clear icon. A TextWatcher on the field toggles the icon on every edit and forwards
 * the new text to the optional listener. setText and clear go through that same watcher, so typed
 * and programmatic changes behave alike.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrinex.reborn.R;

/**
 * A single-line input of the login page with a clear button that shows while there is text.
 */
public class LoginEditText extends LinearLayout {

    /**
     * Receives the whole current text after every change, not just the part that changed.
     */
    public interface OnTxtChangeListener {
        void onTextChange(String text);
    }

    private final EditText mEditText;
    private final ImageView mIvClear;
    private OnTxtChangeListener mOnTxtChangeListener;

    public LoginEditText(Context context) {
        this(context, null);
    }

    public LoginEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.setBackground(null);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mEditText.setTextColor(ContextCompat.getColor(context, R.color.text_black));
        mEditText.setHintTextColor(ContextCompat.getColor(context, R.color.text_gray));
        // Width 0 with weight 1 makes the field fill whatever the fixed-size icon leaves.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mIvClear = new ImageView(context);
        mIvClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        mIvClear.setVisibility(GONE);
        // 32dp converted to pixels with the screen density; for example, density 3.0 gives 96 px.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        addView(mIvClear, new LayoutParams(size, size));
        mIvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear sets empty text, which fires afterTextChanged, so this button hides itself
                // and the listener gets an empty string.
                clear();
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each change, including those from setText and clear, so the icon
                // follows the content.
                mIvClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (mOnTxtChangeListener != null) {
                    mOnTxtChangeListener.onTextChange(s.toString());
                }
            }
        });
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        mEditText.setText(text);
        // Moves the cursor to the end so further typing continues after the restored text.
        mEditText.setSelection(mEditText.getText().length());
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public void clear() {
        mEditText.setText("");
    }

    public void setOnTxtChangeListener(OnTxtChangeListener listener) {
        mOnTxtChangeListener = listener;
    }
}
