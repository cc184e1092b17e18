/*
 * Shows the web page named by the "url" intent extra in a WebView, with a progress bar driven by
 * page loading and a title that page script can change through a bridge named "android". Links
 * open in the same WebView, and both the toolbar back icon and the system back key walk back
 * through its history before closing. Once removeViewData runs, the isDestroy flag stops load
 * callbacks from touching views. Share results are forwarded to UMShareAPI, which is released in
 * onDestroy.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.TimeZoneUtil;
import com.umeng.socialize.UMShareAPI;

public class MaiActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Page address read from the intent extra in init.
     */
    private String url;
    /**
     * Set in removeViewData; the WebView callbacks check it and return early so they never touch
     * views after the WebView is destroyed.
     */
    private boolean isDestroy = false;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_mai;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        url = getIntent().getStringExtra("url");
        // Settings, clients and the script bridge are set up before loadUrl so they apply from the
        // first request.
        setupWebView();
        mWebView.loadUrl(url);
        // Default title; page script may replace it later through setTittle.
        mTvTitle.setText(getString(R.string.push_type_pulse_report));
        goBackListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    private void setupWebView() {
        setWebViewSettings();
        setWebClient();
        addJsInterface();
    }

    private void setWebViewSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //放大缩小
        webSettings.setBuiltInZoomControls(true);
        // The final calls of this method override this one: display controls end up off, so pinch
        // zoom works but the on-screen zoom buttons are hidden.
        webSettings.setDisplayZoomControls(true);

        //根据时区配置ua
        webSettings.setUserAgentString("android(" + TimeZoneUtil.getZoneStr() + ")MasterFang");

        webSettings.setSupportZoom(true);
        //由于android5.0及以上系统限制了webView加载https网页中的http资源，此处允许混合加载，避免部分视频站点不能播放视频
        fixVideoBug(webSettings);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
    }

    private void fixVideoBug(WebSettings webSettings) {
        // Only SDK levels above 19 get mixed content in compatibility mode and third-party cookies
        // accepted for this WebView; older levels keep the defaults.
        if (Build.VERSION.SDK_INT > 19) {
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
    }

    private void setWebClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress events can still arrive after teardown, hence the flag check.
                if (isDestroy) return;
                mProgress.setProgress(newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this WebView, and returning true tells the WebView the
                // app has handled the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (isDestroy) return;
                // Shown at each page start and hidden on finish, so every redirect and followed
                // link shows progress.
                mProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isDestroy) return;
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any certificate error, so such a page is not displayed.
                handler.cancel();
            }
        });
    }

    private void addJsInterface() {
        // Page script reaches WebAppInterface as the global object "android".
        mWebView.addJavascriptInterface(new WebAppInterface(), "android");
    }

    private void goBackListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through page history first; only when there is none does the activity
                // close.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press after the binding has cleared the field.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void removeViewData() {
        // Set before the WebView is destroyed so any late callback sees the flag first.
        isDestroy = true;
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to UMShareAPI so share flows started from this screen receive their
        // outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Methods marked JavascriptInterface are callable from page script and run on a WebView
     * thread, not the main thread.
     */
    class WebAppInterface {
        @JavascriptInterface
        public void setTittle(final String title) {
           new Handler().post(new Runnable() {
               @Override
               public void run() {
                   MaiActivity.this.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           // Views may only be changed on the main thread, so the text is set
                           // inside runOnUiThread.
                           mTvTitle.setText(title);
                       }
                   });
               }
           });
        }
    }
}
