/*
 * Lets a signed-in user set a password, greeting them by account name and, when UserInfoUtil holds
 * a WeChat first-step login response, showing that profile's nickname and portrait.
 * onCreatePerGranted gets the API service, binds views, fills the WeChat block, starts the entry
 * animations and then attaches the confirm listener. Confirming checks both password fields, then
 * sends the access session, the static pwd_session and the password to setPwd. The returned status
 * code decides whether login completes, the app opens the main screen, or it goes back to the
 * login screen.
 */
package com.lanrinex.reborn.view.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.WXLoginFirstBean;
import com.lanrinex.reborn.event.LoginResultEvent;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.ui.ButtonCustom;
import com.lanrinex.reborn.ui.RegisterEditText;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.base.ActivityManager;
import com.lanrinex.reborn.view.base.BaseActivity2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PwdSettingActivity extends BaseActivity2 {

    private ImageView iv_bg_top;

    private ConstraintLayout cl_content;

    private RegisterEditText et_account;

    private RegisterEditText et_sms_code;

    private RegisterEditText et_pwd;

    private RegisterEditText et_pwd_again;

    private ButtonCustom btn_login;

    private APIService mAPIService;

    private TextView tv_hi_user;

    private LinearLayout ll_user_wechat_info;

    private CircleImageView iv_wechat_portrait;

    private TextView tv_wechat_user_name;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_pwd_setting);
        setStatusBar();
    }

    private void setStatusBar() {
        // Sets a transparent status bar from API 21 on; older devices keep the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.trans_pure));
        }
    }

    /**
     * Returning true here and false from fitSystemWindows asks the base class for a translucent
     * status bar with content that is not inset below it.
     */
    @Override
    protected boolean translucentStatus() {
        return true;
    }

    @Override
    protected boolean fitSystemWindows() {
        return false;
    }

    /**
     * Leaves the list untouched, so this screen adds no permissions of its own.
     */
    @Override
    protected void setPermission(List<String> needPermissionList) {

    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        // Must be assigned before setListener, because the click handler calls mAPIService.setPwd.
        mAPIService = HttpManager.getInstance().provideCenterAPI();
        setupView();
        setWechatInfo();
        // Runs after setWechatInfo; its callbacks read the same static WeChat response to choose
        // the background and reveal the WeChat block.
        startAnimation();
        //设置监听
        setListener();

    }

    /**
     * 初始化页面
     */
    private void setupView() {
        //背景图
        iv_bg_top = (ImageView) findViewById(R.id.iv_bg_top);
        cl_content = (ConstraintLayout) findViewById(R.id.cl_content);
        //密码
        et_pwd = (RegisterEditText) findViewById(R.id.et_pwd);
        et_pwd.setHint(getResources().getString(R.string.change_pwd_hint_pwd));
        // The plain text input type has no password variation, so the masking comes from the
        // PasswordTransformationMethod set just below.
        et_pwd.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        TransformationMethod tm = PasswordTransformationMethod.getInstance();
        et_pwd.getEditText().setTransformationMethod(tm);
        //确认密码
        et_pwd_again = (RegisterEditText) findViewById(R.id.et_pwd_again);
        et_pwd_again.setHint(getResources().getString(R.string.change_pwd_hint_pwd_again));
        et_pwd_again.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        // getInstance returns the same shared instance as tm; only the local variable is separate.
        TransformationMethod tm2 = PasswordTransformationMethod.getInstance();
        et_pwd_again.getEditText().setTransformationMethod(tm2);
        //按钮
        btn_login = (ButtonCustom) findView(R.id.btn_register);
        btn_login.getButtonCustom().setText(R.string.app_btn_confirm);
        // Reads the account of the current user from UserInfoUtil, so getUser must return a user
        // before this screen opens.
        String str_hi = getString(R.string.app_hello) + " " + UserInfoUtil.getUser().getAccount();
        tv_hi_user = (TextView) findView(R.id.tv_hi_user);
        tv_hi_user.setText(str_hi);
        WXLoginFirstBean wxLoginFirstBean = UserInfoUtil.wxLoginFirstStepResp;

        //微信用户信息
        ll_user_wechat_info = (LinearLayout) findViewById(R.id.ll_user_wechat_info);
        iv_wechat_portrait = (CircleImageView) findViewById(R.id.iv_wechat_portrait);
        tv_wechat_user_name = (TextView) findViewById(R.id.tv_wechat_user_name);
    }

    private void setWechatInfo() {
        // A null response means there is no WeChat profile, so the name is blanked and the app
        // logo is used as the portrait.
        if (UserInfoUtil.wxLoginFirstStepResp == null) {
            tv_wechat_user_name.setText("");
            iv_wechat_portrait.setImageResource(R.drawable.app_logo_login_white);
        } else {
            // Any exception from reading the nickname or binding the image goes to ExceptionUtil,
            // so setup continues.
            try {
                tv_wechat_user_name.setText(UserInfoUtil.wxLoginFirstStepResp.getNickname());
                ImageOptions.Builder builder = new ImageOptions.Builder().setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageOptions options = builder.build();
                x.image().bind(iv_wechat_portrait, UserInfoUtil.wxLoginFirstStepResp.getHeadimgurl(), options);
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
        }
    }

    /**
     * 设置动画
     */
    private void startAnimation() {
        // The background slides down from AppSizeCalUtil.px2x(900) above its resting place to 0
        // over 1000 ms.
        float y = -AppSizeCalUtil.px2x(900);
        TranslateAnimation mHiddenAction = new TranslateAnimation(0, 0, y, 0);
        mHiddenAction.setDuration(1000);
        iv_bg_top.startAnimation(mHiddenAction);
        // The content rises from a raw 2000 px below, not converted by AppSizeCalUtil, over the
        // same 1000 ms, so both movements end together.
        TranslateAnimation mHiddenAction2 = new TranslateAnimation(0, 0, 2000, 0);
        mHiddenAction2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // With no WeChat response, the background switches to the register picture as the
                // content starts to move.
                if (UserInfoUtil.wxLoginFirstStepResp == null) {
                    iv_bg_top.setImageResource(R.drawable.register_bg_pic);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The WeChat block appears only after the content has settled. Otherwise the
                // visibility set in the layout is kept.
                if (UserInfoUtil.wxLoginFirstStepResp != null) {
                    ll_user_wechat_info.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mHiddenAction2.setDuration(1000);
        cl_content.startAnimation(mHiddenAction2);
    }

    /**
     * 设置监听
     */
    private void setListener() {
        btn_login.getButtonCustom().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                usr_me_setpwdBiz();
            }
        });
    }

    /**
     * Back does nothing here, so leaving through the Back key is not possible and the confirm
     * outcomes below drive navigation.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 设置密码
     */
    private void usr_me_setpwdBiz() {
        String pwd = et_pwd.getText();
        String pwdAgain = et_pwd_again.getText();
        // The match check runs first, so a mismatch shows a message and the format check only sees
        // matching passwords.
        if (!pwd.equals(pwdAgain)) {
            this.show(getString(R.string.log_reg_pwd_not_the_same));
            return;
        }
        // A false result returns without this method showing any message.
        boolean flag_pwd = StrFormatUtil.isRightPwd(pwd);
        if (!flag_pwd) {
            return;
        }
        String session = UserInfoUtil.getUser().getAccess_session();
        // The subscriber gets the whole BaseBean and branches on its status_code string.
        mAPIService.setPwd(session, UserInfoUtil.pwd_session, pwd)
                .compose(RxHttpResponseCompose.<BaseBean>composeOriginal())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(PwdSettingActivity.this){
                    @Override
                    public void onNext(BaseBean response) {
                        String status = response.status_code;
                        // The 000000 branch saves the logged-in flag and the user, then clears
                        // both static login-step values. It posts a LoginResultEvent carrying
                        // LoginActivity.fromWhere and does no navigation itself.
                        if (status.equals("000000")) {
                            UserInfoUtil.setLoginSP(true);
                            UserInfoUtil.saveUser();
                            UserInfoUtil.pwd_session = null;
                            UserInfoUtil.wxLoginFirstStepResp = null;
                            EventBus.getDefault().post(new LoginResultEvent(PwdSettingActivity.this, LoginActivity.fromWhere, null));
                        } else if (status.equals("110010") || status.equals("600614")) {
                            DialogTipUtil.showIKnow(PwdSettingActivity.this, getString(R.string.unify_110010), new CommonCallback_I(){

                                @Override
                                public void onSuccess(String flag) {
                                    Intent intent = new Intent(PwdSettingActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    ActivityManager.removeLoginPage();
                                }
                            });
                        } else if (status.equals("100121")) {
                            // On acknowledgement, marks the user logged out, saves, clears both
                            // static values, opens LoginActivity and removes the other login-flow
                            // pages.
                            DialogTipUtil.showIKnow(PwdSettingActivity.this, getString(R.string.unify_100121), new CommonCallback_I() {

                                @Override
                                public void onSuccess(String flag) {
                                    UserInfoUtil.setLoginSP(false);
                                    UserInfoUtil.saveUser();
                                    UserInfoUtil.pwd_session = null;
                                    UserInfoUtil.wxLoginFirstStepResp = null;
                                    Intent intent = new Intent(PwdSettingActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    ActivityManager.removeLoginPageExceptLogin();
                                }
                            });

                        } else {
                            // Every other code is passed with the server message to
                            // StatusCodeHandler.
                            StatusCodeHandler.deal(status, response.msg);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static WeChat response on destroy, so a later visit with no new WeChat login
        // takes the null branches in setWechatInfo and startAnimation.
        UserInfoUtil.wxLoginFirstStepResp = null;
    }
}
