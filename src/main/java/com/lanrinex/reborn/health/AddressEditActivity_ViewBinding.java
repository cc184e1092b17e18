/*
 * Wires the twenty views of AddressEditActivity into its fields and releases them. The constructor
 * given only the activity searches its window's decor view; the other searches a given root, so
 * any view tree holding these ids works. Every lookup is required: a missing id or a view of
 * another class fails right away, and the message names the field. unbind nulls each field and the
 * stored target, so it can run only once.
 */
package com.lanrinex.reborn.health;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.reborn.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private AddressEditActivity target;

  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Delegates with the decor view as the root, so every id below is searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public AddressEditActivity_ViewBinding(AddressEditActivity target, View source) {
    this.target = target;

    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mEtTel'", EditText.class);
    target.mtvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mtvCountry'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'mCheckBox'", AppCompatCheckBox.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_address_default, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mRlCountry = Utils.findRequiredViewAsType(source, R.id.rl_country, "field 'mRlCountry'", RelativeLayout.class);
    target.mTvMobilePrefix = Utils.findRequiredViewAsType(source, R.id.tv_mobile_prefix, "field 'mTvMobilePrefix'", TextView.class);
    target.mLlMobilePrefix = Utils.findRequiredViewAsType(source, R.id.ll_mobile_prefix, "field 'mLlMobilePrefix'", LinearLayout.class);
    // Province, city, region and detail-line views, grouped inside the rl_china container.
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mTvRegion'", TextView.class);
    target.mEtAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'mEtAddressDetail'", EditText.class);
    target.mRlChina = Utils.findRequiredViewAsType(source, R.id.rl_china, "field 'mRlChina'", RelativeLayout.class);
    // US-style fields: two address lines, city, state and postcode, inside the rl_usa container.
    target.mEtAddressUs1 = Utils.findRequiredViewAsType(source, R.id.et_address_us_1, "field 'mEtAddressUs1'", EditText.class);
    target.mEtAddressUs2 = Utils.findRequiredViewAsType(source, R.id.et_address_us_2, "field 'mEtAddressUs2'", EditText.class);
    target.mEtCityUs = Utils.findRequiredViewAsType(source, R.id.et_city_us, "field 'mEtCityUs'", EditText.class);
    // The state view is looked up as a TextView while its neighbours are EditTexts, so the field's
    // declared type has to accept a TextView.
    target.mEtStateUs = Utils.findRequiredViewAsType(source, R.id.et_state_us, "field 'mEtStateUs'", TextView.class);
    target.mEtPostcodeUs = Utils.findRequiredViewAsType(source, R.id.et_postcode_us, "field 'mEtPostcodeUs'", EditText.class);
    target.mRlUsa = Utils.findRequiredViewAsType(source, R.id.rl_usa, "field 'mRlUsa'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity drop its view references after unbinding.
    target.mTvRight = null;
    target.mEtName = null;
    target.mEtTel = null;
    target.mtvCountry = null;
    target.mCheckBox = null;
    target.mRelativeLayout = null;
    target.mRlCountry = null;
    target.mTvMobilePrefix = null;
    target.mLlMobilePrefix = null;
    target.mTvProvince = null;
    target.mTvCity = null;
    target.mTvRegion = null;
    target.mEtAddressDetail = null;
    target.mRlChina = null;
    target.mEtAddressUs1 = null;
    target.mEtAddressUs2 = null;
    target.mEtCityUs = null;
    target.mEtStateUs = null;
    target.mEtPostcodeUs = null;
    target.mRlUsa = null;
  }
}
