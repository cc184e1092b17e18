/*
 * Drives the sign-up screen: the user picks phone or mail, asks for a verification code, has it
 * checked automatically once six characters are typed, then submits the account and password.
 * onCreatePerGranted sets up the two API services, finds the views, attaches the listeners, plays
 * the entry animation and prepares the country-code picker. State passes between steps through
 * shared fields. phonePrefix holds the chosen country code without "+". verification_id is set by
 * a successful code request and is sent with both the code check and the registration. A
 * successful registration stores the session and opens MainActivity, while three status codes
 * instead hand the account back through setResult.
 */
package com.lanrinex.reborn.view.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.LoginBean;
import com.lanrinex.reborn.bean.SMS;
import com.lanrinex.reborn.bean.SMSCodeBean;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.ArticleActivity;
import com.lanrinex.reborn.health.ErrorHandleSubscriber;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.ui.ButtonCustom;
import com.lanrinex.reborn.ui.RegTypeSwitchView;
import com.lanrinex.reborn.ui.RegisterEditText;
import com.lanrinex.reborn.ui.SendVerifyCodeView;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.base.BaseActivity2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RegisterActivity extends BaseActivity2 {

    private ImageView iv_bg_top;
    private ConstraintLayout cl_content;
    private RegisterEditText et_account;
    private RegisterEditText et_sms_code;
    private RegisterEditText et_pwd;
    private RegisterEditText et_pwd_again;
    private RegisterEditText et_pic_code;

    private RegTypeSwitchView regTypeSwitchView;
    private ButtonCustom btn_register;
    private SendVerifyCodeView sendVerifyCodeView;
    private AppCompatCheckBox ctv;
    private TextView tvAgreement;

    private APIService mRemoteApi;
    /**
     * Stays null until a code request succeeds. autoVerifySmsListen will not check a code while it
     * is null, and register refuses to submit while it is empty.
     */
    private String verification_id;

    @Override
    protected void setLayout() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        // mAPIService serves the mail-code request, the code check and the registration;
        // mRemoteApi is used only for the SMS-code request.
        mAPIService = HttpManager.getInstance().provideCenterAPI();
        mRemoteApi = HttpManager.getInstance().provideFangAPI();
        // setupView must run before setListener, startAnimation and initMobile, because all three
        // dereference the view fields it fills; in any other order they would hit null views.
        setStatusBar();
        setupView();
        setListener();
        startAnimation();
        initMobile();
    }

    @Override
    protected boolean translucentStatus() {
        return true;
    }

    @Override
    protected boolean fitSystemWindows() {
        return false;
    }

    @Override
    protected void setPermission(List<String> permissionsList) {

    }

    /**
     * setStatusBarColor exists from API 21, so the bar is recoloured from API 21 on.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor((getResources().getColor(R.color.trans_pure)));
        }
    }

    private LinearLayout mLlMobilePrefix;
    private TextView mTvMobilePrefix;
    private APIService mAPIService;

    /**
     * Holds digits only, with no "+", for example "44". The label adds the "+" back for display,
     * and the raw value goes into the SMS request, the registration and the cache.
     */
    String phonePrefix;

    // 手机区号切换
    OptionsPickerView optionDialog;

    /**
     * Sets the default or current country code on the label and builds a picker from two parallel
     * string arrays. It then opens that picker on taps of the prefix area, with taps throttled.
     */
    private void initMobile() {
        if (TextUtils.isEmpty(phonePrefix)) {
            mTvMobilePrefix.setText(R.string._86);
            // Stripping "+" keeps the field in the same digits-only form the picker stores; a
            // label of "+44" gives "44".
            phonePrefix = mTvMobilePrefix.getText().toString().replace("+", "");
        } else {
            mTvMobilePrefix.setText(phonePrefix);
        }

        List<String> countries;
        final List<String> countryPrefixes;
        final List<String> phonePrefixes = new ArrayList<>();

        // The two arrays are read as parallel: entry i of the prefix array belongs to country i.
        // The prefix array must be at least as long as the country array, or the loop below
        // throws.
        countries = Arrays.asList(getResources().getStringArray(R.array.country_can_reg));
        countryPrefixes = Arrays.asList(getResources().getStringArray(R.array.country_can_reg_prefix));

        for (int i = 0; i < countries.size(); i++) {
            // Each picker row reads as the country, then " +", then the code, for example "Name
            // +44".
            phonePrefixes.add(countries.get(i) + " +" + countryPrefixes.get(i));
        }

        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes countryPrefixes directly, because phonePrefixes was built in
                // the same order; only the digits are stored, and the "+" is added for the label.
                phonePrefix = countryPrefixes.get(options1);
                Log.w("LoginActivity", phonePrefixes.get(options1));
                mTvMobilePrefix.setText("+" + phonePrefix);
            }
        });

        builder
                .setTitleBgColor(ContextCompat.getColor(this, R.color.green))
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

        // Preselects the row of the current prefix, found by its position in countryPrefixes, so
        // the picker opens on the code already shown.
        if (!TextUtils.isEmpty(phonePrefix)) {
            builder.setSelectOptions(countryPrefixes.indexOf(phonePrefix))
                    .build();
        } else {
            builder.setSelectOptions(0);
        }

        optionDialog = builder.build();
        optionDialog.setPicker(phonePrefixes);

        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap opens the picker only once.
        RxView.clicks(mLlMobilePrefix)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object o) throws Exception {
                        optionDialog.show();
                    }
                });
    }

    private void setupView() {

        mLlMobilePrefix = (LinearLayout) findViewById(R.id.ll_mobile_prefix);
        mTvMobilePrefix = (TextView) findViewById(R.id.tv_mobile_prefix);
        iv_bg_top = (ImageView) findViewById(R.id.iv_bg_top);
        cl_content = (ConstraintLayout) findViewById(R.id.cl_content);

        et_account = (RegisterEditText) findViewById(R.id.et_account);
        // The screen starts in phone mode. The left padding of px2x(45) matches what the phone
        // branch of regTypeSwitchClick sets, while the mail branch widens it to px2x(225) for the
        // mail icon.
        et_account.getTv_left().setVisibility(View.GONE);
        et_account.getEditText().setHint(getResources().getString(R.string.reg_hint_input_phone));
        et_account.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        et_account.getEditText().setPadding((int) AppSizeCalUtil.px2x(45f), et_account.getEditText().getPaddingTop(),
                et_account.getEditText().getPaddingRight(), et_account.getEditText().getPaddingBottom());

        et_sms_code = (RegisterEditText) findViewById(R.id.et_sms_code);
        et_sms_code.setHint(getResources().getString(R.string.reg_hint_sms_code));
        et_sms_code.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the code at six characters; autoVerifySmsListen starts the server check exactly
        // when the length reaches six.
        InputFilter[] inputFilter = new InputFilter[]{new InputFilter.LengthFilter(6)};
        et_sms_code.getEditText().setFilters(inputFilter);

        et_pwd = (RegisterEditText) findViewById(R.id.et_pwd);
        et_pwd.setHint(getResources().getString(R.string.reg_hint_pwd));
        et_pwd.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        // Plain text input with a password transformation, so the typed characters are masked on
        // screen.
        et_pwd.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

        et_pwd_again = (RegisterEditText) findViewById(R.id.et_pwd_again);
        et_pwd_again.setHint(getResources().getString(R.string.reg_hint_pwd_again));
        et_pwd_again.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        et_pwd_again.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());

        // The picture-code field is only looked up and cleared; nothing reads its value.
        et_pic_code = (RegisterEditText) findViewById(R.id.et_pic_code);

        regTypeSwitchView = (RegTypeSwitchView) findViewById(R.id.regTypeSwitchView);

        btn_register = (ButtonCustom) findView(R.id.btn_register);
        btn_register.getButtonCustom().setText(getString(R.string.register_btn));

        sendVerifyCodeView = (SendVerifyCodeView) findView(R.id.sendVerifyCodeView);
        ctv = (AppCompatCheckBox) findViewById(R.id.ctv_agreement);
        tvAgreement = (TextView) findViewById(R.id.tv_agreement);

    }

    private void setListener() {

        accountInputListener();
        regTypeSwitchClick();
        phoneAreaSwitchClick();
        smsBtnClick();
        autoVerifySmsListen();
        registerBtnClick();

        // Opens ArticleActivity with a "url" extra and an "agreement" flag set to true;
        // throttleFirst keeps a double tap from starting it twice.
        RxView.clicks(tvAgreement)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent i = new Intent(RegisterActivity.this, ArticleActivity.class);
                        i.putExtra("url", "https://www.vendor.example/privacyPolicy.html");
                        i.putExtra("agreement",true);
                        startActivity(i);
                    }
                });
    }

    /**
     * 输入框发生变化，图片验证码、验证码、新密码，等都要去掉内容
     */
    private void accountInputListener() {
        et_account.setOnTxtChangeListener(new RegisterEditText.OnTxtChangeListener() {
            @Override
            public void onTextChange(String account) {

                // verification_id is not reset here, so an id from an earlier request stays in
                // place until the next successful request replaces it.
                et_sms_code.clear();
                et_pic_code.clear();
                et_pwd.clear();
                et_pwd_again.clear();
            }
        });
    }

    private void regTypeSwitchClick() {
        regTypeSwitchView.setOnTypeChangeListener(new RegTypeSwitchView.OnTypeChangeListener() {
            @Override
            public void onChange(int type) {

                // Switching type empties the account and stops the resend countdown, so a code
                // requested for the old account type cannot be resent with a running timer.
                et_account.getEditText().setText("");
                sendVerifyCodeView.stopCount();

                if (type == RegTypeSwitchView.TYPE_PHONE) {

                    // Phone mode shows the prefix selector, restricts input to digits and hides
                    // the phone-or-mail icon.
                    mLlMobilePrefix.setVisibility(View.VISIBLE);
                    et_account.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                    et_account.getEditText().setHint(getResources().getString(R.string.reg_hint_input_phone));
                    et_account.getIv_phoneOrMail().setVisibility(View.GONE);
                    et_account.getEditText().setPadding((int) AppSizeCalUtil.px2x(45f), et_account.getEditText().getPaddingTop(),
                            et_account.getEditText().getPaddingRight(), et_account.getEditText().getPaddingBottom());

                } else if (type == RegTypeSwitchView.TYPE_MAIL) {

                    // Mail mode hides the prefix selector and clears the left text, allows free
                    // text, and shows the mail icon with a wider left padding.
                    mLlMobilePrefix.setVisibility(View.GONE);
                    et_account.getTv_left().setText("");
                    et_account.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
                    et_account.getEditText().setHint(getResources().getString(R.string.reg_hint_input_mail));
                    et_account.getIv_phoneOrMail().setVisibility(View.VISIBLE);
                    et_account.getIv_phoneOrMail().setImageResource(R.drawable.reg_mail_icon);
                    et_account.getEditText().setPadding((int) AppSizeCalUtil.px2x(225f), et_account.getEditText().getPaddingTop(),
                            et_account.getEditText().getPaddingRight(), et_account.getEditText().getPaddingBottom());
                }
            }
        });
    }

    /**
     * 仅提示用户注册仅支持中国
     */
    private void phoneAreaSwitchClick() {
        // OnClickNoDoubleListener filters repeated taps. In mail mode a tap on the left area does
        // nothing.
        et_account.getLl_left().setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (regTypeSwitchView.getCurrentType() == RegTypeSwitchView.TYPE_PHONE) {

                    DialogTipUtil.showIKnow(RegisterActivity.this,
                            getResources().getString(R.string.log_reg_phone_only_support_china));
                }
            }
        });
    }

    /**
     * [发送短信]按钮的点击事件
     */
    private void smsBtnClick() {
        sendVerifyCodeView.setOnSendListener(new SendVerifyCodeView.OnSendListener() {
            @Override
            public void onSend() {

                // Invalid input returns before any request is made. In both branches the
                // countdown is also stopped, so the button can be pressed again at once.
                String account = et_account.getText();

                // Phone numbers are validated together with phonePrefix, so the same digits may
                // pass for one country code and fail for another.
                if (regTypeSwitchView.getCurrentType() == RegTypeSwitchView.TYPE_PHONE) {
                    if (!StrFormatUtil.isRightPhone(phonePrefix, account)) {
                        ToastUtil.show(R.string.log_reg_phone_format_error);
                        sendVerifyCodeView.stopCount();
                        return;
                    }
                } else if (regTypeSwitchView.getCurrentType() == RegTypeSwitchView.TYPE_MAIL) {
                    if (!StrFormatUtil.isRightMail(account)) {
                        show(getResources().getString(R.string.log_reg_mail_format_error));
                        sendVerifyCodeView.stopCount();
                        return;
                    }
                }

                // Reached only when the account passed the check for the current type.
                requestVerifyCode(account);
            }
        });
    }

    /**
     * 短信验证码和邮箱验证码，调不同的接口
     */
    public void requestVerifyCode(String phone) {
        if (phone.contains("@")) {
            mAPIService.getEmailCode(phone, getString(R.string.login),  Const.SYSTEM_ID)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<SMSCodeBean>(RegisterActivity.this) {
                        @Override
                        public void onNext(SMSCodeBean smsCodeBean) {
                            // Empties any old code so the user types the new one; the
                            // six-character auto check then runs against the new verification_id.
                            et_sms_code.setText("");
                            verification_id = smsCodeBean.getVerificationId();
                            ToastUtil.show(getString(R.string.log_reg_sms_success));
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // Stopping the countdown after the base error handling lets the user
                            // request a code again straight away.
                            sendVerifyCodeView.stopCount();
                        }
                    });

        } else {

            // The SMS request carries the country digits, the raw number and the fixed type "reg".
            SMS sms = new SMS();
            sms.country = phonePrefix;
            sms.phone = phone;
            sms.type = "reg";

            mRemoteApi.getSMSCode(sms)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<SMSCodeBean>(RegisterActivity.this) {
                        @Override
                        public void onNext(SMSCodeBean smsCodeBean) {
                            // Same success handling as the mail branch: clear the code, keep the
                            // new id, confirm with a toast.
                            et_sms_code.setText("");
                            verification_id = smsCodeBean.getVerificationId();
                            ToastUtil.show(getString(R.string.log_reg_sms_success));
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // As in the mail branch, a failed request stops the countdown so
                            // another try is possible at once.
                            sendVerifyCodeView.stopCount();
                        }
                    });
        }
    }

    /**
     * Checks the code with the server as soon as it is complete, with no button press.
     */
    private void autoVerifySmsListen() {
        et_sms_code.setOnTxtChangeListener(new RegisterEditText.OnTxtChangeListener() {
            @Override
            public void onTextChange(String sms) {

                // Typing the sixth character with an id present starts smsCheck. Deleting one, or
                // typing when no code was requested, goes to the else branch, which clears both
                // the right-code and the verifying marks.
                if (sms.length() == 6 && verification_id != null) {
                    String account = et_account.getText();
                    String code = et_sms_code.getText();
                    // Marks the field as verifying before the request starts, so the state shows
                    // even before the subscription fires.
                    et_sms_code.setVerifying(true);
                    smsCheck(account, verification_id, code);

                } else {
                    et_sms_code.setRightCode(false);
                    et_sms_code.setVerifying(false);
                }
            }
        });
    }

    /**
     * 校验短信验证码
     */
    private void smsCheck(String account, String id, String smsCode) {
        // Sends the account, the id from the last code request and the typed code; the result only
        // updates the field's marks and does not block registration.
        mAPIService.smsCheck(account, id, smsCode)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ErrorHandleSubscriber<BaseBean>(RegisterActivity.this) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        et_sms_code.setVerifying(true);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        // A successful response marks the code as right and ends the verifying
                        // state.
                        et_sms_code.setRightCode(true);
                        et_sms_code.setVerifying(false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // On failure the base class handles the error first, then the field is
                        // marked wrong and no longer verifying.
                        et_sms_code.setRightCode(false);
                        et_sms_code.setVerifying(false);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    private void registerBtnClick() {
        btn_register.getButtonCustom().setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String account = et_account.getText();
                String pwd = et_pwd.getText();
                String pwdAgain = et_pwd_again.getText();
                // The id is read at click time, so it is the one from the most recent successful
                // code request.
                String id = verification_id;
                String smsCode = et_sms_code.getText();
                register(regTypeSwitchView.getCurrentType(), account, pwd, pwdAgain, id, smsCode);
            }
        });
    }

    /**
     * Validates in a fixed order and stops at the first failure. The order is account format for
     * the chosen type, a present id, the code format, the password rule, a non-empty repeat,
     * matching passwords, and the ticked agreement. Only then does it send the registration.
     */
    private void register(int type, String account, String pwd, String pwdAgain, String id, String smsCode) {

        String typeName;

        if (type == RegTypeSwitchView.TYPE_PHONE) {
            // typeName is a localized string resource, and it is sent to the server as the
            // registration type.
            typeName = getString(R.string.mobile_phone);

            if (!StrFormatUtil.isRightPhone(phonePrefix, account)) {
                ToastUtil.show(R.string.log_reg_phone_format_error);
                return;
            }

        } else {//TYPE_MAIL
            typeName = getString(R.string.email);

            if (!StrFormatUtil.isRightMail(account)) {
                ToastUtil.show(R.string.log_reg_mail_format_error);
                return;
            }
        }

        // Empty when no code request has succeeded since the screen opened, so the user is asked
        // to request a code first.
        if (TextUtils.isEmpty(id)) {
            ToastUtil.show(getString(R.string.login_sms_code_please_retry));
            return;
        }

        if (!StrFormatUtil.isRightSmsCode(smsCode)) {
            ToastUtil.show(getString(R.string.login_sms_code_format_error));
            return;
        }

        // Returns with no toast in this method when the password fails isRightPwd.
        if (!StrFormatUtil.isRightPwd(pwd)) {
            return;
        }

        if (TextUtils.isEmpty(pwdAgain)) {
            ToastUtil.show(getString(R.string.reg_hint_pwd_again));
            return;
        }

        // Compared only after both fields are known to be non-empty.
        if (!pwd.equals(pwdAgain)) {
            ToastUtil.show(getString(R.string.log_reg_pwd_not_the_same));
            return;
        }

        // Registration is blocked until the agreement checkbox is ticked.
        if (!ctv.isChecked()) {
            ToastUtil.show(R.string.reg_the_agreement_tip);
            return;
        }

        // username and pwd are never reassigned, so the anonymous subscriber below can capture
        // them.
        String username = account;
        // Uses composeOriginal rather than compose, and onNext reads status_code itself to choose
        // the outcome.
        mAPIService.register(typeName, phonePrefix, username, pwd, id, smsCode, Const.SYSTEM_ID)
                .compose(RxHttpResponseCompose.composeOriginal())
                .subscribe(new ProgressDialogSubscriber<LoginBean>(this) {
                    @Override
                    public void onNext(LoginBean loginBean) {

                        String status_code = loginBean.status_code;

                        switch (status_code) {

                            // These three codes share one tip. Confirming it returns the account
                            // to the starting activity with an empty password, then closes this
                            // screen.
                            case "200103":
                            case "200104":
                            case "200122":

                                String tip = getString(R.string.unify_200103);
                                DialogTipUtil.showIKnow(mContext, tip, new CommonCallback_I() {
                                    @Override
                                    public void onSuccess(String tag) {
                                        Intent i = new Intent();
                                        i.putExtra("account", username);
                                        i.putExtra("pwd", "");
                                        ((Activity) mContext).setResult(Activity.RESULT_OK, i);
                                        ((Activity) mContext).finish();
                                    }
                                });

                                break;

                            case "000000":

                                // Stores the account, area code, session and uid on the user
                                // object and saves it. It then sets the login flag and caches the
                                // prefix and account for later screens.
                                UserInfoUtil.getUser().setAccount(username);
                                UserInfoUtil.getUser().setArea_code(phonePrefix);
                                UserInfoUtil.getUser().setAccess_session(loginBean.getAccess_session());
                                UserInfoUtil.getUser().setUid(loginBean.getUid());
                                UserInfoUtil.account = username;
                                UserInfoUtil.password = pwd;
                                UserInfoUtil.saveUser();
                                SPUtil.setParam(App.instance, "IS_LOGIN_2.0", true);
                                ACache.get(App.instance).put("phone_prefix", phonePrefix);
                                ACache.get(App.instance).put("account", username);
                                Intent intent = new Intent(mContext, MainActivity.class);
                                startActivity(intent);
                                ((Activity) mContext).finish();
                                // Also closes LoginActivity, so Back from MainActivity does not
                                // return to the login flow.
                                AppManager.finishActivity(LoginActivity.class);

                                break;

                            default:
                                // Any other code, with the server message, goes to the shared
                                // status-code handler.
                                StatusCodeHandler.deal(status_code, loginBean.msg);
                        }
                    }
                });

    }

    private void startAnimation() {

        // The background starts px2x(900) above its resting place and slides down to 0. The
        // content starts 2000 pixels below and slides up, and both take one second.
        float fromY = -1 * AppSizeCalUtil.px2x(900f);
        float toY = 0;

        //背景动画
        Animation aTransBg = new TranslateAnimation(0, 0, fromY, toY);
        aTransBg.setDuration(1000);
        iv_bg_top.startAnimation(aTransBg);

        //contentView动画
        TranslateAnimation aTransCotent = new TranslateAnimation(0, 0, 2000, toY);
        // The listener hides the back button while the content moves and shows it again when the
        // slide ends.
        aTransCotent.setDuration(1000);
        aTransCotent.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                hideTittleBar(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideTittleBar(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        cl_content.startAnimation(aTransCotent);
    }

    /**
     * Called at the start and at the end of the content animation. Each call sets the bar
     * background transparent, tints the back icon white and attaches a listener that closes the
     * screen. Only the visibility of the back area depends on hide.
     */
    private void hideTittleBar(boolean hide) {
        //隐藏titlebar控件
        ((RelativeLayout) findView(R.id.rl_tittle_bar)).setBackgroundColor(ContextCompat.getColor(this, R.color.trans));
        RelativeLayout rl_back = (RelativeLayout) findView(R.id.rl_back);
        if (hide) {
            rl_back.setVisibility(View.GONE);
        } else {
            rl_back.setVisibility(View.VISIBLE);
        }
        rl_back.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ((ImageView) findView(R.id.iv_back)).setColorFilter(ContextCompat.getColor(this, R.color.white));
    }


}
