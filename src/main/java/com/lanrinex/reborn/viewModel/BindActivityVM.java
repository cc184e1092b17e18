/*
 * Drives the screen that binds a phone number or an email to the signed-in account, with type 0
 * meaning phone and 1 meaning email. The constructor stores the type, gets two API services,
 * mirrors the type into bindType and builds a country-code picker whose choice updates phonePrefix
 * and the area field. sendVerifyCode validates the input, requests a code and keeps the returned
 * verification_id. confirm validates again and checks the six-digit code against that id. Only on
 * success does it call bindAccountBiz, which binds on the server, updates and saves the cached
 * user, posts an AccountChangeEvent and closes the activity.
 */
package com.lanrinex.reborn.viewModel;

import android.app.Activity;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.SMS;
import com.lanrinex.reborn.bean.SMSCodeBean;
import com.lanrinex.reborn.event.AccountChangeEvent;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.ui.SendVerifyCodeView;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BindActivityVM extends AppBaseViewModel {
    private Activity activity;
    public ObservableField<String> code =new ObservableField<>();
    public ObservableField<String> account =new ObservableField<>();
    public ObservableField<String> area =new ObservableField<>();
    /**
     * Observable copy of type for the layout, set once in setupView.
     */
    public ObservableInt bindType=new ObservableInt();
    private int type;
    /**
     * Country calling code without the plus sign. Validation, the SMS request and the bind call
     * all share it.
     */
    private String phonePrefix;
    private OptionsPickerView optionDialog;
    private APIService mAPIService;
    private APIService mRemoteApi;
    /**
     * Id returned when a code is sent; smsCheck and bind send it back with the user's code. It
     * stays null until a send succeeds.
     */
    private String verification_id;

    public BindActivityVM(int type, Activity activity){
        this.type=type;
        this.activity=activity;
        mAPIService= HttpManager.getInstance().provideCenterAPI();
        mRemoteApi= HttpManager.getInstance().provideFangAPI();
        setupView();
        initMobile();
    }

    private void initMobile(){
        // Nothing assigns phonePrefix before this call in the constructor, so at startup this
        // branch shows the default resource and stores that text without its '+' as the prefix.
        if (TextUtils.isEmpty(phonePrefix)) {
            area.set(activity.getString(R.string._86));
            phonePrefix = area.get().replace("+", "");
        } else {
            area.set("+" + phonePrefix);
        }
        // These are parallel arrays: country i pairs with prefix i. The prefix array must be at
        // least as long as the country array, or get(i) throws.
        final List<String> countrys = Arrays.asList(activity.getResources().getStringArray(R.array.country_can_reg));
        final List<String> country_prefixs = Arrays.asList(activity.getResources().getStringArray(R.array.country_can_reg_prefix));
        List<String> mobileCountryInfos=new ArrayList<>();
        for(int i=0;i<countrys.size();i++){
            String country=countrys.get(i);
            String prefix= country_prefixs.get(i);
            // Each picker row reads as the country name, a space and the plus-prefixed code.
            String mobileCountryInfo=country+" "+"+"+prefix;
            mobileCountryInfos.add(mobileCountryInfo);
        }
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the chosen row index, and the same index into the prefix list gives
                // that country's code.
                phonePrefix = country_prefixs.get(options1);
                area.set("+" + phonePrefix);
            }
        });
        builder.setTitleBgColor(ContextCompat.getColor(activity, R.color.green)).setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE).setCancelColor(Color.WHITE)
                .setTitleText(activity.getString(R.string.login_country))
                .setSubmitText(activity.getString(R.string.dialog_tip_confirm))
                .setCancelText(activity.getString(R.string.app_cancel))
                .setSubCalSize(14).setTitleSize(16).setContentTextSize(13).setOutSideCancelable(false)
                .setLineSpacingMultiplier(2f);
        if (!TextUtils.isEmpty(phonePrefix)) {
            // indexOf returns -1 for a prefix that isn't in the list, and Math.max clamps that to
            // the first row.
            int index = Math.max(0, country_prefixs.indexOf(phonePrefix));
            builder.setSelectOptions(index).build();
        } else {
            builder.setSelectOptions(0);
        }
        optionDialog = builder.build();
        optionDialog.setPicker(mobileCountryInfos);
    }

    private void setupView() {
        bindType.set(type);
    }

    /**
     * Opens the picker that initMobile built.
     */
    public void show(View view){
        optionDialog.show();
    }

    //确认绑定
    public void confirm(View view) {
        // A null button is passed because this path has no countdown to stop.
        if (!verifyAccount(null, account.get())) {
            return;
        }
        if (TextUtils.isEmpty(code.get())) {
            ToastUtil.show(R.string.unify_110004);
            return;
        }
        // The code must be exactly six characters; for example, 12345 is rejected before any
        // request is made.
        if (code.get().length() != 6) {
            ToastUtil.show(R.string.login_sms_code_format_error);
            return;
        }
        // The account is trimmed for the check. On success, the bind request is made from inside
        // this subscription, so binding never happens with an unchecked code.
        mAPIService.smsCheck(account.get().trim(), verification_id, code.get()).compose(RxHttpResponseCompose.compose()).subscribe(new ProgressDialogSubscriber<BaseBean>(activity) {
            @Override
            public void onNext(BaseBean baseBean) {
                bindAccountBiz();
            }
        });
    }

    /**
     * 绑定账号
     */
    private void bindAccountBiz() {
        // The server bind type comes from a string resource: the phone text for type 0 and the
        // email text otherwise.
        String mbindType=type==0? activity.getString(R.string.mobile_phone) : activity.getString(R.string.email);

        mAPIService.bind(UserInfoUtil.getUser().getAccess_session(), phonePrefix, account.get().trim(), mbindType,Const.SYSTEM_ID, verification_id, code.get())
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(activity) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // A phone bind also saves the prefix in ACache under phone_prefix, the key
                        // the account screens read to format +prefix-number.
                        if(type == 0){
                            UserInfoUtil.getUser().setMobile_phone(account.get());
                            ACache.get(activity).put("phone_prefix", phonePrefix);
                        }else{
                            UserInfoUtil.getUser().setEmail(account.get());
                        }
                        // The shared account and the saved user are updated before the event is
                        // posted, so any listener that reloads from UserInfoUtil sees the new
                        // values.
                        UserInfoUtil.account=account.get();
                        UserInfoUtil.saveUser();
                        EventBus.getDefault().post(new AccountChangeEvent());
                        ToastUtil.show(R.string.bind_successful);
                        activity.finish();
                    }
                });

    }

    //发送验证码
    public void sendVerifyCode(SendVerifyCodeView btn){
        String accountIn=account.get();

        boolean checkAccountResult =verifyAccount(btn, accountIn);
        if (!checkAccountResult) {
            return;
        }

        requestVerifyCode(accountIn,btn);

    }

    /**
     * 验证输入的手机号或邮箱
     */
    private boolean verifyAccount(SendVerifyCodeView btn, String accountIn) {
        // The phone format is checked together with the currently selected prefix. The btn null
        // checks let confirm reuse this method without a countdown.
        if(type==0&&!StrFormatUtil.isRightPhone(phonePrefix,accountIn)){
            ToastUtil.show(R.string.log_reg_phone_format_error);
            if(btn != null){
                btn.stopCount();
            }
            return false;
        }else if(type==1&&!StrFormatUtil.isRightMail(accountIn)){
            ToastUtil.show(R.string.log_reg_mail_format_error);
            if(btn != null){
                btn.stopCount();
            }
            return false;
        }
        return true;
    }

    private void requestVerifyCode(String accountIn, SendVerifyCodeView btn) {
        // The request route depends on an '@' in the input rather than on type. An address with
        // '@' goes to the email-code API; anything else goes to the SMS API with the selected
        // country.
        if(accountIn.contains("@")){//EMAIL
            mAPIService.getEmailCode(accountIn,"bind",Const.SYSTEM_ID)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<SMSCodeBean>(activity) {
                        @Override
                        public void onNext(SMSCodeBean phoneCode) {
                            // Each successful send replaces the id, so only the latest code can
                            // pass smsCheck.
                            verification_id = phoneCode.getVerificationId();
                            ToastUtil.show(activity.getString(R.string.log_reg_sms_success));
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            btn.stopCount();
                            // On an email failure the countdown stops and the id is cleared, so an
                            // earlier id is not sent with the next code.
                            verification_id = null;
                        }
                    });
        }else{//PHONE
            SMS sms=new SMS();
            sms.country = phonePrefix;
            sms.phone = accountIn;
            sms.type = "bind";
            mRemoteApi.getSMSCode(sms)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<SMSCodeBean>(activity) {
                        @Override
                        public void onNext(SMSCodeBean phoneCode) {
                            verification_id = phoneCode.getVerificationId();
                            ToastUtil.show(activity.getString(R.string.log_reg_sms_success));
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // The phone path stops the countdown but keeps any earlier
                            // verification_id.
                            btn.stopCount();
                        }
                    });
        }
    }

}
