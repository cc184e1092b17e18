/*
 * Screen for creating or editing a shipping address, using either a Chinese province/city/region
 * form or a US address form, plus a name, phone prefix and number. init fills the fields from an
 * address passed in the intent, or else from the logged-in user's profile, and can then fetch the
 * server's default address and refill them. It then builds the phone prefix picker, loads the city
 * tree, builds the country popup and wires the click handlers, in that order. The fields isChina,
 * phonePrefix, mAddress and cacheAddress are shared by the prefill code, the pickers and
 * saveAddress. saveAddress validates the visible form and sends an edit request for an existing
 * server address or an add request otherwise. When supplyDefaultAddress is set, it then calls
 * modify before finishing with RESULT_OK.
 */
package com.lanrinex.reborn.health;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.AddressBean;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.CityInfoEntity;
import com.lanrinex.reborn.bean.DefaultAddressBean;
import com.lanrinex.reborn.bean.UserModify;
import com.lanrinex.reborn.event.TakeType;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.SoftKeyBoardUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class AddressEditActivity extends BaseActivity{

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.tv_country)
    TextView mtvCountry;
    @BindView(R.id.tv_province)
    TextView mTvProvince;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.tv_mobile_prefix)
    TextView mTvMobilePrefix;
    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ll_mobile_prefix)
    LinearLayout mLlMobilePrefix;
    @BindView(R.id.cb_default)
    AppCompatCheckBox mCheckBox;
    @BindView(R.id.rl_address_default)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.rl_country)
    RelativeLayout mRlCountry;

    @BindView(R.id.rl_china)
    RelativeLayout mRlChina;

    @BindView(R.id.rl_usa)
    RelativeLayout mRlUsa;

    @BindView(R.id.et_postcode_us)
    EditText mEtPostcodeUs;

    @BindView(R.id.et_address_us_1)
    EditText mEtAddressUs1;

    @BindView(R.id.et_address_us_2)
    EditText mEtAddressUs2;

    @BindView(R.id.et_city_us)
    EditText mEtCityUs;

    @BindView(R.id.et_state_us)
    TextView mEtStateUs;

    /**
     * US state names from R.array.usa_state; the state picker shows them and stores the chosen
     * entry in mAddress.province.
     */
    private List<String> states;

    /**
     * Address being edited, or null for a new address until a picker creates a local one. Whether
     * it carries a server id decides in saveAddress between an edit and an add request.
     */
    private AddressBean.Address mAddress;

    /**
     * Intent flag. When true, the default-address row is hidden, the server's default address is
     * fetched to prefill the form, the save always sends isDefault 1, and modify runs after a
     * successful save.
     */
    private boolean supplyDefaultAddress;

    /**
     * Province/city/region picker, built on the first tap of the China row and reused afterwards,
     * so its preselection reflects the address as it was at that first tap.
     */
    private OptionsPickerView mOptionDialog;
    /**
     * State picker, built on the first tap of the state field and reused afterwards; its
     * preselection is likewise fixed at that first tap.
     */
    private OptionsPickerView usaStateOption;

    /**
     * Parallel lists filled by onCityListGet: index i of provinces matches index i of cities and
     * of regions, and regions.get(i).get(j) holds the regions of cities.get(i).get(j).
     */
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> regions = new ArrayList<>();

    //标识地址对象是否为本地新建
    private boolean cacheAddress = false;

    /**
     * Order matters here: the prefill branches must set phonePrefix before initMobile reads it for
     * the picker's preselection. initCountryPopup must also run before initClick, whose
     * country-row handler does nothing while mWindow is null.
     */
    @Override
    protected void init() {
        states = Arrays.asList(getResources().getStringArray(R.array.usa_state));
        // The address arrives as a Serializable extra named "address"; when it is absent, the
        // screen creates a new address.
        mAddress = (AddressBean.Address) getIntent().getSerializableExtra("address");
        supplyDefaultAddress = getIntent().getBooleanExtra("supplyDefaultAddress", false);

            // Editing an existing address hides the default checkbox row (INVISIBLE keeps its
            // space), because saveAddress then sends the address's own isDefault instead of the
            // checkbox value.
            if (mAddress != null) {
                Log.w("AddressEditActivity", "mAddress:" + mAddress);
                mRelativeLayout.setVisibility(View.INVISIBLE);
                mEtName.setText(mAddress.name);
                String phone = mAddress.phone;
                // Stored phones have the form prefix-number, as saveAddress writes them; e.g.
                // "1-5551234" gives prefix 1 and number 5551234. Without a dash the whole value is
                // the number and the prefix falls back to 86.
                if (!TextUtils.isEmpty(phone) && phone.contains("-")) {
                    String[] phones = phone.split("-");
                    phonePrefix = phones[0];
                    mEtTel.setText(phones[1]);
                } else {
                    phonePrefix = "86";
                    mEtTel.setText(phone);
                }

                // The country is compared with the localized China string that saveAddress stores;
                // any other non-empty value opens the US form. An empty country leaves isChina
                // false and does not touch either form's visibility.
                if (!TextUtils.isEmpty(mAddress.country)) {
                    if (mAddress.country.equals(getString(R.string.app_china))) {
                        isChina = true;
                        mTvProvince.setText(mAddress.province);
                        mTvCity.setText(mAddress.city);
                        String region = mAddress.region;
                        // An empty region is shown as the dash string; saveAddress turns the dash
                        // back into an empty region.
                        if (TextUtils.isEmpty(region)) {
                            region = getString(R.string.app_dash);
                        }
                        mTvRegion.setText(region);
                        mEtAddressDetail.setText(mAddress.detail);
                        mtvCountry.setText(getString(R.string.app_china));
                        mRlChina.setVisibility(View.VISIBLE);
                        mRlUsa.setVisibility(View.GONE);
                    } else {
                        isChina = false;
                        mEtAddressUs1.setText(mAddress.detail);
                        mEtAddressUs2.setText(mAddress.region);
                        mEtCityUs.setText(mAddress.city);
                        mEtStateUs.setText(mAddress.province);
                        mEtPostcodeUs.setText(mAddress.postcode);
                        mtvCountry.setText(getString(R.string.app_usa));
                        mRlChina.setVisibility(View.GONE);
                        mRlUsa.setVisibility(View.VISIBLE);

                    }
                }
            }else{
                // New address: the form is prefilled from the logged-in user. A stored area code
                // wins over a prefix embedded in the mobile number, and 86 is the last fallback.
                Log.w("AddressEditActivity", UserInfoUtil.getUser().toString());

                mEtName.setText(UserInfoUtil.getUser().getNick_name());
                String mobile_phone = UserInfoUtil.getUser().getMobile_phone();
                String area_code = UserInfoUtil.getUser().getArea_code();
                if (!TextUtils.isEmpty(area_code)) {
                    phonePrefix = area_code;
                    mEtTel.setText(mobile_phone);
                } else if(!TextUtils.isEmpty(mobile_phone)&&mobile_phone.contains("-")) {
                    String[] phones = mobile_phone.split("-");
                    phonePrefix = phones[0];
                    mEtTel.setText(phones[1]);
                }else {
                    phonePrefix = "86";
                    mEtTel.setText(mobile_phone);
                }
                // For a new address the form follows the prefix: 86 opens the China form, and any
                // other prefix opens the US form.
                isChina = phonePrefix.equals("86");
                mtvCountry.setText(isChina ? getString(R.string.app_china) : getString(R.string.app_usa));
                if (isChina) {
                    mRlChina.setVisibility(View.VISIBLE);
                    mRlUsa.setVisibility(View.GONE);

                } else {
                    mRlChina.setVisibility(View.GONE);
                    mRlUsa.setVisibility(View.VISIBLE);
                }
            }
        // Every branch above has set phonePrefix by now, so the label shows e.g. +86.
        mTvMobilePrefix.setText("+" + phonePrefix);

        // The default address is fetched asynchronously, so it overwrites the prefill above when
        // it arrives, after the rest of init has run.
        if (supplyDefaultAddress) {
            mRelativeLayout.setVisibility(View.INVISIBLE);
            mRemoteApi.getDefaultAddress(mAccessSession)
                    .compose(RxHttpResponseCompose.<DefaultAddressBean>composeE())
                    .subscribe(new ProgressDialogSubscriber<DefaultAddressBean>(this) {
                        @Override
                        public void onNext(DefaultAddressBean defaultAddressBean) {
                            super.onNext(defaultAddressBean);
                            onDefaultAddressGet(defaultAddressBean);
                        }
                    });
        }
        initMobile();
        initCity();
        initCountryPopup();
        initClick();
        // Puts the cursor after the name text, measured by its trimmed length.
        if(mEtName.getEditableText().toString().trim().length()!=0){
            mEtName.setSelection(mEtName.getEditableText().toString().trim().length());
        }

    }

    /**
     * Repeats init's prefill using the fetched default address, or the user profile when the
     * server returns none. Taking bean.data as mAddress makes saveAddress send an edit carrying
     * that address's id. The prefix picker built in initMobile keeps the selection it was built
     * with; only the prefix label is refreshed here.
     */
    private void onDefaultAddressGet(DefaultAddressBean bean) {
        if (bean.data != null){
            mAddress = bean.data;
            Log.w("AddressEditActivity", "mAddress:" + mAddress);
            mRelativeLayout.setVisibility(View.INVISIBLE);
            mEtName.setText(mAddress.name);
            String phone = mAddress.phone;
            if (!TextUtils.isEmpty(phone) && phone.contains("-")) {
                String[] phones = phone.split("-");
                phonePrefix = phones[0];
                mEtTel.setText(phones[1]);
            } else {
                phonePrefix = "86";
                mEtTel.setText(phone);
            }

            if (!TextUtils.isEmpty(mAddress.country)) {
                if (mAddress.country.equals(getString(R.string.app_china))) {
                    isChina = true;
                    mTvProvince.setText(mAddress.province);
                    mTvCity.setText(mAddress.city);
                    String region = mAddress.region;
                    if (TextUtils.isEmpty(region)) {
                        region = getString(R.string.app_dash);
                    }
                    mTvRegion.setText(region);
                    mEtAddressDetail.setText(mAddress.detail);
                    mtvCountry.setText(getString(R.string.app_china));
                    mRlChina.setVisibility(View.VISIBLE);
                    mRlUsa.setVisibility(View.GONE);
                } else {
                    isChina = false;
                    mEtAddressUs1.setText(mAddress.detail);
                    mEtAddressUs2.setText(mAddress.region);
                    mEtCityUs.setText(mAddress.city);
                    mEtStateUs.setText(mAddress.province);
                    mEtPostcodeUs.setText(mAddress.postcode);
                    mtvCountry.setText(getString(R.string.app_usa));
                    mRlChina.setVisibility(View.GONE);
                    mRlUsa.setVisibility(View.VISIBLE);

                }
            }
        }else{
            Log.w("AddressEditActivity", UserInfoUtil.getUser().toString());

            mEtName.setText(UserInfoUtil.getUser().getNick_name());
            String mobile_phone = UserInfoUtil.getUser().getMobile_phone();
            String area_code = UserInfoUtil.getUser().getArea_code();
            if (!TextUtils.isEmpty(area_code)) {
                phonePrefix = area_code;
                mEtTel.setText(mobile_phone);
            } else if(!TextUtils.isEmpty(mobile_phone)&&mobile_phone.contains("-")) {
                String[] phones = mobile_phone.split("-");
                phonePrefix = phones[0];
                mEtTel.setText(phones[1]);
            }else {
                phonePrefix = "86";
                mEtTel.setText(mobile_phone);
            }
            isChina = phonePrefix.equals("86");
            mtvCountry.setText(isChina ? getString(R.string.app_china) : getString(R.string.app_usa));
            if (isChina) {
                mRlChina.setVisibility(View.VISIBLE);
                mRlUsa.setVisibility(View.GONE);

            } else {
                mRlChina.setVisibility(View.GONE);
                mRlUsa.setVisibility(View.VISIBLE);
            }
        }
        mTvMobilePrefix.setText("+" + phonePrefix);

    }

    /**
     * Drop-down listing China and USA under the country row. isPopupShow mirrors whether it is
     * open, so a second tap on the row closes it.
     */
    private PopupWindow mWindow;
    private boolean isPopupShow = false;

    /**
     * Inflates popup_login_type once and relabels its two entries as China and USA. Picking an
     * entry sets the country label, switches which form is visible and sets isChina, which decides
     * what saveAddress validates and sends. Taps on each entry are throttled to one per second.
     */
    private void initCountryPopup() {
        if (mWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_login_type, null);
            mWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setOutsideTouchable(true);
            // Outside touches dismiss the window without going through the entry handlers, so the
            // flag is reset here as well.
            mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isPopupShow = false;
                }
            });
            //view 是弹出窗口的视图
            TextView textView1 = (TextView) view.findViewById(R.id.tv_type_phone);
            textView1.setText(R.string.app_china);
            TextView textView2 = (TextView) view.findViewById(R.id.tv_type_email);
            textView2.setText(R.string.app_usa);
            RxView.clicks(textView1).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            mtvCountry.setText(R.string.app_china);
                            mWindow.dismiss();
                            isPopupShow = false;
                            mRlChina.setVisibility(View.VISIBLE);
                            mRlUsa.setVisibility(View.GONE);
                            isChina = true;
                        }
                    });
            RxView.clicks(textView2).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            mtvCountry.setText(R.string.app_usa);
                            mWindow.dismiss();
                            isPopupShow = false;

                            mRlChina.setVisibility(View.GONE);
                            mRlUsa.setVisibility(View.VISIBLE);
                            isChina = false;

                        }
                    });
        }
    }

    /**
     * Phone prefix picker, and the selected prefix without "+" (e.g. 86). saveAddress validates
     * the number against phonePrefix and writes it before the dash.
     */
    OptionsPickerView optionDialog;
    String phonePrefix;

    /**
     * Builds the phone prefix picker from two resource arrays read as parallel lists: the name and
     * prefix at the same index belong together. Each label is name + " +" + prefix, so name X with
     * prefix 1 gives "X +1".
     */
    private void initMobile() {
        final List<String> phonePrefixes;
        final List<String> countryNames = Arrays.asList(getResources().getStringArray(R.array.country_can_reg));
        final List<String> countryPrefixes = Arrays.asList(getResources().getStringArray(R.array.country_can_reg_prefix));
        phonePrefixes = new ArrayList<>();
        for (int i = 0; i < countryNames.size(); i++) {
            phonePrefixes.add(countryNames.get(i) + " +" + countryPrefixes.get(i));
        }

        final OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes both the labels and countryPrefixes, because both lists
                        // were built in the same order.
                        phonePrefix = countryPrefixes.get(options1);
                        Log.w("LoginActivity", phonePrefixes.get(options1));
                        mTvMobilePrefix.setText("+" + phonePrefix);
                    }
                });
        builder.setTitleBgColor(ContextCompat.getColor(this, R.color.green))
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleText(getString(R.string.login_country))
                .setSubmitText(getString(R.string.dialog_tip_confirm))
                .setCancelText(getString(R.string.app_cancel))
                .setSubCalSize(14)
                .setTitleSize(16)
                .setContentTextSize(13)
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(2.0f);
        // Preselects the current prefix's position in countryPrefixes; indexOf yields -1 for a
        // prefix that is not in that list.
        if (!TextUtils.isEmpty(phonePrefix)) {
            builder.setSelectOptions(countryPrefixes.indexOf(phonePrefix)).build();
        } else {
            builder.setSelectOptions(0);
        }
        optionDialog = builder.build();
        optionDialog.setPicker(phonePrefixes);
        // The keyboard is hidden before the picker opens so that it does not cover the picker.
        RxView.clicks(mLlMobilePrefix).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object O) throws Exception {
                        SoftKeyBoardUtil.hide();
                        optionDialog.show();
                    }
                });
    }

    /**
     * Wires the country row, the save button, the China location row, the US state field and the
     * default row.
     */
    private void initClick() {
        // Toggles the country popup; the 100 ms throttle drops repeat taps inside that window.
        RxView.clicks(mRlCountry).throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mWindow != null) {
                            if (isPopupShow) {
                                mWindow.dismiss();
                                isPopupShow = false;
                            } else {
                                mWindow.showAsDropDown(mtvCountry, 0, 0);
                                isPopupShow = true;
                            }
                        }

                    }
                });
        // throttleFirst keeps only the first tap in each second, so a quick double tap sends one
        // save request.
        RxView.clicks(mTvRight).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        saveAddress();
                    }
                });
        RxView.clicks(mRlChina).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        //城市地址选择器
                        SoftKeyBoardUtil.hide();
                        // The preselection indexes default to 0 and are raised only when each
                        // level is found in the loaded tree, so they always point inside it. An
                        // address with an empty postcode is treated as a Chinese one, and a dash
                        // region leaves the region index at 0.
                        int province = 0;
                        int city = 0;
                        int region = 0;
                        if (mAddress != null && TextUtils.isEmpty(mAddress.postcode)) {
                            if (provinces.contains(mAddress.province)) {
                                province = provinces.indexOf(mAddress.province);
                                if (mAddress.city != null) {
                                    if (cities.get(province).contains(mAddress.city)) {
                                        city = cities.get(province).indexOf(mAddress.city);
                                        if(mAddress.region != null && !mAddress.region.equals(getString(R.string.app_dash))){
                                            if (regions.get(province).get(city).contains(mAddress.region)) {
                                                region = regions.get(province).get(city).indexOf(mAddress.region);
                                            }
                                        }
                                    }
                                }
                            }
                        }


                        // On confirm, a missing mAddress is replaced by a local one with
                        // cacheAddress set, so saveAddress sends an add request rather than an
                        // edit. The chosen indexes read the same positions from the three parallel
                        // lists, and an empty placeholder region is shown as the dash.
                        if (mOptionDialog == null) {
                            mOptionDialog = new OptionsPickerView.Builder(AddressEditActivity.this,
                                    new OptionsPickerView.OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                            if (mAddress == null) {
                                                cacheAddress = true;
                                                mAddress = new AddressBean.Address();
                                            }
                                            mAddress.province = provinces.get(options1);
                                            mAddress.city = cities.get(options1).get(options2);
                                            mAddress.region = regions.get(options1).get(options2).get(options3);
                                            mTvProvince.setText(provinces.get(options1));
                                            mTvCity.setText(cities.get(options1).get(options2));
                                            String target = regions.get(options1).get(options2).get(options3);
                                            if (TextUtils.isEmpty(target)){
                                                target = getString(R.string.app_dash);
                                            }
                                            mTvRegion.setText(target);
                                            mTvProvince.setText(provinces.get(options1));
                                        }
                                    }).setTitleText(getString(R.string.order_consignee_aaddress))
                                    .setSubmitText(getString(R.string.dialog_tip_confirm))
                                    .setCancelText(getString(R.string.app_cancel))
                                    .setSubCalSize(16)
                                    .setContentTextSize(14)
                                    .setOutSideCancelable(false)
                                    .setLineSpacingMultiplier(2.0f)
                                    .setSelectOptions(province, city, region).build();
                            mOptionDialog.setPicker(provinces, cities, regions);
                        }
                        mOptionDialog.show();
                    }
                });
        RxView.clicks(mEtStateUs).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        //州选择器
                        SoftKeyBoardUtil.hide();
                        int option = 0;
                        // Only an address with a postcode, which means one saved from the US form,
                        // is looked up in the state list.
                        if (mAddress!=null && !TextUtils.isEmpty(mAddress.postcode)){
                            option = states.indexOf(mAddress.province);
                        }

                        if (usaStateOption == null) {
                            usaStateOption = new OptionsPickerView.Builder(AddressEditActivity.this,
                                    new OptionsPickerView.OnOptionsSelectListener() {
                                        @Override
                                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                            // Follows the same local-address rule as the China
                                            // picker, so a state chosen for a new address still
                                            // leads to an add request.
                                            if (mAddress == null) {
                                                cacheAddress = true;
                                                mAddress = new AddressBean.Address();
                                            }
                                            mAddress.province = states.get(options1);
                                            mEtStateUs.setText(states.get(options1));
                                        }
                                    }).setTitleText("STATE")
                                    .setSubmitText(getString(R.string.dialog_tip_confirm))
                                    .setCancelText(getString(R.string.app_cancel))
                                    .setSubCalSize(16)
                                    .setContentTextSize(14)
                                    .setOutSideCancelable(false)
                                    .setLineSpacingMultiplier(2.0f)
                                    .setSelectOptions(option).build();
                            usaStateOption.setPicker(states);
                        }
                        usaStateOption.show();
                    }
                });

        // Tapping anywhere on the default row toggles the checkbox.
        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCheckBox.setChecked(!mCheckBox.isChecked());
            }
        });
    }

    /**
     * True while the China form is active. saveAddress uses it to choose which fields to validate
     * and send, and which country string to send.
     */
    private boolean isChina;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Validation runs in order and stops at the first failure with a toast: name, then phone, then
     * phone format for phonePrefix, then the active form's required fields. Only the visible
     * form's fields are read.
     */
    private void saveAddress() {
        SoftKeyBoardUtil.hide();
        Log.w("AddressEditActivity", "isChina:" + isChina);
        if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
            ToastUtil.show(getString(R.string.user_input_name));
            return;
        }
        if (TextUtils.isEmpty(mEtTel.getText().toString().trim())) {
            ToastUtil.show(getString(R.string.reg_hint_input_phone));
            return;
        }
        if (!StrFormatUtil.isRightPhone(phonePrefix, mEtTel.getText().toString().trim())) {
            ToastUtil.show(getString(R.string.log_reg_phone_format_error));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        if (isChina) {
            if (TextUtils.isEmpty(mTvProvince.getText().toString().trim())) {
                ToastUtil.show(getString(R.string.user_input_location));
                return;
            }
            if (TextUtils.isEmpty(mEtAddressDetail.getText().toString().trim())) {
                ToastUtil.show(getString(R.string.user_input_address));
                return;
            }
            // The dash shown for an empty region is sent as an empty string.
            String region = mTvRegion.getText().toString().trim();
            if (region.equals(getString(R.string.app_dash))) {
                region = "";
            }
            params.put("province", mTvProvince.getText().toString().trim());
            params.put("city", mTvCity.getText().toString().trim());
            params.put("region", region);
            params.put("detail", mEtAddressDetail.getText().toString().trim());
        } else {
            if (TextUtils.isEmpty(mEtCityUs.getText().toString().trim())){
                ToastUtil.show(getString(R.string.user_input_city));
                return;
            }
            if (TextUtils.isEmpty(mEtStateUs.getText().toString().trim())){
                ToastUtil.show(getString(R.string.user_input_state));
                return;
            }
            if (TextUtils.isEmpty(mEtAddressUs1.getText().toString().trim())){
                ToastUtil.show(getString(R.string.user_input_address));
                return;
            }
            if (TextUtils.isEmpty(mEtPostcodeUs.getText().toString().trim())){
                ToastUtil.show(getString(R.string.user_input_postcode));
                return;
            }
            params.put("city", mEtCityUs.getText().toString().trim());
            params.put("postcode", mEtPostcodeUs.getText().toString().trim());
            params.put("province", mEtStateUs.getText().toString().trim());
            params.put("detail", mEtAddressUs1.getText().toString().trim());
            params.put("region", mEtAddressUs2.getText().toString().trim());
        }
        params.put("access_session", mAccessSession);
        // Country is sent as the localized China or USA string, which is the value init compares
        // against when the address is reopened.
        params.put("country", getString(isChina ? R.string.app_china : R.string.app_usa));
        // Phone is stored as prefix-number; e.g. prefix 1 and number 5551234 give "1-5551234", the
        // form that init splits on the dash.
        params.put("phone", phonePrefix + "-" + mEtTel.getText().toString().trim());
        params.put("person", mEtName.getText().toString().trim());
        Log.w("AddressEditActivity", "supplyDefaultAddress:" + supplyDefaultAddress);
        // isDefault is forced to 1 when the screen supplies the default address; otherwise the
        // checkbox decides.
        if (supplyDefaultAddress) {
            params.put("isDefault", 1);
        } else {
            params.put("isDefault", mCheckBox.isChecked() ? 1 : 0);
        }
        // An address that has a server id is edited; a locally created one (cacheAddress) or no
        // address leads to an add. When editing outside the default flow, the checkbox row was
        // hidden, so the address's existing isDefault replaces the checkbox value.
        if (mAddress != null && !cacheAddress) {
            params.put("id", mAddress.id);
            if (!supplyDefaultAddress) {
                params.put("isDefault", mAddress.isDefault);
            }
            mCenterApi.editAddress(params)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            super.onNext(baseBean);
                            // In the default-address flow the caller gets RESULT_OK only after
                            // modify also succeeds.
                            if (supplyDefaultAddress) {
                                modify();
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });

        } else {
            mCenterApi.addAddress(params)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            super.onNext(baseBean);
                            // Same completion rule as the edit path: the default flow continues
                            // into modify, and otherwise the screen returns RESULT_OK at once.
                            if (supplyDefaultAddress) {
                                modify();
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });
        }
    }


    /**
     * Loads the province/city/region tree. Until the response arrives the three lists are empty,
     * and onCityListGet appends to them without clearing.
     */
    public void initCity() {
        mServerApi.getCityList()
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<List<CityInfoEntity>>(this) {
                    @Override
                    public void onNext(List<CityInfoEntity> cityInfoEntities) {
                        super.onNext(cityInfoEntities);
                        onCityListGet(cityInfoEntities);
                    }
                });
    }

    /**
     * Flattens the tree into the three parallel lists. Each province and each city gets at least
     * one child, an empty string if needed, so every picker level has an item. Example: a province
     * with cities A (counties p, q) and B (no counties) yields cities [A, B] and regions [[p, q],
     * [""]], and a province with no cities yields [""] and [[""]].
     */
    private void onCityListGet(List<CityInfoEntity> list) {
        for (CityInfoEntity province : list) {
            provinces.add(province.name);
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            List<CityInfoEntity.CityBean> city = province.city;
            if (city == null || city.size() == 0) {
                cityList.add("");
                ArrayList<String> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                cityAreaList.add("");
                provinceAreaList.add(cityAreaList);
            } else {
                for (CityInfoEntity.CityBean cityBean : city) {
                    cityList.add(cityBean.name);
                    List<CityInfoEntity.CityBean.CountyBean> county = cityBean.county;
                    ArrayList<String> cityAreaList = new ArrayList<>();//该城市的所有地区列表
                    if (county == null || county.size() == 0) {
                        cityAreaList.add("");
                    } else {
                        for (CityInfoEntity.CityBean.CountyBean countyBean : county) {
                            cityAreaList.add(countyBean.name);
                        }
                    }
                    provinceAreaList.add(cityAreaList);
                }
            }
            regions.add(provinceAreaList);
            cities.add(cityList);
        }
    }

    /**
     * Runs only after a successful save in the default-address flow. It sends take_type 1 for the
     * session in mInfoEntity, and on success posts TakeType("1") on the default EventBus, returns
     * RESULT_OK and closes the screen.
     */
    private void modify() {
        UserModify target = new UserModify();
        target.access_session = mInfoEntity.getAccess_session();
        target.take_type = 1;
        mServerApi.modify(target)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        EventBus.getDefault().post(new TakeType("1"));
                        setResult(RESULT_OK);
                        finish();
                    }
                });


    }
}
