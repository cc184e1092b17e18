// Replacement for BasePopup 1.x (not served by any registry): only the members this project calls,
// written from its callers.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

/**
 * A PopupWindow around the view from onCreatePopupView (made in the constructor, so subclass
 * field initialisers can already find views in it). It shows below the anchor moved by the
 * offsets, plays initShowAnimation on the initAnimaView view, and plays initExitAnimation before
 * it closes. Touching outside, or the getClickToDismissView view, closes it.
 */
public abstract class BasePopupWindow {

    private final Activity context;
    private final View popupView;
    private final Window window;
    private int offsetX;
    private int offsetY;
    private boolean exiting;

    private class Window extends PopupWindow {

        Window(View contentView, int width, int height) {
            super(contentView, width, height, true);
        }

        @Override
        public void dismiss() {
            BasePopupWindow.this.dismiss();
        }

        void dismissNow() {
            super.dismiss();
        }
    }

    public BasePopupWindow(Activity context, int width, int height) {
        this.context = context;
        popupView = onCreatePopupView();
        window = new Window(popupView, width, height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected abstract View onCreatePopupView();

    protected abstract View initAnimaView();

    protected abstract Animation initShowAnimation();

    protected Animation initExitAnimation() {
        return null;
    }

    protected abstract View getClickToDismissView();

    public Context getContext() {
        return context;
    }

    public View getPopupWindowView() {
        return popupView;
    }

    public View findViewById(int id) {
        return popupView.findViewById(id);
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /** The popup view's height as it measures now. */
    public int getHeight() {
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return popupView.getMeasuredHeight();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void showPopupWindow(View anchorView) {
        if (window.isShowing() || context.isFinishing()) return;
        window.showAsDropDown(anchorView, offsetX, offsetY);
        View animaView = initAnimaView();
        Animation animation = initShowAnimation();
        if (animaView != null && animation != null) {
            animaView.startAnimation(animation);
        }
    }

    public void dismiss() {
        if (!window.isShowing() || exiting) return;
        View animaView = initAnimaView();
        Animation animation = initExitAnimation();
        if (animaView == null || animation == null) {
            window.dismissNow();
            return;
        }
        exiting = true;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                exiting = false;
                window.dismissNow();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        animaView.startAnimation(animation);
    }

    /** A 300 ms scale, held at its end. */
    protected Animation getScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType,
                                          float pivotXValue, int pivotYType, float pivotYValue) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType,
                pivotYValue);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }
}
