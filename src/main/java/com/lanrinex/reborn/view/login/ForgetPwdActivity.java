/*
 * Runs the forgot-password screen, where a user resets a password using a code sent to a phone
 * number or an email address. onCreatePerGranted gets two API services, binds the views, attaches
 * listeners, plays the entry animation and builds the country-code picker. Requesting a code
 * stores verification_id. Typing six code characters then checks the code in the background. The
 * confirm button runs pwdReset, which validates the input locally, calls the reset API and, on the
 * success code, posts ChangePwdSuccessEvent and closes the screen. phonePrefix and verification_id
 * are the state these steps share.
 */
package com.lanrinex.reborn.view.login;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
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
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.SMS;
import com.lanrinex.reborn.bean.SMSCodeBean;
import com.lanrinex.reborn.event.ChangePwdSuccessEvent;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.ErrorHandleSubscriber;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.ui.ButtonCustom;
import com.lanrinex.reborn.ui.RegTypeSwitchView;
import com.lanrinex.reborn.ui.RegisterEditText;
import com.lanrinex.reborn.ui.SendVerifyCodeView;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.base.BaseActivity2;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 忘記密碼界面
 */
public class ForgetPwdActivity extends BaseActivity2 {
    /**
     * Holds either a phone number or an email address, depending on the switch view. Any change to
     * its text clears the code and password fields through accountInputListener.
     */
    private RegisterEditText et_account;
    private RegisterEditText et_sms_code;
    private RegisterEditText et_pwd;
    private RegisterEditText et_pwd_again;
    private RegisterEditText et_pic_code;
    private RegTypeSwitchView regTypeSwitchView;
    private ButtonCustom btn_register;
    private SendVerifyCodeView sendVerifyCodeView;
    /**
     * Used for email codes, the live code check and the reset call. mRemoteApi is used only to
     * request phone SMS codes.
     */
    private APIService mAPIService;
    private ImageView iv_bg_top;
    private ConstraintLayout cl_content;
    /**
     * Null until a code request succeeds, and replaced by each later successful request.
     * autoVerifySmsListen and pwdReset both refuse to go on while it is missing.
     */
    private String verification_id;

    @Override
    protected void setLayout() {
        // Android requires window features to be requested before setContentView, so these two
        // calls must stay in this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forget_pwd);
    }

    @Override
    protected void setPermission(List<String> granList) {

    }

    @Override
    protected boolean fitSystemWindows() {
        return false;
    }

    @Override
    protected boolean translucentStatus() {
        return true;
    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        // Services are assigned first and views are bound before setListener and initMobile,
        // because those methods dereference both.
        mAPIService = HttpManager.getInstance().provideCenterAPI();
        mRemoteApi = HttpManager.getInstance().provideFangAPI();
        setStatusBar();
        setupView();
        setListener();
        startAnimation();
        initMobile();
    }

    private void setStatusBar() {
        // Window.setStatusBarColor exists only from Lollipop, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.trans_pure));
        }
    }

    /**
     * Built once in initMobile and reused for every tap on the prefix row.
     */
    OptionsPickerView optionDialog;
    /**
     * Country calling code without a leading "+". It is shared by the picker, phone validation,
     * the SMS request and the reset call.
     */
    String phonePrefix;
    private LinearLayout mLlMobilePrefix;
    private TextView mTvMobilePrefix;
    private APIService mRemoteApi;

    private void initMobile() {
        // On first setup the field is still null, so the default label's text, with any "+"
        // removed, becomes the prefix.
        if (TextUtils.isEmpty(phonePrefix)) {
            mTvMobilePrefix.setText(R.string._86);
            phonePrefix = mTvMobilePrefix.getText().toString().replace("+", "");
        } else {
            mTvMobilePrefix.setText(phonePrefix);
        }
        // The two arrays are parallel: entry i of the names matches entry i of the prefixes. The
        // loop reads both at each index of the names, so the prefix array must be at least that
        // long.
        List<String> countryNames = Arrays.asList(getResources().getStringArray(R.array.country_can_reg));
        final List<String> countryPrefixes = Arrays.asList(getResources().getStringArray(R.array.country_can_reg_prefix));
        final List<String> phonePrefixes = new ArrayList<>();
        for (int i = 0; i < countryNames.size(); i++) {
            phonePrefixes.add(countryNames.get(i) + " +" + countryPrefixes.get(i));
        }


        //条件选择器
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(ForgetPwdActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index in phonePrefixes, and the same index selects the bare
                // code in countryPrefixes; the label is then shown with "+" added back.
                phonePrefix = countryPrefixes.get(options1);
                Log.w("LoginActivity", phonePrefixes.get(options1));
                mTvMobilePrefix.setText("+" + phonePrefix);
            }
        });


        builder.setTitleBgColor(ContextCompat.getColor(this, R.color.green)).setTitleColor(Color.WHITE).setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleText(getString(R.string.login_country))
                .setSubmitText(getString(R.string.dialog_tip_confirm))
                .setCancelText(getString(R.string.app_cancel))
                .setSubCalSize(14)
                .setTitleSize(16)
                .setContentTextSize(13)
                .setOutSideCancelable(false)
                .setLineSpacingMultiplier(2.0f);
        // Preselects the row of the current prefix; indexOf gives -1 when the prefix is not in the
        // array.
        if (!TextUtils.isEmpty(phonePrefix)) {
            builder.setSelectOptions(countryPrefixes.indexOf(phonePrefix)).build();
        } else {
            builder.setSelectOptions(0);
        }

        optionDialog = builder.build();

        // A single list gives a one-column picker, which is why the callback uses only options1.
        optionDialog.setPicker(phonePrefixes);

        // throttleFirst lets the first tap through and drops further taps for one second, so quick
        // repeated taps open the picker only once.
        RxView.clicks(mLlMobilePrefix).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                optionDialog.show();
            }
        });

    }

    private void setupView() {
        mLlMobilePrefix = findViewById(R.id.ll_mobile_prefix);
        mTvMobilePrefix = findViewById(R.id.tv_mobile_prefix);
        iv_bg_top = findViewById(R.id.iv_bg_top);
        cl_content = findViewById(R.id.cl_content);
        et_account = findViewById(R.id.et_account);
        // In phone mode the left label is hidden because the separate prefix row supplies the
        // country code.
        et_account.getTv_left().setVisibility(View.GONE);
        et_account.getEditText().setHint(getResources().getString(R.string.reg_hint_input_phone));
        et_account.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The left padding scaled through AppSizeCalUtil.px2x keeps typed digits clear of the
        // prefix area; mail mode uses 225 instead, to clear the mail icon.
        et_account.getEditText().setPadding((int) AppSizeCalUtil.px2x(45), et_account.getEditText().getPaddingTop(), et_account.getEditText().getPaddingRight(), et_account.getEditText().getPaddingBottom());
        et_sms_code = findViewById(R.id.et_sms_code);
        et_sms_code.setHint(getResources().getString(R.string.reg_hint_sms_code));
        et_sms_code.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the code at six characters, the exact length at which autoVerifySmsListen starts a
        // check.
        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
        et_sms_code.getEditText().setFilters(filters);
        et_pwd = findViewById(R.id.et_pwd);
        et_pwd.setHint(getResources().getString(R.string.reg_hint_pwd));
        et_pwd.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        // The input type is plain text, so masking comes only from this transformation method; the
        // same holds for the repeat field.
        et_pwd.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_pwd_again = findViewById(R.id.et_pwd_again);
        et_pwd_again.setHint(getResources().getString(R.string.reg_hint_pwd_again));
        et_pwd_again.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        et_pwd_again.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_pic_code = findViewById(R.id.et_pic_code);
        regTypeSwitchView = findViewById(R.id.regTypeSwitchView);
        btn_register = findView(R.id.btn_register);
        btn_register.getButtonCustom().setText(getString(R.string.change_pwd_btn_confirm));
        sendVerifyCodeView = findView(R.id.sendVerifyCodeView);
    }

    private void setListener() {
        accountInputListener();
        regTypeSwitchClick();
        phoneAreaSwitchClick();
        smsBtnClick();
        autoVerifySmsListen();
        confirmClick();
    }

    private void accountInputListener() {
        et_account.setOnTxtChangeListener(new RegisterEditText.OnTxtChangeListener() {
            @Override
            public void onTextChange(String txt) {
                // Codes and passwords typed for one account are dropped as soon as the account
                // text changes.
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
                // Switching between phone and mail empties the account and stops any running
                // countdown before the field is reconfigured for the new type.
                et_account.getEditText().setText("");
                sendVerifyCodeView.stopCount();
                if (type == RegTypeSwitchView.TYPE_PHONE) {
                    mLlMobilePrefix.setVisibility(View.VISIBLE);
                    et_account.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                    et_account.getEditText().setHint(getResources().getString(R.string.reg_hint_input_phone));
                    et_account.getIv_phoneOrMail().setVisibility(View.GONE);
                    et_account.getEditText().setPadding((int) AppSizeCalUtil.px2x(45), et_account.getEditText().getPaddingTop(), et_account.getEditText().getPaddingRight(), et_account.getEditText().getPaddingBottom());
                } else if (type == RegTypeSwitchView.TYPE_MAIL) {
                    mLlMobilePrefix.setVisibility(View.GONE);
                    // Mail mode hides the prefix row and shows a mail icon at the left of the
                    // field instead.
                    et_account.getTv_left().setText("");
                    et_account.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
                    et_account.getEditText().setHint(getResources().getString(R.string.reg_hint_input_mail));
                    et_account.getIv_phoneOrMail().setVisibility(View.VISIBLE);
                    et_account.getIv_phoneOrMail().setImageResource(R.drawable.reg_mail_icon);
                    et_account.getEditText().setPadding((int) AppSizeCalUtil.px2x(225), et_account.getEditText().getPaddingTop(), et_account.getEditText().getPaddingRight(), et_account.getEditText().getPaddingBottom());
                }
            }
        });
    }

    private void phoneAreaSwitchClick() {
        et_account.getLl_left().setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only in phone mode does a tap on the left area of the account field show the tip
                // dialog.
                if (regTypeSwitchView.getCurrentType() == RegTypeSwitchView.TYPE_PHONE) {
                    DialogTipUtil.showIKnow(ForgetPwdActivity.this, getResources().getString(R.string.log_reg_phone_only_support_china));
                }
            }
        });
    }

    private void smsBtnClick() {
        sendVerifyCodeView.setOnSendListener(new SendVerifyCodeView.OnSendListener() {
            @Override
            public void onSend() {
                // The account is checked against the current switch type before any network call.
                // Each rejection calls stopCount, as a failed request also does, so the user can
                // tap send again.
                String account = et_account.getText();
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
                requestVerifyCode(account);
            }
        });
    }

    public void requestVerifyCode(final String account) {
        if (account.contains("@")) {
            mAPIService.getEmailCode(account, getString(R.string.login), Const.SYSTEM_ID)
                    .compose(RxHttpResponseCompose.<SMSCodeBean>compose())
                    .subscribe(new ProgressDialogSubscriber<SMSCodeBean>(this) {
                        @Override
                        public void onNext(SMSCodeBean bean) {
                            // Clears any code typed earlier and keeps the new id, so a later check
                            // or reset pairs the typed code with the latest request.
                            et_sms_code.setText("");
                            verification_id = bean.getVerificationId();
                            ToastUtil.show(getString(R.string.log_reg_sms_success));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base class handles the error first; stopping the countdown then
                            // lets the user request a code again.
                            super.onError(e);
                            sendVerifyCodeView.stopCount();
                        }
                    });
        } else {
            SMS sms = new SMS();
            sms.country = phonePrefix;
            sms.phone = account;
            sms.type = "reset_pwd";
            mRemoteApi.getSMSCode(sms)
                    .compose(RxHttpResponseCompose.<SMSCodeBean>compose())
                    .subscribe(new ProgressDialogSubscriber<SMSCodeBean>(this) {
                        @Override
                        public void onNext(SMSCodeBean bean) {
                            et_sms_code.setText("");
                            verification_id = bean.getVerificationId();
                            ToastUtil.show(getString(R.string.log_reg_sms_success));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            sendVerifyCodeView.stopCount();
                        }
                    });
        }
    }

    /**
     * 這裏先及時校驗驗證碼的準確
     */
    private void autoVerifySmsListen() {
        et_sms_code.setOnTxtChangeListener(new RegisterEditText.OnTxtChangeListener() {
            @Override
            public void onTextChange(String txt) {
                // A check runs only at exactly six characters and only after a code request has
                // succeeded. For example, typing the fifth digit takes the else branch and resets
                // the marks, and the sixth digit starts smsCheck.
                if (txt.length() == 6&&verification_id!=null) {
                    String account = et_account.getText();
                    String sms = et_sms_code.getText();
                    et_sms_code.setVerifying(true);
                    smsCheck(account, verification_id, sms);
                } else {
                    et_sms_code.setRightCode(false);
                    et_sms_code.setVerifying(false);
                }
            }
        });

    }

    //验证码校验
    private void smsCheck(String account, String verification_id, String sms) {
        // Sends the account as typed, without phonePrefix, together with the stored id and the
        // code.
        mAPIService.smsCheck(account, verification_id, sms)
                .compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ErrorHandleSubscriber<BaseBean>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Marks the field as verifying as soon as the request is subscribed, just
                        // as the caller already did.
                        et_sms_code.setVerifying(true);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        // The right or wrong mark is only shown on the field. pwdReset does not
                        // read it and checks only the code's format.
                        et_sms_code.setRightCode(true);
                        et_sms_code.setVerifying(false);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        et_sms_code.setRightCode(false);
                        // On failure the field is marked wrong and no longer verifying, so the
                        // user can edit the code and trigger a new check.
                        et_sms_code.setVerifying(false);
                    }
                });
    }

    private void startAnimation() {
        //顶部图片从上往下移动

        TranslateAnimation animation = new TranslateAnimation(0, 0, -1 * AppSizeCalUtil.px2x(900), 0);
        // The top image starts px2x(900) above its resting place and slides down over one second,
        // while the content below starts 2000 raw pixels lower and slides up over the same time.
        animation.setDuration(1000);
        iv_bg_top.startAnimation(animation);
        //下部控件从下向上移动
        TranslateAnimation animation1 = new TranslateAnimation(0, 0, 2000, 0);
        animation1.setDuration(1000);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The back button is hidden while the content slides in and shown again when the
                // slide ends.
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

        cl_content.startAnimation(animation1);

    }

    /**
     * isFinish set to true hides the back button. Each call also reapplies the transparent
     * background, the finish-on-click listener and the white tint, so only visibility differs
     * between the two calls.
     */
    private void hideTittleBar(boolean isFinish) {
        ((RelativeLayout) findView(R.id.rl_tittle_bar)).setBackgroundColor(ContextCompat.getColor(this, R.color.trans));
        RelativeLayout relativeLayout = findView(R.id.rl_back);
        if (isFinish) {
            relativeLayout.setVisibility(View.GONE);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
        }

        relativeLayout.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
        ((ImageView) findView(R.id.iv_back)).setColorFilter(ContextCompat.getColor(this, R.color.white));

    }

    private void confirmClick() {
        btn_register.getButtonCustom().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = et_account.getText();
                String sms = et_sms_code.getText();
                String pwd = et_pwd.getText();
                String pwd_again = et_pwd_again.getText();
                // Passes the field verification_id, which is still null if no code request has
                // succeeded; pwdReset then stops with a retry message.
                pwdReset(account, pwd, pwd_again, verification_id, sms);
            }
        });
    }

    public void pwdReset(final String account, final String pwd, String pwd_again, String verification_id, String sms_code) {
        // Checks run in order: account format, presence of the id, code format, password rule, a
        // non-empty repeat, then equality. The first failure shows a toast and returns, except a
        // failed isRightPwd, which returns here without a toast.
        String type_desc = "";
        //校验account
        if (account.contains("@")) {
            // The account type is decided by "@" again, and the localized word for email or mobile
            // phone is sent to the server as type_desc.
            type_desc = getString(R.string.email);
            if (!StrFormatUtil.isRightMail(account)) {
                ToastUtil.show(R.string.log_reg_mail_format_error);
                return;
            }
        } else {
            type_desc = getString(R.string.mobile_phone);
            if (!StrFormatUtil.isRightPhone(phonePrefix, account)) {
                ToastUtil.show(R.string.log_reg_phone_format_error);
                return;
            }
        }

        //校验sms
        if (TextUtils.isEmpty(verification_id)) {
            ToastUtil.show(getString(R.string.login_sms_code_please_retry));
            return;
        }
        if (!StrFormatUtil.isRightSmsCode(sms_code)) {
            ToastUtil.show(getString(R.string.login_sms_code_format_error));
            return;
        }
        //pwd
        if (!StrFormatUtil.isRightPwd(pwd)) {
            return;
        }
        Log.w("ForgetPwdActivity", "TextUtils.isEmpty(rePassword):" + TextUtils.isEmpty(pwd_again));
        if (TextUtils.isEmpty(pwd_again)) {
            Log.w("ForgetPwdActivity", "ToastUtil.show(getString(R.string.reg_hint_pwd_again));");
            ToastUtil.show(getString(R.string.reg_hint_pwd_again));
            return;
        }
        if (!pwd.equals(pwd_again)) {
            ToastUtil.show(getString(R.string.log_reg_pwd_not_the_same));
            return;

        }
        // composeOriginal is used here, and onNext reads status_code itself instead of relying on
        // the compose step to treat errors.
        mAPIService.pwdReset(type_desc, phonePrefix, account, pwd, verification_id, sms_code, Const.SYSTEM_ID)
                .compose(RxHttpResponseCompose.<BaseBean>composeOriginal())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        String status_code = baseBean.status_code;
                        // "000000" means success. The event carries the account and password read
                        // from the fields now, UserInfoUtil keeps the same pair in its static
                        // fields, and the screen closes. "100122" shows a dedicated dialog, and
                        // any other code goes to StatusCodeHandler with the server message.
                        if (status_code.equals("000000")) {
                            EventBus.getDefault().post(new ChangePwdSuccessEvent(et_account.getText(), et_pwd.getText()));
                            show(getString(R.string.change_pwd_biz_success));
                            UserInfoUtil.account = account;
                            UserInfoUtil.password = pwd;
                            finish();
                        } else if (status_code.equals("100122")) {
                            DialogTipUtil.showIKnow(ForgetPwdActivity.this, getString(R.string.change_pwd_100122));
                        } else {
                            StatusCodeHandler.deal(status_code, baseBean.msg);
                        }
                    }
                });
    }

}
