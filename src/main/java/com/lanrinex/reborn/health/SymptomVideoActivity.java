/*
 * Shows the page whose address arrives in the intent extra "url" inside a WebView, mirroring the
 * page title and load progress into the title text and progress bar. init reads the address and
 * runs setupWebView before loadUrl, so the clients already catch the callbacks of the first load.
 * removeViewData tears the WebView down, and after that it must not be used.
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

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.TimeZoneUtil;

public class SymptomVideoActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    private String url;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.progress)
    ProgressBar mProgress;


    @Override
    protected void init() {
        url = getIntent().getStringExtra("url");
        setupWebView();
        mWebView.loadUrl(url);
    }

    private void setupWebView() {
        setWebViewSettings();
        setWebClient();
    }

    private void setWebViewSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        // Replaces the default user agent with one that embeds the zone string from TimeZoneUtil.
        settings.setUserAgentString("android(" + TimeZoneUtil.getZoneStr() + ")HealthClient");
        settings.setSupportZoom(true);
        fixVideoBug(settings);
        // These repeat the zoom setup on the same settings object. setDisplayZoomControls(false)
        // runs last and wins, so pinch zoom stays on but the on-screen zoom buttons are hidden.
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
    }

    private void fixVideoBug(WebSettings settings) {
        // Both calls need API 21; on API 19 and below the WebView keeps its defaults.
        if (Build.VERSION.SDK_INT > 19) {
            // Compatibility mode lets an HTTPS page load some HTTP content, such as media, rather
            // than blocking all of it.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
    }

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
                mProgress.setProgress(newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, and returning true keeps the system from
                // handing it to an outside browser.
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
                // Any certificate error cancels that load, so such a page is not shown rather than
                // proceeding.
                handler.cancel();
            }
        });
    }

    @Override
    protected void removeViewData() {
        // Child views are removed before destroy; after destroy the WebView cannot be used again.
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_symptom_video;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
