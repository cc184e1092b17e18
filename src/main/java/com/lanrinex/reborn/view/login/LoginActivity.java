/*
 * Runs the sign-in screen, where a user logs in by account and password (with an optional picture
 * code) or by a code sent to a phone or mailbox, or starts WeChat authorization, registers, resets
 * a password or skips. Taps are checked by phoneLogin for the account format, then by check, which
 * calls login or smartLogin; both hand the server reply to response, which branches on its status
 * code. The shared fields type, isPwdLogin, needPicVerify, phonePrefix and verification_id decide
 * which layouts show and what check requires. Each way out of the screen, successful, skipped or
 * backed out, posts a LoginResultEvent on EventBus carrying fromWhere and either a session or
 * null. A looping background video is paused and resumed with the activity, and builds that are
 * not release builds get a popup for choosing the server environment.
 */
package com.lanrinex.reborn.view.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.LoginBean;
import com.lanrinex.reborn.bean.SMS;
import com.lanrinex.reborn.bean.SMSCodeBean;
import com.lanrinex.reborn.bean.VerificationBean;
import com.lanrinex.reborn.event.ChangePwdSuccessEvent;
import com.lanrinex.reborn.event.LoginResultEvent;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.ui.ButtonCustom;
import com.lanrinex.reborn.ui.LoginEditText;
import com.lanrinex.reborn.ui.RotateImageView;
import com.lanrinex.reborn.ui.SendVerifyCodeView;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.OnClickNoDoubleListener;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.SoftKeyBoardUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.view.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * Views are looked up once in setupView; every listener and layout method after it assumes those
 * fields are non-null.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Values held in type: setLayoutByType shows the password layout for TYPE_PWD and the code
     * layout for TYPE_SMS, and the login button treats type == TYPE_PWD as password login.
     */
    public static final int TYPE_PWD = 0;
    public static final int TYPE_SMS = 1;
    /**
     * Static, so it outlives the instance; onCreatePerGranted replaces it with the "fromWhere"
     * intent extra, and each LoginResultEvent posted here carries it.
     */
    public static String fromWhere = "fromLauncher";
    /** The state of the last WeChat sign-in request; WXEntryActivity accepts only an answer that carries it. */
    public static String wxState;
    /************密码登录*************/
    LoginEditText et_user_name, et_pwd;
    TextView tv_forget_pwd, mTvSwitch;

    /************验证码登录*************/
    LoginEditText et_verify_code, et_verify_pic;//et_verifyCode验证码 et_verify_pic 图片验证码
    SendVerifyCodeView sendVerifyCodeView;

    /************动态布局控件（更换登陆布局控件）*************/
    ConstraintLayout cl_dynamic_sms_send;//验证码+登录按钮布局
    ConstraintLayout cl_dynamic_pwd;//密码+登录按钮布局
    ConstraintLayout cl_dynamic_verify_pic;//图片验证码布局
    TextView mTvVerifyTip;//图片验证码提示
    ImageView iv_verify_pic;//图片验证码
    RotateImageView riv_verify_pic_refresh;//悬浮刷新标签

    /************底部登陆布局*************/
    TextView tv_login_type;//登录方式
    LinearLayout ll_wechat_login;//微信登录
    ButtonCustom btn_login;

    /************底部注册布局*************/
    LinearLayout ll_register;
    ImageView iv_skip;
    VideoView videoView;
    private IWXAPI api;
    private PopupWindow mWindow, mEnvWindow;
    private RelativeLayout mRlUsername;
    private LinearLayout mLlLoginType;
    private TextView mtvLoginType;
    private LinearLayout mLlMobilePrefix;
    private TextView mTvMobilePrefix;
    /**
     * Playback position in milliseconds, saved in onPauseCatch and sought back to in
     * onResumePerGranted so the video does not restart from zero.
     */
    private int stopPosition;
    //是否是密码登录
    private boolean isPwdLogin = true;
    /**
     * Starts at 0, so the screen opens in password mode.
     */
    int type;//0密码登录所有布局  1验证码登录所有布局
    /**
     * Holds the id from the latest code request or, after showVerifyPic, from the latest picture;
     * check receives it as smsId and rejects the login while it is null.
     */
    String verification_id;//获取验证码id
    /**
     * account is the last signed-in account read from ACache; it picks phone or email mode at
     * start and refills the username when the mode popup is used.
     */
    String verification_pic_id, account;//获取验证码图片id
    OptionsPickerView optionDialog;
    /**
     * Country prefix digits without the plus sign; it is saved to ACache after a successful login
     * and read back on the next start.
     */
    String phonePrefix;
    /**
     * Set by showVerifyPicView and cleared by toSMSLogin; while true, password login shows the
     * picture layout and check demands a picture code.
     */
    boolean needPicVerify = false;//是否验证图片验证
    /**
     * Chooses which format the send and login handlers check; it does not choose the request
     * endpoint, which looks for "@" instead.
     */
    private boolean phoneLogin = true; // true：手机登录  false：邮箱登录

    @Override
    protected boolean fitSystemWindows() {
        return false;
    }

    @Override
    protected boolean translucentStatus() {
        return true;
    }

    @Override
    protected void setPermission(List<String> permission) {

    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_login);
        // Registration here pairs with the unregister in onDestroyCatch; onChangePwdSuccessEvent
        // is only delivered while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        //如果fromWhere为空，那么是正常启动app进入了LoginActivity
        fromWhere = getIntent().getStringExtra("fromWhere");
        if (fromWhere == null) {
            fromWhere = "fromLauncher";
        }
        //向微信注册
        regToWeChat();
        // Order matters: setLayoutByType and setListener dereference the views that setupView
        // finds.
        setupView();
        setLayoutByType();
        setListener();
    }

    //向微信注册
    private void regToWeChat() {
        // The api instance is kept for weChatLogin, which uses it to check installation and send
        // the auth request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**********初始化布局页面**********/
    private void setupView() {
        // Both cached values must be read before initLoginPopup, initMobile and checkUsername,
        // which all use them.
        account = ACache.get(App.instance).getAsString("account");
        phonePrefix = ACache.get(App.instance).getAsString("phone_prefix");

        mRlUsername = findViewById(R.id.rl_user_name);
        mLlLoginType = findViewById(R.id.ll_login_type);
        mtvLoginType = findViewById(R.id.tv_login);
        mLlMobilePrefix = findViewById(R.id.ll_mobile_prefix);
        mTvMobilePrefix = findViewById(R.id.tv_mobile_prefix);
        // initMobile writes to mTvMobilePrefix, so it has to run after that view is found just
        // above.
        initLoginPopup();
        initMobile();
        mTvVerifyTip = findViewById(R.id.tv_verify_tip);
        videoView = findView(R.id.videoView);
        // An android.resource URI addresses the raw video packaged in the app, for example package
        // name then raw id.
        String uri = "android.resource://" + getPackageName() + "/" + R.raw.login;
        videoView.setVideoURI(Uri.parse(uri));
        videoView.start();//开始播放视频
        // Restarting on completion makes the video loop for as long as the screen is shown.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoView.start();
            }
        });
        /**********具体页面布局******************/
        et_user_name = findView(R.id.et_user_name);
        et_user_name.setHint(getResources().getString(R.string.reg_hint_input_phone_1));
        et_verify_code = findView(R.id.et_verify_code);
        et_verify_code.setHint(getResources().getString(R.string.login_hint_verify_code));
        // Number-only keyboard plus a length filter, so the code field accepts at most 6 digits.
        et_verify_code.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);//仅输入数字
        InputFilter[] filters_verify_code = {new InputFilter.LengthFilter(6)};// 最多输入6位
        et_verify_code.getEditText().setFilters(filters_verify_code);
        et_pwd = findView(R.id.et_pwd);
        et_pwd.setHint(getResources().getString(R.string.login_hint_pwd));
        // Plain text input type, with the transformation method masking each character so the
        // password is hidden by default.
        et_pwd.getEditText().setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_NORMAL);
        et_pwd.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        //默认密码是隐藏的
        et_verify_pic = findView(R.id.et_verify_pic);
        et_verify_pic.setHint(getResources().getString(R.string.login_hint_verify_code_pic));
        // The picture code field keeps at most 4 characters; longer input is cut by the filter.
        InputFilter[] filters_verify_pic = {new InputFilter.LengthFilter(4)};// 最多输入4位
        et_verify_pic.getEditText().setFilters(filters_verify_pic);
        /******************具体页面布局***************/
        cl_dynamic_sms_send = findView(R.id.cl_dynamic_sms_send);
        cl_dynamic_pwd = findView(R.id.cl_dynamic_pwd);
        cl_dynamic_verify_pic = findView(R.id.cl_dynamic_verify_pic);
        tv_forget_pwd = findView(R.id.tv_forget_pwd);
        sendVerifyCodeView = findView(R.id.sendVerifyCodeView);
        iv_verify_pic = findView(R.id.iv_verify_pic);
        riv_verify_pic_refresh = findView(R.id.riv_verify_pic_refresh);
        tv_login_type = findView(R.id.tv_login_type);
        ll_wechat_login = findView(R.id.ll_wechat_login);
        btn_login = findView(R.id.btn_login);
        btn_login.getButtonCustom().setText(R.string.login_btn);
        ll_register = findView(R.id.ll_register);
        iv_skip = findView(R.id.iv_skip);
        /******************具体页面布局***************/
        checkUsername();//记住上次使用的账号
        // Only the password layout starts visible; setLayoutByType later applies the same result
        // from type.
        cl_dynamic_sms_send.setVisibility(View.GONE);
        cl_dynamic_verify_pic.setVisibility(View.GONE);
        mTvVerifyTip.setVisibility(View.GONE);
        mTvSwitch = findViewById(R.id.tv_switch);
        // mEnvWindow is built only in non-release builds, so in release it stays null and the
        // click handler below does nothing.
        if (App.isRelease) {
            mTvSwitch.setVisibility(View.GONE);
        } else {
            mTvSwitch.setVisibility(View.VISIBLE);
            initChangePopup();
        }
        // throttleFirst lets only the first click in each one-second window through, which stops a
        // double tap from opening and closing the popup at once.
        RxView.clicks(mTvSwitch).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mEnvWindow != null) {
                    if (mEnvWindow.isShowing()) {
                        mEnvWindow.dismiss();
                    } else {
                        mEnvWindow.showAtLocation((View) mTvSwitch.getParent(), Gravity.CENTER, 0, 0);
                    }
                }
            }
        });
    }

    //检查用户名
    private void checkUsername() {
        if (!TextUtils.isEmpty(account)) {
            et_user_name.setText(account);
            if (account.contains("@")) {
                phoneLogin = false;
                mLlMobilePrefix.setVisibility(View.GONE);
                mtvLoginType.setText(R.string.log_reg_mail);
                et_user_name.setHint(getResources().getString(R.string.reg_hint_input_mail_1));
            } else {
                phoneLogin = true;
                mLlMobilePrefix.setVisibility(View.VISIBLE);
                mtvLoginType.setText(R.string.log_reg_phone);
                et_user_name.setHint(getResources().getString(R.string.reg_hint_input_phone_1));
            }
        }
    }

    private void initLoginPopup() {
        // The popup and its two option handlers are made once; the handler that opens it is
        // attached on every call.
        if (mWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_login_type, null);
            mWindow = new PopupWindow(view, ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mWindow.setOutsideTouchable(true);

            TextView tvPhone = view.findViewById(R.id.tv_type_phone);
            TextView tvEmail = view.findViewById(R.id.tv_type_email);
            // Choosing phone mode refills the username with the cached account only when that
            // account has no "@"; an email account is cleared from the field instead.
            RxView.clicks(tvPhone).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    et_user_name.setHint(getResources().getString(R.string.reg_hint_input_phone_1));
                    mtvLoginType.setText(R.string.log_reg_phone);
                    phoneLogin = true;
                    mLlMobilePrefix.setVisibility(View.VISIBLE);
                    mWindow.dismiss();
                    if (!TextUtils.isEmpty(account)) {
                        if (account.contains("@")) {
                            et_user_name.setText("");
                        } else {
                            et_user_name.setText(account);
                        }
                    }
                }
            });
            // Mirror of the phone option: an "@" account is restored, any other cached account is
            // cleared.
            RxView.clicks(tvEmail).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    et_user_name.setHint(getResources().getString(R.string.reg_hint_input_mail_1));
                    mtvLoginType.setText(R.string.log_reg_mail);
                    phoneLogin = false;
                    mLlMobilePrefix.setVisibility(View.GONE);
                    mWindow.dismiss();
                    if (!TextUtils.isEmpty(account)) {
                        if (account.contains("@")) {
                            et_user_name.setText(account);
                        } else {
                            et_user_name.setText("");
                        }
                    }
                }
            });
        }
        // Each tap toggles the popup, dropping it below the username row when it is not showing.
        RxView.clicks(mLlLoginType).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (mWindow != null) {
                    if (mWindow.isShowing()) {
                        mWindow.dismiss();
                    } else {
                        mWindow.showAsDropDown(mRlUsername);
                    }
                }
            }
        });
    }

    /**
     * 初始化手机前缀页面
     */
    private void initMobile() {
        // With no cached prefix the default text is shown and its "+" stripped for phonePrefix, so
        // a text of "+44" gives "44".
        if (TextUtils.isEmpty(phonePrefix)) {
            mTvMobilePrefix.setText(R.string._86);
            phonePrefix = mTvMobilePrefix.getText().toString().replace("+", "");
        } else {
            mTvMobilePrefix.setText("+" + phonePrefix);
        }
        // The two string arrays are parallel: item i of countries goes with item i of
        // countryPrefixes, so the prefix array must be at least as long as the country array.
        final List<String> countries = Arrays.asList(getResources().getStringArray(R.array.country_can_reg));
        final List<String> countryPrefixes = Arrays.asList(getResources().getStringArray(R.array.country_can_reg_prefix));

        List<String> phoneList = new ArrayList<>();
        for (int i = 0; i < countries.size(); i++) {
            // Each picker row reads as the country name, a space, "+" and its prefix, for example
            // "Name +44".
            phoneList.add(countries.get(i) + " +" + countryPrefixes.get(i));
        }
        //条件选择器对象
        OptionsPickerView.Builder builder =
                new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the chosen row, which maps straight to the same index in
                        // countryPrefixes.
                        phonePrefix = countryPrefixes.get(options1);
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
        // Preselects the row whose prefix equals the current phonePrefix, found with indexOf on
        // the prefix list.
        if (!TextUtils.isEmpty(phonePrefix)) {
            //设置默认选中项
            builder.setSelectOptions(countryPrefixes.indexOf(phonePrefix)).build();
        } else {
            builder.setSelectOptions(0);
        }
        // The picker is built after the selection is set so it opens on that row, then filled with
        // the labels made above.
        optionDialog = builder.build();
        optionDialog.setPicker(phoneList);//添加数据源

        RxView.clicks(mLlMobilePrefix).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                optionDialog.show();
            }
        });
    }

    /**
     * All three dynamic layouts are hidden first so exactly one of the password or code layouts
     * ends up visible for the current type.
     */
    private void setLayoutByType() {
        cl_dynamic_sms_send.setVisibility(View.GONE);
        cl_dynamic_pwd.setVisibility(View.GONE);
        cl_dynamic_verify_pic.setVisibility(View.GONE);

        if (type == TYPE_SMS) {
            cl_dynamic_sms_send.setVisibility(View.VISIBLE);
            tv_login_type.setText(getResources().getString(R.string.login_type_pwd));
        } else if (type == TYPE_PWD) {
            cl_dynamic_pwd.setVisibility(View.VISIBLE);
            tv_login_type.setText(getResources().getString(R.string.login_type_sms));
        }
        // The picture layout joins only in password mode; in code mode it stays hidden even while
        // needPicVerify is true.
        if (needPicVerify && type == TYPE_PWD) {
            cl_dynamic_verify_pic.setVisibility(View.VISIBLE);
        }
    }

    /** 设置监听事件 */
    private void setListener() {
        // Each call attaches the handler for one control; all rely on the views found in
        // setupView.
        accountInputListener();
        verifyPicListen();
        smsBtnClick();
        loginTypeSwitch();
        loginBtnListen();
        registerClick();
        forgetPwdClick();
        wxLoginClick();
        skipClick();
    }

    /** 监听账号输入监听 */
    private void accountInputListener() {
        // Any change to the account clears password, code and picture code, so entries made for
        // one account are not sent with another.
        et_user_name.setOnTxtChangeListener(new LoginEditText.OnTxtChangeListener() {
            @Override
            public void onTextChange(String text) {
                et_pwd.clear();
                et_verify_code.clear();
                et_verify_pic.clear();
            }
        });
    }

    /** 验证码图片（可能点击多次）*/
    private void verifyPicListen() {
        // A tap while the icon is still turning only stops the turning; a tap while it is still
        // fetches a new picture.
        riv_verify_pic_refresh.getIv_rotate().setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (riv_verify_pic_refresh.isUnderRotate()) {
                    riv_verify_pic_refresh.stopRotate();
                } else {
                    requestVerifyPic();
                }
            }
        });
    }

    /** 单击获取验证码 */
    private void smsBtnClick() {
        sendVerifyCodeView.setOnSendListener(new SendVerifyCodeView.OnSendListener() {
            @Override
            public void onSend() {
                // The account is checked by the current mode: a phone number together with
                // phonePrefix, an email alone; a bad format shows a toast, stops the send view's
                // count and sends no request.
                final String et_user_nameStr = et_user_name.getText();
                if (phoneLogin) {
                    if (StrFormatUtil.isRightPhone(phonePrefix, et_user_nameStr)) {
                        requestVerifyCode(et_user_nameStr);
                    } else {
                        ToastUtil.show(R.string.log_reg_phone_format_error);
                        sendVerifyCodeView.stopCount();
                    }
                } else {
                    if (StrFormatUtil.isRightMail(et_user_nameStr)) {
                        requestVerifyCode(et_user_nameStr);
                    } else {
                        sendVerifyCodeView.stopCount();
                        ToastUtil.show(R.string.log_reg_mail_format_error);
                    }
                }
            }
        });
    }

    /** 请求验证码 */
    public void requestVerifyCode(String userName) {
        // The endpoint is picked by "@" in the name: email goes to getEmailCode with the login
        // string and SYSTEM_ID, anything else to getSMSCode with an SMS bean of type "login".
        if (userName.contains("@")) {
            mCenterApi.getEmailCode(userName, getString(R.string.login), Const.SYSTEM_ID)
                    .compose(RxHttpResponseCompose.<SMSCodeBean>compose())
                    .subscribe(new ProgressDialogSubscriber<SMSCodeBean>(this) {
                        @Override
                        public void onNext(SMSCodeBean smsCodeBean) {
                            // On success the old code is cleared and the new verification id kept
                            // for check to send as smsId.
                            et_verify_code.setText("");
                            verification_id = smsCodeBean.getVerificationId();
                            ToastUtil.show(getString(R.string.log_reg_sms_success));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // After the subscriber's own error handling, the send view's count is
                            // stopped.
                            sendVerifyCodeView.stopCount();
                        }
                    });
        } else {
            SMS sms = new SMS();
            sms.country = phonePrefix;
            sms.phone = userName;
            sms.type = "login";
            // The phone request sends phonePrefix as the country next to the number.
            mRemoteApi.getSMSCode(sms)
                    .compose(RxHttpResponseCompose.<SMSCodeBean>compose())
                    .subscribe(new ProgressDialogSubscriber<SMSCodeBean>(this) {
                        @Override
                        public void onNext(SMSCodeBean smsCodeBean) {
                            et_verify_code.setText("");
                            verification_id = smsCodeBean.getVerificationId();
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

    /** 切换登录方式 */
    private void loginTypeSwitch() {
        tv_login_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips type between the two modes; clearing the secret fields before re-layout
                // keeps an old code or password from being sent in the other mode.
                if (type == TYPE_PWD) {
                    type = TYPE_SMS;
                } else if (type == TYPE_SMS) {
                    type = TYPE_PWD;
                }
                et_pwd.clear();;
                et_verify_code.clear();
                et_verify_pic.clear();
                setLayoutByType();
            }
        });
    }

    /** 登录 */
    private void loginBtnListen() {
        btn_login.getButtonCustom().setOnClickListener(new OnClickNoDoubleListener() {
                                       @Override
                                       public void onNoDoubleClick(View v) {
                                           // All three inputs are read whatever the mode; check
                                           // uses only those the chosen mode needs.
                                           SoftKeyBoardUtil.hide();
                                           String account = et_user_name.getText();
                                           String pwd = null;
                                           String smsCode = null;
                                           String picCode = null;
                                           pwd = et_pwd.getText();
                                           smsCode = et_verify_code.getText();
                                           picCode = et_verify_pic.getText();
                                           // This first check follows phoneLogin; check then
                                           // checks again, choosing by "@" in the account.
                                           if (phoneLogin) {
                                               if (!StrFormatUtil.isRightPhone(phonePrefix, account)) {
                                                   ToastUtil.show(R.string.log_reg_phone_format_error);
                                                   return;
                                               }
                                           } else {
                                               if (!StrFormatUtil.isRightMail(account)) {
                                                   ToastUtil.show(R.string.log_reg_mail_format_error);
                                                   return;
                                               }
                                           }
                                           // The mode is passed as type == TYPE_PWD, and
                                           // needPicVerify decides whether the picture code is
                                           // required.
                                           check(account, pwd, verification_id, smsCode, picCode, type == TYPE_PWD, needPicVerify);
                                       }
                                   }
        );
    }

    /**
     * 请求图形验证码
     */
    private void requestVerifyPic() {
        // The refresh icon turns from subscription until the request completes or fails;
        // showVerifyPic also stops it once the image itself loads or fails.
        mCenterApi.requestVerifyPic()
                .compose(RxHttpResponseCompose.<VerificationBean>compose())
                .subscribe(new ProgressDialogSubscriber<VerificationBean>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        riv_verify_pic_refresh.startRotate();
                    }

                    @Override
                    public void onNext(VerificationBean verificationBean) {
                        showVerifyPic(verificationBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        riv_verify_pic_refresh.stopRotate();
                    }

                    @Override
                    public void onComplete() {
                        riv_verify_pic_refresh.stopRotate();
                    }
                });
    }

    /**
     * 设置验证码图片
     *
     * @param bean
     */
    public void showVerifyPic(VerificationBean bean) {
        //设置图形验证码图片
        if (bean != null) {
            // Glide loads the picture URL into the image view; both listener methods stop the
            // turning icon and return false so Glide still sets the image or its failure state.
            Glide.with(this).load(bean.getVerificationUrl()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    riv_verify_pic_refresh.stopRotate();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    riv_verify_pic_refresh.stopRotate();
                    return false;
                }
            }).into(iv_verify_pic);
        }
        // A null bean clears verification_id, so a password login that needs a picture code is
        // refused by check until a new picture arrives.
        verification_id = bean != null ? bean.getVerificationId() : null;
    }

    private void refreshCodePic(String url) {
        // The icon turns while xUtils binds the image; success and finish stop it after a 500 ms
        // delay, error and cancel stop it at once.
        riv_verify_pic_refresh.startRotate();
        x.image().bind(iv_verify_pic, url, new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        riv_verify_pic_refresh.stopRotate();
                    }
                }, 500);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                riv_verify_pic_refresh.stopRotate();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                riv_verify_pic_refresh.stopRotate();
            }

            @Override
            public void onFinished() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        riv_verify_pic_refresh.stopRotate();
                    }
                }, 500);
            }
        });
    }

    /**
     * 注册
     */
    private void registerClick() {
        ll_register.setOnClickListener(new OnClickNoDoubleListener() {
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // Request code 1; onActivityResult acts on RESULT_OK without looking at the
                // request code.
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * 忘記密碼
     */
    private void forgetPwdClick() {
        tv_forget_pwd.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The trimmed account goes to the reset screen as "userName", an empty string when
                // nothing was typed.
                String userAccount = et_user_name.getText().trim();
                Intent intent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
                if (userAccount == null || userAccount.length() == 0) {
                    intent.putExtra("userName", "");
                } else {
                    intent.putExtra("userName", userAccount);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 微信登录
     */
    private void wxLoginClick() {
        ll_wechat_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weChatLogin();
            }
        });
    }

    /**
     * 微信登录
     */
    private void weChatLogin() {
        // Without WeChat installed only a toast is shown; otherwise the auth request is sent and a
        // progress dialog stays up until onStopCatch closes it.
        boolean isWxInstall = api.isWXAppInstalled();
        if (isWxInstall) {
            SendAuth.Req req = new SendAuth.Req();
            // The "snsapi_userinfo" scope and a new random state are sent with the auth request.
            req.scope = "snsapi_userinfo";
            // The same random value is kept in wxState so the reply can be matched to this
            // request.
            req.state = wxState = UUID.randomUUID().toString();
            api.sendReq(req);
            ProgressDialogUtil.show(LoginActivity.this, getString(R.string.login_wechat_is_calling));
        } else {
            ToastUtil.show(getString(R.string.login_wechat_please_install));
        }
    }

    /**
     * 跳过
     */
    private void skipClick() {
        // The skip icon is tinted white.
        iv_skip.setColorFilter(ContextCompat.getColor(this, R.color.white));
        iv_skip.setOnClickListener(new OnClickNoDoubleListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // 设置已经跳过第一次启动页
                SPUtil.setParam(App.instance, "HAVE_SKIPPED_2.0", true);
                // Skip stores the skip flag in SPUtil and posts a LoginResultEvent with a null
                // session.
                EventBus.getDefault().post(new LoginResultEvent(LoginActivity.this, fromWhere, null));
            }
        });
    }

    @Override
    protected void onResumePerGranted() {
        // Resumes the video from the position saved in onPauseCatch.
        videoView.seekTo(stopPosition);
        videoView.start();
        // Runs on every resume, so values left by other screens are filled in as soon as the user
        // returns.
        autoFillInfo();
    }

    @Override
    public void onBackPressed() {
        // Back does the same as skip after the default back handling: it stores the skip flag and
        // posts a LoginResultEvent with a null session.
        super.onBackPressed();
        SPUtil.setParam(App.instance, "HAVE_SKIPPED_2.0", true);
        EventBus.getDefault().post(new LoginResultEvent(this, fromWhere, null));
    }

    private void autoFillInfo() {
        //自动填上次登陆的手机号
        if (UserInfoUtil.getUser().getAccount() != null) {
            et_user_name.setText(UserInfoUtil.getUser().getAccount());
        }
        //修改密码后跳转登录
        if (UserInfoUtil.account != null) {
            // The static values are set to null after use, so they fill the fields only once.
            et_user_name.setText(UserInfoUtil.account);
            UserInfoUtil.account = null;
        }
        //修改密码后跳转登录
        if (UserInfoUtil.password != null) {
            et_pwd.setText(UserInfoUtil.password);
            UserInfoUtil.password = null;
            // A handed-over password forces the password layout so the filled field is visible.
            type = TYPE_PWD;
            setLayoutByType();
        }
    }

    @Override
    protected void onPauseCatch() {
        // The position is saved before pausing so onResumePerGranted can seek back to it.
        stopPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onStopCatch() {
        // Closing here removes any progress dialog still open when the screen stops, such as the
        // one shown for WeChat.
        ProgressDialogUtil.close();
    }

    /**
     * Delivered on the main thread, so the fields can be set here; the event's account and
     * password fill the form.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePwdSuccessEvent(ChangePwdSuccessEvent event) {
        et_user_name.setText(event.account);
        et_pwd.setText(event.pwd);
    }

    @Override
    protected void onDestroyCatch() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled: the returned account and password are filled in and the
        // password layout is shown.
        if (Activity.RESULT_OK == resultCode) {
            String account = data.getStringExtra("account");
            String pwd = data.getStringExtra("pwd");
            et_user_name.setText(account);
            et_pwd.setText(pwd);
            //调转到密码页
            isPwdLogin = true;
            type = TYPE_PWD;
            //获取密码布局的状态
            cl_dynamic_pwd.setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
            cl_dynamic_sms_send.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
            cl_dynamic_verify_pic.setVisibility(isPwdLogin && needPicVerify ? View.VISIBLE : View.GONE);
            mTvVerifyTip.setVisibility(isPwdLogin && needPicVerify ? View.VISIBLE : View.GONE);
            tv_login_type.setText(isPwdLogin ? R.string.login_type_sms : R.string.login_type_pwd);
        }
    }

    /**
     * The account is checked by "@": email needs a valid address, anything else a valid number for
     * phonePrefix, and accountType becomes the matching localized label.
     */
    public void check(String userAccount, String mPassword, String smsId, String smsCode, String picCode, boolean isPwdLogin, boolean showPic) {
        String accountType = "";

        //截取字符判断是否是手机
        if (userAccount.contains("@")) {
            accountType = getString(R.string.email);
            if (!StrFormatUtil.isRightMail(userAccount)) {
                ToastUtil.show(R.string.log_reg_mail_format_error);
                return;
            }
        } else {
            accountType = getString(R.string.mobile_phone);
            if (!StrFormatUtil.isRightPhone(phonePrefix, userAccount)) {
                //提示不是手机号
                ToastUtil.show(R.string.log_reg_phone_format_error);
                return;
            }
        }
        // Password path: a password is required, and when showPic is set also a picture id, a
        // non-empty picture code and a valid code format; smsId is then sent as the picture
        // session.
        if (isPwdLogin) {
            if (TextUtils.isEmpty(mPassword)) {
                ToastUtil.show(App.getContext().getString(R.string.unify_110005));
                return;
            }
            if (showPic) {
                // For example, with needPicVerify true and no picture loaded yet, verification_id
                // is null, so a retry toast shows and nothing is sent.
                if (smsId == null) {
                    ToastUtil.show(getString(R.string.login_pic_code_please_retry));
                    return;
                }
                if (TextUtils.isEmpty(picCode)) {
                    ToastUtil.show(getString(R.string.login_110004));
                    return;
                }
                if (!StrFormatUtil.isRightImgCode(picCode)) {
                    ToastUtil.show(getString(R.string.login_pic_code_format_error));
                    return;
                }
            }
            login(accountType, phonePrefix, userAccount, mPassword, smsId, picCode);
        } else {
            // Code path: the code must be non-empty, a code id must exist from a previous send,
            // and the code must pass the format check before smartLogin runs.
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.show(getString(R.string.login_sms_code_format));
                return;
            }
            if (smsId == null) {
                ToastUtil.show(getString(R.string.login_sms_code_please_retry));
                return;
            }
            if (!StrFormatUtil.isRightSmsCode(smsCode)) {
                ToastUtil.show(getString(R.string.login_sms_code_format_error));
                return;
            }
            smartLogin(accountType, phonePrefix, userAccount, smsId, smsCode);
        }
    }

    private void login(final String accountType, final String country, final String account, final String pwd, final String pwdSession, final String picCode) {
        // SYSTEM_ID and the device SDK level as a string are sent with the credentials; the reply
        // goes through composeOriginal before onNext.
        mCenterApi.login(accountType, country, account, pwd, pwdSession, picCode, Const.SYSTEM_ID, String.valueOf(AppUtil.getSDK_INT()), null, null, null, "0")
                .compose(RxHttpResponseCompose.<LoginBean>composeOriginal())
                .subscribe(new ProgressDialogSubscriber<LoginBean>(this) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        // The subscriber's own onNext runs first, then response handles the
                        // LoginBean with the account as typed.
                        super.onNext(loginBean);
                        response(loginBean, account);
                    }
                });
    }

    private void smartLogin(final String accountType, final String country, final String account, final String smsSession, final String smsCode) {
        // Code login sends the code id as smsSession together with the typed code; the reply goes
        // through compose and then to response.
        mCenterApi.smartLogin(accountType, country, account, smsSession, smsCode, Const.SYSTEM_ID, null, null)
                .compose(RxHttpResponseCompose.<LoginBean>compose())
                .subscribe(new ProgressDialogSubscriber<LoginBean>(this) {
                    @Override
                    public void onNext(LoginBean loginBean) {
                        response(loginBean, account);
                    }
                });
    }

    private void response(final LoginBean loginBean, final String account) {
        // The branch is chosen by status_code: one code stores the session and user, some lead to
        // code login or picture verification after a dialog, and any other goes to
        // StatusCodeHandler.
        switch (loginBean.status_code) {
            case "000000":
                // 设置用户信息
                UserInfoUtil.getUser().setAccount(account);
                UserInfoUtil.getUser().setAccess_session(loginBean.getAccess_session());
                UserInfoUtil.getUser().setAuth_funcs(loginBean.getAuth_funcs());
                UserInfoUtil.getUser().setUid(loginBean.getUid());
                UserInfoUtil.getUser().setName(loginBean.getName());
                UserInfoUtil.getUser().setNick_name(loginBean.getNickName());// 昵称（用户名）
                UserInfoUtil.getUser().setGender(loginBean.getGender());// 性别
                UserInfoUtil.getUser().setPortrait_url(loginBean.getPortraitUrl());// 头像url
                UserInfoUtil.setLoginSP(true);
                UserInfoUtil.saveUser();
                // Account and prefix are cached so setupView can preselect them on the next start.
                ACache.get(App.instance).put("account", account);
                ACache.get(App.instance).put("phone_prefix", phonePrefix);

                final String timeZone = AppUtil.getZoneStr();
                // The time zone upload uses the new session; whether it succeeds or fails, the
                // same result is posted and the same screen change follows.
                mCenterApi.updateTimeZone(loginBean.getAccess_session(), timeZone)
                        .compose(RxHttpResponseCompose.<BaseBean>compose())
                        .subscribe(new ProgressDialogSubscriber<BaseBean>(App.currentActivity) {
                            @Override
                            public void onNext(BaseBean bean) {
                                super.onNext(bean);
                                // The time zone is stored under its key only after the upload
                                // succeeds.
                                SPUtil.setParam(LoginActivity.this.getApplicationContext(), "LAST_UPLOAD_TIMEZONE_2.0", timeZone);
                                EventBus.getDefault().post(new LoginResultEvent(LoginActivity.this, fromWhere, loginBean.getAccess_session()));
                                // A non-null password session means a password still has to be
                                // set: it is stored and PwdSettingActivity opens while this screen
                                // stays; otherwise RESULT_OK is set and the screen finishes.
                                if (loginBean.getPwdSession() != null) {
                                    UserInfoUtil.pwd_session = loginBean.getPwdSession();
                                    //需要设置密码
                                    Intent intent = new Intent(LoginActivity.this, PwdSettingActivity.class);
                                    startActivity(intent);
                                } else {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                EventBus.getDefault().post(new LoginResultEvent(LoginActivity.this, fromWhere, loginBean.getAccess_session()));
                                if (loginBean.getPwdSession() != null) {
                                    UserInfoUtil.pwd_session = loginBean.getPwdSession();
                                    //需要设置密码
                                    Intent intent = new Intent(LoginActivity.this, PwdSettingActivity.class);
                                    startActivity(intent);
                                } else {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }

                            @Override
                            public boolean isShowDialog() {
                                return false;
                            }
                        });
                break;
            // For these codes the server message is shown, and dismissing it switches the form to
            // code login.
            case "200116":
            case "600605":
                // 切短信登录方式
                DialogTipUtil.showIKnow(this, loginBean.msg, new CommonCallback_I() {
                    @Override
                    public void onSuccess(String t) {
                        toSMSLogin();
                    }
                });
                break;
            // For these codes the server message is shown, and dismissing it turns on picture
            // verification and fetches a picture.
            case "600603":
            case "200111":
            case "600610":
                // 切换图片登录方式
                DialogTipUtil.showIKnow(this, loginBean.msg, new CommonCallback_I() {
                    @Override
                    public void onSuccess(String t) {
                        showVerifyPicView();
                    }
                });
                break;
            // This code shows the picture retry toast and changes no state.
            case "110009":
                ToastUtil.show(getString(R.string.login_pic_code_please_retry));
                break;
            default:
                StatusCodeHandler.deal(loginBean.status_code, loginBean.msg);
                break;
        }
    }

    /**
     * 跳转至短信登录
     */
    private void toSMSLogin() {
        // needPicVerify is cleared first, because changeLoginView reads it. changeLoginView
        // toggles isPwdLogin, so isPwdLogin is set to true first to reach the SMS layout.
        needPicVerify = false;
        isPwdLogin = true;
        // type is set too, so the login button then takes the code path.
        type = TYPE_SMS;
        changeLoginView();
    }

    private void showVerifyPicView() {
        // The flag is set before the visibility lines, which read it; in password mode the picture
        // layout and its tip appear, then a new picture is requested. The mode label is not
        // changed.
        needPicVerify = true;
        //获取密码布局的状态
        cl_dynamic_pwd.setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
        cl_dynamic_sms_send.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);

        cl_dynamic_verify_pic.setVisibility(isPwdLogin && needPicVerify ? View.VISIBLE : View.GONE);
        mTvVerifyTip.setVisibility(isPwdLogin && needPicVerify ? View.VISIBLE : View.GONE);

        requestVerifyPic();
    }

    private void changeLoginView() {
        // Flips isPwdLogin and shows the layouts and label to match; type is not changed here, so
        // callers set it themselves.
        isPwdLogin = !isPwdLogin;
        //获取密码布局的状态
        cl_dynamic_pwd.setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
        cl_dynamic_sms_send.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);

        cl_dynamic_verify_pic.setVisibility(isPwdLogin && needPicVerify ? View.VISIBLE : View.GONE);
        mTvVerifyTip.setVisibility(isPwdLogin && needPicVerify ? View.VISIBLE : View.GONE);
        tv_login_type.setText(isPwdLogin ? R.string.login_type_sms : R.string.login_type_pwd);
    }

    private void initChangePopup() {
        // Built once; it lists three environments and colours the saved one green.
        if (mEnvWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popup_envirionment_type, null);
            mEnvWindow = new PopupWindow(view, ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            mEnvWindow.setOutsideTouchable(true);

            final TextView tvDevelop = view.findViewById(R.id.tv_develop);
            TextView tvTest = view.findViewById(R.id.tv_test);
            TextView tvOnline = view.findViewById(R.id.tv_online);
            // The saved environment index defaults to 0 when nothing is stored; 0, 1 and 2 map to
            // the three options in order.
            int anInt = (int) SPUtil.getParam(this, "environment", 0);
            switch (anInt) {
                case 0:
                    tvDevelop.setTextColor(ContextCompat.getColor(this, R.color.green));
                    break;
                case 1:
                    tvTest.setTextColor(ContextCompat.getColor(this, R.color.green));
                    break;
                case 2:
                    tvOnline.setTextColor(ContextCompat.getColor(this, R.color.green));
                    break;
            }
            // One intent is shared by all three handlers; it has no "fromWhere" extra, so the new
            // screen falls back to "fromLauncher".
            final Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("launcher", true);
            RxView.clicks(tvDevelop).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    mEnvWindow.dismiss();
                    // Each choice sets the HttpManager environment, closes every activity through
                    // AppManager and this one, and starts a new login screen.
                    HttpManager.getInstance().setEnvironment(0);
                    AppManager.getAppManager().finishAllActivity();
                    finish();
                    startActivity(intent);
                }
            });
            RxView.clicks(tvTest).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    mEnvWindow.dismiss();
                    HttpManager.getInstance().setEnvironment(1);
                    AppManager.getAppManager().finishAllActivity();
                    finish();
                    startActivity(intent);
                }
            });
            RxView.clicks(tvOnline).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    mEnvWindow.dismiss();
                    HttpManager.getInstance().setEnvironment(2);
                    AppManager.getAppManager().finishAllActivity();
                    finish();
                    startActivity(intent);
                }
            });
        }
    }

}
