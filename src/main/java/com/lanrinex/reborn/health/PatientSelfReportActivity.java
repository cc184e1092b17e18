/*
 * Lets a patient pick symptoms from a questionnaire loaded from the server, add a free-text
 * remark, and return both to the caller. One layout holds two steps, switched by changing
 * visibilities: the questionnaire list with Next, and the remark box with Submit. The previous
 * icon and the back key both return from the second step to the first. The incoming InquiryInfo
 * preselects earlier symptoms and fills the remark, and the doctor's avatar is loaded from the
 * doctorUrl extra. Submit sets RESULT_OK with a list of symptom names and the trimmed remark.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.SymptomItemAdapter;
import com.lanrinex.reborn.bean.InquiryInfo;
import com.lanrinex.reborn.bean.Symptom;
import com.lanrinex.reborn.presenter.BasePresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PatientSelfReportActivity extends BaseActivity {
  @BindView(R.id.tv_back) TextView mTvBack;
  @BindView(R.id.recycler) RecyclerView mRecyclerView;
  @BindView(R.id.tv_next) TextView mTvNext;
  @BindView(R.id.iv_previous) ImageView mIvPrevious;
  @BindView(R.id.tv_submit) TextView mTvSubmit;
  @BindView(R.id.tv_1) TextView mTv1;
  @BindView(R.id.tv_2) TextView mTv2;
  @BindView(R.id.scrollView) ScrollView mScrollView;
  @BindView(R.id.ll_tip) LinearLayout mLlTip;
  @BindView(R.id.rl_symptom_input) RelativeLayout mRlSymptomInput;
  @BindView(R.id.tv_max_symptom) TextView mTvMaxSymptom;
  @BindView(R.id.et_symptom) EditText mEtSymptom;
  @BindView(R.id.iv_avatar) ImageView mIvAvatar;
    private SymptomItemAdapter mSymptomAdapter;
    private List<Symptom> symptoms;
    /**
     * Holds the symptoms chosen at the moment Next was pressed; submit reads only this list.
     */
    private List<Symptom.SymptomItem> selected;
    private InquiryInfo mInquiryInfo;

    @Override protected int initLayoutResId() {
        return R.layout.activity_patient_self_report;
    }

    @Override protected BasePresenter initPresenter() {
        return null;
    }

    @Override protected void init() {
        Intent intent = getIntent();
        // The inquiry extra must be present, because setQuestions reads its symptom and remark
        // fields without a null check.
        mInquiryInfo = (InquiryInfo) intent.getSerializableExtra("inquiry");
        String doctorUrl = intent.getStringExtra("doctorUrl");

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new GlideCircleTransform());
        Glide.with(this).load(doctorUrl).apply(requestOptions).into(mIvAvatar);

        // The questions load asynchronously, so the list and adapter are filled in onNext after
        // init has already returned.
        getQuestion();
        // Starts empty so that submit always has a list to read.
        selected = new ArrayList<>();

        RxView.clicks(mTvSubmit)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(new Consumer<Object>() {
                @Override public void accept(Object o) throws Exception {
                    submit();
                }
            });
        RxView.clicks(mTvBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override public void accept(Object o) throws Exception {
                finish();
            }
        });
        RxView.clicks(mIvPrevious)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(new Consumer<Object>() {
                @Override public void accept(Object o) throws Exception {
                    // Returns to step one, showing the questionnaire, tip and Next and hiding the
                    // remark input and Submit; onBackPressed repeats these same seven changes.
                    mTvBack.setVisibility(View.VISIBLE);
                    mIvPrevious.setVisibility(View.GONE);
                    mTvNext.setVisibility(View.VISIBLE);
                    mTvSubmit.setVisibility(View.GONE);
                    mLlTip.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.VISIBLE);
                    mRlSymptomInput.setVisibility(View.GONE);
                }
            });
        RxView.clicks(mTvNext).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override public void accept(Object o) throws Exception {
                // Takes the adapter's current selection list; mSymptomAdapter exists only after
                // the questions have loaded.
                selected = mSymptomAdapter.getSelected();
                Log.w("PatientSelfReportActivi", "selected.size():"+ selected.size());

                mTvBack.setVisibility(View.GONE);
                mIvPrevious.setVisibility(View.VISIBLE);
                mTvNext.setVisibility(View.GONE);
                mTvSubmit.setVisibility(View.VISIBLE);
                mLlTip.setVisibility(View.GONE);
                mScrollView.setVisibility(View.GONE);
                mRlSymptomInput.setVisibility(View.VISIBLE);
            }
        });

        // With nested scrolling off, the list inside the ScrollView moves with its parent instead
        // of scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void getQuestion() {
        mRemoteApi.getPatientQuestion(mAccessSession)
            .compose(RxHttpResponseCompose.compose())
            .subscribe(new ProgressDialogSubscriber<List<Symptom>>(PatientSelfReportActivity.this) {
                @Override public void onNext(List<Symptom> symptoms) {
                    super.onNext(symptoms);
                    // The list is stored before setQuestions runs, because that method filters and
                    // displays this field.
                    PatientSelfReportActivity.this.symptoms = symptoms;
                    setQuestions();
                }
            });
    }

    @Override public void onBackPressed() {
        // The previous icon is visible only in step two, so the back key there returns to the
        // questionnaire; in step one it closes the screen.
        if (mIvPrevious.getVisibility() == View.VISIBLE) {
            mTvBack.setVisibility(View.VISIBLE);
            mIvPrevious.setVisibility(View.GONE);
            mTvNext.setVisibility(View.VISIBLE);
            mTvSubmit.setVisibility(View.GONE);
            mLlTip.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.VISIBLE);
            mRlSymptomInput.setVisibility(View.GONE);

        } else {
            super.onBackPressed();
        }
    }

    private void submit() {
        Intent intent = new Intent();

        List<String> symptomStrs = new ArrayList<>();

        // Only item names are returned, in selection order; an empty selection gives an empty
        // list.
        for (Symptom.SymptomItem item : selected) {
            symptomStrs.add(item.name);
        }

        // The cast holds because symptomStrs was created as an ArrayList.
        intent.putStringArrayListExtra("symptom", (ArrayList<String>) symptomStrs);
        // The remark is trimmed, so one made only of spaces comes back as an empty string.
        intent.putExtra("remark", mEtSymptom.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setQuestions() {
        //recyclerView
        if (mSymptomAdapter == null) {
            // The adapter is built only once; its listener enables Next only while at least one
            // item is selected.
            mSymptomAdapter = new SymptomItemAdapter();
            mSymptomAdapter.setOnItemChangedListener(new SymptomItemAdapter.OnItemChangedListener() {
                @Override public void onItemChange(List<Symptom.SymptomItem> selected) {
                    if (selected.isEmpty()) {
                        mTvNext.setEnabled(false);
                    } else {
                        mTvNext.setEnabled(true);
                    }
                }
            });
        }

        // mInfoEntity comes from the base class; its gender is compared with the localized male
        // string and must be non-null.
        String gender = mInfoEntity.getGender();
        List<Symptom> remove = new ArrayList<>();

        // For a male patient, groups whose type equals either of two literal names are dropped.
        // They are gathered first and removed afterwards, because removing inside the for-each
        // would throw ConcurrentModificationException.
        if (gender.equals(getString(R.string.male))) {
            for (Symptom symptom : symptoms) {
                if (symptom.type.equals("经带") || symptom.type.equals("乳房包块")) {
                    remove.add(symptom);
                }
            }
            symptoms.removeAll(remove);
        }
        // Earlier symptoms are restored by name. Every item with that name in any remaining group
        // is marked and added to the adapter's selection, so a name found in two groups adds two
        // items. Next is enabled here even if no name matches.
        if (mInquiryInfo.symptom != null && !mInquiryInfo.symptom.isEmpty()) {
            mTvNext.setEnabled(true);
            for (String name : mInquiryInfo.symptom) {
                for (Symptom s : symptoms) {

                    for (Symptom.SymptomItem item : s.question) {
                        if (item.name.equals(name)) {
                            item.selected = true;
                            mSymptomAdapter.getSelected().add(item);
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(mInquiryInfo.remark)) {
            mEtSymptom.setText(mInquiryInfo.remark);
        }
        // The filtered list, with its restored items marked, is handed to the adapter before the
        // adapter is attached.
        mSymptomAdapter.setNewData(symptoms);
        mRecyclerView.setAdapter(mSymptomAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnTextChanged(value = R.id.et_symptom, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void symptomChange(Editable s) {
        int length = s.length();
        // The count is for display only, so 37 characters shows 37/1000; nothing here limits the
        // input.
        mTvMaxSymptom.setText(length+"/1000");
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }
}
