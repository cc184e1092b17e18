package com.lanrinex.reborn.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

/**
 * Umeng sharing of a web page. with(...) and the setters describe the page, setUpShareAction()
 * prepares the share and share() opens the share board (WeChat, Moments, QQ, QZone) for it.
 */
public class UShareUtil {

    private static UShareUtil sInstance;

    private WeakReference<Activity> mActivity;
    private String mUrl;
    private String mTitle;
    private String mDescription;
    private String mThumb;
    private ShareAction mShareAction;

    public static synchronized UShareUtil getInstance() {
        if (sInstance == null) {
            sInstance = new UShareUtil();
        }
        return sInstance;
    }

    /**
     * Starts a new page description for this activity; the previous share is dropped.
     */
    public UShareUtil with(Activity activity) {
        mActivity = new WeakReference<>(activity);
        mUrl = null;
        mTitle = null;
        mDescription = null;
        mThumb = null;
        mShareAction = null;
        return this;
    }

    public UShareUtil setUrl(String url) {
        mUrl = url;
        return this;
    }

    public UShareUtil setTitle(String title) {
        mTitle = title;
        return this;
    }

    public UShareUtil setDescription(String description) {
        mDescription = description;
        return this;
    }

    /**
     * The address of the thumbnail picture.
     */
    public UShareUtil setThumb(String thumb) {
        mThumb = thumb;
        return this;
    }

    /**
     * The share board here shows no title, so the text is not used.
     */
    public UShareUtil setShareBoardTitle(String boardTitle) {
        return this;
    }

    public void setUpShareAction() {
        Activity activity = mActivity.get();
        UMWeb web = new UMWeb(mUrl);
        web.setTitle(mTitle);
        web.setDescription(mDescription);
        if (mThumb != null) {
            web.setThumb(new UMImage(activity, mThumb));
        }
        mShareAction = new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    /**
     * Does nothing until setUpShareAction() has run.
     */
    public void share() {
        if (mShareAction != null) {
            mShareAction.open();
        }
    }
}
