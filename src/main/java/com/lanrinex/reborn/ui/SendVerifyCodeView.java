/*
 * Turns a send button into a 60-step countdown: a click starts ticks on a Handler, each tick
 * rewrites the label with the seconds left, and the last tick or stopCount restores the original
 * text. isSendingCode and counter are the state shared between the click, the ticks and stopCount.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;

public class SendVerifyCodeView extends FrameLayout{
    private Context context ;
    private Button btn_send ;
    private final int countTotal = 60 ;
    private int counter ;
    private boolean isSendingCode ;
    private final Handler handler = new Handler();

    private  OnSendListener onSendListener = null ;

    public SendVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context ;

        LayoutInflater.from(context).inflate(R.layout.view_send_verify_code, this);

        btn_send = (Button) findViewById(R.id.btn_send) ;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            btn_send.setBackgroundResource(R.drawable.btn_login_bg_ripple);
        }
        btn_send.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clicks during a countdown are ignored; the listener runs only for the click that
                // starts one, after the first tick is already queued.
                if (!isSendingCode){
                    isSendingCode = true ;
                    // The first tick comes after 50 ms and each later one after 1000 ms.
                    startCount(50);
                    if (onSendListener != null){
                        onSendListener.onSend();
                    }
                }
            }
        });
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    private void startCount(long time){
        // The Handler binds to the looper of the thread that built this view. This is the UI
        // thread here, so run() may touch the button.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                counter ++ ;
                // Example: the first tick makes counter 1 and shows "59s"; counter 59 shows "1s";
                // at 60, or once isSendingCode is false, the else branch resets the label.
                if (isSendingCode && counter < countTotal){
                    btn_send.setText(String.valueOf(countTotal - counter + "s"));
                    startCount(1000);
                }else {
                    // Resetting counter here lets the next click start again from 60.
                    counter = 0 ;
                    isSendingCode = false ;
                    btn_send.setText(context.getString(R.string.reg_send_verify_code));
                }
            }
        }, time);
    }

    public Button getBtn_send() {
        return btn_send;
    }

    public boolean getIsSending(){
        return isSendingCode;
    }

    public void stopCount(){
        // Clears the flag, drops the pending tick and resets the label and counter at once.
        isSendingCode = false ;
        handler.removeCallbacksAndMessages(null);
        counter = 0 ;
        btn_send.setText(context.getString(R.string.reg_send_verify_code));
    }

    public interface OnSendListener{
        void onSend();
    }
}
