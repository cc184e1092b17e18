/*
 * Shows a web page for the current user inside a WebView. init configures settings and clients,
 * then builds the page URL from the user's uid and mAccessSession. The host depends on the release
 * flag and the HttpManager environment. The chrome client mirrors the page title and load progress
 * into the views, and the view client keeps navigation in the WebView and refuses pages with
 * certificate errors. removeViewData tears the WebView down.
 */
package com.lanrinex.reborn.health;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.TimeZoneUtil;

public class PulseWebViewActivity extends BaseActivity {


    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    private String url;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_pulse_web_view;
    }

    @Override
    protected void init() {
        // Settings and clients are applied before loadUrl, so the first request already uses them.
        setupWebView();


        String uid = mInfoEntity.getUid();

        // The release flag takes precedence over the environment. If the environment is neither
        // develop nor test, url is not assigned here and keeps its prior value, which is null on
        // the first run.
        if (App.isRelease) {
            url = "https://www.health-app.example/appweb/#/gauge?patientId=" + uid + "&access_session=" + mAccessSession;
        } else if(HttpManager.getInstance().getEnvironment() == HttpManager.ENVIRONMENT_DEVELOP ){
            url = "http://doctor.dev.health-app.example/appweb/#/gauge?patientId=" + uid + "&access_session=" + mAccessSession;
        }
        else if(HttpManager.getInstance().getEnvironment() == HttpManager.ENVIRONMENT_TEST ){
            url = "https://doctor.test.health-app.example/appweb/#/gauge?patientId=" + uid + "&access_session=" + mAccessSession;
        }
        mWebView.loadUrl(url);
    }

    private void setupWebView() {
        setWebViewSettings();
        setWebClient();
    }

    private void setWebViewSettings() {

        WebSettings webSettings = mWebView.getSettings();

        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setBuiltInZoomControls(true);           //显示放大缩小
        webSettings.setDisplayZoomControls(true);           //缩放按钮

        webSettings.setDomStorageEnabled(true);             //开启 DOM storage API 功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getCacheDir().getPath());
        webSettings.setAllowFileAccess(true);

        // The zone string from TimeZoneUtil goes between the parentheses of the user agent.
        webSettings.setUserAgentString("android(" + TimeZoneUtil.getZoneStr() + ")HealthClient");

        webSettings.setSupportZoom(true);          //支持缩放
        fixVideoBug(webSettings);

        // These later calls override the earlier display setting: pinch zoom stays built in, but
        // the on-screen zoom buttons end up hidden.
        mWebView.getSettings().setBuiltInZoomControls(true);            // 支持缩放
        mWebView.getSettings().setDisplayZoomControls(false);           // 隐藏原生的缩放控件
    }

    /**
     * 视频播放问题处理
     */
    private void fixVideoBug(WebSettings settings) {

        // Both calls are skipped at API level 19 and below.
        if (Build.VERSION.SDK_INT > 19) {
            // http media may load inside https pages, but no http scripts.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // Lets this WebView accept cookies set by third-party origins.
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView,true);
        }
    }

    /**
     * 根据加载进度和title加载情况处理界面
     */
    private void setWebClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                mTvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, which matches the bar's default maximum.
                mProgress.setProgress(newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {

            // 不让url 经手机系统或浏览器获取，而是在本页面里加载

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading here and returning true keeps every link inside this WebView instead of
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load, so a page whose certificate fails validation is not
                // shown.
                handler.cancel();
            }
        });
    }

    @Override
    protected void removeViewData() {
        // Child views are removed before destroy; after destroy the WebView must not be used
        // again.
        mWebView.removeAllViews();
        mWebView.destroy();

    }
}
