/*
 * Shows a web page in a WebView and, for real article ids, sets up sharing, a read and like bar,
 * and a paged comment list. init picks the page address from the intent: the "epidemic" flag
 * builds an address for the current HttpManager environment from the article id, otherwise the
 * "url" extra is used, and a serialized ArticleEntity, if present, replaces the loaded address and
 * sets the title. Comment paging state is shared between getComment and onCommentGet through
 * beginIndex and size. removeViewData sets isDestroy before the WebView is destroyed, so later
 * page callbacks stop touching views.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.Comment;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.ui.CommentLayout;
import com.lanrinex.reborn.ui.CommentView;
import com.lanrinex.reborn.ui.ReadView;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.TimeZoneUtil;
import com.lanrinex.reborn.util.UShareUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the load-more listener so the comment adapter can ask this activity for the next
 * comment page through onLoadMoreRequested.
 */
public class ArticleActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.rv_read)
    ReadView mReadView;
    @BindView(R.id.view_comment)
    CommentView mCommentView;
    @BindView(R.id.comment)
    CommentLayout mCommentLayout;
    @BindView(R.id.spacer)
    View spacer;
    @BindView(R.id.scroll)
    ScrollView mScrollView;
    /**
     * Address chosen in init; it is also the share link set after the article detail arrives, even
     * when a different ArticleEntity address was loaded.
     */
    private String url;
    /**
     * Taken from the "id" extra, so it is 0 when the extra is absent; 0 and -100 both mean no
     * article detail request, the fixed share page, and no read view.
     */
    private int articleId;
    private CommentAdapter mAdapter;
    /**
     * Set once the WebView is destroyed; the chrome and web client callbacks return early when it
     * is true.
     */
    private boolean isDestroy = false;

    /**
     * Offset of the next comment page: reset to 0 for a fresh list and advanced by size after
     * every page received.
     */
    private int beginIndex;
    /**
     * Page size of each comment request, and also the threshold for deciding that the last page
     * has arrived.
     */
    private int size = 10;

    @Override
    protected void init() {
        // Agreement mode uses the agreement string as the title and hides the share icon;
        // INVISIBLE keeps its space in the title bar.
        if (getIntent().getBooleanExtra("agreement", false)) {
            mTvTitle.setText(R.string.reg_the_agreement_1);
            mIvShare.setVisibility(View.INVISIBLE);
        }
        // Null when no "article" extra was passed; when present, its own address is loaded instead
        // of url.
        ArticleEntity article = (ArticleEntity) getIntent().getSerializableExtra("article");
        articleId = getIntent().getIntExtra("id", 0);
        // Example: with the test environment and articleId 42, url becomes the test host address
        // ending in "article?id=42".
        if (getIntent().getBooleanExtra("epidemic", false)) {
            int environment = HttpManager.getInstance().getEnvironment();
            if (environment == HttpManager.ENVIRONMENT_DEVELOP) {//dev
                url = "http://doctor.dev.example-clinic.example/appweb/#/article?id=" + articleId;
            } else if (environment == HttpManager.ENVIRONMENT_TEST) {//test
                url = "https://doctor.test.example-clinic.example/appweb/#/article?id=" + articleId;
            } else {//product
                url = "https://www.example-clinic.example/appweb/#/article?id=" + articleId;
            }

        } else {
            url = getIntent().getStringExtra("url");
        }
        LogUtil.w("ArticleActivity", url);
        // Settings, clients and the JS bridge are installed before loadUrl so they already apply
        // to the first page load.
        setupWebView();
        if (article == null) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadUrl(article.getUrl());
            mTvTitle.setText(article.getTittle());
        }
        // The comment input and its spacer start hidden.
        mCommentLayout.setVisibility(View.GONE);
        spacer.setVisibility(View.GONE);
        // Both ids skip the article detail request and share a fixed page instead.
        if (articleId == -100 || articleId == 0) {
            UShareUtil.getInstance().with(this)
                    .setUrl("https://www.example-clinic.example/health?from=singlemessage&isappinstalled=0")
                    .setTitle(getString(R.string.health_care_exercises_title))
                    .setDescription(getString(R.string.health_care_exercises_sub_title))
                    .setThumb("https://www.example-clinic.example/static/health/images/share.jpg")
                    .setUpShareAction();
        } else {
            // Fetches the article detail; on success it sets up the share action and fills the
            // read view from the returned counts.
            mAPIService.getArticleDetail(mAccessSession, (long) articleId)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<Article>(this) {
                        @Override
                        public void onNext(Article article) {
                            super.onNext(article);
                            // The share thumbnail is the small surface image address with the
                            // suffix from UploadFileBiz.resize for 30 appended.
                            UShareUtil.getInstance().with(ArticleActivity.this)
                                    .setUrl(url)
                                    .setTitle(article.getName())
                                    .setDescription(article.getSummary())
                                    .setThumb(article.getSurfaceUrlSmall() + UploadFileBiz.resize(ArticleActivity.this, 30))
                                    .setUpShareAction();

                            mReadView.setData(mAccessSession, articleId, "article", article.getReadTimes(),
                                    article.getLikeCount(), article.getLikeId());
                        }
                    });
        }
        // throttleFirst lets through only the first tap in each one-second window; share uses
        // whichever share action was set up last.
        RxView.clicks(mIvShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        UShareUtil.getInstance().share();
                    }
                });
        // Nested scrolling is turned off so the list scrolls together with the surrounding
        // ScrollView instead of on its own.
        mRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources held for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Settings first, then the page clients, then the JS bridge; all three run before any URL is
     * loaded.
     */
    private void setupWebView() {
        setWebViewSettings();
        setWebClient();
        addJsInterface();
    }

    private void setWebViewSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        // The user agent has the form "android(" + time zone string + ")HealthApp".
        webSettings.setUserAgentString("android(" + TimeZoneUtil.getZoneStr() + ")HealthApp");
        webSettings.setSupportZoom(true);
        // Mixed content and third-party cookies are set only on SDK levels above 19.
        fixVideoBug(webSettings);
        // These two lines leave built-in zoom on but hide the on-screen zoom buttons, overriding
        // the true set a few lines above.
        mWebView.getSettings().setBuiltInZoomControls(true); //设置显示缩放按钮
        mWebView.getSettings().setDisplayZoomControls(false); //隐藏缩放按钮
    }

    private void fixVideoBug(WebSettings webSettings) {
        if (Build.VERSION.SDK_INT > 19) {
            // 允许加载https和http混合
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            // 允许第三方cookie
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
                // Progress can still arrive after removeViewData; the flag keeps it from updating
                // the progress bar then.
                if (isDestroy)
                    return;
                mProgress.setProgress(newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this WebView; returning true stops the system from
                // opening it elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (isDestroy)
                    return;
                mProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (isDestroy)
                    return;
                // 500 ms after a page finishes, the read view is shown only for a real article id;
                // the null check covers the field being cleared by unbind before the delay ends.
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mWebView != null
                                && articleId != -100
                                && articleId != 0) {
                            mReadView.setVisibility(View.VISIBLE);
                        }
                    }
                }, 500);
                // The progress bar is shown at page start and hidden here at page finish.
                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On any certificate error the load is cancelled, so that page stays unloaded.
                handler.cancel();  //取消加载
            }
        });
    }

    /**
     * Shows the read view and comment list; the adapter is built only once and reused, while the
     * layout manager, adapter and listeners are set again on each call.
     */
    private void initComment() {
        mReadView.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.VISIBLE);
        if (mAdapter == null) {
            mAdapter = new CommentAdapter(true);
            mAdapter.setOnCommentListener(new CommentAdapter.OnCommentClickListener() {
                @Override
                public void onClick(int position, Comment comment) {
                    // Tapping a comment opens it in CommentView with its position, then hides the
                    // soft keyboard.
                    mCommentView.showContent(comment, mAccessSession, "article",
                            position, articleId);
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(mCommentLayout.getWindowToken(), 0);
                    }
                }
            });
            // Load-more callbacks from the adapter arrive in onLoadMoreRequested, which fetches
            // the next page.
            mAdapter.setOnLoadMoreListener(this);
            mAdapter.setAccessSession(mAccessSession);
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(ArticleActivity.this));
        mRecycler.setAdapter(mAdapter);
        // After CommentView changes a comment, only that row is redrawn.
        mCommentView.setListener(new CommentView.OnCommentListener() {
            @Override
            public void onComment(int position, Comment comment) {
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
        mCommentLayout.setOnCommentListener(new CommentLayout.OnCommentListener() {
            @Override
            public void onComment() {
                // After a new comment is posted, the list scrolls into view and reloads from the
                // first page.
                mScrollView.smoothScrollTo(0, mRecycler.getTop());
                beginIndex = 0;
                getComment();
            }
        });
    }

    /**
     * Requests size comments starting at beginIndex for this article; results go to onCommentGet,
     * and isShowDialog returning false hides the progress dialog.
     */
    private void getComment() {
        mAPIService.getComment(mAccessSession, beginIndex,
                size, "article", articleId, 0L, "0")
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<List<Comment>>(this) {
                    @Override
                    public void onNext(List<Comment> comments) {
                        super.onNext(comments);
                        onCommentGet(comments);
                    }

                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * Example with size 10: first page of 10 replaces the data and beginIndex becomes 10; next
     * page of 4 is appended, load more ends and is disabled as 4 is below 10, and beginIndex
     * becomes 20.
     */
    private void onCommentGet(List<Comment> comments) {
        if (beginIndex == 0) {
            mAdapter.setNewData(comments);
        } else {
            mAdapter.addData(comments);
            mAdapter.loadMoreComplete();
        }
        if (comments == null || comments.size() < size) {
            mAdapter.setEnableLoadMore(false);
        }
        // Advanced even after a short or empty page; a fresh list must reset beginIndex to 0
        // first.
        beginIndex += size;
    }

    /**
     * Exposed to page JavaScript as "android", so a page can call android.setTittle(text) to
     * change the title bar.
     */
    class WebAppInterface {
        @JavascriptInterface
        public void setTittle(final String title) {
            // Bridge calls arrive off the main thread, so the text is finally set through
            // runOnUiThread.
            Handler mHandler = new Handler();
            mHandler.post(new Runnable() {
                public void run() {
                    ArticleActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTvTitle.setText(title);
                        }
                    });
                }
            });

        }

    }

    private void addJsInterface() {
        //动态JS监听
        mWebView.addJavascriptInterface(new WebAppInterface(), "android");
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_article;
    }

    @Override
    public void onLoadMoreRequested() {
        // Loads the page at the current beginIndex, which onCommentGet has already advanced.
        getComment();
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    /**
     * The back icon steps back in web history first and finishes the activity only when there is
     * none.
     */
    private void goBackListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Back closes an open comment panel first, then steps back in web history, and only then
        // leaves the screen.
        if (mCommentView.isShow()) {
            mCommentView.hideContent();
        } else if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void removeViewData() {
        // The flag is set before destroy so callbacks arriving afterwards return without touching
        // views.
        isDestroy = true;
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so share flows that returned here can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the user logged in while this screen was away, it picks up the new session, restarts
        // comment paging, and passes the session to the read view.
        if (UserInfoUtil.isLogin() && mAccessSession == null) {
            UserInfoBean user = UserInfoUtil.getUser();
            if (user != null) {
                mAccessSession = user.getAccess_session();
                beginIndex = 0;
                mReadView.setAccessSession(mAccessSession);
            }
        }
    }
}
