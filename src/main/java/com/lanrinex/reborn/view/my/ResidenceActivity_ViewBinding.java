/*
 * Binds the annotated view fields of ResidenceActivity to views in its layout and clears them
 * again. Each field is looked up by resource id under the source view and cast to the field's
 * declared type; the quoted field name is used in the error message when that view cannot be
 * bound. unbind nulls every bound field and may run only once per binding.
 */
package com.lanrinex.reborn.view.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class ResidenceActivity_ViewBinding implements Unbinder {
    private ResidenceActivity target;

    /**
     * Uses the window's decor view as the root, so it must run after the activity has set its
     * content view.
     */
    public ResidenceActivity_ViewBinding(ResidenceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResidenceActivity_ViewBinding(ResidenceActivity target, View source) {
        this.target = target;

        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
        target.mtvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mtvCountry'", TextView.class);
        target.mRlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'mRlCountry'", RelativeLayout.class);
        target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
        target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
        target.mRlChina = Utils.findRequiredViewAsType(source, R.id.rl_china, "field 'mRlChina'", RelativeLayout.class);
        target.mRlChinaClickable = Utils.findRequiredViewAsType(source, R.id.rl_china_clickable, "field 'mRlChinaClickable'", RelativeLayout.class);
        target.mEtAddressUs1 = Utils.findRequiredViewAsType(source, R.id.et_address_us_1, "field 'mEtAddressUs1'", EditText.class);
        target.mEtAddressUs2 = Utils.findRequiredViewAsType(source, R.id.et_address_us_2, "field 'mEtAddressUs2'", EditText.class);
        target.mEtCityUs = Utils.findRequiredViewAsType(source, R.id.et_city_us, "field 'mEtCityUs'", EditText.class);
        // Bound as a TextView, matching the declared type of mEtStateUs.
        target.mEtStateUs = Utils.findRequiredViewAsType(source, R.id.et_state_us, "field 'mEtStateUs'", TextView.class);
        target.mRlUsa = Utils.findRequiredViewAsType(source, R.id.rl_usa, "field 'mRlUsa'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ResidenceActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above catches any later call.
        this.target = null;

        target.mTvRight = null;
        target.mtvCountry = null;
        target.mRlCountry = null;
        target.mTvProvince = null;
        target.mTvCity = null;
        target.mTvRegion = null;
        target.mEtAddressDetail = null;
        target.mRlChina = null;
        target.mRlChinaClickable = null;
        target.mEtAddressUs1 = null;
        target.mEtAddressUs2 = null;
        target.mEtCityUs = null;
        target.mEtStateUs = null;
        target.mRlUsa = null;
    }
}
