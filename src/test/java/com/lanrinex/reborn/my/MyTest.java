package com.lanrinex.reborn.my;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.my.PersonalInfoActivity;
import com.lanrinex.reborn.view.my.QRCodeViewActivity;
import com.lanrinex.reborn.view.my.ResidenceActivity;
import com.lanrinex.reborn.view.my.TakeTypeActivity;
import com.lling.photopicker.PhotoPickerActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The My tab's profile jobs, each from the app's start through the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyTest extends MySupport {

    /** Profile: the server's name shows; a new nickname and a disease type are saved and show on the My tab. */
    @Test
    public void profileEdits() throws Exception {
        myTab();
        String name = UserInfoUtil.getUser().getNick_name();
        click("个人信息");
        follow(PersonalInfoActivity.class);
        assertTrue(shown().contains(name));
        click("昵称");
        type(edit(windows().get(windows().size() - 1)), "小明");
        click("确定");
        click("疾病类型");
        click("2型糖尿病");
        click("确定");
        assertTrue(shown().containsAll(Arrays.asList("小明", "2型糖尿病")));
        assertTrue(texts(my, false).contains("小明"));
        assertEquals("小明", me().nick_name);
        assertEquals("2型糖尿病", me().disease);
    }

    /** Portrait: picked through the photo picker, uploaded to the storage and served from there. */
    @Test
    public void portraitUpload() throws Exception {
        myTab();
        click("个人信息");
        PersonalInfoActivity info = follow(PersonalInfoActivity.class);
        click("头像");
        assertTrue(shown().contains("选择照片需要存储权限"));
        click("我知道了");
        allow(info, Manifest.permission.WRITE_EXTERNAL_STORAGE, PersonalInfoActivity.PICK_PHOTO);
        PhotoPickerActivity picker = follow(PhotoPickerActivity.class);
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the system's picker answers with the photo the user chose
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(info.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        waitFor("the portrait", () -> UserInfoUtil.getUser().getPortrait_url() != null);
        String url = UserInfoUtil.getUser().getPortrait_url();
        assertEquals(url, me().portrait_url);
        assertTrue(url, url.startsWith(System.getProperty("reborn.backend") + "lanrinex/Diabetes_APP/user/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(png.toByteArray(), in.readAllBytes());
        }
        assertTrue(outside.toString(), outside.isEmpty());
    }

    /** Residence: the region picked on the wheels and the street typed are saved; the server answers them as the location. */
    @Test
    public void residence() throws Exception {
        myTab();
        click("个人信息");
        follow(PersonalInfoActivity.class);
        click("常住地");
        ResidenceActivity residence = follow(ResidenceActivity.class);
        click(residence.findViewById(R.id.rl_china_clickable));
        click("确定");
        type((EditText) residence.findViewById(R.id.et_address_detail), "中关村大街1号");
        click("保存");
        assertTrue(residence.isFinishing());
        assertTrue(shown().contains("中国 北京市 北京市 东城区"));
        assertEquals("中国 北京市 北京市 东城区", me().location);
        assertEquals("中关村大街1号", me().address_detail);
    }

    /** Take type: picking up at the clinic is saved and shows on the My tab. */
    @Test
    public void takeType() throws Exception {
        myTab();
        assertTrue(texts(my, false).contains("未设置"));
        click("领取方式");
        TakeTypeActivity take = follow(TakeTypeActivity.class);
        assertFalse(take.findViewById(R.id.iv_invite).isShown());
        click("到诊所自取");
        assertTrue(take.isFinishing());
        assertTrue(texts(my, false).contains("到诊所自取"));
        assertEquals("2", me().take_type);
    }

    /** QR code: the My tab's QR button shows the user's code picture from the server. */
    @Test
    public void qrCode() throws Exception {
        myTab();
        click(my.findViewById(R.id.iv_qr));
        ImageView code = follow(QRCodeViewActivity.class).findViewById(R.id.iv_qr_code);
        // the served code picture is 160 px wide; the placeholder shown while it loads is smaller
        waitFor("the code picture", () -> code.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() == 160);
    }

    /** The profile's edit checks: a nickname of 0 or over 20 characters can't be confirmed; a residence needs its region, then its street. */
    @Test
    public void profileChecks() throws Exception {
        myTab();
        String name = UserInfoUtil.getUser().getNick_name();
        click("个人信息");
        follow(PersonalInfoActivity.class);
        click("昵称");
        View dialog = windows().get(windows().size() - 1);
        type(edit(dialog), "");
        assertFalse(find(dialog, "确定").isEnabled());
        type(edit(dialog), "一二三四五六七八九十一二三四五六七八九十一");
        assertFalse(find(dialog, "确定").isEnabled());
        ShadowDialog.getLatestDialog().cancel();
        click("常住地");
        ResidenceActivity residence = follow(ResidenceActivity.class);
        click("保存");
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        click(residence.findViewById(R.id.rl_china_clickable));
        click("确定");
        click("保存");
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(residence.isFinishing());
        assertNull(me().location);
        assertEquals(name, me().nick_name);
    }
}
