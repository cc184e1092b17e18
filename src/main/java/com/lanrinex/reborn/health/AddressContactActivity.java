/*
 * Screen for entering a contact name and phone number for an order address and sending them to the
 * server. init fills the fields from an Address passed in the intent, or from the logged-in user's
 * profile when none is passed. It then sets the phone prefix and wires the country-code picker and
 * the save button. The phonePrefix field is shared by init, the picker callback and updateAddress.
 * updateAddress checks the inputs, stores the phone as prefix-dash-number and, on success, returns
 * the updated Address to the caller through setResult.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.AddressBean;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.SoftKeyBoardUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddressContactActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_mobile_prefix)
    TextView mTvMobilePrefix;
    @BindView(R.id.ll_mobile_prefix)
    LinearLayout mLlMobilePrefix;

    /**
     * Edited in place and returned to the caller; a new one is created when the intent carries
     * none.
     */
    private AddressBean.Address address;
    private int caseOrderId;
    /**
     * Country calling code without the plus sign, e.g. 86; saved together with the number as
     * 86-12345678.
     */
    private String phonePrefix;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_address_contactor;
    }

    @Override
    protected void init() {
        caseOrderId = getIntent().getIntExtra("caseOrderId", 0);
        address = (AddressBean.Address) getIntent().getSerializableExtra("address");
        if (null != address) {//编辑联系方式 根据原有信息填充
            if (!TextUtils.isEmpty(address.name))
                mEtName.setText(address.name);
            // A stored phone such as 86-12345678 splits into prefix 86 and number 12345678. A
            // phone with no dash keeps prefix 86 and uses the whole string as the number.
            if (!TextUtils.isEmpty(address.phone) && address.phone.contains("-")) {
                String[] phoneArr = address.phone.split("-");
                phonePrefix = phoneArr[0];
                mEtTel.setText(phoneArr[1]);
            } else {
                phonePrefix = "86";
                mEtTel.setText(address.phone);
            }
        } else {//新增联系方式 根据用户信息填充
            address = new AddressBean.Address();
            mEtName.setText(UserInfoUtil.getUser().getNick_name());
            // Uses the profile's area code when present, otherwise falls back to 86.
            if (!TextUtils.isEmpty(UserInfoUtil.getUser().getArea_code())) {
                phonePrefix = UserInfoUtil.getUser().getArea_code();
            } else {
                phonePrefix = "86";
            }
            mEtTel.setText(UserInfoUtil.getUser().getMobile_phone());
        }
        // phonePrefix is known by this point, and initMobile reads it to preselect the matching
        // picker row.
        mTvMobilePrefix.setText("+" + phonePrefix);
        initMobile();
        // throttleFirst ignores further taps within one second, so a quick double tap triggers
        // only one update.
        RxView.clicks(mTvRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        updateAddress();
                    }
                });
    }

    private OptionsPickerView optionDialog;

    private void initMobile() {
        // The two string arrays are read as parallel lists: name i goes with prefix i, giving
        // labels in the form name +86.
        final List<String> phonePrefixes = new ArrayList<>();
        List<String> countryCanReg = Arrays.asList(getResources().getStringArray(R.array.country_can_reg));
        final List<String> countryPrefixes = Arrays.asList(getResources().getStringArray
                (R.array.country_can_reg_prefix));

        for (int i = 0; i < countryCanReg.size(); i++) {
            phonePrefixes.add(countryCanReg.get(i) + " +" + countryPrefixes.get(i));
        }

        OptionsPickerView.Builder customBuilder = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes both lists, so the shown label and the stored prefix
                        // stay aligned.
                        phonePrefix = countryPrefixes.get(options1);
                        Log.w("LoginActivity", phonePrefixes.get(options1));
                        mTvMobilePrefix.setText("+" + phonePrefix);
                    }
                });
        customBuilder.setTitleBgColor(ContextCompat.getColor(this, R.color.green)).setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleText(getString(R.string.login_country))
                .setSubmitText(getString(R.string.dialog_tip_confirm))
                .setCancelText(getString(R.string.app_cancel))
                .setSubCalSize(14)
                .setTitleSize(16)
                .setContentTextSize(13)
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(2);

        // Preselects the row whose prefix equals the current one; with no prefix, the first row is
        // selected.
        if (!TextUtils.isEmpty(phonePrefix)) {
            customBuilder.setSelectOptions(countryPrefixes.indexOf(phonePrefix)).build();
        } else {
            customBuilder.setSelectOptions(0);
        }
        optionDialog = customBuilder.build();
        optionDialog.setPicker(phonePrefixes);
        RxView.clicks(mLlMobilePrefix)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        SoftKeyBoardUtil.hide();
                        optionDialog.show();
                    }
                });
    }


    /**
     * Checks, in order, the name, the number, then the number's format for the selected prefix. It
     * stops at the first failure with a toast, and values are trimmed before every check.
     */
    private void updateAddress() {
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

        address.name = mEtName.getText().toString().trim();
        // Stored as prefix-dash-number, the same form init splits apart when editing.
        address.phone = phonePrefix + "-" + mEtTel.getText().toString().trim();
        address.access_session = mAccessSession;
        address.detail = getIntent().getStringExtra("clickName");
        address.type = 2;

        // On success the edited Address is returned with RESULT_OK and the screen closes; this
        // method sets no result for any other outcome.
        mRemoteApi.updateOrderAddress(address)
                .compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);

                        Intent intent = new Intent();
                        intent.putExtra("address", address);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through AddressContactActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; the screen calls mRemoteApi directly.
        return null;
    }
}
