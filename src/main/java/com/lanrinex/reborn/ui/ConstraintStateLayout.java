/*
 * A ConstraintLayout that can switch to a loading state or an error state. init inflates both
 * views, adds them as children and hides every child. showLoadingView and showErrorView each hide
 * all children and then show one. The error view's reload button forwards to the registered
 * OnReloadBtnClickListener, if there is one.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.lanrinex.reborn.R;

public class ConstraintStateLayout extends ConstraintLayout {

    private View loadingView, errorView;

    public ConstraintStateLayout(Context context) {
        super(context);
    }

    public ConstraintStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * init runs only from this constructor; the other two constructors leave loadingView and
     * errorView unset.
     */
    public ConstraintStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Inflated without a parent, so the root's layout_ attributes from the XML are not
        // applied; addView gives it the layout's default params instead.
        loadingView = View.inflate(getContext(), R.layout.view_healthpage_loading, null);
        addView(loadingView);

        errorView = View.inflate(getContext(), R.layout.view_healthpage_error, null);
        Button mBtnReload = (Button) errorView.findViewById(R.id.btn_reload);
        mBtnReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReloadBtnClick();
                }
            }
        });
        addView(errorView);
        // Runs after both views are added, so they start hidden along with any other children.
        hideAllView();
    }

    public void showLoadingView() {
        hideAllView();
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * Hides every child, content children included, using INVISIBLE rather than GONE, so each
     * still takes up layout space.
     */
    public void hideAllView() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(INVISIBLE);
        }
    }

    public void showErrorView() {
        hideAllView();
        errorView.setVisibility(VISIBLE);
    }

    /**
     * Stays null until set; until then, reload clicks do nothing.
     */
    OnReloadBtnClickListener listener;

    public void setOnReloadClickListener(OnReloadBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnReloadBtnClickListener {
        void onReloadBtnClick();
    }
}
