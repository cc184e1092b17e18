package com.lanrinex.reborn.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanrinex.backend.Backend;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.ui.RegisterEditText;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.login.ForgetPwdActivity;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.view.login.PwdSettingActivity;
import com.lanrinex.reborn.view.login.RegisterActivity;
import com.lanrinex.reborn.view.login.WXBoundAccInputActivity;
import com.lanrinex.reborn.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The checks of the account screens and the server's refusals they show, screen by screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest extends AccountSupport {

    /**
     * Login with a password: a bad phone number, an empty password and an unknown account are
     * refused; once the picture code is asked for, an empty, malformed or wrong one is refused.
     */
    @Test
    public void loginWithPasswordChecks() throws Exception {
        String phone = newUser();
        LoginActivity login = toLogin();
        type(field(login, R.id.et_user_name), "1390000");
        type(field(login, R.id.et_pwd), PASSWORD);
        press(login, R.id.btn_login);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        type(field(login, R.id.et_user_name), newPhone());
        type(field(login, R.id.et_pwd), PASSWORD);
        press(login, R.id.btn_login);
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        type(field(login, R.id.et_user_name), phone);
        press(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) {
            type(field(login, R.id.et_pwd), i < 3 ? "wrong" + i : PASSWORD);
            press(login, R.id.btn_login);
        }
        click("我知道了");
        String[][] pictureCodes = {{"", "请输入图形验证码"}, {"AB", "图形验证码格式不正确"}, {"ZZZZ", "图形验证码错误，请重试"}};
        for (String[] c : pictureCodes) {
            type(field(login, R.id.et_verify_pic), c[0]);
            press(login, R.id.btn_login);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(login.isFinishing());
    }

    /** Login with a code: no code, a code before one was sent, a malformed and a wrong code are refused. */
    @Test
    public void loginWithCodeChecks() throws Exception {
        LoginActivity login = toLogin();
        String phone = newPhone();
        type(field(login, R.id.et_user_name), phone);
        click(login.findViewById(R.id.tv_login_type));
        press(login, R.id.btn_login);
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        type(field(login, R.id.et_verify_code), "123456");
        press(login, R.id.btn_login);
        assertEquals("验证码错误，请重试", ShadowToast.getTextOfLatestToast());
        sendCode(login);
        type(field(login, R.id.et_verify_code), "12345");
        press(login, R.id.btn_login);
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());
        type(field(login, R.id.et_verify_code), Backend.code(phone).equals("000000") ? "111111" : "000000");
        press(login, R.id.btn_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    /**
     * Register: a wrong code is marked as typed, passwords that differ and an unticked agreement
     * are refused; an account already registered goes back to Login filled with it.
     */
    @Test
    public void registerChecks() throws Exception {
        String phone = newUser();
        LoginActivity login = toLogin();
        click(login.findViewById(R.id.ll_register));
        RegisterActivity reg = follow(RegisterActivity.class);
        RegisterEditText code = reg.findViewById(R.id.et_sms_code);
        type(field(reg, R.id.et_account), phone);
        sendCode(reg);
        type(field(reg, R.id.et_sms_code), Backend.code(phone).equals("000000") ? "111111" : "000000");
        settle();
        assertFalse(code.isRightCode());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(field(reg, R.id.et_sms_code), Backend.code(phone));
        settle();
        assertTrue(code.isRightCode());
        type(field(reg, R.id.et_pwd), PASSWORD);
        type(field(reg, R.id.et_pwd_again), PASSWORD + "4");
        press(reg, R.id.btn_register);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(field(reg, R.id.et_pwd_again), PASSWORD);
        press(reg, R.id.btn_register);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        click(reg.findViewById(R.id.ctv_agreement));
        press(reg, R.id.btn_register);
        assertTrue(texts(windows().get(windows().size() - 1)).contains("该账号已注册，请直接登录"));
        click("我知道了");
        waitFor("the login screen", () -> top() == login);
        assertEquals(phone, field(login, R.id.et_user_name).getText().toString());
        assertEquals("", field(login, R.id.et_pwd).getText().toString());
    }

    /**
     * Forgot password for an unknown account is refused by the server; setting a password
     * refuses two that differ and one too short, and stays open.
     */
    @Test
    public void passwordChecks() throws Exception {
        LoginActivity login = toLogin();
        click(login.findViewById(R.id.tv_forget_pwd));
        ForgetPwdActivity forget = follow(ForgetPwdActivity.class);
        String phone = newPhone();
        type(field(forget, R.id.et_account), phone);
        sendCode(forget);
        type(field(forget, R.id.et_sms_code), Backend.code(phone));
        settle();
        type(field(forget, R.id.et_pwd), PASSWORD);
        type(field(forget, R.id.et_pwd_again), PASSWORD);
        press(forget, R.id.btn_register);
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        forget.finish();
        waitFor("the login screen", () -> top() == login);

        type(field(login, R.id.et_user_name), phone);
        click(login.findViewById(R.id.tv_login_type));
        sendCode(login);
        type(field(login, R.id.et_verify_code), Backend.code(phone));
        press(login, R.id.btn_login);
        PwdSettingActivity set = follow(PwdSettingActivity.class);
        String[][] passwords = {{PASSWORD, "other123", "两次输入的密码不一致"}, {"abc", "abc", "请设置6-20位密码"}};
        for (String[] p : passwords) {
            type(field(set, R.id.et_pwd), p[0]);
            type(field(set, R.id.et_pwd_again), p[1]);
            press(set, R.id.btn_register);
            assertEquals(p[2], ShadowToast.getTextOfLatestToast());
        }
        assertSame(set, top());
    }

    /**
     * WeChat's answers: a cancelled sign-in closes quietly, a refused one says so, and so does one
     * whose state is not the request's; an account bound to one WeChat is refused to another and
     * signs in straight to Main with its own.
     */
    @Test
    public void weChatChecks() throws Exception {
        LoginActivity login = toLogin();
        assertTrue(weChatAnswers(-2, null).isFinishing());
        settle();
        assertSame(login, top());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(weChatAnswers(-4, null).isFinishing());
        assertEquals("-4 微信登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(weChatAnswers(0, "wx" + newPhone(), "login").isFinishing());
        assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());

        String phone = newUser(), first = "wx" + newPhone();
        weChatAnswers(0, first);
        bind(follow(WXBoundAccInputActivity.class), phone);
        follow(MainActivity.class);
        weChatAnswers(0, "wx" + newPhone());
        WXBoundAccInputActivity other = follow(WXBoundAccInputActivity.class);
        bind(other, phone);
        assertTrue(texts(windows().get(windows().size() - 1)).contains("该账号已绑定其他微信"));
        click("我知道了");
        assertSame(other, top());
        other.finish();
        WXEntryActivity entry = weChatAnswers(0, first);
        follow(MainActivity.class);
        assertTrue(entry.isFinishing());
    }

    void bind(WXBoundAccInputActivity screen, String phone) throws Exception {
        type(field(screen, R.id.et_account), phone);
        sendCode(screen);
        type(field(screen, R.id.et_sms_code), Backend.code(phone));
        press(screen, R.id.btn_register);
    }
}
