/*
 * Spins a single inflated image around its center on demand and records whether a spin is running.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrinex.reborn.R;

public class RotateImageView extends FrameLayout {
    private Context context;
    RotateAnimation animation ;
    private ImageView iv_rotate ;
    private boolean isUnderRotate ;
    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context ;

        LayoutInflater.from(context).inflate(R.layout.view_rotate_image, this);
        iv_rotate = findViewById(R.id.iv_rotate) ;
    }

    public boolean isUnderRotate() {
        return isUnderRotate;
    }

    public ImageView getIv_rotate() {
        return iv_rotate;
    }

    public void startRotate(){
        this.isUnderRotate = true ;
        // Builds a fresh animation on each call: one full turn around the view's center, at 0.5f
        // of its width and height.
        animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000 );                               //设置动画持续时间
        // The turn plays once and then repeats 10000 more times, so at 1000 ms per turn it runs
        // for about 10001 seconds unless stopped.
        animation.setRepeatCount(10000);                                                 //动画的重复次数
        iv_rotate.setAnimation(animation);
        animation.startNow();                               //开始动画
    }

    /**
     * Must follow startRotate, because animation is only assigned there.
     */
    public void stopRotate(){
        this.isUnderRotate = false ;
        animation.cancel();
    }
}
