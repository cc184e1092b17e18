/*
 * Shows two tabs, phone and mail, and tracks which one the user picked. The constructor inflates
 * the layout, looks up the six child views, then wires one click handler per tab. Each handler
 * stores the type, repaints both labels and underlines so only the picked tab looks active, and
 * then tells the registered listener.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;

public class RegTypeSwitchView extends FrameLayout{

    /**
     * Tab codes written into currentType and reported to OnTypeChangeListener.onChange.
     */
    public static int TYPE_PHONE = 0 ;
    public static int TYPE_MAIL = 1 ;

    /**
     * Starts as the int default 0, which equals TYPE_PHONE, and only the two tab clicks change it.
     */
    private int currentType ;

    // 手机注册按钮
    LinearLayout ll_switch_to_phone ;

    TextView tv_phone ;

    View view_line_phone ;

    // 邮箱注册按钮
    LinearLayout ll_switch_to_mail ;

    TextView tv_mail ;

    View view_line_mail ;

    // 切换监听
    private OnTypeChangeListener onTypeChangeListener = null ;

    public RegTypeSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates into this view itself, so the findViewById calls in setupView must come after
        // this line.
        LayoutInflater.from(context).inflate(R.layout.view_register_type_switch, this);

        setupView();

        setListener(context);
    }

    public void setOnTypeChangeListener(OnTypeChangeListener onTypeChangeListener) {
        this.onTypeChangeListener = onTypeChangeListener;
    }

    public int getCurrentType() {
        return currentType;
    }

    private void setupView(){
        // 手机注册按钮
        ll_switch_to_phone = findViewById(R.id.ll_switch_to_phone) ;
        tv_phone = findViewById(R.id.tv_phone) ;
        view_line_phone = findViewById(R.id.view_line_phone) ;
        // 邮箱注册按钮
        ll_switch_to_mail = findViewById(R.id.ll_switch_to_mail) ;
        tv_mail = findViewById(R.id.tv_mail) ;
        view_line_mail = findViewById(R.id.view_line_mail) ;
    }

    /**
     * The context is captured by both handlers to resolve the black and gray text colors on each
     * click.
     */
    private void setListener(final Context context){
        ll_switch_to_phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on every click, even if phone was already the current tab, so the listener
                // can receive the same type twice in a row.
                currentType = TYPE_PHONE ;
                tv_phone.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                view_line_phone.setVisibility(VISIBLE);
                tv_mail.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                view_line_mail.setVisibility(INVISIBLE);
                if (onTypeChangeListener!=null){
                    onTypeChangeListener.onChange(currentType);
                }
            }
        });
        ll_switch_to_mail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                currentType = TYPE_MAIL ;
                tv_phone.setTextColor(ContextCompat.getColor(context, R.color.text_gray));
                view_line_phone.setVisibility(INVISIBLE);
                tv_mail.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                view_line_mail.setVisibility(VISIBLE);
                if (onTypeChangeListener != null){
                    onTypeChangeListener.onChange(currentType);
                }
            }
        });
    }

    public interface OnTypeChangeListener{
        void onChange(int currentType);
    }
}
