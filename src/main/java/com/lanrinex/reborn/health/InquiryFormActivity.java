/*
 * Runs a stepwise inquiry form. It reads a consultation data bean from the launching intent and
 * picks a mode from its content type. In addition mode it shows the doctor card and the list of
 * requested supplements; otherwise it fetches the already submitted form to work out how far the
 * user has got. Each tap on the step view opens a child screen with startActivityForResult, and
 * onActivityResult either moves currentStep forward or replaces the supplement list. The commit
 * button accepts at most one tap per second and hands the bean id back to the caller once the form
 * is complete or the supplement is confirmed.
 */
package com.lanrinex.reborn.health;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 问诊单-分步
 */

public class InquiryFormActivity extends BaseActivity {
    @BindView(R.id.ifv)
    InquiryFromView mIfv;
    @BindView(R.id.btn_commit)
    TextView mBtnCommit;
    @BindView(R.id.iv_portrait)
    ImageView mIvPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rl_doctor)
    RelativeLayout mRlDoctor;
    /**
     * Passed on only to the SymptomWebActivity started for position 3.
     */
    private String registerId,diseaseName;
    /**
     * Read from the "data" extra in init. It drives the mode choice, the detail request, the child
     * intents and the returned id, so the launching intent must carry it.
     */
    private ConsultationSubmitBean.DataBean mDataBean;
    /**
     * Furthest step reached. The code only ever sets 1, 2, 4 or 5, and onActivityResult never
     * lowers it.
     */
    private int currentStep = 1;
    /**
     * isAddition is fixed once by setInquiryFormMode. isCompleted becomes true when a symptom or
     * addition result arrives, or when the fetched form already holds a symptom entry, and it
     * gates the plain commit path.
     */
    private boolean isCompleted, isAddition;
    /**
     * Names of the requested supplements. It is filled only in addition mode, so in the normal
     * mode it is null when forwarded as "types".
     */
    private ArrayList<String> contentTypes;


    /**
     * Request codes for startActivityForResult. They are also sent as the "req" extra to the child
     * screens and matched again in onActivityResult.
     */
    public static final int REQ_FACE = 1;
    public static final int REQ_TONGUE = 2;
    public static final int REQ_PULSE = 3;
    public static final int REQ_SYMPTOM = 4;
    public static final int REQ_ADDITION = 5;

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        // The extras must be read before setInquiryFormMode, which uses mDataBean straight away.
        diseaseName=getIntent().getStringExtra("diseaseName");
        registerId = getIntent().getStringExtra("registerId");
        mDataBean = (ConsultationSubmitBean.DataBean) getIntent().getSerializableExtra("data");
        setInquiryFormMode();

        mIfv.setOnItemClickListener(new InquiryFromView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                actionByPosition(position);
            }
        });

        // throttleFirst lets the first tap through and drops any other tap within one second, so a
        // double tap cannot finish the activity twice or stack two dialogs.
        RxView.clicks(mBtnCommit)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Addition mode always asks for confirmation, whatever is left in contentTypes,
                // and cancel does nothing. The normal mode returns only once isCompleted is set;
                // otherwise a toast asks for more input.
                if (isAddition) {
                    DialogTipUtil.showSelectDialog(InquiryFormActivity.this, R.string.consultation_confirm_supply
                            , R.string.app_cancel, R.string.app_confirm, new OptionClickCallback_I() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {
                                    inquiryFormConfirm();
                                }
                            });
                } else if (isCompleted) {
                    inquiryFormConfirm();
                } else {
                    ToastUtil.show(getString(R.string.consultation_be_addition));
                }
            }
        });
    }

    /**
     * Puts the bean id into the result under "id" with RESULT_OK and closes the screen, so the
     * caller receives it in its own onActivityResult.
     */
    private void inquiryFormConfirm() {
        Intent intent = new Intent();
        intent.putExtra("id", mDataBean.getId());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Called only in the normal mode. It loads the submitted parts of the form by the bean's
     * content relation id under a progress dialog, then derives the step from them.
     */
    private void getInquiryFormDetail() {
        mAPIService.getInquiryFormDetail(mAccessSession, AppUtil.getLanguage(), mDataBean.getContentRelationId(), null)
                .compose(RxHttpResponseCompose.<InquiryForm>compose())
                .subscribe(new ProgressDialogSubscriber<InquiryForm>(this) {
                    @Override
                    public void onNext(InquiryForm inquiryForm) {
                        super.onNext(inquiryForm);
                        onDetailGet(inquiryForm.getData().getSubList());
                    }
                });
    }

    /**
     * A null or empty list changes nothing, so currentStep stays 1. The checks run from the last
     * step backwards, so the furthest submitted type wins. For example, a list holding type_face
     * and type_tongue gives step 4, not 2, and type_symptom_self gives 5 and marks the form
     * complete.
     */
    private void onDetailGet(List<InquiryForm.DataBean.SubListBean> list) {
        if (null != list && list.size() > 0) {

            List<String> mList = new ArrayList<>();
            for (InquiryForm.DataBean.SubListBean bean : list) {
                mList.add(bean.getContentType());
            }
            // 按已提交的内容类型确定当前步骤
            if (mList.contains("type_symptom_self")) {
                currentStep = 5;
                // Only the complete case switches the button to the submit background here.
                mBtnCommit.setBackgroundResource(R.drawable.bg_consultation_submit);
                isCompleted = true;
            } else if (mList.contains("type_pulse_diagnosis_left") || mList.contains("type_pulse_diagnosis_right")) {
                currentStep = 4;
            } else if (mList.contains("type_tongue")) {
                currentStep = 4;
            } else if (mList.contains("type_face")) {
                currentStep = 2;
            }

            mIfv.setStepNum(currentStep);
        }
    }

    /**
     * A content type of type_inquiry_upload_again_new selects addition mode. Any other value, null
     * included, selects the normal stepwise mode.
     */
    private void setInquiryFormMode() {
        String mode = mDataBean.getContentType();
        if (mode != null && mode.equals("type_inquiry_upload_again_new")) {
            isAddition = true;
            RequestOptions options = new RequestOptions();
            options.transform(new GlideCircleTransform());
            Glide.with(this).load(mDataBean.getUrl()).apply(options).into(mIvPortrait);
            mTvName.setText(mDataBean.getName());
            mTvLevel.setText(mDataBean.getLevel());
            mTvContent.setText(mDataBean.getContentSupplement());
            // In addition mode the button starts with the submit background, since committing
            // there needs only the confirmation dialog.
            mBtnCommit.setBackgroundResource(R.drawable.bg_consultation_submit);

            // Newlines and backslashes are stripped from the stored content before Gson reads it
            // as a list of Addition. The cleaned content must be a JSON array of Addition objects,
            // or fromJson throws.
            String additionString = mDataBean.getContent().replace("\n", "").replace("\\", "");
            Gson gson = new Gson();
            List<ConsultationSubmitBean.DataBean.Addition> additions = gson.fromJson(additionString
                    , new TypeToken<List<ConsultationSubmitBean.DataBean.Addition>>() {
                    }.getType());

            // Only the name of each Addition is kept. This list goes to the step view and is
            // forwarded to every child screen as "types".
            contentTypes = new ArrayList<>();
            for (ConsultationSubmitBean.DataBean.Addition addition : additions) {
                contentTypes.add(addition.getName());
            }
            mIfv.setMode(1);
            mIfv.setSupply(contentTypes);
        } else {
            getInquiryFormDetail();
            // The doctor card is shown only in addition mode.
            mRlDoctor.setVisibility(View.GONE);
        }
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_inquiry_form;
    }

    @Override
    protected BasePresenter initPresenter() {
        // There is no presenter; this screen calls mAPIService directly.
        return null;
    }

    /**
     * Maps a tapped step to a child screen. Positions 0 and 1 both open
     * ConsultationPhotoListActivity, told apart by the req extra (REQ_FACE or REQ_TONGUE); 2 opens
     * PulseActivity, 3 opens SymptomWebActivity with the register id and disease name, and 4 opens
     * InquiryFormAdditionActivity. Other positions start nothing, and every intent carries the
     * portrait URL and the current contentTypes.
     */
    private void actionByPosition(int position) {
        Intent intent = new Intent();
        intent.putExtra("url", mDataBean.getUrl());    //医师头像URL
        intent.putStringArrayListExtra("types", contentTypes);

        if (isAddition) {
            switch (position) {
                case 0:
                    intent.setClass(InquiryFormActivity.this, ConsultationPhotoListActivity.class);
                    intent.putExtra("data", mDataBean);
                    intent.putExtra("req", REQ_FACE);
                    startActivityForResult(intent, REQ_FACE);
                    break;
                case 1:
                    intent.setClass(InquiryFormActivity.this, ConsultationPhotoListActivity.class);
                    intent.putExtra("data", mDataBean);
                    intent.putExtra("req", REQ_TONGUE);
                    startActivityForResult(intent, REQ_TONGUE);
                    break;
                case 2:
                    intent.setClass(InquiryFormActivity.this, PulseActivity.class);
                    // PulseActivity receives only the "url" and "types" extras, without the data
                    // bean.
                    startActivityForResult(intent, REQ_PULSE);
                    break;
                case 3:
                    intent.setClass(InquiryFormActivity.this, SymptomWebActivity.class);
                    intent.putExtra("registerId", registerId);
                    intent.putExtra("data", mDataBean);
                    intent.putExtra("req", REQ_SYMPTOM);
                    intent.putExtra("diseaseName", diseaseName);
                    startActivityForResult(intent, REQ_SYMPTOM);
                    break;
                case 4:
                    intent.setClass(InquiryFormActivity.this, InquiryFormAdditionActivity.class);
                    intent.putExtra("data", mDataBean);
                    intent.putExtra("req", REQ_ADDITION);
                    startActivityForResult(intent, REQ_ADDITION);
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    intent.setClass(InquiryFormActivity.this, ConsultationPhotoListActivity.class);
                    intent.putExtra("data", mDataBean);
                    intent.putExtra("req", REQ_FACE);
                    startActivityForResult(intent, REQ_FACE);
                    break;
                case 1:
                    intent.setClass(InquiryFormActivity.this, ConsultationPhotoListActivity.class);
                    intent.putExtra("data", mDataBean);
                    intent.putExtra("req", REQ_TONGUE);
                    startActivityForResult(intent, REQ_TONGUE);
                    break;
                case 2:
                    intent.setClass(InquiryFormActivity.this, PulseActivity.class);
                    startActivityForResult(intent, REQ_PULSE);
                    break;
                case 3:
                    intent.setClass(InquiryFormActivity.this, SymptomWebActivity.class);
                    intent.putExtra("registerId", registerId);
                    intent.putExtra("data", mDataBean);
                    intent.putExtra("req", REQ_SYMPTOM);
                    intent.putExtra("diseaseName", diseaseName);
                    startActivityForResult(intent, REQ_SYMPTOM);
                    break;
                case 4:
                    intent.setClass(InquiryFormActivity.this, InquiryFormAdditionActivity.class);
                    intent.putExtra("data", mDataBean);
                    intent.putExtra("req", REQ_ADDITION);
                    startActivityForResult(intent, REQ_ADDITION);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child results change nothing. In addition mode a RESULT_OK reply must carry an
        // intent, because data is read without a null check.
        if (resultCode == Activity.RESULT_OK) {
            if (isAddition) {
                // A returned "types" list replaces contentTypes; when the child sends none, the
                // old list stays. Once the list is empty, the button switches to the submit
                // background.
                if (data.getStringArrayListExtra("types") != null) {
                    contentTypes = data.getStringArrayListExtra("types");
                }

                if (contentTypes.isEmpty()) {
                    mBtnCommit.setBackgroundResource(R.drawable.bg_consultation_submit);
                }
            } else {
                // Steps only move forward. For example, with currentStep at 4 a face result leaves
                // it at 4, while from 1 a tongue or pulse result jumps straight to 4.
                switch (requestCode) {
                    case REQ_FACE:
                        if (currentStep < 2) currentStep = 2;
                        break;
                    case REQ_TONGUE:
                        if (currentStep < 4) currentStep = 4;
                        break;
                    case REQ_PULSE:
                        if (currentStep < 4) currentStep = 4;
                        break;
                    case REQ_SYMPTOM:
                    // A symptom result and an addition result both complete the form, which opens
                    // the plain commit path.
                    case REQ_ADDITION:
                        if (currentStep < 5) currentStep = 5;
                        isCompleted = true;
                        mBtnCommit.setBackgroundResource(R.drawable.bg_consultation_submit);
                        break;
                }
                // The step view is refreshed after every successful result, even when the step did
                // not change.
                mIfv.setStepNum(currentStep);

                if (isCompleted) {
                    isCompleted = true;
                    mBtnCommit.setBackgroundResource(R.drawable.bg_consultation_submit);
                }
            }

        }
    }

}
