/*
 * Shows help pages in a WebView, with a native title bar and a progress bar. init configures the
 * WebView and its clients before loading anything. It then picks one of two help pages from a
 * boolean intent extra, and a release or development host from App.isRelease. The page title and
 * load progress flow from the WebView callbacks into the bound views. Both the back icon and the
 * system back key step back through the WebView history before closing, and removeViewData
 * destroys the WebView and drops the progress bar, which the callbacks null-check.
 */
package com.lanrinex.reborn.view.my.setting;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.presenter.BasePresenter;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.ivBack)
    ImageView mIvBack;


    @Override
    protected void init() {
        // Must run before loadUrl, so that JavaScript, zoom and both clients apply to the first
        // page.
        setupWebView();
        // A true "mai" extra loads the taiyimai page with help_1 as its title parameter; a false
        // or absent extra loads the general page flagged with android=true.
        if (getIntent().getBooleanExtra("mai", false)) {
            // Release builds use the HTTPS host; other builds use the HTTP development host.
            if (App.isRelease) {
                mWebView.loadUrl("https://hybrid.app.example/help.html#/taiyimai?title=" + getString(R.string.help_1));
            } else {
                mWebView.loadUrl("http://hybrid.dev.app.example/help.html#/taiyimai?title=" + getString(R.string.help_1));
            }
        } else {
            if (App.isRelease) {
                mWebView.loadUrl("https://hybrid.app.example/help.html#/?android=true");
            } else {
                mWebView.loadUrl("http://hybrid.dev.app.example/help.html#/?android=true");
            }
        }
        // With a 300 ms throttle the first tap acts and taps in the next 300 ms are dropped, so a
        // fast double tap goes back only one page.
        RxView.clicks(mIvBack).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Steps back through page history while there is any, and only then closes the
                // activity.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }

            }
        });
    }

    private void setupWebView() {
        setWebViewSettings();
        setWebClient();
    }

    private void setWebViewSettings() {
        WebSettings websettings = mWebView.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setBuiltInZoomControls(true);//设置SD可缩放
        websettings.setDisplayZoomControls(true);
        websettings.setSupportZoom(true);
        fixVideoBug(websettings);
        // These repeat the calls above and the last call wins, so zoom stays enabled but the
        // on-screen zoom buttons end up hidden.
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
    }

    private void fixVideoBug(WebSettings websettings) {
        // Runs only on versions above KITKAT. Mixed-content compatibility mode lets a secure page
        // load some insecure content, and third-party cookies are accepted for this WebView.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            websettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
    }


    private void setWebClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Copies each page's title into the native title bar.
                mTvTitle.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // removeViewData nulls mProgress, so callbacks arriving after teardown skip it.
                // newProgress runs from 0 to 100.
                if (mProgress != null) {
                    mProgress.setProgress(newProgress);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output is logged at warn level under the HelpActivity tag.
                Log.w("HelpActivity", "consoleMessage:" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView. Returning true tells the WebView that
                // the app handled it, so no external browser opens.
                view.loadUrl(url);
                Log.w("HelpActivity", "shouldOverrideUrlLoading url:" + url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.w("HelpActivity", "onPageStarted url:" + url);
                // The bar is shown at each page start and hidden again in onPageFinished.
                if (mProgress != null) {
                    mProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate check fails.
                handler.cancel();

            }
        });
    }

    @Override
    protected void removeViewData() {
        // removeAllViews detaches child views before destroy. After destroy the WebView must not
        // be used again.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        if (mProgress != null) {
            mProgress = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key mirrors the back icon: history first, then the normal back
        // behaviour.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_help;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used by this screen.
        return null;
    }
}
