/*
 * Displays a web article whose URL and title come from a serialized ArticleEntity in the launching
 * Intent. onCreatePerGranted binds the title bar and configures the WebView: JavaScript, zoom,
 * mixed content, cookies, clients and a JavaScript bridge. It then wires back navigation and loads
 * the URL. A progress dialog is shown when each page starts and closed when it finishes. Both the
 * back icon and the system back key step through WebView history before leaving. Page scripts can
 * replace the bar title through the bridge.
 */
package com.lanrinex.reborn.view.support;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.ArticleEntity;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.ResourceUtil;
import com.lanrinex.reborn.view.base.BaseActivity;

import java.util.List;

public class ArticleActivity extends BaseActivity{
    private ImageView iv_back;
    private TextView tv_title;
    private WebView webView;
    private ArticleEntity entity;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_article1);
    }

    @Override
    protected void onCreatePerGranted(Bundle savedInstanceState) {
        // The "entity" extra must be present, because it is dereferenced immediately after this
        // for logging, the title and the URL.
        entity = (ArticleEntity) getIntent().getSerializableExtra("entity");
        LogUtil.i("ArticleActivity-url = ", entity.getUrl());
        LogUtil.i("ArticleActivity-tittle = ", entity.getTittle());
        // The order matters: setupView finds webView and iv_back, which setupWebView and
        // goBackListener then use. Loading happens last, so the clients and the bridge are in
        // place before the first page starts.
        setupView();
        setupWebView();
        goBackListener();
        webView.loadUrl(entity.getUrl());
    }

    private void setupView(){
        RelativeLayout rl_back = (RelativeLayout) findView(R.id.rl_back);
        RelativeLayout rl_tittle_bar = (RelativeLayout) findView(R.id.rl_tittle_bar);
        rl_back.setVisibility(View.VISIBLE);
        rl_tittle_bar.setBackgroundResource(R.color.app_background_white);
        iv_back = (ImageView) findView(R.id.iv_back);
        TextView tv_left_with_icon = (TextView) findView(R.id.tv_left_with_icon);
        tv_left_with_icon.setVisibility(View.INVISIBLE);
        tv_title = (TextView) findView(R.id.tv_tittle);
        tv_title.setText(entity.getTittle());
        tv_title.setTextColor(getResources().getColor(R.color.text_black));
        webView = (WebView) findViewById(R.id.web_view);
    }

    private void setupWebView() {
        setWebViewSettings();
        setWebClient();
        addJsInterface();
    }

    private void setWebViewSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setSupportZoom(true);
        fixVideoBug(webSettings);
        // These two calls run after the earlier settings, so pinch zoom stays on while the
        // on-screen zoom buttons end up hidden, overriding the earlier
        // setDisplayZoomControls(true).
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void fixVideoBug(WebSettings webSettings) {
        // Both calls are missing from older platform APIs, so they run only on versions above
        // KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // Compatibility mode lets an HTTPS page load some HTTP sub-resources, such as images,
            // instead of blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // Third-party cookies are accepted for this WebView only, which content embedded from
            // other domains may need.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    private void setWebClient() {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link, including ones that would open elsewhere, is loaded in this same
                // WebView. Returning true tells the WebView that the app has handled the
                // navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // This runs for every page start, including link clicks and redirects. The
                // matching close is in onPageFinished.
                ProgressDialogUtil.show(ArticleActivity.this, ResourceUtil.getString(R.string.now_on_entering));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                ProgressDialogUtil.close();
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Defers to the default WebViewClient behavior, which cancels the load on a
                // certificate error.
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    class WebAppInterface {
        @JavascriptInterface
        public void setTittle(final String title) {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_title.setText(title);
                        }
                    });
                }
            });
        }
    }

    private void addJsInterface() {
        // A page can then call window.android.setTittle("Some title") to replace the bar text.
        webView.addJavascriptInterface(new WebAppInterface(), "android");

    }

    private void goBackListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon steps through page history first and closes the activity only when
                // there is nothing to go back to.
                if (webView.canGoBack())
                    webView.goBack();
                else finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // webView stays null until setupView runs, so the null check avoids a crash from a back
        // press before that point.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroyCatch() {
        // Destroys the WebView so it stops loading and releases its resources along with the
        // activity.
        webView.destroy();
    }

    @Override
    protected void setPermission(List<String> permissionList) {

    }
}
