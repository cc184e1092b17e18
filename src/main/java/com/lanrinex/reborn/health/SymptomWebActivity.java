/*
 * Opens a web inquiry page for a registered consultation and closes itself with a result once that
 * page calls back into Java. init reads the consultation data, registration id, type list, disease
 * name and avatar address from the intent, and then sets up the WebView. It then asks the remote
 * API for the disease's type; only when that answers is the page address built and loaded. The
 * page reaches toBack through the JavaScript object named android, which trims the type list and
 * finishes the screen with a result.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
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
import com.lanrinex.reborn.bean.ConsultationSubmitBean;
import com.lanrinex.reborn.bean.TypeBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.TimeZoneUtil;

import java.net.URLEncoder;
import java.util.ArrayList;

public class SymptomWebActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    /**
     * Set to 1 in init, then replaced by the type returned for the disease before being sent as
     * the page parameter.
     */
    private int page;
    private String avatar;
    /**
     * Content type names passed in by the caller. toBack drops the two self-symptom entries and
     * hands the rest back.
     */
    private ArrayList<String> contentTypes;
    private String diseaseName;
    private ConsultationSubmitBean dataBean;
    private String registerId;

    @Override
    protected void init() {
        page = 1;
        dataBean = (ConsultationSubmitBean) getIntent().getSerializableExtra("data");
        registerId = getIntent().getStringExtra("registerId");
        contentTypes = getIntent().getStringArrayListExtra("types");
        diseaseName = getIntent().getStringExtra("diseaseName");
        avatar = getIntent().getStringExtra("url");
        // The avatar address is itself a URL, so it is percent-encoded to travel as a single query
        // value; for example ':' becomes %3A, '/' becomes %2F and '&' becomes %26.
        avatar = URLEncoder.encode(avatar);
        // Setup, including the JavaScript bridge, runs before the request so the bridge already
        // exists when the page loads.
        setupWebView();
        mRemoteApi.getDiseaseType(mAccessSession, diseaseName)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<TypeBean>(this) {
                    @Override
                    public void onNext(TypeBean typeBean) {
                        super.onNext(typeBean);
                        page = typeBean.type;
                        String url;
                        // Doctor and disease names are encoded because they may hold spaces or
                        // non-ASCII text. registerId, gender and the session are appended as they
                        // are, and avatar was encoded in init.
                        String paramsUrl = "id=" + registerId + "&doctor=" + URLEncoder.encode(dataBean.getName()) + "&disease=" + URLEncoder.encode(diseaseName) + "&sex=" + mInfoEntity.getGender() + "&access_session=" + mAccessSession + "&page=" + page + "&avatar=" + avatar;
                        // Release builds always use the production host. Otherwise HttpManager's
                        // current environment picks the develop or test host, and any other
                        // environment falls back to production.
                        if(App.isRelease){
                            url = "https://www.app-host.example/appweb/#/inquiry?" + paramsUrl;
                        }else{
                            if(HttpManager.getInstance().getEnvironment() == HttpManager.ENVIRONMENT_DEVELOP){
                                url = "http://doctor.dev.app-host.example/appweb/#/inquiry?" + paramsUrl;
                            }else if(HttpManager.getInstance().getEnvironment() == HttpManager.ENVIRONMENT_TEST){
                                url = "https://doctor.test.app-host.example/appweb/#/inquiry?" + paramsUrl;
                            }else{
                                url = "https://www.app-host.example/appweb/#/inquiry?" + paramsUrl;
                            }
                        }
                        // the query carries the access session, so only the base address is logged
                        LogUtil.w("url", "url:" + url.substring(0, url.indexOf('?')));
                        mWebView.loadUrl(url);
                    }

                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }

    private void setupWebView() {
        setWebViewSettings();
        setWebClient();
        addJsInterface();
    }

    private void setWebViewSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        // Turns on DOM storage and the application cache, and keeps the cache under this app's
        // cache directory.
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getCacheDir().getPath());
        settings.setAllowFileAccess(true);
        settings.setUserAgentString("android(" + TimeZoneUtil.getZoneStr() + ")HealthClient");
        settings.setSupportZoom(true);
        fixVideoBug(settings);
        // Being last, setDisplayZoomControls(false) overrides the earlier true, so pinch zoom
        // works without on-screen buttons.
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
    }

    private void fixVideoBug(WebSettings settings) {
        // Both calls need API 21; on older versions the WebView keeps its defaults.
        if (Build.VERSION.SDK_INT > 19) {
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
                // Keeps all navigation inside this WebView instead of an outside browser.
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
                // A certificate error cancels that load instead of continuing it.
                handler.cancel();
            }
        });
    }

    @Override
    protected void removeViewData() {
        // Child views go first; after destroy the WebView must not be touched again.
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    private void addJsInterface() {
        // Exposes a WebAppInterface to page scripts as window.android, so the page ends the flow
        // by calling android.success().
        mWebView.addJavascriptInterface(new WebAppInterface(), "android");
    }

    private void toBack() {
        // For a non-empty list, the two self-symptom types are removed and the rest are returned
        // under "types"; remove ignores entries that are not present. For example, [a,
        // type_symptom_self_new] comes back as [a]. Either way the result code is -1, which is
        // Activity.RESULT_OK.
        if (contentTypes != null && contentTypes.size() > 0) {
            contentTypes.remove("type_symptom_self_new");
            contentTypes.remove("type_symptom_self_again");
            Intent intent = new Intent();
            intent.putStringArrayListExtra("types", contentTypes);
            setResult(-1, intent);
        } else {
            setResult(-1);
        }
        finish();
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_symptom_web;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


    class WebAppInterface {
        @JavascriptInterface
        public void success() {
           toBack();
        }
    }
}
