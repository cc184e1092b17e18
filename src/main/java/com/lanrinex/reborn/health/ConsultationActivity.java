/*
 * Drives a step-by-step consultation shown as a chat list: each server reply is a list of message
 * entries, and the step number of the last entry decides what the action button below the list
 * does next. Startup either loads an existing consultation by id, or registers the user and then
 * submits the chosen doctor or disease or asks directly for the next step. Picker screens return
 * through onActivityResult, which echoes the patient's choice into the chat and submits again, and
 * event-bus messages make the screen fetch the next step or reload. All requests share one mutable
 * parameter map, so the order in which keys are put and removed decides what each request sends.
 */
package com.lanrinex.reborn.health;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.ui.ConsultationSayLayout;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会诊
 */
public class ConsultationActivity extends BaseActivity implements ConsultationSayLayout.OnMessageSendListener{

    /**
     * Single action button under the chat; actionByStep resets its label and its click handler for
     * each new last entry.
     */
    @BindView(R.id.tv_action)
    TextView tvAction;
    /**
     * Label taken from the last sub-step of the current entry; null hides the action button.
     */
    private String actionString;
    @BindView(R.id.iv_back1)
    ImageView mIvBack;
    /**
     * Set once the user has made a choice here; back() then returns RESULT_OK to the launching
     * screen.
     */
    private boolean isActed;
    /**
     * When true, register() asks for the next step instead of submitting the doctor or disease
     * chosen at launch.
     */
    private boolean isHandy;
    /**
     * Request body reused by every submit(): access_session and languageType are set once in init,
     * registerId once it is known, while flag, content and stepChildId are put and removed as the
     * steps advance.
     */
    private HashMap<String, Object> submitParams;
    /**
     * Request codes for the screens launched from action clicks, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_DISEASE = 100;
    public static final int REQUEST_CODE_DOCTOR = 101;
    public static final int REQUEST_CODE_INQUIRY_1 = 102;
    public static final int REQUEST_CODE_INQUIRY_2 = 103;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private ConsultationAdapter mAdapter;

    /**
     * Id of the last sub-step of the current entry, also copied into submitParams.
     */
    private Long stepChildId;
    private String registerId;
    /**
     * Patient message built locally before a submit; onDataGet adds it to the list ahead of the
     * server reply and then clears it.
     */
    private ConsultationSubmitBean.DataBean submitData;
    private Long orderId;

    /**
     * No presenter is used; requests go straight through mAPIService.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @BindView(R.id.csl)
    ConsultationSayLayout mCsl;
    /**
     * Step number of the newest entry; findConsultationStep asks for stepNum + 1, and onPayed
     * checks it to decide whether to advance.
     */
    private int stepNum;
    /**
     * Comes from the detail response; at step 4, true means the step is done, so the next step is
     * fetched instead of offering the order screen.
     */
    private boolean isLastStepNumComplete;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_consultation;
    }

    /**
     * Built from detail and step responses: id, avatar url, name and a one-item symptom list
     * holding diseaseName.
     */
    private DoctorBean.Data.Doctor mDoctor;
    private long mDoctorId;
    private long mDiseaseId;
    private String diseaseName;

    /**
     * Reads the launch extras and picks the start path. With isPush, the id extra names an
     * existing consultation, which is loaded and used as registerId, and the method returns early.
     * Otherwise flag 0 sends the doctorId extra as content, or, when doctorId is 0, flag 1 sends
     * diseaseId; register() must then supply registerId before anything is submitted.
     */
    @Override
    @SuppressLint("CheckResult")
    protected void init() {
        // Back-arrow clicks are throttled to one per second, so a double tap cannot run back()
        // twice.
        RxView.clicks(mIvBack)
              .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        back();
                    }
                });
        isHandy = getIntent().getBooleanExtra("isHandy", false);
        // Registered so onPayed receives ConsultationEvent posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        submitParams = new HashMap<>();
        submitParams.put("access_session", mAccessSession);
        submitParams.put("languageType", AppUtil.getLanguage());
        // The adapter and layout manager must exist before any response handler adds entries.
        initRecycler();
        if (getIntent().getBooleanExtra("isPush", false)) {
            Long consultationId = getIntent().getLongExtra("id", 0);
            registerId = consultationId.toString();
            submitParams.put("registerId", registerId);
            getConsultationDetail(consultationId);
            return;
        }
        mDoctorId = getIntent().getLongExtra("doctorId", 0);
        mDiseaseId = getIntent().getLongExtra("diseaseId", 0);
        if (mDoctorId != 0) {
            submitParams.put("flag", 0);
            submitParams.put("content", mDoctorId);
        } else {
            submitParams.put("flag", 1);
            submitParams.put("content", mDiseaseId);
            diseaseName = getIntent().getStringExtra("diseaseName");
        }
        register();
    }

    /**
     * Loads the whole conversation of one consultation without a progress dialog and hands its
     * data to onDetailGet.
     */
    private void getConsultationDetail(long consultationId) {
        mAPIService.getConsultationDetail(mAccessSession, consultationId, AppUtil.getLanguage())
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<ConsultationDetailBean>(this) {

                    @Override
                    public void onNext(ConsultationDetailBean bean) {
                        super.onNext(bean);
                        onDetailGet(bean.getData());
                    }

                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * Rebuilds the screen from a detail response. A last step of 0 means no step has run yet, so
     * the next step is requested instead. Otherwise the step, completion flag, doctor id and
     * symptom id are copied. Entries with step 13 are dropped. Doctor avatar and name come from
     * entries of type type_real_doctor and the disease name from the symptom entry. The last
     * remaining entry drives the action button.
     */
    private void onDetailGet(ConsultationDetailBean.Data data) {
        if (data.getLastStepNum() != null && data.getLastStepNum() == 0) {
            findConsultationStep();
            return;
        }
        if (data.getLastStepNum() != null) {
            stepNum = data.getLastStepNum();
        }
        isLastStepNumComplete = data.isLastStepNumComplete();
        if (data.getDnExpertId() != null) {
            mDoctorId = data.getDnExpertId();
            if (mDoctor == null) {
                mDoctor = new DoctorBean.Data.Doctor();
            }
            mDoctor.setId(mDoctorId);
        }
        if (data.getSymptomId() != null) {
            mDiseaseId = data.getSymptomId();
        }
        List<ConsultationSubmitBean.DataBean> cdList = data.getCdList();
        if (cdList != null && cdList.size() > 0) {
            // The iterator removes entries safely during the loop; removing inside a for-each
            // would throw ConcurrentModificationException.
            Iterator<ConsultationSubmitBean.DataBean> iterator = cdList.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getStepNum() == 13) {
                    iterator.remove();
                }
            }
            for (ConsultationSubmitBean.DataBean bean : cdList) {
                if (bean.getUserType() != null && bean.getUserType().equals("type_real_doctor")) {
                    if (mDoctor == null) {
                        mDoctor = new DoctorBean.Data.Doctor();
                    }
                    mDoctor.setSmallUrl(bean.getUrl());
                    mDoctor.setName(bean.getName());
                }
                if ("type_consultation_symptom".equals(bean.getContentType())) {
                    diseaseName = bean.getContent();
                }
            }
            // registerId is taken from the first entry only when that value is non-null and
            // non-zero; otherwise the current value is kept and put again.
            if (cdList.get(0).getRegisterId() != null && cdList.get(0).getRegisterId() != 0) {
                registerId = String.valueOf(cdList.get(0).getRegisterId());
            }
            submitParams.put("registerId", registerId);
            // setNewData replaces the list, so reloading a conversation does not append the same
            // entries twice.
            if (mAdapter == null) {
                mAdapter = new ConsultationAdapter(cdList);
                mRecycler.setAdapter(mAdapter);
            } else {
                mAdapter.setNewData(cdList);
            }
            // The newest entry sets stepNum and binds the action button.
            actionByStep(cdList.get(cdList.size() - 1));
        }
    }

    /**
     * Registers the user through the API of type 4 rather than mAPIService. A response code that
     * does not start with CHA shows a notice and closes the screen once the notice is dismissed.
     * Otherwise the returned rid becomes registerId, and the flow either asks for the next step
     * (isHandy) or submits the doctor or disease put into submitParams by init.
     */
    private void register() {
        HttpManager.getInstance().provideAPI(4)
                .register(mAccessSession, mInfoEntity == null ? null : mInfoEntity.getUid(), null, null, null)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<RegisterBean>(this) {
                    @Override
                    public void onNext(RegisterBean bean) {
                        super.onNext(bean);
                        if (!bean.getCode().startsWith("CHA")) {
                            DialogTipUtil.showIKnow(ConsultationActivity.this, getString(R.string.consultation_not_supply), new CommonCallback_I() {
                                @Override
                                public void onSuccess(String string) {
                                    finish();
                                }
                            });
                        } else {
                            registerId = bean.getRid();
                            submitParams.put("registerId", registerId);
                            if (isHandy) {
                                findConsultationStep();
                            } else {
                                submit();
                            }
                        }
                    }
                });
    }

    /**
     * Sends submitParams as they stand. On success the reply goes to onDataGet and flag is
     * removed, so later submits do not send it unless a step puts it back, as
     * REQUEST_CODE_INQUIRY_2 does. On error the conversation is reloaded from the server.
     */
    private void submit() {
        mAPIService.ConsultationSubmit(submitParams).compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<ConsultationSubmitBean>(ConsultationActivity.this){
                    @Override
                    public void onNext(ConsultationSubmitBean bean) {
                        super.onNext(bean);
                        onDataGet(bean.getData());
                        submitParams.remove("flag");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onErrorRequest();
                    }
                });
    }

    /**
     * Recovery after a failed request: reloads the conversation, parsing registerId as a long.
     */
    protected void onErrorRequest() {
        getConsultationDetail(Long.valueOf(registerId));
    }

    /**
     * Appends a submit reply. The pending local patient message goes in first, so it shows above
     * the reply. Each entry with step 13 is dropped, posts ConsultationEvent(0) (which reaches
     * onPayed here) and hides the action button. A null or empty reply reloads the full
     * conversation instead.
     */
    private void onDataGet(List<ConsultationSubmitBean.DataBean> list) {
        if (submitData != null) {
            mAdapter.addData(submitData);
            submitData = null;
        }
        if (list != null && list.size() > 0) {
            Iterator<ConsultationSubmitBean.DataBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getStepNum() == 13) {
                    iterator.remove();
                    EventBus.getDefault().post(new ConsultationEvent(0));
                    tvAction.setVisibility(View.GONE);
                }
            }
            if (mAdapter == null) {
                mAdapter = new ConsultationAdapter(list);
                mRecycler.setAdapter(mAdapter);
            } else {
                mAdapter.addData(list);
            }
            // Checked again because removing step 13 entries can leave the list empty.
            if (list.size() > 0) {
                actionByStep(list.get(list.size() - 1));
            }
        } else {
            getConsultationDetail(Long.valueOf(registerId));
        }
        mAdapter.notifyDataSetChanged();
        toBottom();
    }

    /**
     * Applies the newest entry. It stores the step, takes the last sub-step as action label and
     * stepChildId, shows the message input for text-inquiry entries, scrolls down and binds the
     * action button for the step. Steps 5, and 4 when already complete, fetch the next step at
     * once; for example, a step 5 entry makes findConsultationStep request step 6, whose entry
     * comes back through here. Step numbers without a case leave the click handler as it was.
     */
    private void actionByStep(final ConsultationSubmitBean.DataBean dataBean) {
        mAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
        stepNum = dataBean.getStepNum();
        List<ConsultationSubmitBean.DataBean.StepSub> stepSubList = dataBean.getStepSubList();
        if (stepSubList != null && stepSubList.size() > 0) {
            ConsultationSubmitBean.DataBean.StepSub sub = stepSubList.get(stepSubList.size() - 1);
            stepChildId = sub.getId();
            actionString = sub.getContent();
            submitParams.put("stepChildId", stepChildId);
        } else {
            stepChildId = null;
            actionString = null;
        }
        tvAction.setVisibility(actionString == null ? View.GONE : View.VISIBLE);
        tvAction.setText(actionString == null ? "" : actionString);
        if (dataBean.getContentType() != null) {
            if (dataBean.getContentType().equals("type_doctor_text_question_inquiry")
                    || dataBean.getContentType().equals("type_patient_text_answer_inquiry")) {
                // setData and the listener are applied only while the input is hidden, so
                // consecutive inquiry entries keep the target set by the first one; the target is
                // getBeReturnedId when present, else the entry's own id.
                if (mCsl.getVisibility() == View.GONE) {
                    mCsl.setVisibility(View.VISIBLE);

                    mCsl.setData(mAccessSession, registerId, dataBean.getBeReturnedId() == null ? dataBean.getId() : dataBean.getBeReturnedId(), 3);

                    mCsl.setOnMessageSendListener(this);
                }
            } else {
                mCsl.setVisibility(View.GONE);
            }
        }
        toBottom();
        // Each click case subscribes a handler throttled to one click per second.
        switch (dataBean.getStepNum()) {
            // Step 10: the click adds a local answer message, drops flag, marks the screen as
            // acted and submits.
            case 10:
                RxView.clicks(tvAction)
                        .throttleFirst(1 , TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                isActed = true;
                                submitParams.remove("flag");
                                ConsultationSubmitBean.DataBean bean = new ConsultationSubmitBean.DataBean();
                                bean.setUserType("type_patient");
                                bean.setUrl(mInfoEntity.getPortrait_url());
                                bean.setName(TextUtils.isEmpty(mInfoEntity.getName()) ? mInfoEntity.getNick_name() : mInfoEntity.getName());
                                bean.setContent(ConsultationActivity.this.getString(R.string.consultation_answer_good));
                                bean.setTime(QTimeUtil.toDatetimeStr(System.currentTimeMillis()));
                                submitData = bean;
                                submit();
                            }
                        });
                break;
            // Step 8: the click adds the same echo, but content is removed from the request and
            // isActed is left unchanged.
            case 8:
                RxView.clicks(tvAction)
                        .throttleFirst(1 , TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                submitParams.remove("content");
                                ConsultationSubmitBean.DataBean bean = new ConsultationSubmitBean.DataBean();
                                bean.setUserType("type_patient");
                                bean.setUrl(mInfoEntity.getPortrait_url());
                                bean.setName(TextUtils.isEmpty(mInfoEntity.getName()) ? mInfoEntity.getNick_name() : mInfoEntity.getName());
                                bean.setContent(ConsultationActivity.this.getString(R.string.consultation_answer_good));
                                bean.setTime(QTimeUtil.toDatetimeStr(System.currentTimeMillis()));
                                submitData = bean;
                                submit();
                            }
                        });
                break;
            case 5:
                findConsultationStep();
                break;
            // Step 1: opens the disease picker for the current doctor; the pick arrives as
            // REQUEST_CODE_DISEASE.
            case 1:
                RxView.clicks(tvAction)
                        .throttleFirst(1 , TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Intent intent = new Intent(ConsultationActivity.this, DiseaseSelectActivity.class);
                                intent.putExtra("doctorId", mDoctorId);
                                startActivityForResult(intent, REQUEST_CODE_DISEASE);
                            }
                        });
                break;
            // Step 11: the entry's contentRelationId is the order opened in OrderDetailActivity;
            // no result is awaited here.
            case 11:
                orderId = dataBean.getContentRelationId();
                RxView.clicks(tvAction)
                        .throttleFirst(1 , TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Intent intent = new Intent(ConsultationActivity.this, OrderDetailActivity.class);
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("isFromConsultation", true);
                                startActivity(intent);
                            }
                        });
                break;
            // Step 4: if the detail marked the step complete, the flow moves straight on;
            // otherwise the button offers the same order screen as step 11.
            case 4:
                if (isLastStepNumComplete) {
                   findConsultationStep();
                } else {
                    orderId = dataBean.getContentRelationId();
                    RxView.clicks(tvAction)
                            .throttleFirst(1 , TimeUnit.SECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    Intent intent = new Intent(ConsultationActivity.this, OrderDetailActivity.class);
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("isFromConsultation", true);
                                    startActivity(intent);
                                }
                            });
                }
                break;

            // Step 3: opens the doctor list for mDiseaseId; the pick arrives as
            // REQUEST_CODE_DOCTOR.
            case 3:
                RxView.clicks(tvAction)
                        .throttleFirst(1 , TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Intent intent = new Intent(ConsultationActivity.this, DoctorListActivity.class);
                                intent.putExtra("diseaseId", mDiseaseId);
                                startActivityForResult(intent, REQUEST_CODE_DOCTOR);
                            }
                        });
                break;
            // Step 6: opens the inquiry form with this entry. The click also sets content to the
            // entry's contentRelationId, so the submit after REQUEST_CODE_INQUIRY_1 sends it.
            case 6:
                RxView.clicks(tvAction)
                        .throttleFirst(1 , TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Intent intent = new Intent(ConsultationActivity.this, InquiryFormActivity.class);
                                intent.putExtra("registerId", registerId);
                                intent.putExtra("data", dataBean);
                                intent.putExtra("diseaseName", diseaseName);
                                startActivityForResult(intent, REQUEST_CODE_INQUIRY_1);
                                submitParams.put("content", dataBean.getContentRelationId());
                            }
                        });
                break;
        }
    }

    /**
     * Only RESULT_OK results act. Each case builds the patient's local echo in submitData where
     * needed, adjusts flag, content and stepChildId, then submits; a successful submit drops flag
     * again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_DISEASE:
                    isActed = true;
                    // The picked disease becomes diseaseName, mDiseaseId and the submitted
                    // content.
                    DiseaseKindBean.DataBean.DiseaseKind.ChildListBean serializableExtra = (DiseaseKindBean.DataBean.DiseaseKind.ChildListBean) intent.getSerializableExtra("disease");
                    diseaseName = serializableExtra.getName();
                    mDiseaseId = serializableExtra.getId();
                    ConsultationSubmitBean.DataBean bean = new ConsultationSubmitBean.DataBean();
                    bean.setUserType("type_patient");
                    bean.setUrl(mInfoEntity.getPortrait_url());
                    bean.setName(TextUtils.isEmpty(mInfoEntity.getName()) ? mInfoEntity.getNick_name() : mInfoEntity.getName());
                    bean.setContent(serializableExtra.getName());
                    bean.setTime(QTimeUtil.toDatetimeStr(System.currentTimeMillis()));
                    submitData = bean;
                    submitParams.remove("flag");
                    submitParams.put("content", serializableExtra.getId());
                    submit();
                    break;
                case REQUEST_CODE_DOCTOR:
                    isActed = true;
                    // Only the picked doctor's id is sent; mDoctor is not updated here.
                    DoctorBean.Data.Doctor serializableExtra1 = (DoctorBean.Data.Doctor) intent.getSerializableExtra("doctor");
                    submitParams.remove("flag");
                    submitParams.put("content", serializableExtra1.getId());
                    submit();
                    break;
                // Keeps the content put at the step 6 click and echoes an inquiry-table header
                // message.
                case REQUEST_CODE_INQUIRY_1:
                    ConsultationSubmitBean.DataBean bean1 = new ConsultationSubmitBean.DataBean();
                    bean1.setUserType("type_patient");
                    bean1.setUrl(mInfoEntity.getPortrait_url());
                    bean1.setName(TextUtils.isEmpty(mInfoEntity.getName()) ? mInfoEntity.getNick_name() : mInfoEntity.getName());
                    bean1.setContent(getString(R.string.consultation_my_inquiry_table));
                    bean1.setTime(QTimeUtil.toDatetimeStr(System.currentTimeMillis()));
                    bean1.setContentType("type_inquiry_head");
                    submitData = bean1;
                    submit();
                    break;
                // Sends flag 2 with the returned id as content and without stepChildId.
                case REQUEST_CODE_INQUIRY_2:
                    long longExtra = intent.getLongExtra("id", 0);
                    ConsultationSubmitBean.DataBean bean3 = new ConsultationSubmitBean.DataBean();
                    bean3.setUserType("type_patient");
                    bean3.setUrl(mInfoEntity.getPortrait_url());
                    bean3.setName(TextUtils.isEmpty(mInfoEntity.getName()) ? mInfoEntity.getNick_name() : mInfoEntity.getName());
                    bean3.setContent(getString(R.string.consultation_my_inquiry_table));
                    bean3.setTime(QTimeUtil.toDatetimeStr(System.currentTimeMillis()));
                    bean3.setContentType("type_inquiry_head");
                    submitData = bean3;
                    submitParams.put("flag", 2);
                    submitParams.put("content", longExtra);
                    submitParams.remove("stepChildId");
                    toBottom();
                    submit();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles consultation events. Code 0 at step 0, 4, 5, 11 or 12 fetches the next step, and at
     * step 11 also marks the screen as acted. Code 100 carries a consultation id: if it matches
     * registerId the conversation is reloaded at once; a different id is loaded, and becomes
     * registerId, only after the user picks the right dialog option.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayed(final ConsultationEvent event) {
        if (event.respCode == 0 && (stepNum == 0 || stepNum==4 || stepNum == 5 || stepNum == 11 || stepNum == 12)) {
            findConsultationStep();
            if (stepNum == 11) {
                isActed = true;
            }
        } else if (event.respCode == 100) {
            if (String.valueOf(event.id).equals(registerId)) {
                getConsultationDetail(event.id);
                registerId = String.valueOf(event.id);
            } else {
                DialogTipUtil.showSelectDialog(this,
                        getString(R.string.push_type_consultation) + ":\n" + getString(R.string.consultation_other_inquiry),
                        R.string.push_dialog_left, R.string.push_dialog_right, new OptionClickCallback_I() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {
                                getConsultationDetail(event.id);
                                registerId = String.valueOf(event.id);
                            }
                        });
            }
        }
    }

    /**
     * Requests the entry after stepNum (stepNum 4 asks for step 5) without a dialog. On success it
     * stores the doctor's avatar, name and a one-item symptom list with diseaseName, appends the
     * entry, and hides the action button until actionByStep decides, which may chain into the next
     * step. On failure the whole conversation is reloaded.
     */
    private void findConsultationStep() {
        mAPIService.getConsultationStep(mAccessSession, registerId, stepNum + 1, AppUtil.getLanguage())
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<ConsultationStepBean>(this) {

                    @Override
                    public void onNext(ConsultationStepBean bean) {
                        super.onNext(bean);
                        if (mDoctor == null) {
                            mDoctor = new DoctorBean.Data.Doctor();
                        }
                        mDoctor.setSmallUrl(bean.getData().getUrl());
                        mDoctor.setName(bean.getData().getName());
                        List<DoctorBean.Data.Doctor.MainFieldSymptomTypeIdListBean> list = new ArrayList<>();
                        DoctorBean.Data.Doctor.MainFieldSymptomTypeIdListBean bean1 = new DoctorBean.Data.Doctor.MainFieldSymptomTypeIdListBean();
                        bean1.setName(diseaseName);
                        list.add(bean1);
                        mDoctor.setMainFieldSymptomTypeIdList(list);
                        if (mAdapter == null) {
                            initRecycler();
                        }
                        mAdapter.addData(bean.getData());
                        tvAction.setVisibility(View.GONE);
                        actionByStep(bean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onErrorRequest();
                    }

                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * Called by the input layout after a text message is sent. It only adds a local copy to the
     * list, using the user's name with no nick-name fallback, and makes no new submit.
     */
    @Override
    public void onMessageSend(String string) {
        ConsultationSubmitBean.DataBean bean2 = new ConsultationSubmitBean.DataBean();
        bean2.setUserType("type_patient");
        bean2.setUrl(mInfoEntity.getPortrait_url());
        bean2.setName(mInfoEntity.getName());
        bean2.setTime(QTimeUtil.toDatetimeStr(System.currentTimeMillis()));
        bean2.setContent(string);
        mAdapter.addData(bean2);
        mAdapter.notifyDataSetChanged();
        toBottom();
    }

    /**
     * Starts with a null-data adapter; findConsultationStep calls this again if mAdapter is null.
     */
    private void initRecycler() {
        mAdapter = new ConsultationAdapter(null);
        mLayoutManger = new ScrollSpeedLinearLayoutManger(this);
        mRecycler.setLayoutManager(mLayoutManger);
        mRecycler.setAdapter(mAdapter);
    }

    private ScrollSpeedLinearLayoutManger mLayoutManger;

    /**
     * Scrolls to the last item; skipped when the list is empty because count - 1 would be -1.
     */
    private void toBottom() {
        if ( mRecycler.getAdapter() != null && mRecycler.getAdapter().getItemCount() > 0) {
            mRecycler.scrollToPosition(mRecycler.getAdapter().getItemCount() - 1);
        }
    }

    /**
     * An acted screen returns RESULT_OK to the launching screen; otherwise it just closes.
     */
    private void back() {
        if (isActed) {
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    /**
     * System back takes the same path as the arrow.
     */
    @Override
    public void onBackPressed() {
        back();
    }
}
