package com.lanrinex.reborn.util.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import com.lanrinex.reborn.viewModel.ItemChartWestMedInnerVM;

import java.util.List;

/**
 * 西药列表弹窗，在标记控件左侧展示（用于靠右的时段）
 */
public class ChartWestMedPopupRight extends ChartWestMedPopup {

    public ChartWestMedPopupRight(Activity activity, List<ItemChartWestMedInnerVM> list) {
        super(activity, list);
    }

    @Override
    protected void setOffset(View anchorView) {
        // Same placement as ChartBloodPrePopupRight: left of the anchor, centred on it vertically.
        setOffsetX(-anchorView.getWidth() * 2);
        setOffsetY(-anchorView.getHeight() / 2 - getHeight() / 2);
    }

    @Override
    protected Animation initShowAnimation() {
        // Grows sideways from its right edge, towards the anchor's left.
        return getScaleAnimation(0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
    }

    @Override
    public Animation initExitAnimation() {
        return getScaleAnimation(1f, 0.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
    }
}
