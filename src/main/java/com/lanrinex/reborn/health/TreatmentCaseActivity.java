/*
 * Shows a treatment case in detail: it fetches the case for the "id" extra and fills the text
 * views. It parses a JSON before/after comparison and two JSON arrays of report image URLs, wires
 * the report buttons to a photo viewer and configures sharing. Comments are paged through mAdapter
 * using beginIndex as the offset and size as the page length. The first page loads when the
 * comment layout fires onComment, and later pages load through the load-more callback. onResume
 * picks up a session that appears after login.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.Comment;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.ui.CommentLayout;
import com.lanrinex.reborn.ui.CommentView;
import com.lanrinex.reborn.ui.ReadView;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.UShareUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 诊疗案例
 */

public class TreatmentCaseActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_group)
    TextView mTvGroup;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_group_begin)
    TextView mTvGroupBegin;
    @BindView(R.id.tv_treatment_before_condition)
    TextView mTvTreatmentBeforeCondition;
    @BindView(R.id.tv_in_treatment)
    TextView mTvInTreatment;
    @BindView(R.id.tv_treatment_after_condition)
    TextView mTvTreatmentAfterCondition;
    @BindView(R.id.tv_data_before)
    TextView mTvDataBefore;
    @BindView(R.id.tv_data_after)
    TextView mTvDataAfter;

    @BindView(R.id.tv_medicine_use_before)
    TextView mTvMedicineUseBefore;
    @BindView(R.id.tv_glucose_before)
    TextView mTvGlucoseBefore;
    @BindView(R.id.tv_hemoglobin_before)
    TextView mTvHemoglobinBefore;
    @BindView(R.id.tv_medicine_use_after)
    TextView mTvMedicineUseAfter;
    @BindView(R.id.tv_glucose_after)
    TextView mTvGlucoseAfter;
    @BindView(R.id.tv_hemoglobin_after)
    TextView mTvHemoglobinAfter;
    @BindView(R.id.tv_blood_report_before)
    TextView mTvBloodReportBefore;
    @BindView(R.id.tv_blood_report_after)
    TextView mTvBloodReportAfter;
    @BindView(R.id.comment)
    CommentLayout mCommentLayout;
    @BindView(R.id.view_comment)
    CommentView mCommentView;
    @BindView(R.id.rv_read)
    ReadView mReadView;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.scroll)
    ScrollView mScrollView;
    @BindView(R.id.spacer)
    View spacer;

    private CommentAdapter mAdapter;
    /**
     * Offset sent with the next comment request; reset to 0 for a fresh first page and advanced by
     * size after each page arrives.
     */
    private int beginIndex;
    /**
     * Page length for comment requests, and also the threshold below which a page counts as the
     * last one.
     */
    private int size = 10;

    /**
     * Taken from the "id" extra, defaulting to 0, and used as the article id in every request and
     * child view.
     */
    private int articleId;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_treatment_case;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // The read view is shown and the comment layout and spacer are hidden until data is
        // configured.
        mReadView.setVisibility(View.VISIBLE);
        mCommentLayout.setVisibility(View.GONE);
        spacer.setVisibility(View.GONE);
        // The session comes from the cached "userInfoEntity" object; with no cached user the
        // detail request is sent with a null session.
        UserInfoBean userInfoBean = (UserInfoBean) ACache.get(this).getAsObject("userInfoEntity");
        String access_session = userInfoBean != null ? userInfoBean.getAccess_session() : null;
        articleId = getIntent().getIntExtra("id", 0);
        // The request runs on the IO scheduler, and its result is delivered on the main thread so
        // it can update views.
        HttpManager.getInstance().provideZhiTangAPI()
                .getTreatmentCaseDetail(access_session, articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressDialogSubscriber<TreatmentCase>(this) {
                    @Override
                    public void onNext(TreatmentCase treatmentCase) {
                        super.onNext(treatmentCase);
                        // Fills the views and child controls only for this exact status code; any
                        // other code goes to StatusCodeHandler along with the message.
                        if (treatmentCase.getStatus_code().equals("000000")) {
                            initData(treatmentCase);
                            // The read and comment controls receive the base activity's
                            // mAccessSession, not the local access_session read from the cache.
                            mReadView.setData(mAccessSession, articleId, "treatment_case", treatmentCase.getReadTimes(), treatmentCase.getLikeCount(), treatmentCase.getLikeId());
                            mCommentLayout.setData(mAccessSession, articleId, "treatment_case", treatmentCase.getCollectId());
                        } else {
                            StatusCodeHandler.deal(treatmentCase.getStatus_code(), treatmentCase.getMsg());
                        }
                    }
                });
        RxView.clicks(mIvShare)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        UShareUtil.getInstance().share();
                    }
                });
    }

    private void initData(final TreatmentCase treatmentCase) {
        mTvName.setText(treatmentCase.getCallName());
        mTvGroup.setText(treatmentCase.getCountry() + " | " + treatmentCase.getGroupName());
        // Keeps only the part before the first dash. For example, "1980-05-01" shows as "1980年".
        mTvBirthday.setText(treatmentCase.getBirthday().split("-")[0] + "年");
        mTvGroupBegin.setText(Time4App.toNY(treatmentCase.getGroupBeginDay()));
        mTvTreatmentBeforeCondition.setText(treatmentCase.getPreTreatmentSituation());
        mTvInTreatment.setText(treatmentCase.getTreatmentProcess());
        mTvTreatmentAfterCondition.setText(treatmentCase.getAfterTreatmentSituation());
        try {
            // getDataContrast must hold "before" and "after" objects with date, medication,
            // glucose and hemoglobin strings. A missing key throws, which skips every later field,
            // including both report URL lists and their click handlers.
            final JSONObject jsonObject = new JSONObject(treatmentCase.getDataContrast());
            JSONObject before = jsonObject.getJSONObject("before");
            String dateBefore = before.getString("date");
            mTvDataBefore.setText(Time4App.toNYR(dateBefore));
            mTvMedicineUseBefore.setText(before.getString("medication"));
            mTvGlucoseBefore.setText(before.getString("glucose"));
            mTvHemoglobinBefore.setText(before.getString("hemoglobin"));
            JSONObject after = jsonObject.getJSONObject("after");
            String dateAfter = after.getString("date");
            mTvDataAfter.setText(Time4App.toNYR(dateAfter));
            mTvMedicineUseAfter.setText(after.getString("medication"));
            mTvGlucoseAfter.setText(after.getString("glucose"));
            mTvHemoglobinAfter.setText(after.getString("hemoglobin"));
            final ArrayList<String> beforeUrls = new ArrayList<>();
            // Each report field is parsed as a JSON array of strings and copied into a list that
            // the click handler captures.
            JSONArray beforeArray = new JSONArray(treatmentCase.getPreTreatmentReportUrl());
            for (int i = 0; i < beforeArray.length(); i++) {
                beforeUrls.add(beforeArray.getString(i));
            }
            final ArrayList<String> afterUrls = new ArrayList<>();
            JSONArray afterArray = new JSONArray(treatmentCase.getAfterTreatmentReportUrl());
            for (int i = 0; i < afterArray.length(); i++) {
                afterUrls.add(afterArray.getString(i));
            }
            // Each report button opens the photo viewer with its own captured URL list, under the
            // "urls" key.
            RxView.clicks(mTvBloodReportBefore)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            Intent intent = new Intent(TreatmentCaseActivity.this, PhotoViewPagerActivity.class);
                            intent.putExtra("urls", beforeUrls);
                            startActivity(intent);
                        }
                    });
            RxView.clicks(mTvBloodReportAfter)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) {
                            Intent intent = new Intent(TreatmentCaseActivity.this, PhotoViewPagerActivity.class);
                            intent.putExtra("urls", afterUrls);
                            startActivity(intent);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so sharing is configured even when the JSON parsing fails. The
        // thumbnail is the small cover URL with UploadFileBiz.resize(this, 30) appended.
        UShareUtil.getInstance().with(this)
                .setUrl(treatmentCase.getDetailUrl())
                .setTitle(getString(R.string.share_treatment_case_prfix) + treatmentCase.getCallName())
                .setDescription(getString(R.string.share_treatment_case_sub_title))
                .setThumb(treatmentCase.getSurfaceUrlSmall() + UploadFileBiz.resize(this, 30))
                .setUpShareAction();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the share SDK so it receives callbacks from the share screens
        // it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the comment adapter only once and reuses it on later calls, but resets the layout
     * manager, adapter and listeners on every call.
     */
    private void initComment() {
        // Nested scrolling is turned off so the list scrolls as part of the outer ScrollView.
        mRecycler.setNestedScrollingEnabled(false);
        mReadView.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.VISIBLE);
        if (mAdapter == null) {
            mAdapter = new CommentAdapter(true);
            mAdapter.setOnCommentListener(new CommentAdapter.OnCommentClickListener() {
                @Override
                public void onClick(int position, Comment comment) {
                    // Opens the reply view for the tapped comment, then hides the soft keyboard if
                    // the input method is active.
                    mCommentView.showContent(comment, mAccessSession, "treatment_case", position, articleId);
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (inputManager.isActive()) {
                        inputManager.hideSoftInputFromWindow(mCommentLayout.getWindowToken(), 0);
                    }
                }
            });
            mAdapter.setOnLoadMoreListener(this);
            mAdapter.setAccessSession(mAccessSession);
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        mCommentView.setListener(new CommentView.OnCommentListener() {
            @Override
            public void onComment(int position, Comment comment) {
                if (mAdapter != null) {
                    // After a reply, only the affected row is rebound instead of the whole list.
                    mAdapter.notifyItemChanged(position);
                }
            }
        });

        mCommentLayout.setOnCommentListener(new CommentLayout.OnCommentListener() {
            @Override
            public void onComment() {
                // A new comment scrolls to the list top and reloads from offset 0, so the first
                // page replaces the current data.
                mScrollView.smoothScrollTo(0, mRecycler.getTop());
                beginIndex = 0;
                getComment();
            }
        });
    }

    private void getComment() {
        // Sends the current offset and page length with the "treatment_case" type and article id;
        // the remaining two arguments are fixed at 0L and "0".
        mAPIService.getComment(mAccessSession,
                beginIndex,
                size,
                "treatment_case",
                articleId,
                0L,
                "0")
                .compose(RxHttpResponseCompose.<List<Comment>>compose())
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

    private void onCommentGet(List<Comment> comments) {
        // An offset of 0 replaces the list, and any other offset appends and ends the load-more
        // state. A null or short page turns load-more off. For example, with size 10 a first page
        // of 10 moves beginIndex to 10, and a next page of 4 is appended, stops further loading
        // and moves beginIndex to 20.
        if (beginIndex == 0) {
            mAdapter.setNewData(comments);
        } else {
            mAdapter.addData(comments);
            mAdapter.loadMoreComplete();
        }
        if (comments == null || comments.size() < size) {
            mAdapter.setEnableLoadMore(false);
        }
        beginIndex += size;
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the next page from the current beginIndex.
        getComment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only when the user is logged in and no session is held yet: it adopts the logged-in
        // user's session, resets the comment offset and passes the session to the read view. No
        // data is refetched here.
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
