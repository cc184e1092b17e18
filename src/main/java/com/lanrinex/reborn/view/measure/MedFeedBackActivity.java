/*
 * Loads a medication feedback questionnaire from the remote API, walks the user through its
 * questions one at a time, then asks for a one to five star rating and submits everything.
 * getFeedback stores the questionnaire and hands it to setFeedback. setFeedback opens the first
 * question and opens each next one as answers come in; after the last answer, or when there are no
 * questions, it reveals the rating row. A star tap writes the rating into the shared
 * FeedbackAnswer and allows submitting. On a successful submit a PlanEvent is posted and the
 * screen closes.
 */
package com.lanrinex.reborn.view.measure;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.MedFeedbackAdapter;
import com.lanrinex.reborn.bean.FeedbackAnswer;
import com.lanrinex.reborn.bean.Question;
import com.lanrinex.reborn.bean.Questionnaire;
import com.lanrinex.reborn.bean.TempInsert;
import com.lanrinex.reborn.event.PlanEvent;
import com.lanrinex.reborn.health.ApiException;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.widget.SmoothScrollLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 服用药物反馈
 */

public class MedFeedBackActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.nested_sv)
    NestedScrollView mNestedSv;
    @BindView(R.id.tv_feedback_tip)
    TextView mTvFeedbackTip;
    @BindView(R.id.iv_rating_1)
    ImageView mIvRating1;
    @BindView(R.id.iv_rating_2)
    ImageView mIvRating2;
    @BindView(R.id.iv_rating_3)
    ImageView mIvRating3;
    @BindView(R.id.iv_rating_4)
    ImageView mIvRating4;
    @BindView(R.id.iv_rating_5)
    ImageView mIvRating5;
    @BindView(R.id.ll_rating)
    LinearLayout mLlRating;

    /**
     * Created only when the questionnaire has at least one question; otherwise it stays null.
     */
    private MedFeedbackAdapter mAdapter;
    /**
     * Created in init before any request; the star handlers set its feedback score and submit
     * fills in the rest.
     */
    private FeedbackAnswer mFeedbackAnswer;
    /**
     * Set in getFeedback's onNext. submit reads its id and questions, and the submit button only
     * becomes usable through setFeedback, which runs after this is set.
     */
    private Questionnaire mQuestionnaire;

    /**
     * Turns true on the first star tap and is never reset. The scroll listener reads it to decide
     * whether reaching the bottom may show the submit button.
     */
    private boolean canSubmit = false;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_med_feed_back;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        mFeedbackAnswer = new FeedbackAnswer();
        getFeedback();
        mNestedSv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑至底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (canSubmit)
                        mTvSubmit.setVisibility(View.VISIBLE);
                } else {
                    // Any position above the bottom hides submit, even after a rating has been
                    // chosen; it returns on scrolling back down.
                    mTvSubmit.setVisibility(View.GONE);
                }

            }
        });
    }

    private void getFeedback() {
        mRemoteApi.getFeedback(mAccessSession)
                .compose(RxHttpResponseCompose.<Questionnaire>compose())
                .subscribe(new ProgressDialogSubscriber<Questionnaire>(this) {
                    @Override
                    public void onNext(Questionnaire questionnaire) {
                        super.onNext(questionnaire);
                        mQuestionnaire = questionnaire;
                        setFeedback(mQuestionnaire);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Status code 100001 closes the screen. Other errors get only the base
                        // subscriber's handling and leave the screen open with no list.
                        if (e instanceof ApiException) {
                            if (((ApiException) e).status_code == 100001) {
                                finish();
                            }
                        }
                    }
                });
    }


    private void setFeedback(Questionnaire questionnaire) {
        // A null or empty question list skips the list entirely and shows the rating row at once.
        if (questionnaire.questions != null && questionnaire.questions.size() > 0) {
            mAdapter = new MedFeedbackAdapter();
            mAdapter.setNewData(questionnaire.questions);
            // Only the first question is opened here; the others keep the showStatus they arrived
            // with.
            mAdapter.getItem(0).showStatus = Question.ShowStatus.NORMAL;
            mAdapter.setOnItemSelectedListener(new MedFeedbackAdapter.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position, Question question) {
                    // Example with three questions: selecting position 0 opens position 1,
                    // selecting 1 opens 2, and selecting 2 (the last) reveals the rating instead.
                    if (position < mAdapter.getItemCount() - 1) {
                        mAdapter.getItem(position).showStatus = Question.ShowStatus.CHOSEN;
                        mAdapter.getItem(position + 1).showStatus = Question.ShowStatus.NORMAL;
                        mAdapter.notifyDataSetChanged();
                        // Scrolls down by the height of the recycler's first child view, about one
                        // row, to bring the newly opened question into view.
                        mNestedSv.smoothScrollBy(0, mRecycler.getChildAt(0).getHeight());
                    } else {
                        mTvFeedbackTip.setVisibility(View.VISIBLE);
                        mLlRating.setVisibility(View.VISIBLE);
                        // The scroll target is the scroll view's own height used as a y offset.
                        mNestedSv.smoothScrollTo(0, mNestedSv.getHeight());
                        initRating();
                    }
                }
            });
            mRecycler.setLayoutManager(new SmoothScrollLayoutManager(this));
            mRecycler.setAdapter(mAdapter);
            // Turning off the list's own nested scrolling leaves all scrolling to the
            // NestedScrollView, whose listener drives the submit button.
            mRecycler.setNestedScrollingEnabled(false);
        } else {
            mTvFeedbackTip.setVisibility(View.VISIBLE);
            mLlRating.setVisibility(View.VISIBLE);
            initRating();
        }
    }

    private void initRating() {
        // throttleFirst(200 ms) handles the first tap and drops further taps within 200 ms. Star n
        // fills stars 1 to n and outlines the rest, then stores n. Example: tapping the third star
        // fills stars 1 to 3, outlines 4 and 5, and sets feedback to 3.
        RxView.clicks(mIvRating1).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        mIvRating1.setImageResource(R.drawable.ic_rating_orange);
                        mIvRating2.setImageResource(R.drawable.ic_rating_orange_border);
                        mIvRating3.setImageResource(R.drawable.ic_rating_orange_border);
                        mIvRating4.setImageResource(R.drawable.ic_rating_orange_border);
                        mIvRating5.setImageResource(R.drawable.ic_rating_orange_border);
                        // Submit is shown right away, whatever the scroll position; later
                        // scrolling can hide it again.
                        mTvSubmit.setVisibility(View.VISIBLE);
                        mFeedbackAnswer.feedback = 1;
                        canSubmit = true;
                    }
                });
        RxView.clicks(mIvRating2).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        mIvRating1.setImageResource(R.drawable.ic_rating_orange);
                        mIvRating2.setImageResource(R.drawable.ic_rating_orange);
                        mIvRating3.setImageResource(R.drawable.ic_rating_orange_border);
                        mIvRating4.setImageResource(R.drawable.ic_rating_orange_border);
                        mIvRating5.setImageResource(R.drawable.ic_rating_orange_border);
                        mTvSubmit.setVisibility(View.VISIBLE);
                        mFeedbackAnswer.feedback = 2;
                        canSubmit = true;
                    }
                });
        RxView.clicks(mIvRating3).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        mIvRating1.setImageResource(R.drawable.ic_rating_orange);
                        mIvRating2.setImageResource(R.drawable.ic_rating_orange);
                        mIvRating3.setImageResource(R.drawable.ic_rating_orange);
                        mIvRating4.setImageResource(R.drawable.ic_rating_orange_border);
                        mIvRating5.setImageResource(R.drawable.ic_rating_orange_border);
                        mTvSubmit.setVisibility(View.VISIBLE);
                        mFeedbackAnswer.feedback = 3;
                        canSubmit = true;
                    }
                });
        RxView.clicks(mIvRating4).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        mIvRating1.setImageResource(R.drawable.ic_rating_orange);
                        mIvRating2.setImageResource(R.drawable.ic_rating_orange);
                        mIvRating3.setImageResource(R.drawable.ic_rating_orange);
                        mIvRating4.setImageResource(R.drawable.ic_rating_orange);
                        mIvRating5.setImageResource(R.drawable.ic_rating_orange_border);
                        mTvSubmit.setVisibility(View.VISIBLE);
                        mFeedbackAnswer.feedback = 4;
                        canSubmit = true;
                    }
                });
        RxView.clicks(mIvRating5).throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        mIvRating1.setImageResource(R.drawable.ic_rating_orange);
                        mIvRating2.setImageResource(R.drawable.ic_rating_orange);
                        mIvRating3.setImageResource(R.drawable.ic_rating_orange);
                        mIvRating4.setImageResource(R.drawable.ic_rating_orange);
                        mIvRating5.setImageResource(R.drawable.ic_rating_orange);
                        mTvSubmit.setVisibility(View.VISIBLE);
                        mFeedbackAnswer.feedback = 5;
                        canSubmit = true;
                    }
                });
        // The 300 ms throttle drops quick double taps; each tap that passes sends a new request.
        RxView.clicks(mTvSubmit).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        submit();
                    }
                });
    }

    private void submit() {
        // The answer list is rebuilt from scratch on each call, so submitting again does not
        // duplicate entries.
        mFeedbackAnswer.access_session = mAccessSession;
        mFeedbackAnswer.id = mQuestionnaire.id;
        mFeedbackAnswer.answer = new ArrayList<>();
        if (mQuestionnaire.questions != null && mQuestionnaire.questions.size() > 0) {
            for (int i = 0; i < mQuestionnaire.questions.size(); i++) {
                FeedbackAnswer.Answer answer = new FeedbackAnswer.Answer();
                answer.id = mQuestionnaire.questions.get(i).id;
                // Each answer is taken from whatever the matching Question's answer field holds at
                // submit time, in question order.
                answer.answer = mQuestionnaire.questions.get(i).answer;
                mFeedbackAnswer.answer.add(answer);
            }
        }
        LogUtil.w("MedFeedBackActivity", mFeedbackAnswer.toString());
        mRemoteApi.feedbackAnswer(mFeedbackAnswer)
                .compose(RxHttpResponseCompose.<TempInsert>compose())
                .subscribe(new ProgressDialogSubscriber<TempInsert>(this) {
                    @Override
                    public void onNext(TempInsert tempInsert) {
                        super.onNext(tempInsert);
                        // PlanEvent goes out before finish, so other subscribers hear of the
                        // submission. A failed request leaves the screen open for another try.
                        EventBus.getDefault().post(new PlanEvent());
                        finish();
                    }
                });
    }
}
