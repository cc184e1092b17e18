/*
 * Collects the three choices an inquiry needs (a clinic, a doctor and a disease) into one
 * InquiryInfo, then hands it to InquiryFormNewActivity. Initial values come from the launching
 * intent and from the "clinic" entry in ACache. Each row opens a picker for a result, and
 * onActivityResult writes the returned choice into both the InquiryInfo and the matching label.
 * Because onResume runs after each result arrives, it re-checks the three fields and enables the
 * commit button only when all are set. Back navigation, by key or by icon, goes through a confirm
 * dialog instead of closing at once.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.DiseaseKindBean;
import com.lanrinex.reborn.bean.DoctorBean;
import com.lanrinex.reborn.bean.InquiryInfo;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 填写问诊信息
 * Activity of filling in the information
 */

public class FillInDiseaseInfoActivity extends BaseActivity {

    /**
     * Request codes for the three pickers; onActivityResult switches on them to decide which field
     * the returned intent fills.
     */
    public static final int REQUEST_CLINIC = 1;
    public static final int REQUEST_DOCTOR = 2;
    public static final int REQUEST_DISEASE = 3;

    @BindView(R.id.iv_back_1)
    ImageView mIvBack;



    @BindView(R.id.tv_org)
    TextView mTvOrg;
    @BindView(R.id.rl_org)
    RelativeLayout mRlOrg;

    @BindView(R.id.tv_doctor)
    TextView mTvDoctor;
    @BindView(R.id.rl_doctor)
    RelativeLayout mRlDoctor;

    @BindView(R.id.tv_symptom)
    TextView mTvSymptom;
    @BindView(R.id.rl_symptom)
    RelativeLayout mRlSymptom;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    private InquiryInfo mInquiryInfo;

    /**
     * Sent to the doctor picker as "diseaseId", and replaced when a disease is picked.
     */
    private Long mDiseaseId;//选择的疾病id

    /**
     * Kept apart from InquiryInfo, which holds only the doctor uid, so that the name and picture
     * URL can go to the next screen as separate extras.
     */
    private String mDoctorName;
    private String mDoctorUrl;

    /**
     * Sent to the disease picker as "doctorId", and replaced when a doctor is picked.
     */
    private Long doctorId;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_fill_in_disease_info;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter; this screen only gathers selections and passes them on.
        return null;
    }

    @Override
    protected void init() {
        //初始化问诊报告实体类
        mInquiryInfo = new InquiryInfo();
        Log.w("FillInDiseaseInfoActivi", mInquiryInfo.toString());
        // getLongExtra returns a primitive, so a missing extra gives 0 here rather than null.
        doctorId = getIntent().getLongExtra("doctorId", 0L);
        String doctorUid = getIntent().getStringExtra("doctorUid");
        mDoctorName = getIntent().getStringExtra("doctorName");
        mDoctorUrl = getIntent().getStringExtra("doctorUrl");
        // The doctor is stored by uid, not by the numeric id; a missing extra leaves it null,
        // which keeps the commit button disabled.
        mInquiryInfo.doctor = doctorUid;
        if (!TextUtils.isEmpty(mDoctorName)) {
            mTvDoctor.setText(mDoctorName);
        }
        mDiseaseId = getIntent().getLongExtra("diseaseId", 0L);
        String diseaseName = getIntent().getStringExtra("diseaseName");
        if (!TextUtils.isEmpty(diseaseName)) {
            mTvSymptom.setText(diseaseName);
            mInquiryInfo.disease = diseaseName;
        }
        // A clinic chosen on an earlier visit is restored from the cache, because onActivityResult
        // saves each new pick under the same "clinic" key.
        Log.w("FillInDiseaseInfoActivi", "SPUtil.CLINIC_ID_CACHE!=null:"+(ACache.get(this).getAsObject("clinic") != null));
        if (ACache.get(this).getAsObject("clinic")!=null){
           mInquiryInfo.clinic = (Integer)ACache.get(this).getAsObject("clinic");
        }
        //设置机构名字
        if (mInquiryInfo.clinic == 5) {
            mTvOrg.setText(R.string.app_clinic_beijing);
        } else if (mInquiryInfo.clinic == 1) {
            mTvOrg.setText(R.string.app_clinic_huzhou);
        } else if (mInquiryInfo.clinic == 428) {
            mTvOrg.setText(R.string.app_clinic_shenzhen);
        }
        mInquiryInfo.access_session = mAccessSession;

        // Each click stream uses throttleFirst(1 s), so a quick double tap opens only one picker
        // and not two stacked ones.
        RxView.clicks(mRlOrg)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(FillInDiseaseInfoActivity.this, ClinicSelectActivity.class);
                        startActivityForResult(intent, REQUEST_CLINIC);
                    }
                });

        RxView.clicks(mRlDoctor)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(FillInDiseaseInfoActivity.this, DoctorListActivity.class);
                        Log.w("FillInDiseaseInfoActivi", "mDiseaseId:"+String.valueOf(mDiseaseId));
                        // The unboxed value from getLongExtra makes this hold even when no disease
                        // was given, so the picker then receives 0.
                        if (mDiseaseId != null) {
                            intent.putExtra("diseaseId", mDiseaseId);
                        }
                        // Tells the doctor picker it was opened from this form; it is expected to
                        // return a "doctor" result and not act on its own.
                        intent.putExtra("isFromFillDisease", true);
                        startActivityForResult(intent, REQUEST_DOCTOR);
                    }
                });

        RxView.clicks(mRlSymptom)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(FillInDiseaseInfoActivity.this, DiseaseSelectActivity.class);
                        if (doctorId != null) {
                            intent.putExtra("doctorId", doctorId);
                        }
                        intent.putExtra("isFromFillDisease", true);
                        startActivityForResult(intent, REQUEST_DISEASE);
                    }
                });
        RxView.clicks(mBtnCommit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Sends the current InquiryInfo together with the doctor's display name
                        // and URL. This activity stays open, so coming back returns to the same
                        // filled-in state.
                        Intent intent = new Intent(FillInDiseaseInfoActivity.this, InquiryFormNewActivity.class);
                        intent.putExtra("info", mInquiryInfo);
                        intent.putExtra("doctorUrl", mDoctorUrl);
                        intent.putExtra("doctorName", mDoctorName);
                        startActivity(intent);
                    }
                });
        RxView.clicks(mIvBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showDialog();
                    }
                });

     }

    /**
     * 显示退出提示
     */
    private void showDialog() {
        // The left option finishes the activity and discards the choices; the right option does
        // nothing and leaves the form open.
        DialogTipUtil.showSelectDialog(FillInDiseaseInfoActivity.this, R.string.consultation_inquiry_form_not_complete, R.string.confirm_logout,
                R.string.keep_add, new OptionClickCallback_I() {
                    @Override
                    public void leftClick() {
                        FillInDiseaseInfoActivity.this.finish();
                    }

                    @Override
                    public void rightClick() {

                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without RESULT_OK, which leaves every earlier choice
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CLINIC:
                    // Falls back to clinic 1 if the picker sent no code. The value is then cached
                    // so the next launch restores it, for example picking 428 stores 428 and shows
                    // the 428 label at once and on later visits.
                    mInquiryInfo.clinic = data.getIntExtra("clinic", 1);
                    ACache.get(this).put("clinic", Integer.valueOf(mInquiryInfo.clinic));
                    if (mInquiryInfo.clinic == 5) {
                        mTvOrg.setText(R.string.app_clinic_beijing);
                    } else if (mInquiryInfo.clinic == 1) {
                        mTvOrg.setText(R.string.app_clinic_huzhou);
                    }else if (mInquiryInfo.clinic == 428) {
                        mTvOrg.setText(R.string.app_clinic_shenzhen);
                    }
                    break;
                case REQUEST_DOCTOR:
                    // A new doctor replaces the uid, name, picture URL and id together, so the
                    // commit extras and the next disease-picker filter stay in step.
                    DoctorBean.Doctor doctor = (DoctorBean.Doctor) data.getSerializableExtra("doctor");
                    mInquiryInfo.doctor = doctor.getUid();
                    mDoctorName = doctor.getName();
                    mDoctorUrl = doctor.getSmallUrl();
                    mTvDoctor.setText(doctor.getName());
                    doctorId = doctor.getId();
                    break;
                case REQUEST_DISEASE:
                    DiseaseKindBean.DiseaseKind.ChildListBean disease = (DiseaseKindBean.DiseaseKind.ChildListBean) data.getSerializableExtra("disease");
                    // The disease name goes into InquiryInfo, and its id is kept so a later doctor
                    // search is filtered by it.
                    mInquiryInfo.disease = disease.name;
                    mDiseaseId = disease.id;
                    mTvSymptom.setText(disease.name);
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        //返回键改为显示退出提示
         showDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onActivityResult when a picker returns, so this check sees the newest
        // selection. All three conditions must hold: a non-empty disease, a non-empty doctor uid,
        // and a clinic code of 1, 5 or 428.
        if (mInquiryInfo != null
                && !TextUtils.isEmpty(mInquiryInfo.disease) && !TextUtils.isEmpty(mInquiryInfo.doctor)
                && (mInquiryInfo.clinic == 1
                || mInquiryInfo.clinic == 5
                || mInquiryInfo.clinic == 428)) {
            mBtnCommit.setEnabled(true);
        } else {
            mBtnCommit.setEnabled(false);
        }
    }


}
