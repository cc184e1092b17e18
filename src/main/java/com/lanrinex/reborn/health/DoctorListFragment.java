/*
 * Configures a RecyclerFragment to list doctors. initType reads the fragment arguments and picks
 * one of two RecyclerModel list types, and initAdapter builds a DoctorAdapter from the
 * isFromFillDisease flag that initType stores. initType therefore has to run before initAdapter,
 * or the adapter gets the field's default of false.
 */
package com.lanrinex.reborn.health;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrinex.reborn.bean.BaseEntity;
import com.lanrinex.reborn.model.RecyclerModel;

public class DoctorListFragment extends RecyclerFragment{

    private long mDiseaseId;
    private boolean isFromFillDisease;

    @Override
    protected int initType() {
        // Arguments must be set before this runs, and DoctorListActivity always supplies both
        // keys. A diseaseId of 0 selects LIST_DOCTOR_1; any other value selects LIST_DOCTOR_2.
        mDiseaseId = getArguments().getLong("diseaseId");
        isFromFillDisease = getArguments().getBoolean("isFromFillDisease");
        return mDiseaseId == 0 ? RecyclerModel.LIST_DOCTOR_1 : RecyclerModel.LIST_DOCTOR_2;
    }

    @Override
    protected BaseQuickAdapter initAdapter() {
        RequestOptions options = new RequestOptions();
        GlideCircleTransform glideCircleTransform = new GlideCircleTransform();
        options.transform(glideCircleTransform);
        // The second DoctorAdapter argument is always false for this list.
        return new DoctorAdapter(isFromFillDisease, false);
    }

    /**
     * Returns null for the page flag; isIdIndex below returns false.
     */
    @Override
    protected String getPageFlag(BaseEntity baseEntity) {
        return null;
    }

    @Override
    protected boolean isIdIndex() {
        return false;
    }
}
