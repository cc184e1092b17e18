/*
 * A symptom questionnaire screen. init requests the symptom list from mRemoteApi and shows it in a
 * SymptomEpidemicAdapter, and a yes/no radio group sets mParams.WUHAN. The three free-text fields
 * show live character counts through the @OnTextChanged methods. submit gathers the selected
 * symptom ids and the trimmed text into the one EpidemicParams object and sends it as the
 * "epidemic" extra to TonguePhotoActivity. The back button just finishes the activity.
 */
package com.lanrinex.reborn.health;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.SymptomEpidemicAdapter;
import com.lanrinex.reborn.bean.EpidemicParams;
import com.lanrinex.reborn.bean.SymptomEpidemic;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.LogUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Des:疫情
 */

public class ConsultationEpidemicActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.rb_yes)
    RadioButton mRbYes;
    @BindView(R.id.rb_no)
    RadioButton mRbNo;
    @BindView(R.id.radio)
    RadioGroup mRadio;
    @BindView(R.id.et_symptom)
    EditText mEtSymptom;
    @BindView(R.id.et_body_temperature)
    EditText mEtBodyTemperature;
    @BindView(R.id.et_temperature)
    EditText mEtTemperature;
    @BindView(R.id.tv_max_symptom)
    TextView mTvMaxSymptom;
    @BindView(R.id.tv_max_body_temperature)
    TextView mTvMaxBodyTemperature;
    @BindView(R.id.tv_max_temperature)
    TextView mTvMaxTemperature;
    private SymptomEpidemicAdapter mSymptomAdapter;
    private Dialog mDialog;
    private List<SymptomEpidemic.SymptomSub> selected;
    private EpidemicParams mParams;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_consultation_epidemic;
    }

    @Override
    protected void init() {
        // Only starts the request; setQuestions runs only when onNext delivers the list, so until
        // then mSymptomAdapter stays null and submit has to allow for that.
        mRemoteApi.getPneumoniaSympton(mAccessSession).compose(RxHttpResponseCompose.<List<SymptomEpidemic>>compose()).
                subscribe(new ProgressDialogSubscriber<List<SymptomEpidemic>>(this) {
                    @Override
                    public void onNext(List<SymptomEpidemic> res) {
                        super.onNext(res);
                        setQuestions(res);
                    }
                });
        mParams = new EpidemicParams();
        // Defaults to 0, the same value as the "no" choice, so WUHAN is set even if the radio
        // group is never touched.
        mParams.WUHAN = 0;
        selected = new ArrayList<SymptomEpidemic.SymptomSub>();
        // Submit and back are each throttled to one click per second, so a quick double tap does
        // not start TonguePhotoActivity twice.
        RxView.clicks(mTvSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                submit();
            }
        });
        RxView.clicks(mTvBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                ConsultationEpidemicActivity.this.finish();
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, such as -1 when the check is cleared, leaves WUHAN unchanged.
                switch (checkedId) {
                    case R.id.rb_yes:
                        mParams.WUHAN = 1;
                        break;
                    case R.id.rb_no:
                        mParams.WUHAN = 0;
                        break;
                }
            }
        });
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    /**
     * Reuses the same mParams on every submit and overwrites its fields each time: remark is
     * rebuilt from the three text fields, and systemId is always 2.
     */
    private void submit() {
        // With no symptoms selected, mParams.symptom is reset to its default value.
        selected = mSymptomAdapter != null ? mSymptomAdapter.getSelected() : new ArrayList<SymptomEpidemic.SymptomSub>();
        mParams.access_session = mAccessSession;
        if (selected.size() > 0) {
            // Ids are copied in the order the adapter returns them, so selections with ids 4 and 7
            // give symptom = {4, 7}.
            int[] symptoms = new int[selected.size()];
            for (int i = 0; i < selected.size(); i++) {
                symptoms[i] = selected.get(i).id;
                LogUtil.w("ConsultationEpidemicAct", selected.get(i).toString());
            }
            mParams.symptom = symptoms;
        } else {
            mParams.symptom = new EpidemicParams().symptom;
        }
        mParams.remark = new EpidemicParams.Remark();
        mParams.remark.otherSymptom = mEtSymptom.getText().toString().trim();
        mParams.remark.animalHeat = mEtBodyTemperature.getText().toString().trim();
        mParams.remark.temperature = mEtTemperature.getText().toString().trim();
        mParams.systemId = 2;
        LogUtil.w("ConsultationEpidemicAct", "mParams.answer:" + mParams);
        Intent intent = new Intent(ConsultationEpidemicActivity.this, TonguePhotoActivity.class);
        // Passing mParams through putExtra requires EpidemicParams to match one of the Intent
        // extra types, such as Serializable or Parcelable.
        intent.putExtra("epidemic", mParams);
        startActivity(intent);
    }

    /**
     * Keeps an existing adapter and only replaces its data, but sets the adapter and a new
     * LinearLayoutManager on the RecyclerView on every call.
     */
    private void setQuestions(List<SymptomEpidemic> res) {
        if (mSymptomAdapter == null) {
            mSymptomAdapter = new SymptomEpidemicAdapter();
        }
        mSymptomAdapter.setNewData(res);
        mRecyclerView.setAdapter(mSymptomAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it does not outlive the activity's window.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * Runs after each edit and shows, for example, "12/1000" for 12 characters; it only reports
     * the length and does not limit input.
     */
    @OnTextChanged(value = R.id.et_symptom, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void symptomChange(Editable text) {
        int length = text.length();
        mTvMaxSymptom.setText(length + "/1000");
    }

    /**
     * Same counter for body temperature, shown against 100.
     */
    @OnTextChanged(value = R.id.et_body_temperature, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void bodyTemperatureChange(Editable text) {
        int length = text.length();
        mTvMaxBodyTemperature.setText(length + "/100");
    }

    /**
     * Same counter for the temperature field, also shown against 100.
     */
    @OnTextChanged(value = R.id.et_temperature, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void temperatureChange(Editable text) {
        int length = text.length();
        mTvMaxTemperature.setText(length + "/100");
    }
}
