/*
 * Stacks a loading view, an error view and an optional caller-supplied success view in one
 * FrameLayout, and the show methods leave at most one of them visible. Each show method first
 * hides all three, then reveals its own view. The error view's reload button forwards clicks to
 * the registered OnReloadBtnClickListener.
 */
package com.lanrinex.reborn.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lanrinex.reborn.R;

/**
 * 三种布局切换的容器
 */

public class StateLayout extends FrameLayout {
    private View loadingView;

    private View errorView;
    private View successView;

    OnReloadBtnClickListener listener ;

    public View getLoadingView() {
        return loadingView;
    }

    public View getErrorView() {
        return errorView;
    }

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the loading and error views exist and are hidden
        // before any show method can run.
        init();
    }

    private void init(){
        // Inflated with no parent and then added, so the root's XML layout sizes are dropped and
        // FrameLayout's default params apply.
        loadingView = View.inflate(getContext(), R.layout.view_healthpage_loading, null);
        addView(loadingView);

        errorView = View.inflate(getContext(), R.layout.view_healthpage_error, null) ;
        Button btn_reload = errorView.findViewById(R.id.btn_reload) ;
        btn_reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReloadBtnClick();
                }
            }
        });
        addView(errorView);

        hideAllView();
    }

    /**
     * Adds the view hidden on top of the others; calling it again adds another child, and only the
     * newest one is handled by the show methods.
     */
    public void setSuccessView(View successView) {
        this.successView = successView;
        this.successView.setVisibility(View.INVISIBLE);
        addView(this.successView);
    }

    public void showLoadingView(){
        hideAllView();
        loadingView.setVisibility(VISIBLE);
    }

    private void hideAllView(){
        loadingView.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        if (successView != null) successView.setVisibility(View.INVISIBLE);
    }

    public void showErrorView(){
        hideAllView();
        errorView.setVisibility(View.VISIBLE);
    }

    public void showSuccessView(){
        hideAllView();
        // With no success view set, this leaves every child hidden.
        if (successView != null) successView.setVisibility(View.VISIBLE);
    }

    public void setOnReloadClickListener(OnReloadBtnClickListener listener){
        this.listener = listener ;
    }

    public interface OnReloadBtnClickListener{
        void onReloadBtnClick();
    }

}
