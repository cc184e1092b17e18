/*
 * Builds its success view as a centred TextView showing the class's simple name at size 20.
 * loadData switches stateLayout straight to that view without requesting any data.
 */
package com.lanrinex.reborn.view.healthFragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrinex.reborn.view.base.HealthBaseFragment;

public class RegimenFragment extends HealthBaseFragment{
    @Override
    protected View getSuccessView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setText(getClass().getSimpleName());
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    protected void loadData() {
        // Nothing is fetched, so the success view appears as soon as loading starts.
        stateLayout.showSuccessView();
    }
}
