/*
 * Shows one lab report, either blood (type 0, five value rows) or urine (any other type, three
 * value rows), and lets the user view, add, edit, cancel or delete it. There are two ways in. With
 * isAdd the screen builds placeholder rows itself and starts in edit mode. Otherwise init() asks
 * the presenter for the report, and the presenter answers through onBloodData or onUrineData,
 * which fill the lists and their snapshots. The picture, value and info adapters are handed the
 * same urlList, dataList and infoList instances that the click handlers and dialogs change, so
 * edits show once an adapter is notified. Saving gathers those lists into a map for the presenter.
 * Picked images come back through onActivityResult and onUploadToOSS.
 */
package com.lanrinex.reborn.view.input;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.adapter.ReportDetailDataAdapter;
import com.lanrinex.reborn.adapter.ReportDetailInfoAdapter;
import com.lanrinex.reborn.adapter.ReportPicAdapter;
import com.lanrinex.reborn.bean.ReportBlood;
import com.lanrinex.reborn.bean.ReportUrine;
import com.lanrinex.reborn.bean.ReportValueItem;
import com.lanrinex.reborn.health.BaseActivity;
import com.lanrinex.reborn.model.ReportModel;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.presenter.ReportPresenter;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.ui.view.ReportView;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.TimePickUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the ReportView that ReportPresenter calls back into. The presenter is built in
 * initPresenter and used as mPresenter.
 */
public class RepoDetailActivity extends BaseActivity<ReportPresenter> implements ReportView {

    public static final int MAX_IMAGE = 17;
    /** Report type as RepoDetailVM reads it (RepoListActivity.TYPE_BLOOD / TYPE_URINE). */
    public static int TYPE;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recycler_pic)
    RecyclerView mRecyclerPic;
    @BindView(R.id.recycler_data)
    RecyclerView mRecyclerData;
    @BindView(R.id.recycler_info)
    RecyclerView mRecyclerInfo;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.btn_delete)
    Button mBtnDelete;


    /**
     * True while the lists may be changed. The top-right button saves only in this state, and the
     * loaded-report row listeners ignore clicks outside it.
     */
    private boolean isEdit;
    /**
     * Set from the intent. A new report cannot be edited in steps: cancel finishes the screen, and
     * save calls add rather than edit.
     */
    private boolean isAdd;
    /**
     * Read from the "type" extra, which defaults to 0, so a missing extra gives a blood report.
     */
    private int type;
    /**
     * Boxed from getLongExtra with a default of 0. It is sent to getDetail and delete, and
     * included in save arguments.
     */
    private Long id;
    /**
     * Start time for the sampling date and time pickers. It is reassigned once the date step of
     * selectSamplingTime completes.
     */
    private Time4App simple;
    /**
     * Start time for the test-time picker.
     */
    private Time4App test;

    /**
     * Picture URLs the picture adapter shows. While editing, the last entry is the add sentinel.
     */
    private List<String> urlList;
    /**
     * One ReportValueItem per row of dataTitles, in the same order. The save handler maps each
     * index to a fixed server key.
     */
    private List<ReportValueItem> dataList;
    /**
     * Four entries that line up with infoTitles: sampling time, test time, test organisation, and
     * who entered the report.
     */
    private List<String> infoList;
    /**
     * Snapshots filled when a report loads. Cancel rebuilds the lists from them. tempData holds
     * copies of the ReportValueItem objects in dataList, not the same objects.
     */
    private List<String> tempUrl;
    /**
     * Cancel copies these again, so edits made after a cancel never reach the snapshot.
     */
    private List<ReportValueItem> tempData;
    /**
     * Strings only, so copying the list is enough for a snapshot.
     */
    private List<String> tempInfo;

    private ReportPicAdapter mAdapter;
    private ReportDetailDataAdapter mDataAdapter;
    private ReportDetailInfoAdapter mInfoAdapter;

    /**
     * Sentinel entry appended to urlList to give the picture list an add slot. It is removed
     * before the URLs are sent.
     */
    private String add = "add";
    private String[] dataTitles;
    private String[] infoTitles;

    /**
     * Passed through unchanged to the presenter's add call.
     */
    private boolean plan;

    @Override
    protected BasePresenter initPresenter() {
        // The presenter gets its model and this activity as the view, so its results arrive in the
        // ReportView callbacks below.
        return new ReportPresenter(new ReportModel(), this);
    }

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_repo_detail;
    }

    @Override
    protected void init() {
        // Each extra is read before initView and the mode branch, because both depend on type and
        // isAdd.
        plan = getIntent().getBooleanExtra("plan", false);

        // Starts empty. It fills from the sentinel, from a loaded report, or from uploads.
        urlList = new ArrayList<>(9);

        type = getIntent().getIntExtra("type", 0);

        // dataTitles sets the row order for both the data lists and the server key mapping in the
        // save handler, so all three must change together.
        if (type == 0) {
            dataTitles = new String[]{getString(R.string.test_repo_dgc), getString(R.string.test_repo_gysz),
                    getString(R.string.test_repo_tanghua), getString(R.string.test_repo_yds), getString(R.string.test_repo_ct)};
        } else {
            dataTitles = new String[]{getString(R.string.test_repo_ntang), getString(R.string.test_repo_ndb), getString(R.string.test_repo_ntong)};
        }
        // Four titles, matched by index to the four entries of infoList.
        infoTitles = new String[]{getString(R.string.test_repo_sample_time), getString(R.string.test_repo_test_time)
                , getString(R.string.test_repo_test_org), getString(R.string.test_repo_info_from_whom)};

        id = getIntent().getLongExtra("id", 0);

        isEdit = getIntent().getBooleanExtra("isEdit", false);

        isAdd = getIntent().getBooleanExtra("isAdd", false);

        // The title follows the same type test: 0 is blood and anything else is urine.
        mTvTitle.setText(getString(type == 0 ? R.string.test_repo_blood : R.string.test_repo_urine));

        initView();

        // Add mode does everything onBloodData and onUrineData would do, but with placeholder
        // values and without asking the server.
        if (isAdd) {
            // Both start times come from the same "time" extra, so the sampling and test times
            // begin equal.
            simple = (Time4App) getIntent().getSerializableExtra("time");
            test = (Time4App) getIntent().getSerializableExtra("time");
            // Forced on, so the first press of the top-right button saves instead of switching
            // into edit mode.
            isEdit = true;
            mIvBack.setVisibility(View.INVISIBLE);
            mTvCancel.setVisibility(View.VISIBLE);
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(getString(R.string.app_save));
            mAdapter = new ReportPicAdapter(this);
            // The adapter holds urlList itself, so the sentinel added a few lines later shows as
            // the add slot.
            mAdapter.setNewData(urlList);
            mRecyclerPic.setAdapter(mAdapter);
            mRecyclerPic.setVisibility(View.VISIBLE);
            urlList.add(add);
            mAdapter.changeStatus(isEdit);
            // "-" marks a value not yet entered. The save handler skips "-" and empty values, and
            // the edit dialog opens with empty input for them.
            if (type == 0) {
                dataList = new ArrayList<>(5);
                dataList.add(new ReportValueItem(dataTitles[0], "-", "mmol/L"));
                dataList.add(new ReportValueItem(dataTitles[1], "-", "mmol/L"));
                dataList.add(new ReportValueItem(dataTitles[2], "-", "%"));
                dataList.add(new ReportValueItem(dataTitles[3], "-", "μU/mL"));
                dataList.add(new ReportValueItem(dataTitles[4], "-", "nmol/L"));
                mDataAdapter = new ReportDetailDataAdapter(R.layout.item_repo_data_rv, 0, true);
                mDataAdapter.setNewData(dataList);
                mRecyclerData.setAdapter(mDataAdapter);
            } else {
                dataList = new ArrayList<>(3);
                dataList.add(new ReportValueItem(dataTitles[0], "-"));
                dataList.add(new ReportValueItem(dataTitles[1], "-"));
                dataList.add(new ReportValueItem(dataTitles[2], "-"));
                mDataAdapter = new ReportDetailDataAdapter(R.layout.item_repo_data_rv, 1, true);
                mDataAdapter.setNewData(dataList);
                mRecyclerData.setAdapter(mDataAdapter);
            }
            infoList = new ArrayList<>();
            infoList.add(simple.toServerStr());
            infoList.add(test.toServerStr());
            // The test organisation starts null. The save check needs entries 1 and 2 to be
            // non-null, so a new report cannot be saved until the organisation is entered.
            infoList.add(null);
            infoList.add(getString(R.string.test_repo_info_self_add));
            mInfoAdapter = new ReportDetailInfoAdapter(infoTitles);
            mInfoAdapter.addData(infoList);
            mRecyclerInfo.setAdapter(mInfoAdapter);
            // Unlike the loaded-report listeners, these do not check isEdit, because a new report
            // stays in edit mode until the screen closes.
            mRecyclerData.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (type == 0) {
                        editBloodData(position);
                    } else {
                        editUrineData(position);
                    }
                }
            });
            mRecyclerInfo.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    editInfo(position);
                }
            });
        } else {
            // Loaded reports get their lists, adapters and row listeners only when the presenter
            // calls back.
            initData();
        }
        // The button handlers are set up in both modes. Cancel and save read lists that are filled
        // either above or in the data callbacks.
        initClick();
    }

    private void initView() {
        mRecyclerPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerData.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerInfo.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        // The result arrives asynchronously in onBloodData or onUrineData, depending on type.
        mPresenter.getDetail(type, mAccessSession, id);
    }

    /**
     * Builds fresh ReportValueItem objects with the same four fields. Edits set item.value in
     * place, so a plain list copy would share the items and let edits leak into the snapshot.
     */
    private static List<ReportValueItem> copyItems(List<ReportValueItem> items) {
        List<ReportValueItem> copy = new ArrayList<>(items.size());
        for (ReportValueItem item : items) {
            copy.add(new ReportValueItem(item.name, item.value, item.level, item.unit));
        }
        return copy;
    }

    private void initClick() {
        // throttleFirst keeps only the first click in each one-second window, so a double tap does
        // not send two saves.
        RxView.clicks(mTvRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The one button either saves (in edit mode) or switches into edit mode.
                        if (isEdit) {
                            // Only the test time and the organisation are checked. Sampling time
                            // and the source entry may be null.
                            if (infoList.get(1) != null && infoList.get(2) != null) {
                                //get All data to server
                                HashMap args = new HashMap<>();

                                // Each row index maps to one server key. A value that is empty or
                                // still "-" is left out of the map. For example, if only rows 0
                                // and 2 of a blood report were entered, args gets just cholesterol
                                // and hemoglobin.
                                if (type == 0) {
                                    if (!TextUtils.isEmpty(dataList.get(0).value) && !dataList.get(0).value.equals("-"))
                                        args.put("cholesterol", dataList.get(0).value);
                                    if (!TextUtils.isEmpty(dataList.get(1).value) && !dataList.get(1).value.equals("-"))
                                        args.put("triglyceride", dataList.get(1).value);
                                    if (!TextUtils.isEmpty(dataList.get(2).value) && !dataList.get(2).value.equals("-"))
                                        args.put("hemoglobin", dataList.get(2).value);
                                    if (!TextUtils.isEmpty(dataList.get(3).value) && !dataList.get(3).value.equals("-"))
                                        args.put("insulin", dataList.get(3).value);
                                    if (!TextUtils.isEmpty(dataList.get(4).value) && !dataList.get(4).value.equals("-"))
                                        args.put("CPeptide", dataList.get(4).value);
                                } else {
                                    if (!TextUtils.isEmpty(dataList.get(0).value) && !dataList.get(0).value.equals("-"))
                                        args.put("urineGlucose", dataList.get(0).value);
                                    if (!TextUtils.isEmpty(dataList.get(1).value) && !dataList.get(1).value.equals("-"))
                                        args.put("urineProtein", dataList.get(1).value);
                                    if (!TextUtils.isEmpty(dataList.get(2).value) && !dataList.get(2).value.equals("-"))
                                        args.put("ketonuria", dataList.get(2).value);
                                }

                                // The sentinel is removed so that only real URLs end up in the
                                // JSON array. For example, [a, b, add] is sent as ["a","b"].
                                if (urlList.contains(add))
                                    urlList.remove(add);

                                args.put("urlList", new Gson().toJson(urlList));
                                // id is boxed from a long, so this test passes and add mode sends
                                // 0.
                                if (id != null)
                                    args.put("id", id);
                                // Logged before the session and info fields are added, so the log
                                // shows only the values, URLs and id.
                                LogUtil.w("RepoDetailActivity", args.toString());
                                args.put("access_session", mAccessSession);
                                // The info fields go in unchanged, so a null organisation cannot
                                // reach this point, but a null sampling time can.
                                args.put("sampleTime", infoList.get(0));
                                args.put("recTime", infoList.get(1));
                                args.put("hospital", infoList.get(2));
                                args.put("uploadingMechanism", infoList.get(3));
                                if (isAdd) {
                                    mPresenter.add(plan, type, args);
                                } else {
                                    mPresenter.edit(type, args);
                                }
                            } else {
                                ToastUtil.show(getString(R.string.app_please_input_necessary_info));
                            }
                        } else {
                            // Entering edit mode. The order matters: the sentinel is appended to
                            // the shared list, the adapter is told about it, and then the view
                            // scrolls to it as the last item.
                            mTvRight.setText(getString(R.string.app_save));
                            mIvBack.setVisibility(View.GONE);
                            mTvCancel.setVisibility(View.VISIBLE);
                            mBtnDelete.setVisibility(View.VISIBLE);
                            isEdit = true;
                            urlList.add(add);
                            // This relies on mAdapter having been built by a data callback, since
                            // this branch runs only for loaded reports.
                            mAdapter.notifyDataSetChanged();
                            mAdapter.changeStatus(isEdit);
                            mRecyclerPic.smoothScrollToPosition(urlList.size() - 1);
                            mRecyclerPic.setVisibility(View.VISIBLE);
                        }
                    }
                });

        RxView.clicks(mTvCancel)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A new report has no stored state to go back to, so cancel just closes
                        // the screen.
                        if (isAdd) {
                            finish();
                        } else {
                            isEdit = false;
                            mTvRight.setText(getString(R.string.app_edit));
                            mIvBack.setVisibility(View.VISIBLE);
                            mTvCancel.setVisibility(View.GONE);
                            mBtnDelete.setVisibility(View.GONE);
                            if (mAdapter != null) {
                                mAdapter.changeStatus(isEdit);
                                // The list is refilled from the snapshot, which was taken before
                                // the sentinel was added. This drops both the add slot and any
                                // uploads made during editing. If no snapshot exists, the picture
                                // row is hidden again.
                                urlList.clear();
                                if (tempUrl != null && tempUrl.size() > 0) {
                                    urlList.addAll(tempUrl);
                                } else {
                                    mRecyclerPic.setVisibility(View.GONE);
                                }
                                mRecyclerPic.smoothScrollToPosition(0);
                            }
                            dataList.clear();
                            // Fresh copies are used, so cancelling several times always restores
                            // the values as they were loaded.
                            dataList.addAll(copyItems(tempData));
                            mDataAdapter.notifyDataSetChanged();

                            infoList.clear();
                            infoList.addAll(tempInfo);
                            mInfoAdapter.notifyDataSetChanged();
                        }
                    }
                });

        RxView.clicks(mBtnDelete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Deletion asks for confirmation first. Only the right option (confirm)
                        // calls the presenter, and the left option does nothing.
                        DialogTipUtil.showSelectDialog(RepoDetailActivity.this, R.string.test_repo_are_u_sure_to_delete_repo,
                                R.string.app_cancel, R.string.app_confirm, new OptionClickCallback_I() {
                                    @Override
                                    public void rightClick() {
                                        mPresenter.delete(type, mAccessSession, id);
                                    }

                                    @Override
                                    public void leftClick() {
                                    }
                                });
                    }
                });
    }

    @Override
    public void onBloodData(ReportBlood.BloodReportEntity entity) {
        //blood data
        mAdapter = new ReportPicAdapter(this);
        mAdapter.setNewData(urlList);
        // Only reports the user entered (isPerson) show the top-right edit button. Other reports
        // can only be viewed.
        if (entity.isPerson) {
            mTvRight.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setVisibility(View.INVISIBLE);
        }
        // tempUrl is set only when the report has pictures. Otherwise it stays null, and cancel
        // then hides the picture row.
        if (entity.urlList != null && entity.urlList.size() > 0) {
            urlList.addAll(entity.urlList);
            tempUrl = new ArrayList<>();
            tempUrl.addAll(urlList);
            mRecyclerPic.setVisibility(View.VISIBLE);
        } else {
            mRecyclerPic.setVisibility(View.GONE);
        }
        mRecyclerPic.setAdapter(mAdapter);
        dataList = new ArrayList<>(5);
        tempData = new ArrayList<>(5);
        // A user-entered report uses fixed units. Any other report uses the units the server sends
        // with each value.
        dataList.add(new ReportValueItem(dataTitles[0], entity.cholesterol, entity.cholesterolStatus, entity.isPerson ? "mmol/L" : entity.cholesterolUnit));
        dataList.add(new ReportValueItem(dataTitles[1], entity.triglyceride, entity.triglycerideStatus, entity.isPerson ? "mmol/L" : entity.triglycerideUnit));
        dataList.add(new ReportValueItem(dataTitles[2], entity.hemoglobin, entity.hemoglobinStatus, entity.isPerson ? "%" : entity.hemoglobinUnit));
        dataList.add(new ReportValueItem(dataTitles[3], entity.insulin, entity.insulinStatus, entity.isPerson ? "μU/mL" : entity.insulinUnit));
        dataList.add(new ReportValueItem(dataTitles[4], entity.CPeptide, entity.CPeptideStatus, entity.isPerson ? "nmol/L" : entity.CPeptideUnit));
        // The snapshot is taken right after loading, as copies, so the in-place edits made by
        // editBloodData do not change it.
        tempData.addAll(copyItems(dataList));
        // The data adapter is created and given dataList only the first time. Its final argument
        // follows isPerson.
        if (mDataAdapter == null) {
            mDataAdapter = new ReportDetailDataAdapter(R.layout.item_repo_data_rv, 0, entity.isPerson);
            mDataAdapter.setNewData(dataList);
        }
        mRecyclerData.setAdapter(mDataAdapter);
        infoList = new ArrayList<>();
        tempInfo = new ArrayList<>();

        simple = new Time4App();
        test = new Time4App();

        // With no sampling time, the test time fills row 0 and both pickers start from it.
        if (entity.sampleTime == null) {
            infoList.add(entity.recTime);
            test.setTimeStampByServerStr(entity.recTime);
            simple.setTimeStampByServerStr(entity.recTime);
        } else {
            infoList.add(entity.sampleTime);
            simple.setTimeStampByServerStr(entity.sampleTime);
            test.setTimeStampByServerStr(entity.recTime);
        }

        infoList.add(entity.recTime);
        infoList.add(entity.hospital);
        // The fourth row shows the self-added label for user-entered reports, and the clinic name
        // for all others.
        if (entity.isPerson) {
            infoList.add(getString(R.string.test_repo_info_self_add));
        } else {
            infoList.add(entity.clinicFullName);
        }
        // Taken after all four rows are added, so cancel restores exactly these values.
        tempInfo.addAll(infoList);
        if (mInfoAdapter == null) {
            mInfoAdapter = new ReportDetailInfoAdapter(infoTitles);
        }
        mInfoAdapter.addData(infoList);

        mRecyclerInfo.setAdapter(mInfoAdapter);
        // These row listeners act only while isEdit is set, so clicks while just viewing do
        // nothing.
        mRecyclerData.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isEdit) {
                    editBloodData(position);
                }
            }
        });
        mRecyclerInfo.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isEdit) {
                    editInfo(position);
                }
            }
        });
    }

    /**
     * Same flow as onBloodData, but for three urine rows. Here the items carry only a name and a
     * value, and the adapter uses mode 1.
     */
    @Override
    public void onUrineData(ReportUrine.UrineReportEntity entity) {
        //urine data
        mAdapter = new ReportPicAdapter(this);
        mAdapter.setNewData(urlList);
        if (entity.isPerson) {
            mTvRight.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setVisibility(View.INVISIBLE);
        }
        if (entity.urlList != null && entity.urlList.size() > 0) {
            urlList.addAll(entity.urlList);
            tempUrl = new ArrayList<>();
            tempUrl.addAll(urlList);
            mRecyclerPic.setVisibility(View.VISIBLE);
        } else {
            mRecyclerPic.setVisibility(View.GONE);
        }
        mRecyclerPic.setAdapter(mAdapter);
        dataList = new ArrayList<>(3);
        tempData = new ArrayList<>(3);
        dataList.add(new ReportValueItem(dataTitles[0], entity.urineGlucose));
        dataList.add(new ReportValueItem(dataTitles[1], entity.urineProtein));
        dataList.add(new ReportValueItem(dataTitles[2], entity.ketonuria));
        // The snapshot copies the items for the same reason as in the blood callback: urine edits
        // change value in place.
        tempData.addAll(copyItems(dataList));
        if (mDataAdapter == null) {
            mDataAdapter = new ReportDetailDataAdapter(R.layout.item_repo_data_rv, 1, entity.isPerson);
            mDataAdapter.setNewData(dataList);
        }
        mRecyclerData.setAdapter(mDataAdapter);
        infoList = new ArrayList<>();
        tempInfo = new ArrayList<>();

        simple = new Time4App();
        test = new Time4App();

        // Same sampling-time fallback as for blood: a missing sampleTime means recTime is used for
        // row 0 and for both picker start times.
        if (entity.sampleTime == null) {
            infoList.add(entity.recTime);
            test.setTimeStampByServerStr(entity.recTime);
            simple.setTimeStampByServerStr(entity.recTime);
        } else {
            infoList.add(entity.sampleTime);
            simple.setTimeStampByServerStr(entity.sampleTime);
            test.setTimeStampByServerStr(entity.recTime);
        }

        infoList.add(entity.recTime);
        infoList.add(entity.hospital);
        if (entity.isPerson) {
            infoList.add(getString(R.string.test_repo_info_self_add));
        } else {
            infoList.add(entity.clinicFullName);
        }
        tempInfo.addAll(infoList);
        if (mInfoAdapter == null) {
            mInfoAdapter = new ReportDetailInfoAdapter(infoTitles);
        }
        mInfoAdapter.addData(infoList);
        mRecyclerInfo.setAdapter(mInfoAdapter);
        mRecyclerData.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isEdit) {
                    editUrineData(position);
                }
            }
        });
        mRecyclerInfo.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isEdit) {
                    editInfo(position);
                }
            }
        });
    }

    /**
     * Opens a numeric dialog with a decimal point allowed for the value row at the given position.
     * The dialog starts empty when the row is empty or "-".
     */
    private void editBloodData(final int position) {
        new MaterialDialog.Builder(this)
                .title(dataTitles[position])
                .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .positiveText(getString(R.string.dialog_tip_confirm))
                .input(getString(R.string.glucose_input_remarks_hint), TextUtils.isEmpty(dataList.get(position).value) ? "" : dataList.get(position).value.equals("-") ? "" : dataList.get(position).value, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Sets the value on the shared item, then refreshes the adapter. Because
                        // of this in-place change, the snapshots keep separate copies.
                        dataList.get(position).value = StrFormatUtil.trans4(input.toString());
                        mDataAdapter.notifyDataSetChanged();
                    }
                }).show();
    }

    /**
     * Urine values are chosen from a fixed list in R.array.test_repo_urine_tab, not typed. The
     * chosen text becomes the row's value.
     */
    private void editUrineData(final int position) {
        new MaterialDialog.Builder(this)
                .title(dataTitles[position])
                .items(R.array.test_repo_urine_tab)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int pos, CharSequence text) {
                        dataList.get(position).value = text.toString();

                        mDataAdapter.notifyDataSetChanged();
                    }
                }).show();
    }

    /**
     * Positions 0–2 open the sampling-time, test-time and organisation editors. Position 3 (who
     * entered the report) never does anything.
     */
    private void editInfo(int position) {
        if (type == 0) {
            // Blood info rows can be edited only while adding a new report. Urine info rows open
            // their editors whenever a listener passes the click on.
            if (isAdd && isEdit) {
                switch (position) {
                    case 0:
                        selectSamplingTime();
                        break;
                    case 1:
                        selectTestTime();
                        break;
                    case 2:
                        inputTestOrg();
                        break;
                }
            }
        } else {
            switch (position) {
                case 0:
                    selectSamplingTime();
                    break;
                case 1:
                    selectTestTime();
                    break;
                case 2:
                    inputTestOrg();
                    break;
            }
        }
    }

    /**
     * Picks the date first, then the time of day. The date result is kept in simple so the time
     * picker starts on that date, and only the final time is written to row 0.
     */
    private void selectSamplingTime() {
        TimePickUtil.yearAndDay(this, simple, new TimePickUtil.TimePickCallback_I() {
            @Override
            public void onSuccess(Time4App time) {
                simple = time;
                TimePickUtil.timePick(RepoDetailActivity.this, simple, new TimePickUtil.TimePickCallback_I() {
                    @Override
                    public void onSuccess(Time4App time) {
                        infoList.set(0, time.toServerStr());
                        // infoList is passed again as the new data, which refreshes the info
                        // adapter.
                        mInfoAdapter.setNewData(infoList);
                    }
                });
            }
        });
    }

    /**
     * Picks only a time of day, starting from test. The result goes into row 1, which the save
     * check requires.
     */
    private void selectTestTime() {
        TimePickUtil.timePick(this, test, new TimePickUtil.TimePickCallback_I() {
            @Override
            public void onSuccess(Time4App time) {
                infoList.set(1, time.toServerStr());
                mInfoAdapter.setNewData(infoList);
            }
        });
    }

    /**
     * Text between 1 and 20 characters, prefilled with the current organisation. The result fills
     * row 2, which the save check requires.
     */
    private void inputTestOrg() {
        new MaterialDialog.Builder(this)
                .title(getString(R.string.test_repo_test_org))
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(1, 20)
                .positiveText(getString(R.string.dialog_tip_confirm))
                .input(getString(R.string.glucose_input_remarks_hint), infoList.get(2), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        infoList.set(2, input.toString());
                        mInfoAdapter.setNewData(infoList);
                    }
                }).show();
    }

    @Override
    public void onUploadToOSS(final List<String> result) {
        // The URL list and adapter are changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // New URLs are inserted just before the last entry, the add sentinel, so the add
                // slot stays at the end. For example, [a, add] plus [b, c] becomes [a, b, c, add],
                // and the view scrolls to index 3.
                urlList.addAll(urlList.size() - 1, result);
                mAdapter.notifyDataSetChanged();
                mRecyclerPic.smoothScrollToPosition(urlList.size() - 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is passed on. The returned intent goes to
        // the presenter, whose upload ends in onUploadToOSS.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mPresenter.uploadReportToOSS(type, data);
        }
    }
}
