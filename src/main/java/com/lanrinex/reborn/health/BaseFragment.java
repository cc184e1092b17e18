/*
 * Base fragment: onCreateView inflates the subclass layout and binds it with ButterKnife, then
 * onActivityCreated creates the presenter and calls init, so init sees bound views and a
 * presenter. onDestroyView unbinds and sets mUnbinder to Unbinder.EMPTY, which makes the check in
 * onDestroy skip a second unbind.
 */
package com.lanrinex.reborn.health;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.ui.view.BaseView;
import com.lanrinex.reborn.util.ToastUtil;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView {

    protected View mRootView;
    protected Unbinder mUnbinder;
    protected T mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(initLayoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast is unchecked, so initPresenter must return a presenter of type T.
        mPresenter = (T) initPresenter();
        init();
    }

    protected abstract int initLayoutResId();

    protected abstract BasePresenter initPresenter();

    protected abstract void init();

    protected void showToast(String message) {
        ToastUtil.show(message);
    }

    protected void showToast(int message) {
        ToastUtil.show(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            // Marks the binding as released, so onDestroy does not unbind it again.
            mUnbinder = Unbinder.EMPTY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }
}
