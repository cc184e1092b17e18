package com.lanrinex.reborn.health;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrinex.reborn.util.TimeZoneUtil;
import com.lanrinex.reborn.view.base.BaseCommonActivity;

/**
 * Shows the page of a special treatment plan: the detailUrl of the SpecialTreat in the "item"
 * extra, titled with the page's own title.
 */
public class PlanActivity extends BaseCommonActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpecialTreat item = (SpecialTreat) getIntent().getSerializableExtra("item");
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUserAgentString("android(" + TimeZoneUtil.getZoneStr() + ")HealthApp");
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        setContentView(mWebView);
        mWebView.loadUrl(item.getDetailUrl());
    }

    @Override
    public void onBackPressed() {
        // Back first walks back through the pages opened inside the plan.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
