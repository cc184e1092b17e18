/*
 * Shows a questionnaire from the intent as sections of questions grouped by type, and submits the
 * ids of the chosen answers. A response with status false carries follow-up questions, which
 * replace the list once their dialog is confirmed. Any other response completes the flow: the
 * screen closes, the cached "step" entry is removed, MeasureMainActivityB is closed and a
 * PlanEvent is posted. Both buttons submit in the same way.
 */
package com.lanrinex.reborn.view.measure;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.SymptomAdapter;
import com.lanrinex.reborn.bean.InquiryParams;
import com.lanrinex.reborn.bean.Question;
import com.lanrinex.reborn.bean.Questionnaire;
import com.lanrinex.reborn.bean.SymptomQuestions;
import com.lanrinex.reborn.event.PlanEvent;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class InquiryActivity extends BaseActivity {
    @BindView(R.id.tv_no)
    TextView mTvNo;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    private SymptomAdapter mSymptomAdapter;
    private List<SymptomQuestions> mSymptomQuestions;
    private Questionnaire mQuestionnaire;
    private List<Question> questions;
    /**
     * Replaced from the adapter on each submit, and cleared when follow-up questions arrive.
     */
    private List<Question> selected;
    /**
     * One params object is reused for every round. type is set to 1 once a follow-up round begins.
     */
    private InquiryParams mParams;
    private Dialog mDialog;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_inquiry;
    }

    @Override
    protected void init() {
        mSymptomQuestions = new ArrayList<>();
        mParams = new InquiryParams();
        selected = new ArrayList<>();
        mQuestionnaire = (Questionnaire) getIntent().getSerializableExtra("questionnaire");
        questions = mQuestionnaire.questions;
        setQuestions();
        RxView.clicks(mTvSubmit).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        InquiryActivity.this.submit();
                    }
                });
        // The "no" button runs the same submit, sending whatever is currently selected.
        RxView.clicks(mTvNo).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        InquiryActivity.this.submit();
                    }
                });
    }

    private void submit() {
        // Falls back to an empty list when no adapter exists, which happens when the questionnaire
        // had no questions.
        selected = mSymptomAdapter != null ? mSymptomAdapter.getSelected() : new ArrayList<Question>();
        mParams.access_session = mAccessSession;
        mParams.id = mQuestionnaire.id;
        if (selected.size() > 0) {
            // Copies ids in selection order, so selections with ids 4 and 9 give [4, 9]. answer is
            // set only when at least one is selected.
            int[] answer = new int[selected.size()];
            for (int i = 0; i < selected.size(); i++) {
                answer[i] = selected.get(i).id;
            }
            mParams.answer = answer;
        }
        mRemoteApi.answer(mParams)
                .compose(RxHttpResponseCompose.<Questionnaire>compose())
                .subscribe(new ProgressDialogSubscriber<Questionnaire>(this) {
                    @Override
                    public void onNext(Questionnaire response) {
                        super.onNext(response);
                        // A false status means the server sent another round of questions.
                        if (!response.status) {
                            mParams.type = 1;
                            InquiryActivity.this.response(response);
                        } else {
                            mDialog = DialogTipUtil.showIKnow(InquiryActivity.this, getString(R.string.plan_question_complete), new CommonCallback_I() {
                                @Override
                                public void onSuccess(String value) {
                                    // Confirming the completion dialog finishes this screen,
                                    // clears the cached step, closes MeasureMainActivityB and
                                    // notifies plan listeners.
                                    finish();
                                    ACache.get(InquiryActivity.this).remove("step");
                                    AppManager.finishActivity(MeasureMainActivityB.class);
                                    EventBus.getDefault().post(new PlanEvent());
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The list is swapped and the selection cleared at once, but the sections are rebuilt only
     * when the user confirms the dialog.
     */
    private void response(Questionnaire questionnaire) {
        questions = questionnaire.questions;
        selected.clear();
        mDialog = DialogTipUtil.showIKnow(this, getString(R.string.plan_question_complex), new CommonCallback_I() {
            @Override
            public void onSuccess(String value) {
                setQuestions();
            }
        });
    }

    /**
     * Groups questions by type in first-seen order. For example, types 2, 1, 2 give section 2 with
     * questions one and three, then section 1 with question two. An empty list returns after
     * clearing the sections, without touching the adapter.
     */
    private void setQuestions() {
        mSymptomQuestions.clear();
        if (questions == null || questions.size() == 0) {
            return;
        }
        SparseArray<List<Question>> sparseArray = new SparseArray<>();
        for (Question question : questions) {
            if (sparseArray.get(question.type) != null) {
                sparseArray.get(question.type).add(question);
            } else {
                List<Question> list = new ArrayList<>();
                sparseArray.put(question.type, list);
                list.add(question);
                SymptomQuestions symptomQuestions = new SymptomQuestions();
                symptomQuestions.type = question.type;
                symptomQuestions.typeName = question.typeName;
                mSymptomQuestions.add(symptomQuestions);
            }
        }
        for (SymptomQuestions s : mSymptomQuestions) {
            s.questions = sparseArray.get(s.type);
        }

        // The adapter is created once and reused for later rounds.
        if (mSymptomAdapter == null) {
            mSymptomAdapter = new SymptomAdapter();
        }
        mSymptomAdapter.setNewData(mSymptomQuestions);
        mRecyclerView.setAdapter(mSymptomAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Dismisses a dialog that is still showing so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
