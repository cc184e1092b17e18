/*
 * Drives the Settings and account security screens of a newly logged-in user, starting from the My
 * tab, and checks each result both on screen, through shown() or texts(), and on the server,
 * through me() or a direct API call. Every test starts with settings(), which runs myTab() first
 * so that a user is logged in and my holds the My tab view. back() returns to the screen beneath
 * so that the next click lands there.
 */
package com.lanrinex.reborn.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.lanrinex.backend.Backend;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.VersionActivity;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.view.my.SettingsActivity;
import com.lanrinex.reborn.view.my.setting.AboutActivity;
import com.lanrinex.reborn.view.my.setting.AccountBindingActivity;
import com.lanrinex.reborn.view.my.setting.AccountCancellationActivity;
import com.lanrinex.reborn.view.my.setting.BindActivity;
import com.lanrinex.reborn.view.my.setting.ChangeBindActivity;
import com.lanrinex.reborn.view.my.setting.HelpActivity;
import com.lanrinex.reborn.view.my.setting.SafeActivity;
import com.lanrinex.reborn.view.my.setting.SafeCenterActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings and account security jobs, from the My tab's Settings entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MySupport {

    /**
     * Kept so that cancelAccount can check that the Settings screen, lying under the account
     * screens, was closed too, not only the top one.
     */
    SettingsActivity settings;

    void settings() throws Exception {
        myTab();
        click("设置");
        settings = follow(SettingsActivity.class);
    }

    /** Back from the top screen to the one under it. */
    void back() throws Exception {
        // The settle lets the closing screen finish and the one below resume before the caller's
        // next step.
        top().finish();
        settle();
    }

    /** About, help and version show their pages; log out ends the session and opens Login. */
    @Test
    public void pagesThenLogOut() throws Exception {
        settings();
        click("关于我们");
        follow(AboutActivity.class);
        assertTrue(shown().contains("瑞邦健康，陪伴您的每一天"));
        back();
        click("使用帮助");
        WebView page = follow(HelpActivity.class).findViewById(R.id.web_view);
        // Only the path and fragment are checked, so the test holds whichever host serves the help
        // page.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/help.html#/"));
        back();
        click("版本信息");
        follow(VersionActivity.class);
        assertTrue(shown().containsAll(Arrays.asList("瑞邦健康    1.0", "当前已是最新版本")));
        back();
        // Read before logging out, so that the ended session can still be put to the server
        // afterwards.
        String session = UserInfoUtil.getUser().getAccess_session();
        click("退出登录");
        click("确定退出");
        follow(LoginActivity.class);
        assertFalse(UserInfoUtil.isLogin());
        // The server must answer the old session with status 100121 instead of the user, so
        // logging out ended the session on the server and not only in the app.
        assertEquals("100121", HttpManager.getInstance().provideServerAPI().getUserInfo(session).blockingFirst().status_code);
    }

    /**
     * Account binding: an e-mail bound with its code shows and is saved, beside the phone under
     * its own prefix; unbinding it removes it again.
     */
    @Test
    public void bindThenUnbindEmail() throws Exception {
        settings();
        click("账号与安全");
        follow(SafeActivity.class);
        click("账号绑定");
        follow(AccountBindingActivity.class);
        assertTrue(shown().containsAll(Arrays.asList("+86-" + UserInfoUtil.getUser().getMobile_phone(), "未绑定")));
        click("邮箱");
        BindActivity bind = follow(BindActivity.class);
        // Put in the cache before binding, so the list shown after BindActivity closes prints the
        // phone under +1- instead of +86-; the check after 确定 depends on it.
        ACache.get(bind).put("phone_prefix", "1");
        type((EditText) bind.findViewById(R.id.et_account), "ming@mail.example");
        click("发送");
        // Read only after 发送, since the backend holds a code for the address only once the send
        // reached it.
        type((EditText) bind.findViewById(R.id.et_code), Backend.code("ming@mail.example"));
        click("确定");
        assertTrue(bind.isFinishing());
        assertTrue(shown().containsAll(Arrays.asList("ming@mail.example", "+1-" + UserInfoUtil.getUser().getMobile_phone())));
        assertEquals("ming@mail.example", me().email);
        click("ming@mail.example");
        follow(ChangeBindActivity.class);
        click("解除绑定");
        click("残忍解绑");
        assertFalse(shown().contains("ming@mail.example"));
        assertNull(me().email);
    }

    /**
     * The binding checks: a bad phone number or e-mail gets no code, a code of other than six
     * digits is not sent, and the only account left can't be unbound.
     */
    @Test
    public void bindingChecks() throws Exception {
        settings();
        click("账号与安全");
        follow(SafeActivity.class);
        click("账号绑定");
        follow(AccountBindingActivity.class);
        String phone = UserInfoUtil.getUser().getMobile_phone();
        click("+86-" + phone);
        follow(ChangeBindActivity.class);
        // With no e-mail bound, the phone is the last account, so 残忍解绑 is refused with a toast and
        // the server keeps the number.
        click("解除绑定");
        click("残忍解绑");
        assertEquals("手机号和邮箱不能同时为空", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, me().mobile_phone);
        click("更换绑定");
        BindActivity bind = follow(BindActivity.class);
        // Seven digits fail the phone format check; Backend.code giving null shows that no code
        // was issued.
        type((EditText) bind.findViewById(R.id.et_account), "1390000");
        click("发送");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.code("1390000"));
        type((EditText) bind.findViewById(R.id.et_account), "13900001111");
        // The number is now valid, so only the five-digit code can fail the check made on 确定.
        type((EditText) bind.findViewById(R.id.et_code), "12345");
        click("确定");
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());
        // Two steps back close BindActivity and then ChangeBindActivity, returning to the binding
        // list, where the e-mail entry is.
        back();
        back();
        click("邮箱");
        bind = follow(BindActivity.class);
        type((EditText) bind.findViewById(R.id.et_account), "ming@");
        click("发送");
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.code("ming@"));
    }

    /** Cancelling the account: the server deletes it, the app logs out and closes the settings. */
    @Test
    public void cancelAccount() throws Exception {
        settings();
        String phone = UserInfoUtil.getUser().getMobile_phone();
        click("账号与安全");
        follow(SafeActivity.class);
        click("安全中心");
        follow(SafeCenterActivity.class);
        click("注销账号");
        AccountCancellationActivity cancel = follow(AccountCancellationActivity.class);
        click("申请注销");
        click("我知道了");
        assertTrue(cancel.isFinishing() && settings.isFinishing());
        assertFalse(UserInfoUtil.isLogin());
        // my still holds the My tab view from myTab(), which now shows the logged-out state.
        assertTrue(texts(my, false).contains("未登录"));
        // Logging in again with the cancelled account's phone and the shared PASSWORD must answer
        // status 200105, the test's proof that the server deleted the account.
        assertEquals("200105", HttpManager.getInstance().provideCenterAPI().login(App.instance.getString(R.string.mobile_phone), "86",
                phone, PASSWORD, null, null, 2, "", "android", "", "", "").blockingFirst().status_code);
    }
}
