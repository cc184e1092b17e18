/*
 * Shows a single line of text in a popup to the right of an anchor view. The text is set once in
 * the constructor. showPopupWindow computes the offsets from the anchor and popup sizes before the
 * base class shows the popup, and the animations scale it horizontally about its left edge.
 */
package com.lanrinex.reborn.util.popup;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.lanrinex.reborn.R;

import razerdp.basepopup.BasePopupWindow;

public class ChartGluPopup extends BasePopupWindow {
    private OnPopupClickListener mOnPopupClickListener;
    private Handler mHandler = new Handler();




    private TextView textView = (TextView) findViewById(R.id.textView) ;
    /**
     * After delegating to the sized constructor, this looks the TextView up again in the inflated
     * popup_chart_glu layout and only then sets the text.
     */
    public ChartGluPopup(Activity activity,String text) {
        this(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView =((TextView)findViewById(R.id.textView));
        textView.setText(text);
    }

    public ChartGluPopup(Activity context, int width, int height) {
        super(context, width, height);
    }

    /**
     * With an anchor 80 px wide and 40 px high and a popup 60 px high, x is 80 + 10 = 90 and y is
     * -20 - 30 = -50. The x shift clears the anchor by an extra eighth of its width, and integer
     * division truncates both terms.
     */
    @Override
    public void showPopupWindow(View anchorView) {
        // 这里负责计算，弹窗出现的位置



        setOffsetX(  anchorView.getWidth() +anchorView.getWidth()/8);
        setOffsetY(-anchorView.getHeight()/2-getHeight()/2);


        super.showPopupWindow(anchorView);

    }

    /**
     * Pivot X at 0 (the left edge) makes the popup unfold rightward, away from the anchor. The
     * exit animation shrinks it back toward the same edge.
     */
    @Override
    protected Animation initShowAnimation() {
        //注意这里，不能仅仅使用view进行animation初始化，依赖不到位置信息的坑在于，anchorView会返回null
        // ，或者view.getWidth() view.getHeight()无效
        return getScaleAnimation(0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
    }

    @Override
    public Animation initExitAnimation() {
        return getScaleAnimation(1f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
    }

    /**
     * popup_chart_glu must contain R.id.textView and R.id.comment_popup_contianer, which the
     * constructor and initAnimaView look up.
     */
    @Override
    public View onCreatePopupView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.popup_chart_glu, null);
    }

    @Override
    public View initAnimaView() {
        return getPopupWindowView().findViewById(R.id.comment_popup_contianer);
    }

    public OnPopupClickListener getOnCommentPopupClickListener() {
        return mOnPopupClickListener;
    }

    public void setOnCommentPopupClickListener(OnPopupClickListener mOnPopupClickListener) {
        this.mOnPopupClickListener = mOnPopupClickListener;
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    public interface OnPopupClickListener {
        void onCommentClick(View anchorView);

        void onLikeClick(View anchorView, TextView btn);
    }

}
