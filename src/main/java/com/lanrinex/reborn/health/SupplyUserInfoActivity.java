/*
 * Lets the user fill in name, gender, birthday, allergy history, residence and medicine pickup
 * type before going on to the disease-information screen. init reads the doctor and disease
 * extras, fills each row from mInfoEntity and UserInfoUtil's stored user, and wires click handlers
 * on the rows. Name and allergy open showInputDialog, while gender and birthday open their own
 * pickers; all four end in modify, which sends the change to the server and, on success, writes it
 * into mInfoEntity, the row's TextView and the stored user. Residence comes back through
 * onActivityResult and pickup type through an EventBus TakeType event. complete checks the
 * required fields before forwarding the extras.
 */
package com.lanrinex.reborn.health;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.UserModify;
import com.lanrinex.reborn.event.TakeType;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.my.ResidenceActivity;
import com.lanrinex.reborn.view.my.TakeTypeActivity;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:
 * 完善用户基本信息页
 */
public class SupplyUserInfoActivity extends BaseActivity {


    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rl_name)
    RelativeLayout mRlName;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.rl_gender)
    RelativeLayout mRlGender;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.rl_birthday)
    RelativeLayout mRlBirthday;
    @BindView(R.id.tv_habitual_residence)
    TextView mTvHabitualResidence;
    @BindView(R.id.rl_habitual_residence)
    RelativeLayout mRlHabitualResidence;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.tv_allergy)
    TextView mTvAllergy;
    @BindView(R.id.rl_allergy)
    RelativeLayout mRlAllergy;
    @BindView(R.id.tv_default_address)
    TextView mTvDefaultAddress;
    @BindView(R.id.rl_default_address)
    RelativeLayout mRlDefaultAddress;
    //传递给填写病情信息页的标识
    private boolean isHandy;
    /**
     * The doctor and disease values below are read from the launching intent in init and are only
     * passed on, unchanged, to FillInDiseaseInfoActivity in complete.
     */
    private String mDoctorUid;
    private Long mDoctorId;
    private String mDoctorName;
    private String mDoctorUrl;
    private  long mDiseaseId;
    private String diseaseName;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_supply_user_info;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        // Registration is guarded by isRegistered because EventBus refuses to register the same
        // subscriber twice. onDestroy undoes it; until then onTakeTypeChange receives TakeType
        // events.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // isHandy defaults to false when the launcher did not supply it.
        isHandy = getIntent().getBooleanExtra("isHandy",false);
        mDoctorUid = getIntent().getStringExtra("doctorUid");
        // Missing long extras default to 0, so a launch without doctorId or diseaseId forwards 0
        // rather than null.
        mDoctorId = getIntent().getLongExtra("doctorId",0);
        mDoctorName = getIntent().getStringExtra("doctorName");
        mDoctorUrl = getIntent().getStringExtra("doctorUrl");
        mDiseaseId = getIntent().getLongExtra("diseaseId",0);
        diseaseName = getIntent().getStringExtra("diseaseName");
        // Rows are filled before the click handlers are wired, so each dialog below opens with the
        // row's current value as its starting point.
        initUser();
        //配置取药类型
        RxView.clicks(mRlDefaultAddress).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // As with the other rows, throttleFirst lets only the first click in each
                        // two-second window through. TakeTypeActivity is started without waiting
                        // for a result; the choice arrives later through onTakeTypeChange.
                        Intent intent = new Intent(SupplyUserInfoActivity.this, TakeTypeActivity.class);
                        startActivity(intent);
                    }
                });
        //修改姓名
        RxView.clicks(mRlName).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The row's current text is the prefill and input is capped at 20
                        // characters. The name string resource serves both as the dialog title and
                        // as the key modify uses to fill nick_name.
                        showInputDialog(getString(R.string.user_name), getString(R.string.user_name_hint), mTvName.getText().toString(), 20);
                    }
                });
        //修改性别
        RxView.clicks(mRlGender).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Any current text other than the male string, including an empty row,
                        // preselects index 1 (female). For example, a blank gender row opens with
                        // female checked.
                        new MaterialDialog.Builder(SupplyUserInfoActivity.this)
                                .title(R.string.gender)
                                .items(getString(R.string.male), getString(R.string.female))
                                .itemsCallbackSingleChoice(!mTvGender.getText().toString().equals(getString(R.string.male)) ? 1 : 0, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                        return true;
                                    }
                                })
                                .positiveText(R.string.dialog_tip_confirm)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        // The selected index read here decides the value: 0 maps
                                        // to the male string and anything else to the female
                                        // string, which modify then sends under the gender key.
                                        int position = dialog.getSelectedIndex();
                                        String modify = position == 0 ? getString(R.string.male) : getString(R.string.female);
                                        modify(getString(R.string.gender), modify);

                                    }
                                })
                                .show();
                    }
                });
        //修改生日
        RxView.clicks(mRlBirthday).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        // The start date is parsed with the same yyyy-MM-dd pattern that onDateSet
                        // writes, so a saved birthday reopens the picker on that date.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            int year, month, day;
                            // An empty row starts the picker at 1 January 1970. Month 0 is January
                            // because Calendar and DatePickerDialog count months from zero.
                            if (TextUtils.isEmpty(mTvBirthday.getText().toString().trim())) {
                                year = 1970;
                                month = 0;
                                day = 1;
                            } else {
                                // If the row holds text that does not match yyyy-MM-dd, parse
                                // throws, the catch below only logs it, and no picker is shown.
                                Date date = simpleDateFormat.parse(mTvBirthday.getText().toString().trim());
                                Calendar calendar = Calendar.getInstance();//获取日历实例化
                                calendar.setTime(date);
                                year = calendar.get(Calendar.YEAR);
                                month = calendar.get(Calendar.MONTH);
                                day = calendar.get(Calendar.DAY_OF_MONTH);
                            }
                            DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                                    // month + 1 turns the picker's zero-based month back into a
                                    // calendar month. For example, picking 5 March 1990 delivers
                                    // month 2, so 3 and 5 go through StrFormatUtil.$ to build the
                                    // date text.
                                    String modify = year + "-" + StrFormatUtil.$(month + 1) + "-" + StrFormatUtil.$(dayOfMonth);
                                    modify(getString(R.string.birthday), modify);
                                }
                            };
                            DatePickerDialog dialog = new DatePickerDialog(SupplyUserInfoActivity.this, onDateSetListener, year, month, day);
                            dialog.show();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                });
        //修改过敏史
        RxView.clicks(mRlAllergy).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same flow as the name row, keyed by the allergy string and capped at 100
                        // characters.
                        showInputDialog(getString(R.string.allergy), getString(R.string.allergy_hint), mTvAllergy.getText().toString(), 100);
                    }
                });
        //修改常居地址
        RxView.clicks(mRlHabitualResidence).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intentResidence = new Intent(SupplyUserInfoActivity.this, ResidenceActivity.class);
                        // Request code 2 is the value onActivityResult checks to recognise the
                        // residence reply.
                        startActivityForResult(intentResidence, 2);
                    }
                });
        // Submit is throttled to one click per second, so a quick double tap runs complete only
        // once.
        RxView.clicks(mBtnCommit).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        complete();
                    }
                });

    }

    private void initUser() {
        // Missing values show as empty text rather than null. Residence is read from
        // UserInfoUtil's stored user; the other rows come from mInfoEntity.
        mTvName.setText(TextUtils.isEmpty(mInfoEntity.getNick_name()) ? "" : mInfoEntity.getNick_name());
        mTvBirthday.setText(TextUtils.isEmpty(mInfoEntity.getBirthday()) ? "" : mInfoEntity.getBirthday());
        mTvGender.setText(TextUtils.isEmpty(mInfoEntity.getGender()) ? "" : mInfoEntity.getGender());
        mTvAllergy.setText(TextUtils.isEmpty(mInfoEntity.getAllergic_history()) ? "" : mInfoEntity.getAllergic_history());
        mTvHabitualResidence.setText(!TextUtils.isEmpty(UserInfoUtil.getUser().getLocation()) ? UserInfoUtil.getUser().getLocation() : "");
       //配置取药类型
        if(!TextUtils.isEmpty(mInfoEntity.getTakeType())) {
            // Whether a pickup type is set is judged from mInfoEntity, but the label is chosen
            // from the stored user's value: "2" selects mode 2 and any other value selects mode 1.
            mTvDefaultAddress.setText(getString(UserInfoUtil.getUser().getTakeType().equals("2") ? R.string.order_consignee_mode_2 : R.string.order_consignee_mode_1));
        }else {
            mTvDefaultAddress.setText(getString(R.string.not_set));
        }
        // An unset pickup type shows the not-set text in red; a set one shows in black.
        mTvDefaultAddress.setTextColor(ContextCompat.getColor(SupplyUserInfoActivity.this, TextUtils.isEmpty(mInfoEntity.getTakeType()) ? R.color.red : R.color.black));
    }

    private void complete() {
        // Fields are checked in order: name, gender, birthday, allergy, then the stored user's
        // pickup type. The first blank one stops with the same toast, and text is trimmed first,
        // so whitespace-only counts as blank. Residence is not checked.
        if (TextUtils.isEmpty(mTvName.getText().toString().trim())) {
            ToastUtil.show(getString(R.string.app_supply_info_must));
            return;
        }
        if (TextUtils.isEmpty(mTvGender.getText().toString().trim())) {
            ToastUtil.show(getString(R.string.app_supply_info_must));
            return;
        }
        if (TextUtils.isEmpty(mTvBirthday.getText().toString().trim())) {
            ToastUtil.show(getString(R.string.app_supply_info_must));
            return;
        }
        if (TextUtils.isEmpty(mTvAllergy.getText().toString().trim())) {
            ToastUtil.show(getString(R.string.app_supply_info_must));
            return;
        }
        if (TextUtils.isEmpty(UserInfoUtil.getUser().getTakeType())) {
            ToastUtil.show(getString(R.string.app_supply_info_must));
            return;
        }
        // All checks passed, so isHandy, the disease values and the doctor values are forwarded.
        // finish removes this screen so back from the next one does not return here.
        Intent intent = new Intent(this,FillInDiseaseInfoActivity.class);
        intent.putExtra("isHandy",isHandy);
        intent.putExtra("diseaseId",mDiseaseId);
        intent.putExtra("diseaseName",diseaseName);
        intent.putExtra("doctorId",mDoctorId);
        intent.putExtra("doctorUid",mDoctorUid);
        intent.putExtra("doctorName",mDoctorName);
        intent.putExtra("doctorUrl",mDoctorUrl);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only the residence request (code 2) is handled, and its
        // address extra is shown directly, with no call to modify.
        if (resultCode == -1 && requestCode == 2) {
            String address = data.getStringExtra("address");
            mTvHabitualResidence.setText(address);
        }
    }

    /**
     * 更改信息弹窗
     *
     * @param title    标题
     * @param hint     输入提示
     * @param content  默认内容
     * @param maxCount 最大输入长度
     */
    public void showInputDialog(String title, String hint, String content, int maxCount) {
        // The title is passed through to modify, so it must equal the user_name or allergy string
        // for the edit to reach a field. inputRange bounds the accepted length to 1..maxCount.
        new MaterialDialog.Builder(this)
                .title(title)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(1, maxCount)
                .positiveText(R.string.dialog_tip_confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The text is read from the edit field when confirm is pressed. The
                        // InputCallback below is left empty, so nothing happens while typing.
                        String input = dialog.getInputEditText().getText().toString();
                        modify(title, input);
                    }
                })
                .input(hint, content.equals(getString(R.string.not_set)) ? "" : content, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                })
                .show();

    }

    /**
     * 修改网络请求
     *
     * @param title 修改类型
     * @param info  修改内容
     */
    public void modify(String title, String info) {
        // The title selects which single UserModify field is filled. A title matching none of the
        // four strings sends a request carrying only access_session.
        UserModify modify = new UserModify();
        modify.access_session = mInfoEntity.getAccess_session();
        if (title.equals(getString(R.string.user_name))) {
            modify.nick_name = info;
        } else if (title.equals(getString(R.string.gender))) {
            modify.gender = info;
        } else if (title.equals(getString(R.string.birthday))) {
            modify.birthday = info;
        } else if (title.equals(getString(R.string.allergy))) {
            modify.allergic_history = info;
        }

        // Local state changes only in onNext, after the server accepts the change. Each branch
        // updates mInfoEntity, the row's TextView and the stored user together so they stay in
        // step, and saveUser is then called on every success.
        mServerApi.modify(modify).compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        if (title.equals(getString(R.string.user_name))) {
                            mInfoEntity.setNick_name(info);
                            mTvName.setText(info);
                            UserInfoUtil.getUser().setNick_name(info);
                        } else if (title.equals(getString(R.string.gender))) {
                            mInfoEntity.setGender(info);
                            mTvGender.setText(info);
                            UserInfoUtil.getUser().setGender(info);
                        } else if (title.equals(getString(R.string.birthday))) {
                            mInfoEntity.setBirthday(info);
                            mTvBirthday.setText(info);
                            UserInfoUtil.getUser().setBirthday(info);

                        } else if (title.equals(getString(R.string.allergy))) {
                            mInfoEntity.setAllergic_history(info);
                            mTvAllergy.setText(info);
                            UserInfoUtil.getUser().setAllergic_history(info);
                        }
                        UserInfoUtil.saveUser();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so a destroyed activity no longer receives TakeType
        // events.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread so the TextView can be updated directly. A non-empty event
     * relabels from the stored user's take type ("2" selects mode 2, else mode 1); an empty event
     * leaves the text as it was but turns it red.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTakeTypeChange(TakeType event) {
        if (!TextUtils.isEmpty(event.takeType)) {
            mTvDefaultAddress.setText(getString(UserInfoUtil.getUser().getTakeType().equals("2") ? R.string.order_consignee_mode_2 : R.string.order_consignee_mode_1));
        }
        mTvDefaultAddress.setTextColor(ContextCompat.getColor(SupplyUserInfoActivity.this, TextUtils.isEmpty(event.takeType) ? R.color.red : R.color.black));
    }

}
