/*
 * Shows one consultation record: a profile header for the signed-in user, inquiry details, links
 * to left and right pulse measurements, a diagnosis, a prescription list, photos grouped by type,
 * and a pay button. init reads the "id" extra and, when it is non-zero, sends the detail and photo
 * requests alongside the user-info request; each response fills its own part of the screen. The
 * detail response is kept in mInquiryDetail and drives the other sections. A non-zero order_id in
 * it triggers an order lookup that decides whether the pay button shows. Paying opens the order
 * screen for a result, and a RESULT_OK return reloads the detail and photos.
 */
package com.lanrinex.reborn.health;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.PrescriptionAdapter;
import com.lanrinex.reborn.bean.InquiryDetail;
import com.lanrinex.reborn.bean.InquiryDetailBean;
import com.lanrinex.reborn.bean.OrderDetail;
import com.lanrinex.reborn.bean.PhotoBean;
import com.lanrinex.reborn.net.resp.GetUserInfoResp;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.measure.SuccessActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Binds every section of the layout through ButterKnife. The sections are filled by asynchronous
 * server callbacks, so they can arrive in any order; the detail and photo responses touch separate
 * views.
 */
public class InquiryFormDetailActivity extends BaseActivity {
    @BindView(R.id.iv_portrait)
    ImageView mIvPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_vip)
    TextView mTvVip;
    @BindView(R.id.tv_doctor)
    TextView mTvDoctor;
    @BindView(R.id.tv_disease)
    TextView mTvDisease;
    @BindView(R.id.tv_clinic)
    TextView mTvClinic;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_inquiry_tip)
    TextView mTvInquiryTip;
    @BindView(R.id.tv_inquiry_symptom)
    TextView mTvInquirySymptom;
    @BindView(R.id.tv_inquiry_pulse)
    TextView mTvInquiryPulse;
    @BindView(R.id.tv_inquiry_tongue)
    TextView mTvInquiryTongue;
    @BindView(R.id.tv_inquiry_other)
    TextView mTvInquiryOther;
    @BindView(R.id.tv_face_tip)
    TextView mTvFaceTip;
    @BindView(R.id.recycler_face)
    RecyclerView mRecyclerFace;
    @BindView(R.id.ll_face)
    LinearLayout mLlFace;
    @BindView(R.id.tv_tongue_tip)
    TextView mTvTongueTip;
    @BindView(R.id.recycler_tongue)
    RecyclerView mRecyclerTongue;
    @BindView(R.id.ll_tongue)
    LinearLayout mLlTongue;
    @BindView(R.id.tv_body_tip)
    TextView mTvBodyTip;
    @BindView(R.id.recycler_body)
    RecyclerView mRecyclerBody;
    @BindView(R.id.ll_body)
    LinearLayout mLlBody;
    @BindView(R.id.tv_blood_tip)
    TextView mTvBloodTip;
    @BindView(R.id.recycler_blood)
    RecyclerView mRecyclerBlood;
    @BindView(R.id.ll_blood)
    LinearLayout mLlBlood;
    @BindView(R.id.tv_urine_tip)
    TextView mTvUrineTip;
    @BindView(R.id.recycler_urine)
    RecyclerView mRecyclerUrine;
    @BindView(R.id.ll_urine)
    LinearLayout mLlUrine;
    @BindView(R.id.tv_other_tip)
    TextView mTvOtherTip;
    @BindView(R.id.recycler_other)
    RecyclerView mRecyclerOther;
    @BindView(R.id.ll_other)
    LinearLayout mLlOther;
    @BindView(R.id.tv_diagnosis_tip)
    TextView mTvDiagnosisTip;
    @BindView(R.id.tv_six_channels)
    TextView mTvSixChannels;
    @BindView(R.id.tv_viscera_tri_jiao)
    TextView mTvVisceraTriJiao;
    @BindView(R.id.tv_qi_blood_and_body_fluid)
    TextView mTvQiBloodAndBodyFluid;
    @BindView(R.id.tv_evil_nature)
    TextView mTvEvilNature;
    @BindView(R.id.tv_diagnosis_other)
    TextView mTvDiagnosisOther;
    @BindView(R.id.ll_diagnosis)
    LinearLayout mLlDiagnosis;
    @BindView(R.id.tv_prescription_tip)
    TextView mTvPrescriptionTip;
    @BindView(R.id.recycler_prescription)
    RecyclerView mRecyclerPrescription;
    @BindView(R.id.ll_prescription)
    LinearLayout mLlPrescription;
    @BindView(R.id.tv_pulse_tip)
    TextView mTvPulseTip;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.rl_pulse_left)
    RelativeLayout mRlPulseLeft;
    @BindView(R.id.view_pulse)
    View mViewPulse;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.rl_pulse_right)
    RelativeLayout mRlPulseRight;
    @BindView(R.id.ll_pulse_hand)
    LinearLayout mLlPulseHand;
    @BindView(R.id.ll_pulse)
    LinearLayout mLlPulse;
    @BindView(R.id.ll_inquiry)
    LinearLayout mLlInquiry;
    @BindView(R.id.tv_pulse_left)
    TextView mTvPulseLeft;
    @BindView(R.id.tv_pulse_right)
    TextView mTvPulseRight;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    /**
     * Glide options with a rounded transform of radius 10 and a portrait placeholder. They are
     * built in init before the user-info request is sent, because that request's response applies
     * them.
     */
    private RequestOptions mOptions;
    /**
     * Filler text for empty fields, loaded in init. The detail setters read it, so it must be set
     * before any detail response arrives.
     */
    private String strDash;

    /**
     * These six buckets are filled by onInquiryPhotoGet according to photo type. Each non-empty
     * bucket is handed as is to its adapter, and the buckets are cleared on every photo response
     * so that a reload does not duplicate entries.
     */
    private ArrayList<InquiryDetail.Photo> face = new ArrayList<>(); // 面象
    private ArrayList<InquiryDetail.Photo> tongue = new ArrayList<>(); // 舌苔
    private ArrayList<InquiryDetail.Photo> body = new ArrayList<>(); // 身体
    private ArrayList<InquiryDetail.Photo> blood = new ArrayList<>(); // 血检
    private ArrayList<InquiryDetail.Photo> urine = new ArrayList<>(); // 尿检
    private ArrayList<InquiryDetail.Photo> other = new ArrayList<>(); // 其他
    /**
     * Set only when a detail response carries data. The setters called from onInquiryDetailGet
     * read its fields without a null check, so they must run after this assignment.
     */
    private InquiryDetail mInquiryDetail;

    /**
     * Loads the font asset once per call and applies it to the ten section header labels.
     */
    private void initTextTip() {
        Typeface fzqkbysjt = Typeface.createFromAsset(getResources().getAssets(), "fonts/fzqkbysjt.ttf");
        mTvInquiryTip.setTypeface(fzqkbysjt);
        mTvFaceTip.setTypeface(fzqkbysjt);
        mTvTongueTip.setTypeface(fzqkbysjt);
        mTvBodyTip.setTypeface(fzqkbysjt);
        mTvBloodTip.setTypeface(fzqkbysjt);
        mTvUrineTip.setTypeface(fzqkbysjt);
        mTvOtherTip.setTypeface(fzqkbysjt);
        mTvDiagnosisTip.setTypeface(fzqkbysjt);
        mTvPrescriptionTip.setTypeface(fzqkbysjt);
        mTvPulseTip.setTypeface(fzqkbysjt);
    }

    private String cnSpace; // 中文空格

    @Override
    protected void init() {
        strDash = getString(R.string.app_null_dash);
        cnSpace = getString(R.string.app_cn_space);

        mOptions = new RequestOptions();
        GlideRoundTransform transform = new GlideRoundTransform(this, 10);
        mOptions.transform(transform);
        mOptions.placeholder(R.drawable.default_image_portrait);

        getUserInfo();

        initTextTip();

        // An id of 0 means no inquiry was passed. In that case no detail or photo request is made,
        // and those sections keep whatever the layout shows by default.
        inquiryId = getIntent().getIntExtra("id", 0);
        if (inquiryId != 0) {
            getInquiryDetail(inquiryId);
            getInquiryPhoto(inquiryId);
        }

        // throttleFirst lets through only the first tap in each one-second window, so a double tap
        // opens one order screen. The order id is read when the tap happens, so it is 0 until a
        // detail with an order_id has arrived. The request code 1 is not checked in
        // onActivityResult.
        RxView.clicks(mBtnPay).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(InquiryFormDetailActivity.this, OrderDetailActivity.class);
                intent.putExtra("isFromConsultation", true);
                intent.putExtra("orderId", orderId);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_inquiry_form_detail;
    }

    /**
     * Fetches the current user's profile for the header, with a progress dialog shown while the
     * request runs.
     */
    private void getUserInfo() {
        mServerApi.getUserInfo(mAccessSession)
                .compose(RxHttpResponseCompose.<GetUserInfoResp>compose())
                .subscribe(new ProgressDialogSubscriber<GetUserInfoResp>(this) {
                    @Override
                    public void onNext(GetUserInfoResp resp) {
                        super.onNext(resp);
                        onUserInfoGet(resp);
                    }
                });
    }

    /**
     * Stores the profile through UserInfoUtil, then fills the header. The name falls back from
     * nick_name to name to an empty string. Gender and birthday keep their layout text when null.
     * A missing vip object shows the prefix followed by the app_wu string.
     */
    private void onUserInfoGet(GetUserInfoResp resp) {
        UserInfoUtil.setUser(resp);

        // 头像
        if (!TextUtils.isEmpty(resp.portrait_url)) {
            Glide.with(this).load(UploadFileBiz.resize(this, resp.portrait_url, 80)).apply(mOptions).into(mIvPortrait);
        }

        // 姓名
        if (!TextUtils.isEmpty(resp.nick_name)) {
            mTvName.setText(resp.nick_name);
        } else {
            mTvName.setText(TextUtils.isEmpty(resp.name) ? "" : resp.name);
        }

        // 性别
        if (resp.gender != null) {
            mTvGender.setText(getString(R.string.gender_prefix) + resp.gender);
        }

        // 生日
        if (resp.birthday != null) {
            mTvBirthday.setText(getString(R.string.birthday_prefix) + QTimeUtil.toYMD(resp.birthday));
        }

        // VIP等级
        if (resp.vip != null) {
            mTvVip.setText(getString(R.string.app_vip_prefix) + resp.vip.vip);
        } else {
            mTvVip.setText(getString(R.string.app_vip_prefix) + getString(R.string.app_wu));
        }

    }

    private int inquiryId;

    /**
     * On success with data, stores the detail and fills the sections. A response with null data
     * shows a toast and closes the screen. On a request error, the prescription block and the pay
     * button are hidden and the other sections are left as they were.
     */
    public void getInquiryDetail(int inquiryId) {
        mServerApi.getInquiryDetail(mAccessSession, inquiryId)
                .compose(RxHttpResponseCompose.<InquiryDetailBean>compose())
                .subscribe(new ProgressDialogSubscriber<InquiryDetailBean>(this) {
                    @Override
                    public void onNext(InquiryDetailBean resp) {
                        super.onNext(resp);
                        if (resp.data != null) {
                            mInquiryDetail = resp.data;
                            onInquiryDetailGet();
                        } else {
                            Toast.makeText(mContext, "获取问诊详情失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mLlPrescription.setVisibility(View.GONE);
                        mBtnPay.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fills the sections in a fixed order, then looks up the order only when order_id is non-zero.
     * orderId is saved before the lookup starts, so the pay button carries it even while the order
     * request is still pending.
     */
    private void onInquiryDetailGet() {
        Log.w("InquiryFormDetailActivi", mInquiryDetail.toString());
        setDealData();
        setInquiryData();
        setPulseData();
        setDiagnosisContent();
        setPrescriptionData();
        if (mInquiryDetail.order_id != 0) {
            orderId = mInquiryDetail.order_id;
            getOrderDetail(mInquiryDetail.order_id);
        }
    }

    /**
     * Each line is built as its prefix, a space, and then the value, or strDash when the value is
     * empty. create_time is passed through QTimeUtil.toYMD and shown only as a date.
     */
    private void setDealData() {
        // 病种
        mTvDisease.setText(new StringBuilder()
                .append(getString(R.string.consultation_disease_prefix))
                .append(" ")
                .append(TextUtils.isEmpty(mInquiryDetail.disease) ? strDash : mInquiryDetail.disease)
                .toString());

        // 医生
        mTvDoctor.setText(new StringBuilder()
                .append(getString(R.string.consultation_doctor_prefix))
                .append(" ")
                .append(TextUtils.isEmpty(mInquiryDetail.doctor_name) ? strDash : mInquiryDetail.doctor_name)
                .toString());

        // 诊所
        mTvClinic.setText(new StringBuilder()
                .append(getString(R.string.consultation_clinic_prefix))
                .append(" ")
                .append(TextUtils.isEmpty(mInquiryDetail.clinic) ? strDash : mInquiryDetail.clinic)
                .toString());

        // 问诊日期
        mTvDate.setText(new StringBuilder()
                .append(getString(R.string.consultation_date_prefix))
                .append(" ")
                .append(TextUtils.isEmpty(mInquiryDetail.create_time) ? strDash : QTimeUtil.toYMD(mInquiryDetail.create_time))
                .toString());

    }

    /**
     * Builds the symptom line only from list indices 1 and 2; index 0 is never read. A non-empty
     * list therefore needs at least three entries. Commas become spaces. For example,
     * ["x","a,b","c"] gives "a b" plus a space, then "c", so the result is "a b c". An empty index
     * 2 leaves a trailing space, as in "a ".
     */
    private void setInquiryData() {
        String strSymptom = "";
        if (!mInquiryDetail.symptom.isEmpty()) { // 现状
            String tmp = mInquiryDetail.symptom.get(1);
            if (!TextUtils.isEmpty(tmp)) {
                tmp = tmp.replace(",", " ");
                strSymptom += tmp;
                strSymptom += " ";
            }
            tmp = mInquiryDetail.symptom.get(2);
            if (!TextUtils.isEmpty(tmp)) {
                tmp = tmp.replace(",", " ");
                strSymptom += tmp;
            }
        }
        // A line that ends up empty is hidden, not left blank, so an inquiry without symptoms
        // takes up no space.
        if (TextUtils.isEmpty(strSymptom)) {
            mTvInquirySymptom.setVisibility(View.GONE);
        } else {
            mTvInquirySymptom.setText(strSymptom);
            mTvInquirySymptom.setVisibility(View.VISIBLE);
        }

        // The pulse summary is built by StrFormatUtil from the whole detail object and placed into
        // a format resource. The tongue line below works the same way, using the raw tongue field.
        String strPulse = StrFormatUtil.getPulse(mInquiryDetail);
        if (TextUtils.isEmpty(strPulse)) {
            mTvInquiryPulse.setVisibility(View.GONE);
        } else {
            mTvInquiryPulse.setVisibility(View.VISIBLE);
            mTvInquiryPulse.setText(String.format(getString(R.string.inquiry_pulse_colon_content), strPulse));
        }

        if (TextUtils.isEmpty(mInquiryDetail.tongue)) {
            mTvInquiryTongue.setVisibility(View.GONE);
        } else {
            mTvInquiryTongue.setVisibility(View.VISIBLE);
            mTvInquiryTongue.setText(String.format(getString(R.string.inquiry_tongue_colon_content), mInquiryDetail.tongue));
        }

        if (TextUtils.isEmpty(mInquiryDetail.remark)) {
            mTvInquiryOther.setVisibility(View.GONE);
        } else {
            mTvInquiryOther.setVisibility(View.VISIBLE);
            mTvInquiryOther.setText(mInquiryDetail.remark);
        }
    }

    /**
     * The divider between the hands shows only when both measurement ids are present. The hand row
     * is hidden only when both are empty. When exactly one is present, the other side's box is
     * hidden. Tapping a side opens SuccessActivity with that side's id and measure=false, with
     * taps throttled to one per second.
     */
    private void setPulseData() {
        if (TextUtils.isEmpty(mInquiryDetail.left_mai_id) || TextUtils.isEmpty(mInquiryDetail.right_mai_id)) {
            mViewPulse.setVisibility(View.GONE);
        } else {
            mViewPulse.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mInquiryDetail.left_mai_id) && TextUtils.isEmpty(mInquiryDetail.right_mai_id)) {
            mLlPulseHand.setVisibility(View.GONE);
        } else {
            mLlPulseHand.setVisibility(View.VISIBLE);
            // 左脉已测脉测数据
            if (!TextUtils.isEmpty(mInquiryDetail.left_mai_id)) {
                RxView.clicks(mRlPulseLeft).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(InquiryFormDetailActivity.this, SuccessActivity.class);
                        intent.putExtra("measureId", mInquiryDetail.left_mai_id);
                        intent.putExtra("measure", false);
                        startActivity(intent);
                    }
                });
            } else {
                mRlPulseLeft.setVisibility(View.GONE);
            }
            // 右脉已测脉测数据
            if (!TextUtils.isEmpty(mInquiryDetail.right_mai_id)) {
                RxView.clicks(mRlPulseRight).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(InquiryFormDetailActivity.this, SuccessActivity.class);
                        intent.putExtra("measureId", mInquiryDetail.right_mai_id);
                        intent.putExtra("measure", false);
                        startActivity(intent);
                    }
                });
            } else {
                mRlPulseRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null diagnosis hides the whole block. Otherwise each line gets a value or strDash, and the
     * remark line is hidden when empty.
     */
    private void setDiagnosisContent() {
        InquiryDetail.Diagnosis diagnosis = mInquiryDetail.diagnosis;
        if (diagnosis == null) {
            mLlDiagnosis.setVisibility(View.GONE);
        } else {
            mLlDiagnosis.setVisibility(View.VISIBLE);

            // 六经辩证
            String strSixChannels = strDash;
            // ASCII commas from the server are replaced with full-width commas to match the
            // Chinese text. The same is done for viscera and evil nature.
            if (!TextUtils.isEmpty(diagnosis.channel)) {
                strSixChannels = diagnosis.channel.replace(",", "，");
            }
            mTvSixChannels.setText(String.format(getString(R.string.app_six_channels_colon), strSixChannels));

            // 脏腑定位
            String strVisceraTriJiao = strDash;
            if (!TextUtils.isEmpty(diagnosis.viscera)) {
                strVisceraTriJiao = diagnosis.viscera.replace(",", "，");
            }
            mTvVisceraTriJiao.setText(String.format(getString(R.string.app_viscera_tri_jiao_colon), strVisceraTriJiao));

            // 气血津液
            String strDiagnosis = StrFormatUtil.getString12(diagnosis.qi);
            if (!TextUtils.isEmpty(StrFormatUtil.getString12(diagnosis.qi))) {
                strDiagnosis += "，";
            }
            strDiagnosis += StrFormatUtil.getString12(diagnosis.xue);
            if (!TextUtils.isEmpty(StrFormatUtil.getString12(diagnosis.xue))) {
                strDiagnosis += "，";
            }
            strDiagnosis += StrFormatUtil.getString12(diagnosis.jin);
            if (!TextUtils.isEmpty(StrFormatUtil.getString12(diagnosis.jin))) {
                strDiagnosis += "，";
            }
            strDiagnosis += StrFormatUtil.getString12(diagnosis.ye);
            if (strDiagnosis.endsWith("，")) {
                strDiagnosis = strDiagnosis.substring(0, strDiagnosis.length() - 1);
            }
            if (TextUtils.isEmpty(strDiagnosis)) {
                strDiagnosis = strDash;
            }
            mTvQiBloodAndBodyFluid.setText(String.format(getString(R.string.app_qi_blood_and_body_fluid_colon), strDiagnosis));

            // 邪气性质
            String strEvil = StrFormatUtil.getString12(diagnosis.xie).replace(",", "，");
            if (TextUtils.isEmpty(strEvil)) {
                strEvil = strDash;
            }
            mTvEvilNature.setText(String.format(getString(R.string.app_evil_nature_colon), strEvil));

            // 备注
            if (TextUtils.isEmpty(diagnosis.remark)) {
                mTvDiagnosisOther.setVisibility(View.GONE);
            } else {
                mTvDiagnosisOther.setVisibility(View.VISIBLE);
                mTvDiagnosisOther.setText(diagnosis.remark);
            }
        }

    }

    /**
     * When there is neither herb nor capsule, the list and the pay button are hidden. Otherwise
     * the list shows the capsule first and then the herb, with only the non-null ones included. A
     * new adapter is built on every detail load.
     */
    private void setPrescriptionData() {
        InquiryDetail.Med capsule = mInquiryDetail.capsule;
        InquiryDetail.Med herb = mInquiryDetail.herb;
        if (herb == null && capsule == null) {
            mLlPrescription.setVisibility(View.GONE);
            mBtnPay.setVisibility(View.GONE);
        } else {
            mLlPrescription.setVisibility(View.VISIBLE);
            List<InquiryDetail.Med> meds = new ArrayList<>();
            if (capsule != null) {
                meds.add(capsule);
            }
            if (herb != null) {
                meds.add(herb);
            }
            PrescriptionAdapter prescriptionAdapter = new PrescriptionAdapter();
            prescriptionAdapter.setNewData(meds);
            mRecyclerPrescription.setAdapter(prescriptionAdapter);
            mRecyclerPrescription.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    /**
     * Fetches the inquiry's photos. This runs alongside the detail request, and neither response
     * depends on the other.
     */
    private void getInquiryPhoto(int inquiryId) {
        mServerApi.getInquiryPhoto(mAccessSession, inquiryId)
                .compose(RxHttpResponseCompose.<PhotoBean>compose())
                .subscribe(new ProgressDialogSubscriber<PhotoBean>(this) {
                    @Override
                    public void onNext(PhotoBean response) {
                        super.onNext(response);
                        onInquiryPhotoGet(response);
                    }

                });
    }

    /**
     * Clears all six buckets, then sorts each photo by its type, skipping photos whose status is
     * 0. Each non-empty bucket gets a horizontal list with a fresh adapter. Each empty bucket
     * hides its whole container, so a null or empty response hides all six.
     */
    private void onInquiryPhotoGet(PhotoBean response) {
        face.clear();
        tongue.clear();
        body.clear();
        blood.clear();
        urine.clear();
        other.clear();
        List<InquiryDetail.Photo> data = response.data;
        if (data != null && !data.isEmpty()) {
            for (InquiryDetail.Photo photo : data) {
                // status 0 表示上传失败
                if (photo.status != 0) {
                    // The cases are not in numeric order: 0 is blood, 1 urine, 2 face, 3 tongue, 4
                    // body and 5 other. Any other type matches no case and the photo is dropped
                    // without notice.
                    switch (photo.type) {
                        case 0: // 血检
                            blood.add(photo);
                            break;
                        case 1: // 尿检
                            urine.add(photo);
                            break;
                        case 3: // 舌象
                            tongue.add(photo);
                            break;
                        case 2: // 面象
                            face.add(photo);
                            break;
                        case 4: // 身体
                            body.add(photo);
                            break;
                        case 5: // 其他
                            other.add(photo);
                            break;
                    }
                }
            }
        }

        // The six blocks below repeat one pattern. Setting the container VISIBLE last makes sure a
        // section only appears once its list has an adapter.
        if (face.isEmpty()) {
            mLlFace.setVisibility(View.GONE);
        } else {
            mRecyclerFace.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            InquiryPicAdapter inquiryPicAdapter = new InquiryPicAdapter();
            inquiryPicAdapter.setNewData(face);
            mRecyclerFace.setAdapter(inquiryPicAdapter);
            mLlFace.setVisibility(View.VISIBLE);
        }

        if (tongue.isEmpty()) {
            mLlTongue.setVisibility(View.GONE);
        } else {
            mRecyclerTongue.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            InquiryPicAdapter inquiryPicAdapter = new InquiryPicAdapter();
            inquiryPicAdapter.setNewData(tongue);
            mRecyclerTongue.setAdapter(inquiryPicAdapter);
            mLlTongue.setVisibility(View.VISIBLE);
        }

        if (body.isEmpty()) {
            mLlBody.setVisibility(View.GONE);
        } else {
            mRecyclerBody.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            InquiryPicAdapter inquiryPicAdapter = new InquiryPicAdapter();
            inquiryPicAdapter.setNewData(body);
            mRecyclerBody.setAdapter(inquiryPicAdapter);
            mLlBody.setVisibility(View.VISIBLE);
        }

        if (blood.isEmpty()) {
            mLlBlood.setVisibility(View.GONE);
        } else {
            mRecyclerBlood.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            InquiryPicAdapter inquiryPicAdapter = new InquiryPicAdapter();
            inquiryPicAdapter.setNewData(blood);
            mRecyclerBlood.setAdapter(inquiryPicAdapter);
            mLlBlood.setVisibility(View.VISIBLE);
        }

        if (urine.isEmpty()) {
            mLlUrine.setVisibility(View.GONE);
        } else {
            mRecyclerUrine.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            InquiryPicAdapter inquiryPicAdapter = new InquiryPicAdapter();
            inquiryPicAdapter.setNewData(urine);
            mRecyclerUrine.setAdapter(inquiryPicAdapter);
            mLlUrine.setVisibility(View.VISIBLE);
        }

        if (other.isEmpty()) {
            mLlOther.setVisibility(View.GONE);
        } else {
            mRecyclerOther.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            InquiryPicAdapter inquiryPicAdapter = new InquiryPicAdapter();
            inquiryPicAdapter.setNewData(other);
            mRecyclerOther.setAdapter(inquiryPicAdapter);
            mLlOther.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copied from the detail's order_id only when it is non-zero. Otherwise it stays 0, and that 0
     * is the value the pay tap sends.
     */
    private int orderId;

    /**
     * Looks up the linked order to decide whether the pay button shows. onError only forwards to
     * the superclass, so after a failure the button keeps its previous visibility.
     */
    private void getOrderDetail(int orderId) {
        mServerApi.getOrderDetail(mAccessSession, orderId)
                .compose(RxHttpResponseCompose.<OrderDetail>compose())
                .subscribe(new ProgressDialogSubscriber<OrderDetail>(this) {
                    @Override
                    public void onNext(OrderDetail response) {
                        super.onNext(response);
                        onOrderDetailGet(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }

    /**
     * The pay button shows only when the order's inquiry status is 0. A null response, a null
     * inquiry, or any other status hides it.
     */
    private void onOrderDetailGet(OrderDetail response) {
        // status 0 表示待支付
        if (response != null && response.inquiry != null && response.inquiry.status == 0) {
            mBtnPay.setVisibility(View.VISIBLE);
        } else {
            mBtnPay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && inquiryId != 0) {
            getInquiryDetail(inquiryId);
            getInquiryPhoto(inquiryId);
        }
    }

}
