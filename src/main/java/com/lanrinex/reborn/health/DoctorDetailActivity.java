/*
 * Shows one doctor's profile, article thumbnails and a paged list of patient feedback, and starts
 * a consultation from there. init reads the doctor id from the launching intent and issues
 * getDoctorDetail and getFeedback without waiting for either; their results fill the views in
 * onGetDoctorDetail and onFeedbackGet. Pull-to-refresh resets beginIndex to 0 and reissues both
 * requests, while the adapter's load-more callback reissues only getFeedback, so beginIndex and
 * size are the paging state shared by those paths. The consultation button requires a login,
 * fetches the user's profile, and passes the doctor's uid, id, name and image URL to either a
 * profile-completion screen or a disease-info form.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.library.AutoFlowLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.DoctorBean;
import com.lanrinex.reborn.bean.FeedBackBean;
import com.lanrinex.reborn.net.resp.GetUserInfoResp;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.login.LoginActivity;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 医生详情(看诊)
 */
public class DoctorDetailActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.tv_description)
    TextView mTvDescription;
    @BindView(R.id.iv_portrait)
    ImageView mIvPortrait;
    @BindView(R.id.iv_evaluate)
    ImageView mIvEvaluate;
    @BindView(R.id.tv_article)
    TextView mTvArticle;
    @BindView(R.id.tv_feedback)
    TextView mTvFeedback;
    @BindView(R.id.tv_evaluate)
    TextView mTvEvaluate;
    @BindView(R.id.fl)
    AutoFlowLayout mFl;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.btn_consultation)
    Button mBtnConsultation;
    @BindView(R.id.iv_article1)
    ImageView mIvArticle1;
    @BindView(R.id.iv_article2)
    ImageView mIvArticle2;
    @BindView(R.id.iv_article3)
    ImageView mIvArticle3;
    @BindView(R.id.ll_article_right)
    LinearLayout mLlArticleRight;
    @BindView(R.id.ll_article)
    LinearLayout mLlArticle;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    /**
     * Created by the first feedback page whose count is nonzero; it stays null when the doctor has
     * no feedback, which is why onComplete checks it before calling loadMoreComplete.
     */
    private FeedbackAdapter mFeedbackAdapter;
    /**
     * Blank view, 60dp high, appended once as the feedback list's footer to leave empty space
     * below the last item.
     */
    private View footerView;
    /**
     * Seeded from the intent extra "id" (0 if absent) for the first requests, then overwritten
     * with the id the server returns in onGetDoctorDetail.
     */
    private long doctorId;
    /**
     * Offset of the next feedback page. A value of 0 makes the next reply replace the list instead
     * of appending to it, and the value advances by size after each page: 0, 10, 20 and so on.
     */
    private int beginIndex;
    private int size = 10;
    /**
     * Rounded-corner Glide options for the article thumbnails; set in onGetDoctorDetail before any
     * initArticle call reads it.
     */
    private RequestOptions mOptions;
    /**
     * These three are copied from the detail response and forwarded as intent extras when a
     * consultation starts; they are null until the detail request succeeds.
     */
    private String doctorName;
    private String doctorUrl;
    private String uid;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_doctor;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // A missing "id" extra yields 0, and that 0 is still sent in the first detail and feedback
        // requests.
        doctorId = getIntent().getLongExtra("id", 0);
        // When true, the consultation button is hidden and no click handler is attached to it.
        boolean isFromDisease = getIntent().getBooleanExtra("isFromDisease", false);
        initScroll();


        // The footer must exist before getFeedback is issued, because onFeedbackGet attaches it to
        // the adapter.
        footerView = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AppSizeCalUtil.dp2px(this, 60)
        );
        footerView.setLayoutParams(layoutParams);
        getDoctorDetail();
        getFeedback();


        if (isFromDisease) {
            mBtnConsultation.setVisibility(View.GONE);
        } else {
            // throttleFirst drops taps that arrive within one second of an accepted tap, so a
            // double tap starts only one profile request.
            RxView.clicks(mBtnConsultation)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Logged-out users are sent to LoginActivity, and the consultation is
                            // not started.
                            if (UserInfoUtil.isLogin()) {
                                checkInfo();
                            } else {
                                Intent intent = new Intent(DoctorDetailActivity.this,
                                        LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
        }

    }

    /**
     * 获取用户档案.
     */
    private void checkInfo() {
        // getUser() is dereferenced without a check, so this relies on the click handler having
        // confirmed isLogin first.
        String access_session = UserInfoUtil.getUser().getAccess_session();
        mServerApi.getUserInfo(access_session)
                .compose(RxHttpResponseCompose.<GetUserInfoResp>compose())
                .subscribe(new ProgressDialogSubscriber<GetUserInfoResp>(this) {
                    @Override
                    public void onNext(GetUserInfoResp getUserInfoResp) {
                        super.onNext(getUserInfoResp);
                        onUserArchives(getUserInfoResp);
                    }
                });
    }

    /**
     * Saves the fresh profile locally and then picks the next screen: SupplyUserInfoActivity when
     * needToSupply finds a blank field, otherwise FillInDiseaseInfoActivity. Both screens get the
     * same four doctor extras, so any change to those keys has to be made in both branches.
     */
    private void onUserArchives(GetUserInfoResp getUserInfoResp) {
        //更新本地缓存
        UserInfoUtil.setUser(getUserInfoResp);

        /*---------- 是否需要进入补充信息界面 ---------------*/
        if (needToSupply(getUserInfoResp)) {
            Intent intentSupply = new Intent(DoctorDetailActivity.this, SupplyUserInfoActivity.class);
            intentSupply.putExtra("doctorUid", uid);
            intentSupply.putExtra("doctorId", doctorId);
            intentSupply.putExtra("doctorName", doctorName);
            intentSupply.putExtra("doctorUrl", doctorUrl);
            startActivity(intentSupply);
        } else {
            Intent intent = new Intent(DoctorDetailActivity.this, FillInDiseaseInfoActivity.class);
            intent.putExtra("doctorUid", uid);
            intent.putExtra("doctorId", doctorId);
            intent.putExtra("doctorName", doctorName);
            intent.putExtra("doctorUrl", doctorUrl);
            startActivity(intent);
        }
    }

    /**
     * 检查用户是否需要补充档案.
     * 各判断顺序按字段排列顺序.
     */
    private boolean needToSupply(GetUserInfoResp user) {
        //1.昵称为空
        if (TextUtils.isEmpty(user.nick_name)) {
            return true;
        }
        //2.性别为空
        if (TextUtils.isEmpty(user.gender)) {
            return true;
        }
        //3.生日为空
        if (TextUtils.isEmpty(user.birthday)) {
            return true;
        }
        //4.过敏史
        if (TextUtils.isEmpty(user.allergic_history)) {
            return true;
        }
        //5.服药史
        if (TextUtils.isEmpty(user.take_type)) {
            return true;
        }
        // Reached only when all five fields are non-empty; TextUtils.isEmpty treats null the same
        // as an empty string, so a field missing from the response also sends the user to the
        // supply screen.
        return false;
    }

    /**
     * Lets the swipe gesture refresh only while the scroll view is at its top. Every scroll change
     * re-enables mSwipe when scrollY is 0 and disables it otherwise, so dragging down inside
     * scrolled content scrolls it instead of refreshing.
     */
    private void initScroll() {
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.green));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        if (mScroll != null) {
            mScroll.getViewTreeObserver().addOnScrollChangedListener(
                    new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            if (mSwipe != null) {
                                mSwipe.setEnabled(mScroll.getScrollY() == 0);
                            }
                        }
                    });
        }
    }

    /**
     * Fills the profile from the detail response and caches the name, image URL, uid and id for
     * the consultation extras. It runs again on each refresh, so the article views are reset to
     * visible here before being hidden according to the list size.
     */
    private void onGetDoctorDetail(DoctorBean.Doctor doctor) {
        doctorName = doctor.getName();
        doctorUrl = doctor.getSmallUrl();
        uid = doctor.getUid();
        doctorId = doctor.getId();
        mTvName.setText(doctor.getName());
        final GlideCircleTransform circleTransform = new GlideCircleTransform();
        RequestOptions options = new RequestOptions();
        options.transform(circleTransform);
        Glide.with(this)
                .load(doctor.getSmallUrl())
                .apply(options)
                .into(mIvPortrait);
        mTvDescription.setText(doctor.getDescription());

        mTvEvaluate.setText(String.format(getString(R.string.consultation_praise_rate), doctor.getPraiseRate()));
        mTvLevel.setText(doctor.getGradeName() == null ? "" : doctor.getGradeName());
        // getCost() is divided by 100 and printed with two decimals, so 1999 becomes "19.99".
        // Multiplying by 1f forces float division; plain integer division would give 19. The
        // device locale may use a comma as the decimal separator.
        String s = String.format(Locale.getDefault(), "%.2f", doctor.getCost() * 1f / 100);
        mTvCost.setText(String.format(getString(R.string.app_once_cost), s));

        List<DoctorBean.Doctor.MainFieldSymptomTypeIdListBean> mainFieldSymptomTypeIdList =
                doctor.getMainFieldSymptomTypeIdList();
        // Tags are rebuilt only when the list has entries. Each item_doctor_field is inflated with
        // attachToRoot false and then added to mFl explicitly.
        if (mainFieldSymptomTypeIdList != null && mainFieldSymptomTypeIdList.size() > 0) {
            mFl.clearViews();
            for (DoctorBean.Doctor.MainFieldSymptomTypeIdListBean fieldSymptomTypeIdListBean :
                    mainFieldSymptomTypeIdList) {
                FrameLayout fl =
                        (FrameLayout) LayoutInflater.from(this)
                                .inflate(R.layout.item_doctor_field, mFl, false);
                TextView viewById = fl.findViewById(R.id.tv_field);
                viewById.setBackgroundResource(R.drawable.bg_text_round_corner_gray);
                viewById.setTextSize(12);
                viewById.setTextColor(ContextCompat.getColor(this, R.color.text_black_light));
                viewById.setText(fieldSymptomTypeIdListBean.getName());
                mFl.addView(fl);
            }
        }


        List<DoctorBean.Doctor.ArticleListBean> articleList = doctor.getArticleList();

        mOptions = new RequestOptions();
        final GlideRoundTransform glideRoundTransform = new GlideRoundTransform(this, 15);
        mOptions.transform(glideRoundTransform);

        // All article views start out visible, and the size cases below hide the unused slots. An
        // empty or null list hides all four views, one article hides the right column and the
        // third image, and two articles hide only the third image. With three or more, all stay
        // shown and entries after the third are not displayed.
        mTvArticle.setVisibility(View.VISIBLE);
        mLlArticle.setVisibility(View.VISIBLE);
        mLlArticleRight.setVisibility(View.VISIBLE);
        mIvArticle3.setVisibility(View.VISIBLE);
        if (articleList == null || articleList.size() == 0) {
            mTvArticle.setVisibility(View.GONE);
            mLlArticle.setVisibility(View.GONE);
            mLlArticleRight.setVisibility(View.GONE);
            mIvArticle3.setVisibility(View.GONE);
        } else if (articleList.size() == 1) {
            mLlArticleRight.setVisibility(View.GONE);
            mIvArticle3.setVisibility(View.GONE);
        } else if (articleList.size() == 2) {
            mIvArticle3.setVisibility(View.GONE);
        }
        // Slot visibility also guards the get calls: a slot is visible only when the list has that
        // many entries, so get(0), get(1) and get(2) never run past the end.
        if(mLlArticle.getVisibility() == View.VISIBLE){
            initArticle(articleList.get(0), mIvArticle1);
        }
        if(mLlArticleRight.getVisibility() == View.VISIBLE){
            initArticle(articleList.get(1), mIvArticle2);
        }
        if(mIvArticle3.getVisibility() == View.VISIBLE) {
            initArticle(articleList.get(2), mIvArticle3);
        }


    }

    /**
     * 文章item: 加载图片并设置跳转.
     */
    public void initArticle(final DoctorBean.Doctor.ArticleListBean articleListBean,
                            ImageView imageView) {
        // Loads the small cover into the given slot using the rounded mOptions, then binds a
        // throttled click that opens ArticleActivity with the article's id and detail URL.
        Glide.with(this)
                .load(articleListBean.getSurfaceUrlSmall())
                .apply(mOptions)
                .into(imageView);
        RxView.clicks(imageView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(DoctorDetailActivity.this,
                                ArticleActivity.class);
                        // The id is sent as an int extra, narrowed from the boxed id with
                        // intValue().
                        intent.putExtra("id", articleListBean.getId().intValue());
                        intent.putExtra("url", articleListBean.getDetailUrl());
                        startActivity(intent);
                    }
                });

    }

    /**
     * Requests the doctor for the current doctorId and hands the unwrapped result to
     * onGetDoctorDetail; isShowDialog returning true asks the base subscriber to show its progress
     * dialog during the call.
     */
    private void getDoctorDetail() {
        mAPIService.getDoctorDetail(mAccessSession, doctorId)
                .compose(RxHttpResponseCompose.<DoctorBean.Doctor>compose())
                .subscribe(new ProgressDialogSubscriber<DoctorBean.Doctor>(this) {
                    @Override
                    public void onNext(DoctorBean.Doctor doctor) {
                        super.onNext(doctor);
                        onGetDoctorDetail(doctor);
                    }

                    @Override
                    public boolean isShowDialog() {
                        return true;
                    }
                });
    }

    private void getFeedback() {
        // Fetches one page of feedback for doctorId: size items starting at beginIndex, with null
        // as the last argument.
        mAPIService.getFeedback(mAccessSession, beginIndex, size, doctorId, null)
                .compose(RxHttpResponseCompose.<FeedBackBean>compose())
                .subscribe(new ProgressDialogSubscriber<FeedBackBean>(this) {
                    // On failure the refresh spinner is stopped here, because onFeedbackGet, which
                    // normally stops it, is never reached.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mSwipe.isRefreshing()) {
                            mSwipe.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(FeedBackBean feedBackBean) {
                        super.onNext(feedBackBean);
                        onFeedbackGet(feedBackBean);
                    }

                    // Marks the pending load-more as finished so the adapter can request the next
                    // page; this step is skipped while no adapter exists.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mFeedbackAdapter != null) {
                            mFeedbackAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * A total count of zero hides the feedback heading and creates no adapter.
     */
    private void onFeedbackGet(FeedBackBean feedBackBean) {
        if (mSwipe.isRefreshing()) {
            mSwipe.setRefreshing(false);
        }
        if (feedBackBean.getCount() == 0) {
            mTvFeedback.setVisibility(View.GONE);
        } else {
            // The adapter and RecyclerView are configured only once. Nested scrolling is turned
            // off so the list moves with the enclosing ScrollView.
            if (mFeedbackAdapter == null) {
                mFeedbackAdapter = new FeedbackAdapter();
                mFeedbackAdapter.setOnLoadMoreListener(this);
                mRecycler.setNestedScrollingEnabled(false);
                mRecycler.setLayoutManager(new LinearLayoutManager(this));
                mRecycler.setAdapter(mFeedbackAdapter);
            }
            List<FeedBackBean.FeedBack> data = feedBackBean.getData();
            // A beginIndex of 0 marks the first page or a refresh, so that page's data replaces
            // the list; later pages are appended.
            if (beginIndex == 0) {
                mFeedbackAdapter.setNewData(data);
            } else {
                mFeedbackAdapter.addData(data);
            }
            // A null page, or one shorter than size, means there is no more data: for example, 7
            // items with a size of 10 turns load-more off.
            if (data == null || data.size() < size) {
                mFeedbackAdapter.setEnableLoadMore(false);
            }
            // Advances by size even after a short page, for example from 0 to 10 after the first
            // page.
            beginIndex += size;


            // Checking the footer count keeps the spacer from being added again on later pages or
            // on a refresh.
            if (mFeedbackAdapter.getFooterLayoutCount() == 0) {
                mFeedbackAdapter.addFooterView(footerView);
            }
        }
    }

    /**
     * Called by the adapter when the list nears its end; it fetches the page at the current
     * beginIndex.
     */
    @Override
    public void onLoadMoreRequested() {
        getFeedback();
    }

    /**
     * beginIndex must be reset before getFeedback so that the reply replaces the list. The doctor
     * detail is refetched as well, so the profile also picks up server changes.
     */
    private void refreshData() {
        beginIndex = 0;
        getDoctorDetail();
        getFeedback();
    }
}
