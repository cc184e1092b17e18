package com.lanrinex.reborn.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import com.lanrinex.backend.Backend;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.FragmentFactory;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.SPUtil;
import com.lanrinex.reborn.ui.RegisterEditText;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.login.ForgetPwdActivity;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.view.login.PwdSettingActivity;
import com.lanrinex.reborn.view.login.RegisterActivity;
import com.lanrinex.reborn.view.login.WXBoundAccInputActivity;
import com.lanrinex.reborn.view.my.SettingsActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import zlc.season.rxdownload3.RxDownload;

/** The account jobs, each from the app's start through the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AccountSupport {

    /**
     * E-mail and password: a wrong password shows the server's message; after three the server
     * wants the picture code, whose picture shows; with it Main opens and the time zone is uploaded.
     */
    @Test
    public void logInWithMailAndPassword() throws Exception {
        String mail = newMailUser();
        LoginActivity login = toLogin();
        click(login.findViewById(R.id.ll_login_type));
        click("邮箱");
        type(field(login, R.id.et_user_name), mail);
        for (int i = 0; i < 3; i++) {
            type(field(login, R.id.et_pwd), "wrong" + i);
            press(login, R.id.btn_login);
            assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        }
        type(field(login, R.id.et_pwd), PASSWORD);
        press(login, R.id.btn_login);
        assertTrue(texts(windows().get(windows().size() - 1)).contains("请输入图形验证码"));
        click("我知道了");
        assertNotNull(((ImageView) login.findViewById(R.id.iv_verify_pic)).getDrawable());
        // the code drawn in the picture, looked up by the id the picture was fetched with
        type(field(login, R.id.et_verify_pic), Backend.code(ReflectionHelpers.getField(login, "verification_id")));
        press(login, R.id.btn_login);
        follow(MainActivity.class);
        assertEquals(AppUtil.getZoneStr(), SPUtil.getParam(login, "LAST_UPLOAD_TIMEZONE_2.0", ""));
    }

    /** A new phone number logs in with its SMS code; its account is made and Main opens once a password is set. */
    @Test
    public void logInWithSmsCode() throws Exception {
        LoginActivity login = toLogin();
        String phone = newPhone();
        type(field(login, R.id.et_user_name), phone);
        click(login.findViewById(R.id.tv_login_type));
        sendCode(login);
        type(field(login, R.id.et_verify_code), Backend.code(phone));
        press(login, R.id.btn_login);
        setPassword(follow(PwdSettingActivity.class));
        follow(MainActivity.class);
        assertTrue(login.isFinishing() && UserInfoUtil.isLogin());
    }

    /** Register: the code is checked as it is typed, then the account is made and Main opens logged in. */
    @Test
    public void register() throws Exception {
        LoginActivity login = toLogin();
        click(login.findViewById(R.id.ll_register));
        RegisterActivity reg = follow(RegisterActivity.class);
        String phone = newPhone();
        type(field(reg, R.id.et_account), phone);
        sendCode(reg);
        type(field(reg, R.id.et_sms_code), Backend.code(phone));
        settle();
        assertTrue(((RegisterEditText) reg.findViewById(R.id.et_sms_code)).isRightCode());
        type(field(reg, R.id.et_pwd), PASSWORD);
        type(field(reg, R.id.et_pwd_again), PASSWORD);
        click(reg.findViewById(R.id.ctv_agreement));
        press(reg, R.id.btn_register);
        follow(MainActivity.class);
        assertTrue(login.isFinishing() && reg.isFinishing() && UserInfoUtil.isLogin());
    }

    /** Forgot password: a new one set with the SMS code fills the login screen, and it logs in. */
    @Test
    public void resetPassword() throws Exception {
        String phone = newUser();
        LoginActivity login = toLogin();
        click(login.findViewById(R.id.tv_forget_pwd));
        ForgetPwdActivity forget = follow(ForgetPwdActivity.class);
        type(field(forget, R.id.et_account), phone);
        sendCode(forget);
        type(field(forget, R.id.et_sms_code), Backend.code(phone));
        settle();
        type(field(forget, R.id.et_pwd), "newpass99");
        type(field(forget, R.id.et_pwd_again), "newpass99");
        press(forget, R.id.btn_register);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        waitFor("the login screen", () -> top() == login);
        assertEquals(phone, field(login, R.id.et_user_name).getText().toString());
        assertEquals("newpass99", field(login, R.id.et_pwd).getText().toString());
        press(login, R.id.btn_login);
        follow(MainActivity.class);
    }

    /**
     * WeChat: no WeChat app answers the button here; WeChat's sign-in answer then opens the binding
     * screen, the phone is bound with its code, and Main opens once a password is set.
     */
    @Test
    public void weChatLogInAndBinding() throws Exception {
        LoginActivity login = toLogin();
        click(login.findViewById(R.id.ll_wechat_login));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        weChatAnswers(0, "wx" + newPhone());
        WXBoundAccInputActivity bind = follow(WXBoundAccInputActivity.class);
        String phone = newPhone();
        type(field(bind, R.id.et_account), phone);
        sendCode(bind);
        type(field(bind, R.id.et_sms_code), Backend.code(phone));
        press(bind, R.id.btn_register);
        setPassword(follow(PwdSettingActivity.class));
        follow(MainActivity.class);
        assertTrue(login.isFinishing() && bind.isFinishing() && UserInfoUtil.isLogin());
    }

    /**
     * The session ends on the server while the app is in the background; back in the app its
     * calls are refused and one dialog sends the user to Login, filled with the account; logging
     * in again returns to Main.
     */
    @Test
    public void sessionEndsThenLogInAgain() throws Exception {
        MainActivity main = loggedIn();
        String phone = UserInfoUtil.getUser().getAccount();
        ActivityController<? extends Activity> screen = screens.get(screens.size() - 1);
        screen.pause().stop();
        HttpManager.getInstance().provideCenterAPI().usrLogout(UserInfoUtil.getUser().getAccess_session(), 2).blockingFirst();
        screen.restart().resume();
        settle();
        int dialogs = 0;
        for (View w : windows()) if (texts(w).contains("登录已失效，请重新登录")) dialogs++;
        assertEquals(1, dialogs);
        click("我知道了");
        LoginActivity login = follow(LoginActivity.class);
        assertFalse(UserInfoUtil.isLogin());
        assertEquals(phone, field(login, R.id.et_user_name).getText().toString());
        type(field(login, R.id.et_pwd), PASSWORD);
        press(login, R.id.btn_login);
        waitFor("Main", () -> top() == main);
        assertTrue(UserInfoUtil.isLogin());
    }

    /**
     * A newer version on the server: with the storage permission granted the update dialog shows
     * its log; confirming downloads the APK, which is not signed like the app, so no installer opens.
     */
    @Test
    public void updateCheckDownloads() throws Exception {
        byte[] apk = "not this app's signer".getBytes();
        Backend.release("2", apk);
        try {
            LoginActivity login = toLogin();
            click("我知道了");
            String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            assertArrayEquals(storage, shadowOf(login).getLastRequestedPermission().requestedPermissions);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
            login.onRequestPermissionsResult(999, storage, new int[]{PackageManager.PERMISSION_GRANTED});
            settle();
            assertTrue(texts(windows().get(windows().size() - 1)).contains("修复已知问题"));
            click("我知道了");
            File file = RxDownload.INSTANCE.file(Backend.start() + "files/app.apk").blockingGet();
            waitFor("the download", file::exists);
            settle();
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                assertFalse(Intent.ACTION_VIEW.equals(i.getAction()));
        } finally {
            Backend.release("1", null);
        }
    }

    /** Log out from Settings: the server ends the session and Login opens alone, filled with the account. */
    @Test
    public void logOut() throws Exception {
        MainActivity main = loggedIn();
        String phone = UserInfoUtil.getUser().getAccount(), session = UserInfoUtil.getUser().getAccess_session();
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(3).select();
        settle();
        click(FragmentFactory.create(3).getView().findViewById(R.id.rl_settings));
        SettingsActivity settings = follow(SettingsActivity.class);
        click("退出登录");
        click("确定退出");
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        LoginActivity login = follow(LoginActivity.class);
        assertTrue(main.isFinishing() && settings.isFinishing() && !UserInfoUtil.isLogin());
        assertEquals(phone, field(login, R.id.et_user_name).getText().toString());
        assertEquals("100121", HttpManager.getInstance().provideCenterAPI().checkSession(session).blockingFirst().status_code);
    }

    void setPassword(PwdSettingActivity screen) throws Exception {
        type(field(screen, R.id.et_pwd), PASSWORD);
        type(field(screen, R.id.et_pwd_again), PASSWORD);
        press(screen, R.id.btn_register);
    }
}
