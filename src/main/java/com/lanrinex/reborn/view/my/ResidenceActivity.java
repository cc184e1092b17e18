/*
 * Lets the user edit a home address for China or the USA and send it to the server. init reads the
 * stored user to pick the country, fills that country's form panel and shows only that panel. It
 * then starts the province list download, builds the country popup and wires the clicks. The China
 * panel uses a three-level picker fed by the index-aligned provinces, cities and regions lists,
 * and the US panel uses a single state picker. Saving checks the form and copies it into a
 * UserModify and the in-memory user; the user is persisted and the address text returned only
 * after the request succeeds.
 */
package com.lanrinex.reborn.view.my;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.CityInfoEntity;
import com.lanrinex.reborn.bean.UserModify;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.SoftKeyBoardUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ResidenceActivity extends BaseActivity {
    /**
     * Chooses which panel is shown, which fields saveAddress checks and which country string is
     * sent; set in init and changed by the country popup.
     */
    private boolean isChina;
    /**
     * US state names from R.array.usa_state; the state picker's option index maps straight into
     * this list.
     */
    private List<String> states;
    /**
     * One-line address text built by saveAddress and handed back to the caller under the address
     * extra after a successful save.
     */
    private String address;
    /**
     * Province, city and region picker, built on first use by showWheel and reused afterwards.
     */
    private OptionsPickerView mOptionDialog;
    /**
     * provinces, cities and regions are parallel: cities.get(i) holds the cities of
     * provinces.get(i), and regions.get(i).get(j) the regions of that city. They stay empty until
     * the city list request returns.
     */
    private ArrayList<String> provinces = new ArrayList<>();
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> regions = new ArrayList<>();
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_country)
    TextView mtvCountry;
    @BindView(R.id.rl_country)
    RelativeLayout mRlCountry;
    @BindView(R.id.tv_province)
    TextView mTvProvince;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.rl_china)
    RelativeLayout mRlChina;
    @BindView(R.id.rl_china_clickable)
    RelativeLayout mRlChinaClickable;
    @BindView(R.id.et_address_us_1)
    EditText mEtAddressUs1;
    @BindView(R.id.et_address_us_2)
    EditText mEtAddressUs2;
    @BindView(R.id.et_city_us)
    EditText mEtCityUs;
    @BindView(R.id.et_state_us)
    TextView mEtStateUs;
    @BindView(R.id.rl_usa)
    RelativeLayout mRlUsa;
    /**
     * Country choice popup, built once by initCountryPopup; isPopupShow records whether it is open
     * so the country row can toggle it.
     */
    private PopupWindow mWindow;
    private boolean isPopupShow = false;

    /**
     * State picker, built on the first tap on the state field and reused afterwards.
     */
    private OptionsPickerView usaStateOption;


    @Override
    protected int initLayoutResId() {
        return R.layout.activity_residence;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {

        // Loaded first so the state picker can look up the stored state.
        states = Arrays.asList(getResources().getStringArray(R.array.usa_state));


        // A user with no stored country is treated as being in China.
        isChina = TextUtils.isEmpty(UserInfoUtil.getUser().getCountry())
                || UserInfoUtil.getUser().getCountry().equals(getString(R.string.app_china));

        if (isChina) {
            // 刷新省市区
            mTvProvince.setText(TextUtils.isEmpty(UserInfoUtil.getUser().getProvince()) ? "" : UserInfoUtil.getUser().getProvince());
            mTvCity.setText(TextUtils.isEmpty(UserInfoUtil.getUser().getCity()) ? "" : UserInfoUtil.getUser().getCity());
            String region = UserInfoUtil.getUser().getRegion();
            // An empty region shows the dash when a province is set and stays blank when no
            // province is set either; saveAddress turns the dash back into an empty region.
            if (TextUtils.isEmpty(region)) {
                region = getString(R.string.app_dash);
                if (TextUtils.isEmpty(UserInfoUtil.getUser().getProvince())) {
                    region = "";
                }
            }
            mTvRegion.setText(region);
            mEtAddressDetail.setText(!TextUtils.isEmpty(UserInfoUtil.getUser().getAddressDetail()) ? UserInfoUtil.getUser().getAddressDetail() : "");
            mEtAddressDetail.setSelection(mEtAddressDetail.getText().toString().length());

            // 刷新地区选择
            mtvCountry.setText(getString(R.string.app_china));
            mRlChina.setVisibility(View.VISIBLE);
            mRlUsa.setVisibility(View.GONE);

        } else {
            mEtAddressUs1.setText(TextUtils.isEmpty(UserInfoUtil.getUser().getAddressDetail()) ? "" : UserInfoUtil.getUser().getAddressDetail());
            mEtAddressUs1.setSelection(mEtAddressUs1.getText().toString().length());
            mEtAddressUs2.setText(TextUtils.isEmpty(UserInfoUtil.getUser().getRegion()) ? "" : UserInfoUtil.getUser().getRegion());
            mEtAddressUs2.setSelection(mEtAddressUs2.getText().toString().length());
            mEtCityUs.setText(TextUtils.isEmpty(UserInfoUtil.getUser().getCity()) ? "" : UserInfoUtil.getUser().getCity());
            mEtStateUs.setText(!TextUtils.isEmpty(UserInfoUtil.getUser().getProvince()) ? UserInfoUtil.getUser().getProvince() : "");

            // 刷新地区选择
            mtvCountry.setText(getString(R.string.app_usa));
            mRlChina.setVisibility(View.GONE);
            mRlUsa.setVisibility(View.VISIBLE);
        }

        // The request runs asynchronously, so the picker lists may still be empty when the user
        // first taps the China row.
        initCity();

        initCountryPopup();
        initClick();

    }

    private void initCountryPopup() {

        // The guard keeps repeated calls from building a second popup.
        if(mWindow==null){
            // The layout's phone and email type views are relabelled below to serve as the China
            // and USA choices.
            View inflate = LayoutInflater.from(this).inflate(R.layout.popup_login_type, null);
            mWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mWindow.setOutsideTouchable(true);
            // Resets the flag when the popup closes by an outside touch, so the next tap on the
            // country row opens it again.
            mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isPopupShow = false;
                }
            });

            TextView tvCountryChina = inflate.findViewById(R.id.tv_type_phone);
            tvCountryChina.setText(R.string.app_china);
            TextView tvCountryUSA = inflate.findViewById(R.id.tv_type_email);
            tvCountryUSA.setText(R.string.app_usa);

            // throttleFirst passes the first click and drops further clicks for one second.
            // Choosing a country swaps the visible panel but leaves the fields of both panels as
            // they are.
            RxView.clicks(tvCountryChina).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    mtvCountry.setText(R.string.app_china);
                    mWindow.dismiss();
                    isPopupShow = false;
                    mRlChina.setVisibility(View.VISIBLE);
                    mRlUsa.setVisibility(View.GONE);
                    isChina=true;
                }
            });

            RxView.clicks(tvCountryUSA).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    mtvCountry.setText(R.string.app_usa);
                    mWindow.dismiss();
                    isPopupShow = false;
                    mRlChina.setVisibility(View.GONE);
                    mRlUsa.setVisibility(View.VISIBLE);
                    isChina=false;
                }
            });
        }
    }

    private void initClick() {
        // Tapping the country row toggles the popup: it dismisses it when isPopupShow says it is
        // open, otherwise shows it below the country text.
        RxView.clicks(mRlCountry)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(mWindow!=null){

                            if(isPopupShow){
                                mWindow.dismiss();
                                isPopupShow = false;
                            }else {
                                mWindow.showAsDropDown(mtvCountry,0, 0);
                                isPopupShow = true;
                            }

                        }
                    }
                });

        // Save passes one click per second, so a double tap does not send two requests.
        RxView.clicks(mTvRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        saveAddress();
                    }
                });

        RxView.clicks(mRlChinaClickable)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        Log.w("ResidenceActivity","clicked");
                        showWheel();
                    }
                });

        RxView.clicks(mEtStateUs)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        SoftKeyBoardUtil.hide();
                        // defaultSelect stays 0 for an empty field, otherwise it is the position
                        // of the text in states. It only takes effect when the picker is first
                        // built; later opens keep the picker's own position.
                        int defaultSelect = 0;
                        if(!TextUtils.isEmpty(mEtStateUs.getText().toString())){
                            defaultSelect = states.indexOf(mEtStateUs.getText().toString());
                        }
                        if(usaStateOption==null){
                            usaStateOption = new OptionsPickerView.Builder(ResidenceActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // The first wheel index maps directly into states, the list
                                    // handed to setPicker.
                                    mEtStateUs.setText(states.get(options1));
                                }
                            }).setTitleText("STATE").setSubmitText(getString(R.string.dialog_tip_confirm)).setCancelText(getString(R.string.app_cancel))
                                    .setSubCalSize(16).setContentTextSize(14).setOutSideCancelable(false).setLineSpacingMultiplier(2f)
                                    .setSelectOptions(defaultSelect).build();
                            usaStateOption.setPicker(states);
                        }
                        usaStateOption.show();
                    }
                });

    }

    /**
     * Opens the China address picker. The starting position is found level by level: province
     * index, then city index within that province, then region index within that city, each only
     * if the level above matched; the dash shown for an empty region never matches. For example,
     * with provinces A and B, cities B1 and B2 under B, and text B and B2, opt1 is 1 and opt2 is
     * 1.
     */
    private void showWheel() {
        SoftKeyBoardUtil.hide();
        int opt1 = 0, opt2 = 0, opt3 = 0;
        if (!TextUtils.isEmpty(mTvProvince.getText().toString()) && provinces.contains(mTvProvince.getText().toString())) {
            opt1 = provinces.indexOf(mTvProvince.getText().toString());
            if (!TextUtils.isEmpty(mTvCity.getText().toString()) && cities.get(opt1).contains(mTvCity.getText().toString())) {
                opt2 = cities.get(opt1).indexOf(mTvCity.getText().toString());
                if (!TextUtils.isEmpty(mTvRegion.getText().toString()) && !mTvRegion.getText().toString().equals(getString(R.string.app_dash)) && regions.get(opt1).get(opt2).contains(mTvRegion.getText().toString())) {
                    opt3 = regions.get(opt1).get(opt2).indexOf(mTvRegion.getText().toString());
                }
            }
        }

        // The starting position is used only when the dialog is first built; later calls just show
        // the existing dialog.
        if (mOptionDialog == null) {
            mOptionDialog = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    mTvProvince.setText(provinces.get(options1));
                    mTvCity.setText(cities.get(options1).get(option2));
                    // An empty region entry, which onCityListGet adds for cities without counties,
                    // is shown as the dash.
                    mTvRegion.setText(TextUtils.isEmpty(regions.get(options1).get(option2).get(options3)) ?
                            getString(R.string.app_dash) : regions.get(options1).get(option2).get(options3));


                    mTvProvince.setText(provinces.get(options1));
                }
            }).setTitleText(getString(R.string.order_consignee_aaddress)).setSubmitText(getString(R.string.dialog_tip_confirm)).setCancelText(getString(R.string.app_cancel))
                    .setSubCalSize(16).setContentTextSize(14).setOutSideCancelable(false).setLineSpacingMultiplier(2f)
                    .setSelectOptions(opt1, opt2, opt3).build();
            mOptionDialog.setPicker(provinces, cities, regions);
        }

        mOptionDialog.show();
    }

    /**
     * Checks the visible panel, fills a UserModify and the in-memory user, builds the address text
     * and sends the request. A failed check shows a toast and returns before anything is changed.
     */
    private void saveAddress() {
        UserModify modify = new UserModify();
        if (isChina) {
            // China needs a province and a detail address; city and region are taken as they are.
            if (TextUtils.isEmpty(mTvProvince.getText().toString().trim())) {
                ToastUtil.show(getString(R.string.user_input_location));
                return;
            }
            if (TextUtils.isEmpty(mEtAddressDetail.getText().toString().trim())) {
                ToastUtil.show(getString(R.string.user_input_address));
                return;
            }
            // The dash placeholder is stored and sent as an empty region.
            String region = mTvRegion.getText().toString().trim();
            if (region.equals(getString(R.string.app_dash))) {
                region = "";
            }
            modify.province = mTvProvince.getText().toString().trim();
            modify.city = mTvCity.getText().toString().trim();
            modify.region = region;
            modify.address_detail = mEtAddressDetail.getText().toString().trim();

            // Country, province, city and region joined by single spaces, so an empty region
            // leaves a trailing space: province P, city C and no region give the China label, P, C
            // and one space at the end.
            address = getString(R.string.app_china) +" " +
                    mTvProvince.getText().toString().trim() + " " +
                    mTvCity.getText().toString().trim() + " " + region;
            UserInfoUtil.getUser().setProvince(mTvProvince.getText().toString().trim());
            UserInfoUtil.getUser().setCity(mTvCity.getText().toString().trim());
            UserInfoUtil.getUser().setRegion(region);
            UserInfoUtil.getUser().setAddressDetail(mEtAddressDetail.getText().toString().trim());
        } else {

            if (TextUtils.isEmpty(mEtCityUs.getText().toString().trim())) {
                ToastUtil.show(getString(R.string.user_input_city));
                return;
            }
            if (TextUtils.isEmpty(mEtStateUs.getText().toString().trim())) {
                ToastUtil.show(getString(R.string.user_input_state));
                return;
            }
            if (TextUtils.isEmpty(mEtAddressUs1.getText().toString().trim())) {
                ToastUtil.show(getString(R.string.user_input_address));
                return;
            }
            modify.province = mEtStateUs.getText().toString().trim();
            modify.city = mEtCityUs.getText().toString().trim();
            modify.region = mEtAddressUs2.getText().toString().trim();
            modify.address_detail = mEtAddressUs1.getText().toString().trim();

            UserInfoUtil.getUser().setProvince(mEtStateUs.getText().toString().trim());
            UserInfoUtil.getUser().setCity(mEtCityUs.getText().toString().trim());
            UserInfoUtil.getUser().setRegion(mEtAddressUs2.getText().toString().trim());
            UserInfoUtil.getUser().setAddressDetail(mEtAddressUs1.getText().toString().trim());

            address = getString(R.string.app_usa)+" "+mEtStateUs.getText().toString().trim() + " "
                    + mEtCityUs.getText().toString().trim() + " " + mEtAddressUs2.getText().toString().trim();

        }

        modify.access_session = mAccessSession;
        modify.country = isChina ? getString(R.string.app_china) : getString(R.string.app_usa);

        // The in-memory user changes here, before the request; it is written to storage only in
        // modify's success callback.
        UserInfoUtil.getUser().setCountry(isChina ? getString(R.string.app_china) : getString(R.string.app_usa));
        UserInfoUtil.getUser().setLocation(address);

        modify(modify);

    }

    /**
     * Sends the change; on success it persists the user, returns the address text with RESULT_OK
     * and closes the screen. Only this success callback sets a result or finishes.
     */
    private void modify(final UserModify modify) {
        mServerApi.modify(modify).compose(RxHttpResponseCompose.compose()).subscribe(new ProgressDialogSubscriber<BaseBean>(this){
            @Override
            public void onNext(BaseBean baseBean) {
                UserInfoUtil.saveUser();
                Intent i = new Intent();
                i.putExtra("address", address);
                setResult(Activity.RESULT_OK, i);
                finish();
            }
        });
    }

    public void initCity() {
        // onCityListGet appends to the picker lists rather than replacing them.
        mServerApi.getCityList().compose(RxHttpResponseCompose.compose()).subscribe(new ProgressDialogSubscriber<List<CityInfoEntity>>(this){
            @Override
            public void onNext(List<CityInfoEntity> cities) {
                super.onNext(cities);
                onCityListGet(cities);
            }
        });
    }

    /**
     * Flattens the province tree into the three parallel lists. A province with no cities gets one
     * empty city holding one empty region, and a city with no counties gets one empty region, so
     * every index the picker can select exists at each level. For example, a province with cities
     * X (counties x1, x2) and Y (none) adds cities X and Y, regions x1 and x2 for X and a single
     * empty entry for Y.
     */
    private void onCityListGet(final List<CityInfoEntity> cityList) {
        for (CityInfoEntity city : cityList) {
            provinces.add(city.name);
            ArrayList<String> cityStrList = new ArrayList<>();
            ArrayList<ArrayList<String>> regionList = new ArrayList<>();
            List<CityInfoEntity.CityBean> cityBeans = city.city;
            if (cityBeans == null || cityBeans.size() == 0) {
                cityStrList.add("");
                ArrayList<String> regionsStrList = new ArrayList<>();
                regionsStrList.add("");
                regionList.add(regionsStrList);

            } else {
                for (CityInfoEntity.CityBean cityBean : cityBeans) {
                    cityStrList.add(cityBean.name);
                    ArrayList<String> arrayList = new ArrayList<>();
                    List<CityInfoEntity.CityBean.CountyBean> countyBeans = cityBean.county;
                    if (countyBeans == null || countyBeans.size() == 0) {
                        arrayList.add("");
                    } else {

                        for (CityInfoEntity.CityBean.CountyBean countyBean : countyBeans) {
                            arrayList.add(countyBean.name);
                        }
                    }
                    regionList.add(arrayList);
                }
            }
            // Both lists grow by one entry per province, keeping their indices aligned with
            // provinces.
            regions.add(regionList);
            cities.add(cityStrList);
        }
    }
}
