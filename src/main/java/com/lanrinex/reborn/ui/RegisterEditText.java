/*
 * Wraps an EditText with a left label and icon, a clear button, a check mark and a progress
 * spinner, configured from RegisterEditText XML attributes. The constructor inflates the layout,
 * reads the attributes, then attaches a text watcher and a focus listener. Typing toggles the
 * clear button and forwards the text to OnTxtChangeListener, and losing focus hides the clear
 * button. Callers drive the verify state through setRightCode and setVerifying, which swap between
 * the spinner, the check mark and the clear button.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.AppSizeCalUtil;

public class RegisterEditText extends FrameLayout{

    private OnTxtChangeListener onTxtChangeListener = null ;

    protected EditText editText ;

    protected TextView tv_left ;

    protected ImageView iv_phoneOrMail, iv_clear, iv_checked ;

    protected ProgressBar pb_verifying ;

    protected boolean isVerifying ;

    protected boolean isRightCode ;

    protected LinearLayout ll_left ;

    public RegisterEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_register_edittext, this);

        editText = findViewById(R.id.editText);

        iv_clear = findViewById(R.id.iv_clear) ;
        iv_clear.setColorFilter(ContextCompat.getColor(context, R.color.green));
        tv_left = findViewById(R.id.tv_left) ;
        iv_clear.setVisibility(View.GONE);
        // Clearing the text goes through the text watcher, which hides this button again and
        // reports an empty string to the listener.
        iv_clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        iv_phoneOrMail = findViewById(R.id.iv_phoneOrMail);
        iv_checked = findViewById(R.id.iv_checked);
        // 左边的东西的父容器
        ll_left = findViewById(R.id.ll_left);

        // 输入框内显示正在验证的 圆形进度条
        pb_verifying = findViewById(R.id.pb_verifying) ;

        // Every attribute is read before ta.recycle below, since the TypedArray can't be read
        // after that call.
        TypedArray ta=context.obtainStyledAttributes(attrs, R.styleable.RegisterEditText);

        boolean isShowLeft = ta.getBoolean(R.styleable.RegisterEditText_rei_show_left,false);

        boolean isShowBg = ta.getBoolean(R.styleable.RegisterEditText_rei_show_bg, true);
        if (!isShowBg) {
            editText.setBackground(null);
        }

        String left_text = ta.getString(R.styleable.RegisterEditText_rei_left_text);
        String hint = ta.getString(R.styleable.RegisterEditText_rei_hint);
        // -1 marks an absent attribute: with no rei_maxLentgth no length filter is set, and with
        // no rei_inputType the layout's own input type is kept.
        int maxLength = ta.getInt(R.styleable.RegisterEditText_rei_maxLentgth, -1) ;
        int inputType = ta.getInt(R.styleable.RegisterEditText_rei_inputType, -1) ;
        Drawable leftDrawable = ta.getDrawable(R.styleable.RegisterEditText_rei_left_icon);

        if (leftDrawable != null){
            iv_phoneOrMail.setImageDrawable(leftDrawable);
        }

        // 属性构建完毕，搞UI
        if (isShowLeft){
            // 带图标的输入框
            tv_left.setVisibility(VISIBLE);
            iv_phoneOrMail.setVisibility(VISIBLE);
            // Only the left padding is replaced, by AppSizeCalUtil.px2x(230); top, right and
            // bottom keep their current values.
            editText.setPadding((int) AppSizeCalUtil.px2x(230), editText.getPaddingTop(),
                    editText.getPaddingRight(), editText.getPaddingBottom());
        }

        if (maxLength > -1){
            // Replaces any filters already on the EditText; a maxLength of 0 is accepted and
            // blocks all input.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)} ;
            editText.setFilters(filters);
        }

        // Runs whether or not the left part is shown; a missing rei_left_text attribute gives null
        // here.
        tv_left.setText(left_text);

        editText.setHint(hint);

        if (inputType != -1){
            editText.setInputType(inputType);
        }

        ta.recycle();

        setTxtChangedListen();

        setFocusListen();

    }

    public void setOnTxtChangeListener(OnTxtChangeListener onTxtChangeListener) {
        this.onTxtChangeListener = onTxtChangeListener;
    }

    /**
     * 文字改变后判断显示和隐藏的图标/切换勾选和删除的图标
     * */
    public void setTxtChangedListen(){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including setText calls from code, so the clear button can
                // appear even while the field has no focus.
                setDelPicByWords(s);
                if (onTxtChangeListener != null){
                    onTxtChangeListener.onTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Shows the clear button for any non-empty text and removes it from layout (GONE) for empty
     * text.
     */
    private void setDelPicByWords(CharSequence s){
        if (s.length() != 0){
            iv_clear.setVisibility(VISIBLE);
        }else {
            iv_clear.setVisibility(GONE);
        }
    }

    private void setFocusListen(){
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    // Regaining focus re-derives the clear button from the current text, since
                    // losing focus hid it.
                    setDelPicByWords(editText.getText().toString());
                }else{
                    iv_clear.setVisibility(GONE);
                }
            }
        });
    }

    public void setHint(String hint){
        editText.setHint(hint);
    }

    public String getText(){
        return editText.getText().toString();
    }

    public void setInputType(int type){
        editText.setInputType(type);
    }

    public void setText(String s){
        editText.setText(s);
    }

    public void setSelection(int index){
        editText.setSelection(index);
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getTv_left() {
        return tv_left;
    }

    public ImageView getIv_phoneOrMail() {
        return iv_phoneOrMail;
    }

    public LinearLayout getLl_left() {
        return ll_left;
    }

    public ProgressBar getPb_verifying() {
        return pb_verifying;
    }

    public boolean isVerifying() {
        return isVerifying;
    }

    /**
     * Setting true wipes isRightCode, so a caller that wants the check mark must call
     * setRightCode(true) after the check and only then setVerifying(false). Example:
     * setVerifying(true), setRightCode(true), setVerifying(false) shows the check mark; skipping
     * setRightCode shows the clear button instead.
     */
    public void setVerifying(boolean verifying) {
        this.isVerifying = verifying;
        if (verifying){
            // 1 设为未验证成功
            isRightCode = false ;
            // 2 隐藏删除的小图标
            iv_clear.setVisibility(GONE);
            // 3 隐藏正确的小图标
            iv_checked.setVisibility(GONE);
            // 4 展示进度条
            pb_verifying.setVisibility(VISIBLE);
        }else if (this.isRightCode){
            // 1 隐藏删除的小图标
            iv_clear.setVisibility(GONE);
            // 2 展示正确的小图标
            iv_checked.setVisibility(VISIBLE);
            // 3 隐藏进度条
            pb_verifying.setVisibility(GONE);
        }else {
            // 1 展示删除的小图标
            iv_clear.setVisibility(VISIBLE);
            // 2 隐藏正确的小图标
            iv_checked.setVisibility(GONE);
            // 3 隐藏进度条
            pb_verifying.setVisibility(GONE);
        }
    }

    public boolean isRightCode() {
        return isRightCode;
    }

    /**
     * Only stores the flag; the icons change on the next setVerifying call.
     */
    public void setRightCode(boolean rightCode) {
        isRightCode = rightCode;
    }

    /**
     * Order matters here: setText("") fires the watcher, which reports "" to the listener, and
     * setVerifying(false) with isRightCode false makes the clear button visible again, so the
     * final setDelPicByWords("") hides it.
     */
    public void clear(){
        isRightCode = false ;
        editText.setText("");
        setVerifying(false);
        setDelPicByWords("");
    }

    public interface OnTxtChangeListener{
        void onTextChange(String txt);
    }

}
