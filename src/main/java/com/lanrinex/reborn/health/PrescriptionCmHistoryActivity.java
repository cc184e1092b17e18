/*
 * Hosts a CMedListFragment in the layout's frame container and gives it an isHistory argument of
 * 1; no presenter is used.
 */
package com.lanrinex.reborn.health;

import android.os.Bundle;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.presenter.BasePresenter;

public class PrescriptionCmHistoryActivity extends BaseActivity {
    private CMedListFragment mCmedListFragment;
    @Override
    protected int initLayoutResId() {
        return R.layout.activity_prescription_cm_history;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


    @Override
    protected void init() {
        Bundle bundle = new Bundle();
        bundle.putInt("isHistory",1);

        // The fragment is created and added only while the field is null.
        if (mCmedListFragment == null) {
            mCmedListFragment = new CMedListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame, mCmedListFragment).commit();
        }
        mCmedListFragment.setArguments(bundle);
    }
}
