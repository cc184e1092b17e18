/*
 * Placeholder health tab that shows its own class name centred in 20sp text. loadData switches
 * straight to this view, so the base class's loading view is replaced at once.
 */
package com.lanrinex.reborn.view.healthFragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrinex.reborn.view.base.HealthBaseFragment;

public class MallFragment extends HealthBaseFragment {
    @Override
    protected View getSuccessView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        // getSimpleName is taken from the runtime class.
        view.setText(getClass().getSimpleName());
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    protected void loadData() {
        stateLayout.showSuccessView();
    }
}
