/*
 * Hosts a DoctorListFragment in R.id.frame and passes it the launching intent's diseaseId (0 if
 * absent) and isFromFillDisease (false if absent) as fragment arguments.
 */
package com.lanrinex.reborn.health;

import android.os.Bundle;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.presenter.BasePresenter;

/**
 * 医生列表界面
 */
public class DoctorListActivity extends BaseActivity {

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_doctor_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        long diseaseId = getIntent().getLongExtra("diseaseId", 0);
        boolean isFromFillDisease = getIntent().getBooleanExtra("isFromFillDisease", false);
        Bundle bundle = new Bundle();
        bundle.putLong("diseaseId", diseaseId);
        bundle.putBoolean("isFromFillDisease", isFromFillDisease);
        DoctorListFragment doctorListFragment = new DoctorListFragment();
        doctorListFragment.setArguments(bundle);
        // The fragment is added only when the container is empty, so a recreated activity with a
        // restored fragment does not stack a second copy; in that case the freshly built fragment
        // goes unused.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.frame, doctorListFragment).commit();
    }
}
