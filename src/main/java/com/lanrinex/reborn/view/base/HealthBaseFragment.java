/*
 * Base for health tabs that wrap their content in a StateLayout. The first onCreateView builds the
 * layout around the subclass's success view, shows the loading view and calls loadData; the
 * subclass must switch the state when its data is ready. The reload button repeats the
 * loading-then-loadData sequence. On destroy, the fragment is handed to the app's RefWatcher.
 */
package com.lanrinex.reborn.view.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.ui.StateLayout;

public abstract class HealthBaseFragment extends BaseFragment implements StateLayout.OnReloadBtnClickListener {
    protected StateLayout stateLayout;
    protected Context mContext;
    protected int type;//Fragment类别编号

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments must be set, since getArguments() returns null otherwise and this line would
        // throw. A missing "type" key reads as 0.
        type = getArguments().getInt("type");
        mContext = getActivity();
        // The layout is kept across view recreation, so getSuccessView and loadData run only the
        // first time, and later calls return the same StateLayout.
        if (stateLayout == null) {
            stateLayout = new StateLayout(getActivity());

            View successView = getSuccessView(inflater, container, savedInstanceState);
            stateLayout.setSuccessView(successView);

            stateLayout.showLoadingView();

            stateLayout.setOnReloadClickListener(this);

            loadData();
        }

        return stateLayout;
    }

    protected abstract void loadData();

    protected abstract View getSuccessView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onReloadBtnClick() {
        stateLayout.showLoadingView();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment is watched only after super.onDestroy, when it is expected to be
        // unreachable.
        App.getRefWatcher(getActivity()).watch(this);
    }
}
