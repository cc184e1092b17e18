package com.lanrinex.reborn.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.lanrinex.reborn.Launcher;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.FragmentFactory;
import com.lanrinex.reborn.health.ArticleListActivity;
import com.lanrinex.reborn.health.ConsultationHistoryActivity;
import com.lanrinex.reborn.view.MainActivity;
import com.lanrinex.reborn.view.SplashActivity;
import com.lanrinex.reborn.view.login.LoginActivity;
import com.lanrinex.reborn.view.my.MyCouponActivity;
import com.lanrinex.reborn.view.my.OrderEpidemicActivity;
import com.lanrinex.reborn.view.my.face.FaceLivenessExpActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The My tab's entries: face ID, sharing the app, and the screens of inquiries, orders and coupons. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends MySupport {

    /**
     * Face ID: after the camera permission the liveness screen opens; the face SDK's licence is
     * refused, so it closes with nothing uploaded and the entry still offers to collect a face.
     */
    @Test
    public void faceIdLicenceRefused() throws Exception {
        myTab();
        click("采集人脸");
        assertTrue(shown().contains("拍照需要相机权限"));
        click("我知道了");
        allow(main, Manifest.permission.CAMERA, 1);
        click("采集人脸");
        FaceLivenessExpActivity face = follow(FaceLivenessExpActivity.class);
        assertTrue(face.isFinishing());
        settle();
        assertTrue(texts(my).contains("采集人脸"));
    }

    /** Sharing the app: the share board's WeChat entry shares the app's download page. */
    @Test
    public void shareApp() throws Exception {
        myTab();
        int before = ShareAction.getRecordedShares().size();
        click("分享给好友");
        assertTrue(shown().containsAll(Arrays.asList("WEIXIN", "QQ")));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        List<ShareAction> shares = ShareAction.getRecordedShares();
        assertEquals(before + 1, shares.size());
        ShareAction share = shares.get(before);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertEquals("下载瑞邦健康APP", share.getWeb().getTitle());
    }

    /** The inquiries, orders, epidemic orders and coupons entries open their screens; a new user's coupon shows. */
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        myTab();
        Object[][] entries = {{"我的问诊单", ConsultationHistoryActivity.class}, {"我的订单", ArticleListActivity.class},
                {"疫情问诊", OrderEpidemicActivity.class}, {"我的优惠券", MyCouponActivity.class}};
        for (Object[] e : entries) {
            click((String) e[0]);
            follow((Class<? extends Activity>) e[1]);
            if (e[1] != MyCouponActivity.class) {
                top().finish();
                settle();
            }
        }
        assertTrue(shown().contains("已使用0次/共1次"));
    }

    /** Logged out, the My tab's entries open Login instead of their screens. */
    @Test
    public void loggedOutEntriesOpenLogin() throws Exception {
        start(Launcher.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        SplashActivity splash = follow(SplashActivity.class);
        click(splash.findViewById(R.id.tv_warn_agree));
        enter(splash);
        click(follow(LoginActivity.class).findViewById(R.id.iv_skip));
        MainActivity main = follow(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab)).getTabAt(3).select();
        settle();
        assertTrue(texts(FragmentFactory.create(3).getView()).contains("未登录"));
        for (String entry : new String[]{"个人信息", "设置", "我的优惠券", "采集人脸"}) {
            click(entry);
            follow(LoginActivity.class).finish();
            settle();
        }
    }
}
