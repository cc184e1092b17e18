/*
 * Records or edits one medication intake entry: adding a self-taken medicine, or marking a
 * prescribed or self-added entry as taken, not taken, or reminded. `init` reads a `UsagesBean`
 * from the intent. When the screen is opened from a push reminder, `selfRemindFind` first loads
 * that bean from the server and then fills the screen. The bean's values are copied into the views
 * and into the shared `params` map. The medicine/dose picker and the period/hour/minute picker
 * write the user's choices into those same views and into `params`. `takeMed` sends `params`,
 * posts a `TakeMedEvent` on success and closes the screen, while `isAdd`, `isInit` and `pushId`
 * decide which lists are fetched, which periods are offered and whether a switch toggle submits at
 * once.
 */
package com.lanrinex.reborn.health;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jakewharton.rxbinding2.view.RxView;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.InsulinListBean;
import com.lanrinex.reborn.bean.UsagesBean;
import com.lanrinex.reborn.bean.WestMedicineListBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.push.engine.Period4App;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.eNumber.PeriodType;
import com.lanrinex.reborn.util.math.BigDecimalUtil;
import com.lanrinex.reborn.util.math.NumUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 用药编辑页面,包括自行添加,修改医嘱
 */
public class MedEditActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_tittle)
    TextView mTvTittle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_med_type)
    ImageView mIvMedType;
    @BindView(R.id.tv_period)
    TextView mTvPeriod;
    @BindView(R.id.tv_med)
    TextView mTvMed;
    @BindView(R.id.rl_actual_use)
    RelativeLayout mRlActualUse;
    @BindView(R.id.tv_actual_use)
    TextView mTvActualUse;
    @BindView(R.id.rl_doc_advice)
    RelativeLayout mRlDocAdvice;
    @BindView(R.id.tv_doc_advice)
    TextView mTvDocAdvice;
    @BindView(R.id.rl_med_time)
    RelativeLayout mRlMedTime;
    @BindView(R.id.tv_med_time)
    TextView mTvMedTime;
    @BindView(R.id.rl_notify)
    RelativeLayout mRlNotify;
    @BindView(R.id.shSwitchView)
    ShSwitchView mShSwitchView;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.ll_med_pic)
    LinearLayout mLlMedPic;
    /**
     * Holds the intake date and time; its server string goes into `params` "time", and its hour
     * and minute preselect the time picker.
     */
    private Time4App mTime4App;
    /**
     * The single request body for every `takeMed` call; keys are only added or overwritten, never
     * removed.
     */
    private HashMap<String, Object> params;
    /**
     * Non-null only on the push path; while it is set, the list callbacks keep the one-item list
     * built from the bean and the period picker offers just the record's own period.
     */
    private Long pushId;//药物提醒的id
    /**
     * True only when a non-push bean has no id; it stays false on the push path, because only the
     * non-push branch of `init` assigns it.
     */
    private boolean isAdd;
    //胰岛素
    private List<InsulinListBean.Insulin> mInsulins;
    //西药
    private List<WestMedicineListBean.WestMedicine> mWestMedicines;
    //用于存放胰岛素,西药的id
    private List<Integer> medIds;

    /**
     * The record being shown; on the push path it is replaced by the server copy inside
     * `selfRemindFind`.
     */
    private UsagesBean mUsagesBean;
    /**
     * Bracket strings from resources wrap the insulin type name or the unit after a medicine name,
     * as in name + left + unit + right.
     */
    private String bracketsLeft;
    private String bracketsRight;
    //用于判断确认按钮初次点击的标志符
    private boolean isFromCommit;
    //用于判断是否初始化完成,开关是否能被点击
    private boolean isInit = false;

    /**
     * Set only by the time picker; while it is null, all four `isX` checks return false, so the
     * icon falls back to green and the text colour to `med_night`.
     */
    private Period4App period4App;

    /**
     * Initialises the screen state and fills `params` for the entry mode shown, and it must run
     * before any click can reach `takeMed`.
     */
    @Override
    protected void init() {
        bracketsLeft = getString(R.string.brackets_left);
        bracketsRight = getString(R.string.brackets_right);
        medIds = new ArrayList<>();
//        初始化params
        params = new HashMap<>();
        // Requests from this screen send this map (the not-taken request sends a copy of it), so
        // each key put into it stays until it is overwritten.
        params.put("access_session", mAccessSession);
//        初始化mTime4App
        mTime4App = new Time4App();

//        获取intent携带的数据
        mUsagesBean = (UsagesBean) getIntent().getSerializableExtra("usagesBean");

        //标题文字
        if (mUsagesBean != null) {
            // Insulin gets the "actual use" tip and every other type gets "actual take"; a null
            // medicine type also takes the else branch.
            if (mUsagesBean.getMedicineType() != null && mUsagesBean.getMedicineType().equals("TYPE_INSULIN"))
                mTvTip.setText(R.string.med_edit_actual_use);
            else
                mTvTip.setText(R.string.med_edit_actual_take);
        }

        // On the push path, nothing below runs and the screen is filled only when the server
        // response arrives; until then `params` holds just `access_session`, though `initClick`
        // still registers the handlers at once.
        if (mUsagesBean.isFromPush()) {
            pushId = mUsagesBean.getPushId();
            selfRemindFind();
        } else {
//        判断是修改用药还是添加自行服药
            isAdd = (mUsagesBean.getId() == null);

            // The time is parsed only when the bean has one; otherwise `mTime4App` keeps the value
            // its constructor gave it.
            if (!TextUtils.isEmpty(mUsagesBean.getTime())) {
                mTime4App.setTimeStampByServerStr(mUsagesBean.getTime());
            }

//        设置数据
            if (isAdd) {
                // The switch listener is registered later in `initClick`, so this `setOn` fires no
                // callback, and the matching flag is therefore put into `params` by hand below.
                mShSwitchView.setOn(true);
                mTvTittle.setText(getString(R.string.med_edit_self_add));
                mRlDocAdvice.setVisibility(View.GONE);
                mTvMed.setText(getString(R.string.med_edit_add_med));
                mTvCommit.setText(R.string.app_add);
                mTvDelete.setText(R.string.app_cancel);
                // Add mode presets the reminder on; `isInit` stays false here, so flipping the
                // switch later only updates `params` and does not submit.
                params.put("isTimedRemember", 1);
            } else {
                // In edit mode the icon and colours come from the bean's own period, because
                // `period4App` is still null.
                mUsagesBean.setTittlePic(mIvMedType, true);
                mUsagesBean.setTextColor(mTvPeriod);
                mUsagesBean.setTextColor(mTvMed);
                mTvCommit.setText(R.string.doc_ad_med_take);
                mTvTittle.setText(getString(R.string.med_edit_change_usage));
                // This `setOn` fires no callback either, because the listener is not registered
                // yet; only after `isInit` becomes true do toggles submit immediately.
                mShSwitchView.setOn(mUsagesBean.getTimedRemember());
                isInit = true;

                // These keys are prefilled with the record's current values, so confirming without
                // touching any picker resends the record unchanged apart from what the user edits.
                params.put("dayPeriod", mUsagesBean.getDayPeriod());
                params.put("time", mTime4App.toServerStr());
                params.put("id", mUsagesBean.getId());
                params.put("medicineId", mUsagesBean.getMedicineId());
                params.put("medicineType", mUsagesBean.getMedicineType());
                params.put("dosage", mUsagesBean.getRealDosage());
                params.put("isTimedRemember", (mUsagesBean.getTimedRemember() ? 1 : 0));

                //设置医嘱服药信息
                if (mUsagesBean.getMedicineType().equals("TYPE_INSULIN")) {
                    mTvDelete.setText(R.string.doc_ad_insulin_not_take);
                    mTvCommit.setText(R.string.doc_ad_insulin_take);
                    mTvMed.setText(mUsagesBean.getMedicineName() + bracketsLeft + mUsagesBean.getInsTypeName() + bracketsRight);
                    // A one-item list is built from the bean, so the dose picker opens on this
                    // insulin alone with no list request.
                    mInsulins = new ArrayList<>(1);
                    InsulinListBean.Insulin ins = new InsulinListBean.Insulin();
                    ins.setBrandName(mUsagesBean.getMedicineName());
                    ins.setTypeName(mUsagesBean.getInsTypeName());
                    ins.setInsulinId(mUsagesBean.getMedicineId());
                    ins.setUnit(mUsagesBean.getUnit());
                    mInsulins.add(ins);
                } else if (mUsagesBean.getMedicineType().equals("TYPE_WEST_MEDICINE")) {
                    mTvDelete.setText(R.string.doc_ad_med_not_take);
                    mTvCommit.setText(R.string.doc_ad_med_take);
                    // Same single-entry list for a western medicine; its name, in either language,
                    // and its id come from the bean.
                    mWestMedicines = new ArrayList<>(1);
                    WestMedicineListBean.WestMedicine westMed = new WestMedicineListBean.WestMedicine();
                    westMed.setNameCn(mUsagesBean.getMedicineName());
                    westMed.setNameEn(mUsagesBean.getMedicineName());
                    westMed.setUnit(mUsagesBean.getUnit());
                    westMed.setWestMedicineId(mUsagesBean.getMedicineId());
                    westMed.setUnit(mUsagesBean.getUnit());
                    mWestMedicines.add(westMed);
                    mTvMed.setText(mUsagesBean.getMedicineName() + bracketsLeft + mUsagesBean.getUnit() + bracketsRight);
                } else {
                    // Other types show only their name and get no picker list, so tapping the
                    // actual-use row does nothing for them.
                    mTvMed.setText(mUsagesBean.getMedicineName());
                }
                mTvPeriod.setText(mUsagesBean.getPeriod4App().toString());
                // A self-added record lets the user change its time and reminder; a prescribed
                // record hides both rows, and for a self-added one the advice row is also hidden.
                if (mUsagesBean.isIsSelfAdd()) {
                    mRlDocAdvice.setVisibility(View.GONE);
                    mRlMedTime.setVisibility(View.VISIBLE);
                    mTvMedTime.setText(mTime4App.toHHMMStr());
                    mRlNotify.setVisibility(View.VISIBLE);
                } else {
                    mRlMedTime.setVisibility(View.GONE);
                    mRlNotify.setVisibility(View.GONE);
                }
                mTvActualUse.setText(mUsagesBean.getRealDosage());
                mTvDocAdvice.setText(mUsagesBean.getAdviceDosage());
            }


            // The right side of the title bar shows the record's month and day.
            mTvRight.setText(mTime4App.toMMDDStrWithZero());


            //添加用药时直接弹出药物选择
            if (isAdd) {
                // `mInsulins` is not set on the add path above, so this normally fetches the full
                // insulin list and opens the picker when it arrives.
                if (mUsagesBean.getMedicineType().equals("TYPE_INSULIN")) {
                    if (mInsulins != null && mInsulins.size() >= 1)
                        initInsulinWheel();
                    else getInsulinList();
                } else if (mUsagesBean.getMedicineType().equals("TYPE_WEST_MEDICINE")) {
                    // Likewise for western medicines; for any other type no picker opens on entry.
                    if (mWestMedicines != null && mWestMedicines.size() >= 1)
                        initWestMedWheel();
                    else getWestMedList();
                }
            }


        }

//        设置点击事件
        initClick();
    }

    /**
     * Loads the reminder's record by `pushId`, replaces `mUsagesBean` and repeats the edit-mode
     * setup. `isAdd` stays false even when the record has no id.
     */
    private void selfRemindFind() {
        mAPIService.selfRemindFind(mAccessSession, pushId)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<UsagesBean>(this) {
                    @Override
                    public void onNext(UsagesBean usagesBean) {
                        super.onNext(usagesBean);


                        // Every later read of the bean, from clicks, pickers or colours, now sees
                        // the server copy.
                        mUsagesBean = usagesBean;

                        //            设置数据
                        mUsagesBean.setTittlePic(mIvMedType, true);
                        mUsagesBean.setTextColor(mTvPeriod);
                        mUsagesBean.setTextColor(mTvMed);

                        // The record's time is applied before the date label and the "time" param
                        // are built from `mTime4App`.
                        if (!TextUtils.isEmpty(mUsagesBean.getTime()))
                            mTime4App.setTimeStampByServerStr(mUsagesBean.getTime());
                        // The self-add title is used here whatever the record's type.
                        mTvTittle.setText(getString(R.string.med_edit_self_add));
                        mShSwitchView.setOn(mUsagesBean.getTimedRemember());
                        // From now on a switch toggle submits at once, since `isAdd` is false on
                        // this path.
                        isInit = true;
                        mTvRight.setText(mTime4App.toMMDDStrWithZero());

                        // An id is only sent when the server returned one; otherwise the request
                        // goes without an "id" key.
                        if (mUsagesBean.getId() != null)
                            params.put("id", mUsagesBean.getId());
                        params.put("dayPeriod", mUsagesBean.getDayPeriod());
                        params.put("time", mTime4App.toServerStr());
                        params.put("medicineId", mUsagesBean.getMedicineId());
                        params.put("medicineType", mUsagesBean.getMedicineType());
                        params.put("dosage", mUsagesBean.getRealDosage());
                        params.put("isTimedRemember", (mUsagesBean.getTimedRemember() ? 1 : 0));

                        //设置医嘱服药信息
                        if (mUsagesBean.getMedicineType().equals("TYPE_INSULIN")) {
                            mTvMed.setText(mUsagesBean.getMedicineName() + bracketsLeft + mUsagesBean.getInsTypeName() + bracketsRight);
                            mTvDelete.setText(R.string.doc_ad_insulin_not_take);
                            mTvCommit.setText(R.string.doc_ad_insulin_take);

                            // One-item list from the server record, so the picker shows only this
                            // insulin, whether opened now or from a later click.
                            mInsulins = new ArrayList<>(1);
                            InsulinListBean.Insulin ins = new InsulinListBean.Insulin();
                            ins.setBrandName(mUsagesBean.getMedicineName());
                            ins.setTypeName(mUsagesBean.getInsTypeName());
                            ins.setInsulinId(mUsagesBean.getMedicineId());
                            ins.setUnit(mUsagesBean.getUnit());
                            mInsulins.add(ins);

                            //如果是走提醒的流程,此时是添加服药,但mUsage.getId()是null,为了直接弹出对话框,这里手动拉列表
                            if (mUsagesBean.getId() == null)
                                initInsulinWheel();
                        } else if (mUsagesBean.getMedicineType().equals("TYPE_WEST_MEDICINE")) {
                            // The button texts switch to the western-medicine take and not-take
                            // strings.
                            mTvCommit.setText(R.string.doc_ad_med_take);
                            mTvDelete.setText(R.string.doc_ad_med_not_take);
                            mWestMedicines = new ArrayList<>(1);
                            WestMedicineListBean.WestMedicine westMed = new WestMedicineListBean.WestMedicine();
                            westMed.setNameCn(mUsagesBean.getMedicineName());
                            westMed.setNameEn(mUsagesBean.getMedicineName());
                            westMed.setUnit(mUsagesBean.getUnit());
                            westMed.setWestMedicineId(mUsagesBean.getMedicineId());
                            westMed.setUnit(mUsagesBean.getUnit());
                            mWestMedicines.add(westMed);

                            //如果是走提醒的流程,此时是添加服药,但mUsage.getId()是null,为了直接弹出对话框,这里手动拉列表
                            if (mUsagesBean.getId() == null)
                                initWestMedWheel();
                            // The name text is set after the picker is created, but the picker's
                            // own confirm handler overwrites it when the user confirms.
                            mTvMed.setText(mUsagesBean.getMedicineName() + bracketsLeft + mUsagesBean.getUnit() + bracketsRight);
                        } else {
                            mTvMed.setText(mUsagesBean.getMedicineName());
                        }

                        //设置服药时间信息
                        if (mUsagesBean.isIsSelfAdd()) {
                            // Same visibility rule as in `init`: only self-added records show the
                            // time and reminder rows.
                            mRlDocAdvice.setVisibility(View.GONE);
                            mRlMedTime.setVisibility(View.VISIBLE);
                            mTvMedTime.setText(mTime4App.toHHMMStr());
                            mRlNotify.setVisibility(View.VISIBLE);
                        } else {
                            mRlMedTime.setVisibility(View.GONE);
                            mRlNotify.setVisibility(View.GONE);
                        }
                        // The record's actual dosage and the doctor's advised dosage are shown
                        // side by side.
                        mTvActualUse.setText(mUsagesBean.getRealDosage());
                        mTvDocAdvice.setText(mUsagesBean.getAdviceDosage());

                    }
                });
    }

    /**
     * Each click stream uses `throttleFirst` with 1 second, so repeated taps within a second are
     * dropped; for example, a double tap on confirm sends one request.
     */
    private void initClick() {
        //        点击实际服药
        RxView.clicks(mRlActualUse)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Reuses the cached medicine list when there is one and fetches otherwise;
                        // types other than insulin and western medicine are ignored.
                        if (mUsagesBean.getMedicineType().equals("TYPE_INSULIN")) {
                            if (mInsulins != null && mInsulins.size() >= 1)
                                initInsulinWheel();
                            else getInsulinList();
                        } else if (mUsagesBean.getMedicineType().equals("TYPE_WEST_MEDICINE")) {
                            if (mWestMedicines != null && mWestMedicines.size() >= 1)
                                initWestMedWheel();
                            else getWestMedList();
                        }
                    }
                });

//      服药时间
        RxView.clicks(mRlMedTime)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Opens the period/hour/minute picker; in add mode it is also reached
                        // straight after a dose is confirmed.
                        generateList();
                    }
                });

//        点击确认按钮
        RxView.clicks(mTvCommit)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        isFromCommit = true;
                        // Sends `params` as they stand; in add mode `takeMed` first checks that a
                        // medicine and a time were chosen.
                        takeMed();
                    }
                });
//        点击取消按钮
        RxView.clicks(mTvDelete)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
//                        如果是自行添加,则直接finish.反之,则修改医嘱状态
                        if (isAdd)
                            finish();
                        else {
                            // The not-taken request uses a copy, so the prefilled dosage in
                            // `params` stays intact afterwards. This works because `takeMed` hands
                            // the map to the API call before `params` is restored below.
                            HashMap<String, Object> kept = params;
                            params = new HashMap<>(kept);
                            // The not-taken button sends a dosage of `"0"`; for a self-added
                            // record it also turns the reminder off in that same request.
                            params.put("dosage", "0");
//                            自行添加的用药同时关闭定时提醒
                            if (mUsagesBean.isIsSelfAdd())
                                params.put("isTimedRemember", 0);
                            // The copy is passed here, and the original map is restored right
                            // after, whatever the request's outcome.
                            takeMed();
                            params = kept;
                        }
                    }
                });

        // Every switch change writes `isTimedRemember` as 1 or 0. For an existing record after
        // setup, it also calls `takeMed`, which closes the screen on success.
        mShSwitchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn) {
                    // On the add path this only records the choice, and it is sent when the user
                    // confirms.
                    params.put("isTimedRemember", 1);
                    //对于已经添加的用药,初始化完成后才提交修改
                    if (!isAdd && isInit)
                        takeMed();
                } else {
                    params.put("isTimedRemember", 0);
                    //对于已经添加的用药,初始化完成后才提交修改
                    if (!isAdd && isInit)
                        takeMed();
                }
            }
        });


    }

    /**
     * Fetches every insulin the account can choose from, then hands the result to
     * `onInsulinListGet`.
     */
    private void getInsulinList() {
        mAPIService.getInsulinList(mAccessSession)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<InsulinListBean>(this) {
                    @Override
                    public void onNext(InsulinListBean insulinListBean) {
                        super.onNext(insulinListBean);
                        // The picker is built only after the list has arrived.
                        onInsulinListGet(insulinListBean);
                    }
                });
    }

    /**
     * Fetches the western-medicine list, which `onWestMedListGet` turns into a picker.
     */
    private void getWestMedList() {
        mAPIService.getWestMedicineList(mAccessSession)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<WestMedicineListBean>(this) {
                    @Override
                    public void onNext(WestMedicineListBean westMedicineListBean) {
                        super.onNext(westMedicineListBean);
                        onWestMedListGet(westMedicineListBean);
                    }
                });
    }

    /**
     * Replaces the list only in plain add mode; in every other mode the one-item list built from
     * the bean is kept, and the picker is shown either way.
     */
    private void onInsulinListGet(InsulinListBean insulinListBean) {
        if (isAdd && pushId == null)
            this.mInsulins = insulinListBean.getInsulins();
        initInsulinWheel();

    }

    /**
     * Builds three linked picker columns: names, then doses 1 to 100 for each insulin, then a
     * single unit for each dose. For example, two insulins give 2 names, 2×100 doses and 2×100×1
     * units. Each call also appends the ids to `medIds`.
     */
    private void initInsulinWheel() {
        List<String> nameList = new ArrayList<>();
        List<List<String>> doseList = new ArrayList<>();
        List<List<List<String>>> unitList = new ArrayList<>();
        // `mInsulins` must be non-null here; every caller either checks it or sets it first.
        int size = mInsulins.size();
        for (int i = 0; i < size; i++) {
            nameList.add(mInsulins.get(i).getBrandName() + bracketsLeft + mInsulins.get(i).getTypeName() + bracketsRight);
            medIds.add(mInsulins.get(i).getInsulinId());
            List<String> d = new ArrayList<>();
            List<List<String>> u = new ArrayList<>();
            // Doses run from 1 to 100 inclusive, formatted by `NumUtil.numFormat`.
            for (int j = 1; j <= 100; j++) {
                List<String> temp = new ArrayList<>();
                d.add(NumUtil.numFormat(j));
                temp.add(mInsulins.get(i).getUnit());
                u.add(temp);
            }
            doseList.add(d);
            unitList.add(u);
        }
        // The type string tells the shared confirm handler which list to read the medicine id
        // from.
        showDialog(nameList, doseList, unitList, "TYPE_INSULIN");
    }

    /**
     * The list is replaced only in plain add mode, mirroring `onInsulinListGet`.
     */
    private void onWestMedListGet(WestMedicineListBean westMedicineListBean) {
        if (isAdd && pushId == null)
            this.mWestMedicines = westMedicineListBean.getMedicines();
        initWestMedWheel();

    }

    /**
     * Builds the name, dose and unit columns for western medicines; the dose range depends on the
     * medicine's Chinese name.
     */
    private void initWestMedWheel() {
        List<String> nameList = new ArrayList<>();
        List<List<String>> doseList = new ArrayList<>();
        List<List<List<String>>> unitList = new ArrayList<>();
        int size = mWestMedicines.size();
        // The displayed name follows `AppUtil.isZh`, with the unit in brackets; the dose rules
        // below always match on `getNameCn`, whatever the display language.
        for (int i = 0; i < size; i++) {
            //        判断中文还是英文
            if (AppUtil.isZh(this))
                nameList.add(mWestMedicines.get(i).getNameCn() + bracketsLeft + mWestMedicines.get(i).getUnit() + bracketsRight);
            else {
                nameList.add(mWestMedicines.get(i).getNameEn() + bracketsLeft + mWestMedicines.get(i).getUnit() + bracketsRight);
            }
            // The ids are appended in the same order as the names, so picker index i matches
            // `mWestMedicines` index i.
            medIds.add(mWestMedicines.get(i).getWestMedicineId());
            List<String> d = new ArrayList<>();
            List<List<String>> u = new ArrayList<>();
            //剂量都设为字符串
//            利拉鲁肽的剂量单独处理
            if (mWestMedicines.get(i).getNameCn().equals("利拉鲁肽")) {
                // Three doses, the products k × 0.6 for k = 1 to 3, that is 0.6, 1.2 and 1.8.
                for (int k = 1; k <= 3; k++) {
                    List<String> temp = new ArrayList<>();
                    d.add(String.valueOf(BigDecimalUtil.mul(k, 0.6)));
                    temp.add(mWestMedicines.get(i).getUnit());
                    u.add(temp);
                }
            } else if (mWestMedicines.get(i).getNameCn().equals("艾塞那肽")) {
                // Sixty whole doses, 1 to 60.
                for (int k = 1; k <= 60; k++) {
                    d.add(NumUtil.numFormat(k));
                    List<String> temp = new ArrayList<>();
                    temp.add(mWestMedicines.get(i).getUnit());
                    u.add(temp);
                }
            } else {
                //分两段,0.5-2精度0.5,3-20精度为1
                for (int k = 1; k <= 4; k++) {
                    List<String> temp = new ArrayList<>();
                    // The first range gives 0.5, 1, 1.5 and 2; the loop below adds 3 to 20, which
                    // is 18 entries, for 22 doses per medicine.
                    d.add(NumUtil.numFormat(0.5 * k));
                    temp.add(mWestMedicines.get(i).getUnit());
                    u.add(temp);
                }
                for (int k = 3; k <= 20; k++) {
                    List<String> temp = new ArrayList<>();
                    d.add(NumUtil.numFormat(k));
                    temp.add(mWestMedicines.get(i).getUnit());
                    u.add(temp);
                }
            }
            doseList.add(d);
            unitList.add(u);
        }
        // All medicines share one picker, so the dose column changes with the selected medicine.
        showDialog(nameList, doseList, unitList, "TYPE_WEST_MEDICINE");
    }

    /**
     * Shows the linked medicine/dose/unit picker. `options1` indexes `nameList` and the matching
     * medicine list, which line up because both were built from the same list in the same order.
     */
    private void showDialog(List<String> nameList, List<List<String>> doseList, List<List<List<String>>> unitList, final String type) {

        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //此处type为胰岛素或者西药的类型
                //            设置实际服药
                //此时需要提前存入剂量

                if (type.equals("TYPE_INSULIN"))
                    params.put("medicineId", mInsulins.get(options1).getInsulinId());
                else if (type.equals("TYPE_WEST_MEDICINE")) {
                    // The medicine id is stored before the dosage, so the add-mode check in
                    // `takeMed` finds "medicineId" once a dose has been confirmed.
                    params.put("medicineId", mWestMedicines.get(options1).getWestMedicineId());
                }
                // Shows the dose and unit with a space between, so dose "4" and unit "mg" read "4
                // mg".
                mTvActualUse.setText(doseList.get(options1).get(option2) + " " + unitList.get(options1).get(option2).get(options3));
                params.put("medicineType", type);
                // The dosage is sent as the picker string, for example "1.5", not as a number.
                params.put("dosage", doseList.get(options1).get(option2));
                // In add mode, confirming continues straight into the time picker, so medicine,
                // dose and time are chosen in one flow.
                mTvMed.setText(nameList.get(options1));
//                添加时接着选择服药时间
                if (isAdd)
                    generateList();
            }
        }).setSubmitText(getString(R.string.app_confirm))
                .setCancelText(getString(R.string.app_cancel))
                .setSubmitColor(getResources().getColor(R.color.text_white))
                .setCancelColor(getResources().getColor(R.color.text_white))
                .setTitleText(getString(R.string.med_edit_med_choose))
                .setTitleColor(getResources().getColor(R.color.text_white))
                .setTitleBgColor(getResources().getColor(R.color.green))
                .setSubCalSize(13)
                .setTitleSize(14)
                .setLineSpacingMultiplier(2.0f)
                .build();

        // `setPicker` links the columns: the dose column follows column one, and the unit column
        // follows both.
        optionsPickerView.setPicker(nameList, doseList, unitList);
        // The default selection is always the first medicine. When editing, the dose wheel starts
        // at the record's dosage if the first list contains it, so dosage "4" in "1".."100"
        // selects index 3; otherwise it starts at 0.
        optionsPickerView.show();
//        设置默认剂量
        optionsPickerView.setSelectOptions(0
                , (!isAdd && doseList.get(0).contains(mUsagesBean.getRealDosage())) ? (doseList.get(0).indexOf(mUsagesBean.getRealDosage())) : 0
                , 0);

    }

    /**
     * Builds the period, hour and minute lists for the time picker.
     */
    private void generateList() {
        List<String> timeList = new ArrayList<>();
        List<String> hourList = new ArrayList<>();
        List<String> minList = new ArrayList<>();

        // Only a plain add may choose among all eight periods; every other case offers just the
        // record's own period, so the period cannot change.
        if (isAdd && pushId == null) {
            timeList.add(new Period4App(PeriodType.NIGHT).toString());
            timeList.add(new Period4App(PeriodType.BEFORE_BREAKFAST).toString());
            timeList.add(new Period4App(PeriodType.AFTER_BREAKFAST).toString());
            timeList.add(new Period4App(PeriodType.BEFORE_LUNCH).toString());
            timeList.add(new Period4App(PeriodType.AFTER_LUNCH).toString());
            timeList.add(new Period4App(PeriodType.BEFORE_DINNER).toString());
            timeList.add(new Period4App(PeriodType.AFTER_DINNER).toString());
            timeList.add(new Period4App(PeriodType.BEFORE_SLEEP).toString());
        } else {
            timeList.add(mUsagesBean.getPeriod4App().toString());
        }

        // Hours 0 to 23 and minutes 0 to 59 are listed from 0, so each index equals its value;
        // that lets the picker preselect with `intHour` and `intMin` directly.
        for (int i = 0; i <= 23; i++) {
            hourList.add(StrFormatUtil.$(i));
        }
        for (int i = 0; i <= 59; i++) {
            minList.add(StrFormatUtil.$(i));
        }

        // This call resolves to the three-list overload, which uses independent wheels.
        showDialog(timeList, hourList, minList);
    }

    /**
     * Shows three independent wheels for period, hour and minute. On confirm it updates
     * `mTime4App`, the time and period labels, `period4App` and the "dayPeriod" and "time" params,
     * then recolours the header.
     */
    public void showDialog(final List<String> period1List, final List<String> hourList, final List<String> minList) {

        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //options1为服药时间段,option2为点钟,options3为分钟
                mTime4App.set(Integer.parseInt(hourList.get(option2)), Integer.parseInt(minList.get(options3)));
                // `Integer.parseInt` above turns the chosen strings back into an hour and a minute
                // before the text is refreshed.
                mTvMedTime.setText(mTime4App.toHHMMStr());
                mTvPeriod.setText(period1List.get(options1));

                // `period4App` drives `isMorning`, `isNoon`, `isEvening` and `isNight` for the
                // recolouring below.
                period4App = new Period4App(period1List.get(options1));
                //存放服药的时间段和服药的具体时间
                params.put("dayPeriod", new Period4App(period1List.get(options1)).toServerStr());
                params.put("time", mTime4App.toServerStr());

                LogUtil.w("MedEditActivity", "mTime4App.getStamp():" + mTime4App.getStamp());
                // Must run after `period4App` is set, otherwise the colours would still follow the
                // old period.
                setImgAndColor();
            }
        }).setSubmitText(getString(R.string.app_confirm))
                .setCancelText(getString(R.string.app_cancel))
                .setSubmitColor(getResources().getColor(R.color.text_white))
                .setCancelColor(getResources().getColor(R.color.text_white))
                .setTitleText(getString(R.string.med_edit_med_choose))
                .setTitleColor(getResources().getColor(R.color.text_white))
                .setTitleBgColor(getResources().getColor(R.color.green))
                .setSubCalSize(13)
                .setTitleSize(14)
                .build();


        // `setNPicker` makes the three columns independent, unlike the linked `setPicker` used for
        // doses.
        optionsPickerView.setNPicker(period1List, hourList, minList);
        // The period wheel starts at `mTime4App`'s default period; `indexOf` gives -1 when that
        // period is not offered, and `Math.max` turns it into 0. For example, a one-period list
        // whose entry differs selects index 0.
        optionsPickerView.show();
        //        设置默认时间
        optionsPickerView.setSelectOptions(Math.max(0, period1List.indexOf(mTime4App.getDefaultMedPeriod().toString())), mTime4App.intHour(), mTime4App.intMin());
    }

    //    设置头像和颜色
    private void setImgAndColor() {
        // Same icon and colours as the bean's methods, but chosen by the period just picked.
        setTittlePic(mIvMedType, true);
        setTextColor(mTvPeriod);
        setTextColor(mTvMed);
    }

    /**
     * Each period check returns false until a period has been picked.
     */
    public boolean isMorning() {
        if (period4App == null)
            return false;
        return period4App.getPeriod() == PeriodType.BEFORE_BREAKFAST
                || period4App.getPeriod() == PeriodType.AFTER_BREAKFAST;
    }

    /**
     * Noon means before or after lunch.
     */
    public boolean isNoon() {
        if (period4App == null)
            return false;
        return period4App.getPeriod() == PeriodType.BEFORE_LUNCH
                || period4App.getPeriod() == PeriodType.AFTER_LUNCH;
    }

    /**
     * Evening means before or after dinner.
     */
    public boolean isEvening() {
        if (period4App == null)
            return false;
        return period4App.getPeriod() == PeriodType.BEFORE_DINNER
                || period4App.getPeriod() == PeriodType.AFTER_DINNER;
    }

    /**
     * Night covers the night period and before sleep.
     */
    public boolean isNight() {
        if (period4App == null)
            return false;
        return period4App.getPeriod() == PeriodType.NIGHT
                || period4App.getPeriod() == PeriodType.BEFORE_SLEEP;
    }

    /**
     * 下面方法主要为了设置图片,本质上和UsagesBean中方法重合,这里按所选时间段设置
     */
    //设置头像
    public void setTittlePic(ImageView mivType, boolean isActive) {

        // Morning gives yellow, noon orange, evening blue and anything else green. When `isActive`
        // is false, the gray image then replaces the coloured one. A medicine type outside the
        // five listed leaves the image unchanged.
        if (mUsagesBean.getMedicineType().equals("TYPE_INSULIN")) {
            if (isMorning())
                mivType.setImageResource(R.drawable.med_icon_insulin_yellow);
            else if (isNoon())
                mivType.setImageResource(R.drawable.med_icon_insulin_orange);
            else if (isEvening())
                mivType.setImageResource(R.drawable.med_icon_insulin_blue);
            else
                mivType.setImageResource(R.drawable.med_icon_insulin_green);
            // Checked after the colour is set, so an inactive entry always ends up gray.
            if (!isActive)
                mivType.setImageResource(R.drawable.med_icon_insulin_gray);
        } else if (mUsagesBean.getMedicineType().equals("TYPE_WEST_MEDICINE")) {
            if (isMorning())
                mivType.setImageResource(R.drawable.med_icon_west_med_yellow);
            else if (isNoon())
                mivType.setImageResource(R.drawable.med_icon_west_med_orange);
            else if (isEvening())
                mivType.setImageResource(R.drawable.med_icon_west_med_blue);
            else
                mivType.setImageResource(R.drawable.med_icon_west_med_green);
            if (!isActive)
                mivType.setImageResource(R.drawable.med_icon_west_med_gray);
        } else if (mUsagesBean.getMedicineType().equals("TYPE_HERB")) {
            if (isMorning())
                mivType.setImageResource(R.drawable.med_icon_herb_sanfang_yellow);
            else if (isNoon())
                mivType.setImageResource(R.drawable.med_icon_herb_sanfang_orange);
            else if (isEvening())
                mivType.setImageResource(R.drawable.med_icon_herb_sanfang_blue);
            else
                mivType.setImageResource(R.drawable.med_icon_herb_sanfang_green);
            if (!isActive)
                mivType.setImageResource(R.drawable.med_icon_herb_sanfang_gray);
        } else if (mUsagesBean.getMedicineType().equals("TYPE_REBORN_CAPSULE")) {
            if (isMorning())
                mivType.setImageResource(R.drawable.med_icon_herb_cf_capsule_yellow);
            else if (isNoon())
                mivType.setImageResource(R.drawable.med_icon_herb_cf_capsule_orange);
            else if (isEvening())
                mivType.setImageResource(R.drawable.med_icon_herb_cf_capsule_blue);
            else
                mivType.setImageResource(R.drawable.med_icon_herb_cf_capsule_green);
            if (!isActive)
                mivType.setImageResource(R.drawable.med_icon_herb_cf_capsule_gray);
        } else if (mUsagesBean.getMedicineType().equals("TYPE_REBORN_DECOCTION")) {
            if (isMorning())
                mivType.setImageResource(R.drawable.med_icon_herb_cf_soup_yellow);
            else if (isNoon())
                mivType.setImageResource(R.drawable.med_icon_herb_cf_soup_orange);
            else if (isEvening())
                mivType.setImageResource(R.drawable.med_icon_herb_cf_soup_blue);
            else
                mivType.setImageResource(R.drawable.med_icon_herb_cf_soup_green);
            if (!isActive)
                mivType.setImageResource(R.drawable.med_icon_herb_cf_soup_gray);
        }
    }

    /*
     * 设置字体颜色
     * */
    public void setTextColor(TextView tv) {
        // The `med_night` fallback also covers the case where no period has been picked yet.
        if (isMorning())
            tv.setTextColor(getResources().getColor(R.color.med_morning));
        else if (isNoon())
            tv.setTextColor(getResources().getColor(R.color.med_noon));
        else if (isEvening())
            tv.setTextColor(getResources().getColor(R.color.med_evening));
        else
            tv.setTextColor(getResources().getColor(R.color.med_night));
    }


    /**
     * In add mode it refuses to send until a medicine was confirmed (the "medicineId" key) and the
     * time label is non-empty. For example, confirming a dose but cancelling the time picker shows
     * a toast and sends nothing; edit mode has no such check.
     */
    private void takeMed() {
//        数据为空的情况
        if (isAdd && (!params.containsKey("medicineId")
                || TextUtils.isEmpty(mTvMedTime.getText().toString()))) {
            ToastUtil.show(getString(R.string.app_please_input_necessary_info));
            return;
        }
        // Sends whatever `params` holds at this moment; each handler that changes the request
        // edits `params` before calling this.
        mAPIService.takeMed(params)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        super.onNext(baseBean);
                        // The event is posted before `finish`, so subscribers on the default
                        // EventBus hear of the change while this screen closes.
                        EventBus.getDefault().post(new TakeMedEvent());
                        finish();
                    }
                });

    }

    @Override
    protected int initLayoutResId() {
        // The screen's views come from `activity_med_edit`, which supplies the ids bound above.
        return R.layout.activity_med_edit;
    }

    @Override
    protected BasePresenter initPresenter() {
        // This screen uses no presenter, and all its requests go through `mAPIService` directly.
        return null;
    }
}
