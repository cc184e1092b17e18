/*
 * Shows a WeChat share sheet for a single image file. The caller must set the file with
 * setImagePath, after which tapping one of the three targets sends the image to a chat session,
 * the timeline or favourites through IWXAPI. Tapping the background or cancel hides the sheet.
 * setImage checks that the file exists, attaches it by path and adds a 100×100 thumbnail before
 * sending the request.
 */
package com.lanrinex.reborn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.WxUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class WxShareView extends LinearLayout {

    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * This is the thumbnail edge in pixels. The image is scaled to a square regardless of its
     * aspect ratio.
     */
    private static final int THUMB_SIZE = 100;

    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.ll_wx)
    LinearLayout mLlWx;
    @BindView(R.id.ll_wx_circle)
    LinearLayout mLlWxCircle;
    @BindView(R.id.ll_wx_fav)
    LinearLayout mLlWxFav;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.ll_bord)
    LinearLayout mLlBord;

    private IWXAPI api;
    /**
     * The path is null until setImagePath is called. A share tap before then makes new File throw.
     */
    private String path;

    public WxShareView(Context context) {
        this(context, null);
    }

    public WxShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WxShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_share_to_wx, this);
        ButterKnife.bind(this);
        // The false argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);

        initClick();
    }

    private void initClick() {
        // Tapping outside the panel dismisses the sheet.
        RxView.clicks(mRlBg)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   setVisibility(GONE);
                               }
                           }
                );

        RxView.clicks(mLlWx)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   // The path is read when the tap happens, so the most recent
                                   // setImagePath call applies.
                                   setImage(path, SendMessageToWX.Req.WXSceneSession);
                               }
                           }
                );

        RxView.clicks(mLlWxCircle)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   setImage(path, SendMessageToWX.Req.WXSceneTimeline);
                               }
                           }
                );

        RxView.clicks(mLlWxFav)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   setImage(path, SendMessageToWX.Req.WXSceneFavorite);
                               }
                           }
                );

        RxView.clicks(mTvCancel)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   setVisibility(GONE);
                               }
                           }
                );

        // Swallow clicks on the panel so they don't reach the background
        RxView.clicks(mLlBord)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                               }
                           }
                );

    }

    /**
     * Yields "img" followed by the current millisecond count, or just the count when type is null.
     * The request is tagged with this value.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void setImage(String path, int scene) {
        File file = new File(path);
        // When the file is missing, a long toast shows the path and no request is sent.
        if (!file.exists()) {
            Toast.makeText(getContext(), "文件不存在 path = " + path, Toast.LENGTH_LONG).show();
            return;
        }
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(path);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The file must decode as an image. Otherwise decodeFile returns null and the scaling call
        // fails.
        Bitmap bmp = BitmapFactory.decodeFile(path);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        // The full bitmap is freed once the thumbnail exists, unless scaling returned it as the
        // thumbnail. The full image itself is passed by path through setImagePath, not as pixels.
        if (thumbBmp != bmp) {
            bmp.recycle();
        }
        msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // The scene decides where WeChat delivers the message: a chat session, the timeline or
        // favourites.
        req.scene = scene;
        api.sendReq(req);
    }

    public void setImagePath(String path) {
        this.path = path;
    }
}
