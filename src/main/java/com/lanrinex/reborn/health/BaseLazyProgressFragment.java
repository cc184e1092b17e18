/*
 * Lazy-loading fragment that puts the subclass layout into a frame with four layers, loading,
 * content, empty and error, of which each show method leaves exactly one visible.
 * onActivityCreated inflates the content, creates the presenter, calls init, then marks the view
 * prepared, so onLazyLoad runs once the view is ready and visible. onDestroyView resets the flags,
 * so a recreated view loads again. Tapping the empty layer or the error text runs onLazyLoad
 * again, and showLoading and dismissLoading switch layers unless isShowLoadingView returns false.
 */
package com.lanrinex.reborn.health;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.ui.view.LoadingView;

/**
 * The Fragment Base class using lazy loading.
 *
 * @param <T> extends BasePresenter
 */
public abstract class BaseLazyProgressFragment<T extends BasePresenter>
        extends Fragment implements LoadingView {

    private FrameLayout mRootView;
    protected T mPresenter;

    /**
     * Protected so subclasses can read or reset the lazy-load state.
     */
    protected boolean isPrepared;
    protected boolean isFirst = true;

    private View mLoadingView;
    private View mEmptyView;
    private TextView mTextError;
    private FrameLayout mViewContainer;
    private View mErrorView;
    private TextView mTvError;

    private Unbinder mUnbinder;

    protected View mRealContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (FrameLayout) inflater.inflate(R.layout.fragment_progress, container, false);
        mLoadingView = mRootView.findViewById(R.id.view_progress);
        mEmptyView = mRootView.findViewById(R.id.view_empty);
        // mTextError holds the empty-state message; mTvError holds the error text and is also the
        // retry target.
        mTextError = (TextView) mRootView.findViewById(R.id.text_tip);
        mViewContainer = (FrameLayout) mRootView.findViewById(R.id.view_content);
        mErrorView = mRootView.findViewById(R.id.view_error);
        mTvError = (TextView) mRootView.findViewById(R.id.tv_error);
        mTvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onErrorViewClick();
            }
        });
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEmptyViewClick();
            }
        });
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The content must exist before init so init sees bound views; isPrepared is set after
        // init, so onLazyLoad never runs before it.
        setRealContentView();
        mPresenter = initPresenter();
        init();
        isPrepared = true;
        lazyLoad();
    }

    private void setRealContentView() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        // With attachToRoot true, inflate returns the container itself, so mRealContentView is
        // mViewContainer and binding covers the whole inflated layout.
        mRealContentView = mLayoutInflater.inflate(initLayoutResId(), mViewContainer, true);
        mUnbinder = ButterKnife.bind(this, mRealContentView);
    }


    protected abstract int initLayoutResId();

    protected abstract T initPresenter();

    protected abstract void init();


    /**
     * Retries loading by default; subclasses may override to do something else.
     */
    protected void onEmptyViewClick() {
        onLazyLoad();
    }

    protected void onErrorViewClick() {
        onLazyLoad();
    }

    /**
     * Each of these four methods makes one layer visible and hides the other three.
     */
    protected void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mViewContainer.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    protected void showContentView() {
        mLoadingView.setVisibility(View.GONE);
        mViewContainer.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    protected void showEmptyView() {
        mLoadingView.setVisibility(View.GONE);
        mViewContainer.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    protected void showErrorView() {
        mLoadingView.setVisibility(View.GONE);
        mViewContainer.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the empty layer with a custom message in its tip text.
     */
    protected void showEmptyView(int resId) {
        showEmptyView();
        mTextError.setText(resId);
    }

    protected void showEmptyView(String message) {
        showEmptyView();
        mTextError.setText(message);
    }

    @Override
    public void showLoading() {
        if (isShowLoadingView()) {
            showLoadingView();
        }
    }

    @Override
    public void dismissLoading() {
        // Switches to the content layer after loading, even if the content is empty.
        if (isShowLoadingView()) {
            showContentView();
        }
    }

    public void refreshPage() {
    }

    /**
     * is show progress
     *
     * @return isShow
     */
    protected boolean isShowLoadingView() {
        return true;
    }

    @Override
    public void showError(String error) {
        // The error message replaces the tap-to-retry text.
        showErrorView();
        mTvError.setText(error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags makes the next view created for this fragment load again once it is
        // visible.
        isPrepared = false;
        isFirst = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isFirst = true;
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    /**
     * where we should load data
     */
    protected abstract void onLazyLoad();

    private void lazyLoad() {
        // Example: visible before the view is ready loads from onActivityCreated; ready while
        // hidden loads on the first visible hint.
        if (getUserVisibleHint() && isFirst && isPrepared) {
            onLazyLoad();
            isFirst = false;
        }
    }
}
