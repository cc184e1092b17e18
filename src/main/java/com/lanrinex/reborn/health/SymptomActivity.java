/*
 * Lets the patient write a symptom description for a consultation and save it to the server. init
 * reads the consultation bean and the content-type list from the intent, shows the doctor's round
 * portrait and name, and builds the request params. The save button validates the text and calls
 * symptomSubmit. After a successful save isUpload is set, and from then on the save button, the
 * back icon and the system back key all go through toBack. toBack returns RESULT_OK with the type
 * list minus the symptom entries.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.ConsultationSubmitBean;
import com.lanrinex.reborn.bean.InquiryForm;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * des:病症描述
 */
public class SymptomActivity extends BaseActivity {

    @BindView(R.id.iv_back1)
    ImageView mIvBack;
    @BindView(R.id.iv_portrait)
    ImageView mIvPortrait;
    @BindView(R.id.tv_doctor)
    TextView mTvDoctor;
    @BindView(R.id.et_symptom)
    EditText mEtSymptom;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.tv_disease)
    TextView mTvDisease;
    /**
     * Read from the "data" extra; it supplies the portrait URL, the doctor name and the relation
     * id used in params.
     */
    private ConsultationSubmitBean mSubmitBean;

    /**
     * Request body for updateInquiryForm. It is built in init and given its content just before
     * each submit.
     */
    private HashMap<String, Object> params;
    private ArrayList<String> contentTypes;
    /**
     * Set once the server accepts the symptom. After that the screen only hands its result back
     * and does not submit again.
     */
    private boolean isUpload;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_symptom;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // The data extra must be present, since its URL, name and relation id are read right away
        // below.
        mSubmitBean = (ConsultationSubmitBean) getIntent().getSerializableExtra("data");
        contentTypes = getIntent().getStringArrayListExtra("types");
        //设置医生信息
        RequestOptions options = new RequestOptions();
        options.transform(new GlideCircleTransform());
        Glide.with(this).load(mSubmitBean.getUrl()).apply(options).into(mIvPortrait);
        mTvDoctor.setText(getString(R.string.consultation_doctor_prefix) + mSubmitBean.getName());
        //病症描述
        RxView.clicks(mBtnSave).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // After a successful save the relabelled button just returns the result.
                        if (isUpload) {
                            toBack();
                        } else {
                            String symptom = mEtSymptom.getText().toString().trim();
                            // The text is trimmed first, so whitespace-only input counts as empty
                            // and triggers the prompt toast.
                            if (TextUtils.isEmpty(symptom)) {
                                ToastUtil.show(getString(R.string.consultation_symptom_write));
                            } else {
                                //表情过滤
                                if (!StrFormatUtil.hasEmoji(symptom)) {
                                    symptomSubmit(symptom);
                                } else {
                                    ToastUtil.show(getString(R.string.evaluate_not_allow_emoji));
                                }
                            }
                        }
                    }
                });
        //请求参数
        params = new HashMap<>();
        // Built after the click subscription but still inside init, so it is ready before any
        // click can reach symptomSubmit.
        params.put("access_session", mAccessSession);
        params.put("relationType", 0);
        params.put("contentType", "type_symptom_self");
        params.put("relationId", mSubmitBean.getContentRelationId());
        RxView.clicks(mIvBack).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Before saving, the back icon only closes without setting a result. After
                        // saving, it returns the result the same way the save button does.
                        if (isUpload) {
                            toBack();
                        } else {
                            finish();
                        }
                    }
                });
    }

    private void onDetailGet(InquiryForm inquiryForm) {
        mTvDisease.setText(getString(R.string.consultation_disease_prefix) + inquiryForm.getSymptomName());
        List<InquiryForm.SubListBean> subList = inquiryForm.getSubList();
        if (subList != null && subList.size() > 0) {
            for (InquiryForm.SubListBean bean : subList) {
                if (bean.getStatus() == 1) {
                    //替换id
                    params.put("id", bean.getId());
                    mEtSymptom.setText(bean.getContent());
                    mEtSymptom.setSelection(mEtSymptom.getText().length());
                    params.put("relationId", bean.getRelationId());
                    params.put("relationType", bean.getRelationType());
                    params.put("contentType", bean.getContentType());
                }
            }
        }
    }

    private void symptomSubmit(String symptom) {
        // content is overwritten on each attempt, so a retry after a failed request sends the
        // latest text with the same other params.
        params.put("content", symptom);
        mAPIService.updateInquiryForm(params).compose(RxHttpResponseCompose.<Integer>compose())
                .subscribe(new ProgressDialogSubscriber<Integer>(this) {
                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                        // After super.onNext, the saved state is recorded, the button is
                        // relabelled as done and the result is returned at once.
                        isUpload = true;
                        mBtnSave.setText(R.string.app_accomplish);
                        toBack();
                    }
                });

    }

    private void toBack() {
        // List.remove(Object) drops the first match of each symptom type and ignores absent ones,
        // so [type_symptom_self_new, X] comes back as [X]. A null or empty list returns RESULT_OK
        // with no data.
        if (contentTypes != null && contentTypes.size() > 0) {
            contentTypes.remove("type_symptom_self_new");
            contentTypes.remove("type_symptom_self_again");
            Intent intent = new Intent();
            intent.putStringArrayListExtra("types", contentTypes);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // System back mirrors the back icon: before upload it closes normally with no result set,
        // and afterwards it returns the updated type list.
        if (isUpload) {
            toBack();
        } else {
            super.onBackPressed();
        }
    }
}
