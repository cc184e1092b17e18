/*
 * Binds a WeChat sign-in, whose first-step result sits in UserInfoUtil.wxLoginFirstStepResp, to a
 * phone number or email address that the user proves with a verification code. onCreatePerGranted
 * gets two API services, finds the views, shows the WeChat nickname and avatar, plays the entry
 * animations, wires the listeners and builds the country-code picker. A successful code request
 * stores verification_id, and the bind button later hands it, the account and the typed code to
 * wxBind. wxBind checks them again, calls the server and, on success, saves the user and moves on
 * to password setup or the main screen. phonePrefix is shared by the picker, the code request and
 * the bind call.
 */
package com.lanrinex.reborn.view.login;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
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
import com.lanrinex.reborn.bean.LoginBean;
import com.lanrinex.reborn.bean.SMS;
import com.lanrinex.reborn.bean.SMSCodeBean;
import com.lanrinex.reborn.health.APIService;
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
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.base.BaseActivity2;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Fields hold the views found in setupView plus three pieces of state the callbacks share: the
 * selected country prefix, the picker dialog and the verification id from the last successful code
 * request.
 */
public class WXBoundAccInputActivity extends BaseActivity2 {
    private LinearLayout                  mLlMobilePrefix;
    private TextView                      mTvMobilePrefix;
    /**
     * Built once in initMobile and shown each time the prefix row is clicked, keeping the last
     * selection between openings.
     */
    OptionsPickerView               optionDialog;
    /**
     * Digits only, without the plus sign, because it is compared against entries of
     * country_can_reg_prefix. It is null until initMobile runs, is replaced by each picker choice,
     * and is read by phone validation, the SMS request and wxBind.
     */
    String                          phonePrefix;
    private ImageView               iv_bg_top;
    private ConstraintLayout        cl_content;
    private RegisterEditText        et_account;
    private RegisterEditText        et_sms_code;
    private SendVerifyCodeView      sendVerifyCodeView;
    private RegTypeSwitchView       regTypeSwitchView;
    private ButtonCustom            btn_login;
    private CircleImageView iv_wechat_portrait;
    private TextView        tv_wechat_user_name;
    /**
     * The center API serves email codes and the bind call, while mRemoteApi serves only phone SMS
     * codes.
     */
    private APIService      mAPIService;
    private APIService      mRemoteApi;
    private LinearLayout    ll_user_wechat_info;

    @Override
    protected boolean fitSystemWindows() {
        return false;
    }

    @Override
    protected boolean translucentStatus() {
        return true;
    }

    @Override
    protected void setLayout() {
        // Android requires window features to be requested before setContentView, so these two
        // calls cannot swap places.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wxbound_acc_input);
        setStatusBar();
    }

    @TargetApi(21)
    private void setStatusBar() {
        // The status bar is recoloured from API 21 (LOLLIPOP) on. @TargetApi(21) only silences
        // lint for setStatusBarColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.trans_pure));
        }
    }

    @Override
    protected void setPermission(List<String> permission) {
    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        // Order matters: the services must exist before any listener can fire, and setupView must
        // run first because every later step reads the view fields it fills.
        mAPIService = HttpManager.getInstance().provideCenterAPI();
        mRemoteApi = HttpManager.getInstance().provideFangAPI();
        setupView();
        setWechatInfo();
        startAnimation();
        setListener();
        initMobile();
    }

    private void initMobile() {
        // On first entry phonePrefix is empty, so the default comes from a string resource. The
        // plus sign is stripped so the stored value matches the format of the prefix array.
        if (TextUtils.isEmpty(phonePrefix)) {
            mTvMobilePrefix.setText(R.string._86);
            phonePrefix = mTvMobilePrefix.getText().toString().replace("+", "");
        } else {
            mTvMobilePrefix.setText(phonePrefix);
        }
        // The two arrays are parallel: entry i of the names goes with entry i of the prefixes. For
        // example, a name N with prefix 44 becomes the picker label "N +44". The prefix array
        // therefore needs at least as many entries as the name array.
        String[] countryCanReg = getResources().getStringArray(R.array.country_can_reg);
        String[] countryCanRegPrefix = getResources().getStringArray(R.array.country_can_reg_prefix);
        List<String> countrys = Arrays.asList(countryCanReg);
        List<String> countrysPrefix = Arrays.asList(countryCanRegPrefix);
        List<String> optionPhonePrefix = new ArrayList<>();
        for (int i = 0; i < countrys.size(); i++) {
            optionPhonePrefix.add(countrys.get(i) + " +" + countrysPrefix.get(i));

        }

        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes both lists, so the stored prefix stays digits only while the
                // label gets the plus sign added back.
                phonePrefix = countrysPrefix.get(options1);
                Log.w("LoginActivity", optionPhonePrefix.get(options1));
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

        if (!TextUtils.isEmpty(phonePrefix)) {
            // indexOf returns -1 for a prefix missing from the array, and Math.max turns that into
            // 0 so the first country is preselected instead of an invalid row.
            builder.setSelectOptions(Math.max(0, countrysPrefix.indexOf(phonePrefix)));
        } else {
            builder.setSelectOptions(0);
        }
        optionDialog = builder.build();
        // The option labels are given after build because setPicker is called on the built dialog,
        // not on the builder.
        optionDialog.setPicker(optionPhonePrefix);


        // throttleFirst passes the first click and drops any further click within one second, so a
        // double tap cannot open the dialog twice.
        RxView.clicks(mLlMobilePrefix).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                //弹出国家选择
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
        // Sets the field up exactly as the TYPE_PHONE branch of typeSwitchClick does, with a
        // numeric keyboard and a 45-unit left padding. This way the screen opens in phone mode.
        et_account.getTv_left().setVisibility(View.GONE);
        et_account.getEditText().setHint(getResources().getString(R.string.reg_hint_input_phone));
        et_account.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        et_account.getEditText().setPadding((int) AppSizeCalUtil.px2x(45), et_account.getEditText().getPaddingTop(), et_account.getEditText().getPaddingRight(), et_account.getEditText().getPaddingBottom());

        et_sms_code = (RegisterEditText) findViewById(R.id.et_sms_code);
        et_sms_code.setHint(getResources().getString(R.string.reg_hint_sms_code));
        et_sms_code.setInputType(InputType.TYPE_CLASS_NUMBER);

        sendVerifyCodeView = (SendVerifyCodeView) findView(R.id.sendVerifyCodeView);
        regTypeSwitchView = (RegTypeSwitchView) findViewById(R.id.regTypeSwitchView);
        btn_login = (ButtonCustom) findViewById(R.id.btn_register);
        // The button label is set in code, overriding whatever the shared button layout shows.
        btn_login.getButtonCustom().setText("绑    定");

        ll_user_wechat_info = (LinearLayout) findViewById(R.id.ll_user_wechat_info);

        iv_wechat_portrait = (CircleImageView) findViewById(R.id.iv_wechat_portrait);
        tv_wechat_user_name = (TextView) findViewById(R.id.tv_wechat_user_name);
    }

    private void setWechatInfo() {
        try {
            // If wxLoginFirstStepResp is null, this throws. The catch hands the exception to
            // ExceptionUtil and the screen still opens, just without a name or avatar.
            tv_wechat_user_name.setText(UserInfoUtil.wxLoginFirstStepResp.getNickname());
            ImageOptions.Builder builder = new ImageOptions.Builder().setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP);
            // xUtils loads the image from the URL into the view. The options only set a
            // centre-crop scale type for the placeholder.
            x.image().bind(iv_wechat_portrait, UserInfoUtil.wxLoginFirstStepResp.getHeadimgurl(), builder.build());
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    private void startAnimation() {
        //背景动画
        Animation toptranslateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, AppSizeCalUtil.px2x(900) * -1,
                Animation.ABSOLUTE, 0
        );
        toptranslateAnimation.setDuration(1000);
        iv_bg_top.startAnimation(toptranslateAnimation);

        //内容部分
        Animation contentTranslateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 2000,
                Animation.ABSOLUTE, 0
        );
        contentTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The back button is hidden while the content moves and shown again when it stops.
                // The WeChat info row becomes visible only at that point.
                hideTittleBar(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_user_wechat_info.setVisibility(View.VISIBLE);
                hideTittleBar(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentTranslateAnimation.setDuration(1000);
        cl_content.startAnimation(contentTranslateAnimation);
    }

    /**
     * Called at the start and at the end of the content animation. Each call sets the background,
     * tint and click listener again, which repeats harmlessly; only the visibility of the back
     * area differs.
     */
    private void hideTittleBar(boolean hide) {
        ((RelativeLayout) findView(R.id.rl_tittle_bar)).setBackgroundColor(ContextCompat.getColor(this, R.color.trans));
        RelativeLayout back_rl = (RelativeLayout) findView(R.id.rl_back);
        if (hide) {
            back_rl.setVisibility(View.GONE);
        } else {
            back_rl.setVisibility(View.VISIBLE);
        }
        back_rl.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // OnClickNoDoubleListener filters rapid repeat taps, so finish runs once per
                // intended press.
                finish();
            }
        });
        ((ImageView) findView(R.id.iv_back)).setColorFilter(ContextCompat.getColor(this, R.color.white));
    }

    private void setListener() {
        accountInputListener();
        typeSwitchClick();
        smsBtnClick();
        confirmClick();
    }

    private void accountInputListener() {
        et_account.setOnTxtChangeListener(new RegisterEditText.OnTxtChangeListener() {
            @Override
            public void onTextChange(String content) {
                // Any change to the account text empties the code field, so a code typed for the
                // previous account is not submitted with a new one.
                et_sms_code.clear();
            }
        });
    }

    private void typeSwitchClick() {
        regTypeSwitchView.setOnTypeChangeListener(new RegTypeSwitchView.OnTypeChangeListener() {
            @Override
            public void onChange(int currentType) {
                // Switching type empties the account and calls stopCount, so a countdown started
                // for the old account does not carry over.
                et_account.getEditText().setText("");
                //切换账号类型反选验证码界面
                sendVerifyCodeView.stopCount();
                if (currentType == RegTypeSwitchView.TYPE_PHONE) {
                    mLlMobilePrefix.setVisibility(View.VISIBLE);
                    et_account.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                    et_account.getEditText().setHint(getResources().getString(R.string.reg_hint_input_phone));
                    et_account.getIv_phoneOrMail().setVisibility(View.GONE);
                    // A 45-unit left padding is used in phone mode, where no icon shows.
                    et_account.getEditText().setPadding((int) AppSizeCalUtil.px2x(45), et_account.getEditText().getPaddingTop(), et_account.getEditText().getPaddingRight(), et_account.getEditText().getPaddingBottom());
                } else if (currentType == RegTypeSwitchView.TYPE_MAIL) {
                    mLlMobilePrefix.setVisibility(View.GONE);
                    et_account.getTv_left().setText("");
                    et_account.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
                    et_account.getEditText().setHint(getResources().getString(R.string.reg_hint_input_mail));
                    et_account.getIv_phoneOrMail().setVisibility(View.VISIBLE);
                    et_account.getIv_phoneOrMail().setImageResource(R.drawable.reg_mail_icon);
                    // A 225-unit left padding is used in mail mode, which leaves room for the mail
                    // icon made visible just above.
                    et_account.getEditText().setPadding((int) AppSizeCalUtil.px2x(225), et_account.getEditText().getPaddingTop(), et_account.getEditText().getPaddingRight(), et_account.getEditText().getPaddingBottom());
                }
            }
        });
    }

    //提示无法手机号注册其它国家
    private void phoneAreaSwitchClick() {
        et_account.getLl_left().setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (regTypeSwitchView.getCurrentType() == RegTypeSwitchView.TYPE_PHONE) {
                    DialogTipUtil.showIKnow(WXBoundAccInputActivity.this, getResources().getString(R.string.log_reg_phone_only_support_china));
                }
            }
        });
    }

    private void smsBtnClick() {
        sendVerifyCodeView.setOnSendListener(new SendVerifyCodeView.OnSendListener() {
            @Override
            public void onSend() {
                // Each failed check calls stopCount before returning, so the send view does not
                // keep counting for a request that never went out.
                String account = et_account.getText();
                //判断电话号码是否正确
                if (regTypeSwitchView.getCurrentType() == RegTypeSwitchView.TYPE_PHONE) {
                    if (!StrFormatUtil.isRightPhone(phonePrefix, account)) {
                        ToastUtil.show(R.string.log_reg_phone_format_error);
                        sendVerifyCodeView.stopCount();
                        return;
                    }
                }
                //邮箱格式是否检验过
                if (regTypeSwitchView.getCurrentType() == RegTypeSwitchView.TYPE_MAIL) {
                    if (!StrFormatUtil.isRightMail(account)) {
                        show(getResources().getString(R.string.log_reg_mail_format_error));//邮箱格式错误无须重试
                        sendVerifyCodeView.stopCount();
                        return;
                    }
                }
                // Reached only after the check for the current type passes.
                requestVerifyCode(account);
            }
        });
    }

    /**
     * Null until a code request succeeds, then replaced by each later success. wxBind refuses to
     * call the server while it is empty.
     */
    private String verification_id;

    public void requestVerifyCode(String account) {
        if (account.contains("@")) {//邮箱，发送验证码
            mAPIService.getEmailCode(account, getString(R.string.login), Const.SYSTEM_ID)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<SMSCodeBean>(this) {
                        @Override
                        public void onNext(SMSCodeBean response) {
                            // Clears any earlier code and keeps the id the server returned; wxBind
                            // later sends this id together with the typed code.
                            et_sms_code.setText("");
                            verification_id = response.getVerificationId();
                            ToastUtil.show(getString(R.string.log_reg_sms_success));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base subscriber handles the error first. stopCount then resets
                            // the send view so the user can ask again at once.
                            super.onError(e);
                            sendVerifyCodeView.stopCount();
                        }
                    });
        } else {
            SMS sms = new SMS();
            sms.country = phonePrefix;
            sms.phone = account;
            // "bind" is the purpose sent with the SMS request, alongside the country prefix and
            // the number.
            sms.type = "bind";
            mRemoteApi.getSMSCode(sms)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<SMSCodeBean>(this) {
                        @Override
                        public void onNext(SMSCodeBean response) {
                            et_sms_code.setText("");
                            verification_id = response.getVerificationId();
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

    private void confirmClick() {
        btn_login.getButtonCustom().setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String username = et_account.getText();
                String smsCode = et_sms_code.getText();
                // The field's value is read at click time, so the id from the latest successful
                // code request is the one sent.
                wxBind(regTypeSwitchView.getCurrentType(), username, verification_id, smsCode);
            }
        });
    }

    public void wxBind(int type, String username, String verificationId, String smsCode) {
        // str1 carries a localized account-type label, taken from the mobile_phone or email
        // string, to the server.
        String str1 = "";
        if (type == RegTypeSwitchView.TYPE_PHONE) {
            str1 = getString(R.string.mobile_phone);
            // The format is checked again because the account field may have been edited after the
            // code was sent.
            if (!StrFormatUtil.isRightPhone(phonePrefix, username)) {
                ToastUtil.show(R.string.log_reg_phone_format_error);
                return;
            }
        } else {
            str1 = getString(R.string.email);
            if (!StrFormatUtil.isRightMail(username)) {
                show(getResources().getString(R.string.log_reg_mail_format_error));
                return;
            }
        }
        //判断verificationId
        if (TextUtils.isEmpty(verificationId)) {
            ToastUtil.show(getString(R.string.login_sms_code_please_retry));
            return;
        }
        //判断短信验证码
        if (!StrFormatUtil.isRightSmsCode(smsCode)) {
            ToastUtil.show(getString(R.string.login_sms_code_format_error));
            return;
        }
        // The bind call sends the access_session from the WeChat first step. composeOriginal is
        // used here, unlike the code requests, and onNext branches on status_code itself.
        mAPIService.wxBind(UserInfoUtil.wxLoginFirstStepResp.getAccess_session(),
                str1, phonePrefix, username, verificationId, smsCode, Const.SYSTEM_ID)
                .compose(RxHttpResponseCompose.composeOriginal())
                .subscribe(new ProgressDialogSubscriber<LoginBean>(this) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        String code = loginBean.status_code;
                        // Code "000000" means the bind succeeded. Account, session, login flag and
                        // uid are set on the user object, and saveUser then persists them.
                        if (code.equals("000000")) {
                            UserInfoUtil.getUser().setAccount(username);
                            UserInfoUtil.getUser().setAccess_session(loginBean.getAccess_session());
                            UserInfoUtil.setLoginSP(true);
                            UserInfoUtil.getUser().setUid(loginBean.getUid());
                            UserInfoUtil.saveUser();
                            //有pwdSession时跳去设置密码
                            if (loginBean.getPwdSession() != null) {
                                UserInfoUtil.pwd_session = loginBean.getPwdSession();
                                Intent intent = new Intent(WXBoundAccInputActivity.this, PwdSettingActivity.class);
                                startActivity(intent);
                            } else {
                                UserInfoUtil.wxLoginFirstStepResp = null;
                                Intent intent = new Intent(WXBoundAccInputActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else if (code.equals("200115")) {
                            //200115账号已被绑定
                            DialogTipUtil.showIKnow(WXBoundAccInputActivity.this, getString(R.string.wechat_login_account_already_bounded));
                        } else {
                            // Every other status code, together with the server message, goes to
                            // StatusCodeHandler.
                            StatusCodeHandler.deal(code, loginBean.msg);
                        }
                    }
                });
    }

}
