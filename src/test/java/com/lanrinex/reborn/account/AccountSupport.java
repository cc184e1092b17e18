package com.lanrinex.reborn.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lanrinex.backend.Backend;
import com.lanrinex.reborn.AppTestSupport;
import com.lanrinex.reborn.Launcher;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.ui.ButtonCustom;
import com.lanrinex.reborn.ui.LoginEditText;
import com.lanrinex.reborn.ui.RegisterEditText;
import com.lanrinex.reborn.ui.SendVerifyCodeView;
import com.lanrinex.reborn.view.SplashActivity;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Random;

import org.robolectric.RuntimeEnvironment;

/** Steps through the account screens that the account tests share. */
public abstract class AccountSupport extends AppTestSupport {

    static final Random RANDOM = new Random();

    static String newPhone() {
        return "139" + (10000000 + RANDOM.nextInt(90000000));
    }

    /** An account registered with an e-mail address through the app's register call. */
    static String newMailUser() {
        String mail = "u" + RANDOM.nextInt(1000000000) + "@mail.example";
        String id = HttpManager.getInstance().provideCenterAPI().getEmailCode(mail, "登录", 2).blockingFirst().getVerificationId();
        HttpManager.getInstance().provideCenterAPI().register("邮箱", "86", mail, PASSWORD, id, Backend.code(mail), 2).blockingFirst();
        return mail;
    }

    /** The first start: Splash, agree, Login. */
    LoginActivity toLogin() throws Exception {
        start(Launcher.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        SplashActivity splash = follow(SplashActivity.class);
        click(splash.findViewById(R.id.tv_warn_agree));
        enter(splash);
        return follow(LoginActivity.class);
    }

    /** The text field of a login or register input. */
    static EditText field(Activity screen, int id) {
        View v = screen.findViewById(id);
        return v instanceof LoginEditText ? ((LoginEditText) v).getEditText() : ((RegisterEditText) v).getEditText();
    }

    /** Clicks a screen's button. */
    void press(Activity screen, int id) throws Exception {
        click(((ButtonCustom) screen.findViewById(id)).getButtonCustom());
    }

    /** Asks for a code to the account typed on the screen. */
    void sendCode(Activity screen) throws Exception {
        click(((SendVerifyCodeView) screen.findViewById(R.id.sendVerifyCodeView)).getBtn_send());
    }

    /**
     * Delivers WeChat's answer to a sign-in request as the WeChat SDK does (MMessageActV2, the
     * intent that WXAPI.handleIntent checks) and shows the WXEntryActivity it starts.
     */
    WXEntryActivity weChatAnswers(int errCode, String code) throws Exception {
        LoginActivity.wxState = "state" + RANDOM.nextInt(); // the state of the request answered
        return weChatAnswers(errCode, code, LoginActivity.wxState);
    }

    WXEntryActivity weChatAnswers(int errCode, String code, String state) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=" + WXEntryActivity.AppID;
        args.bundle = b;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return start(WXEntryActivity.class, shadowOf(top()).getNextStartedActivityForResult().intent);
    }
}
