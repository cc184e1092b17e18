/*
 * Backs a screen that shows, creates, edits or deletes one blood or urine test report, choosing
 * the kind from RepoDetailActivity.TYPE. The constructor creates empty entities and calls
 * setByEditOrAdd. For a new report (id -1) that asks the server whether the date held in
 * RepoListVM.time4App already has a report; otherwise it loads the report by id into
 * repoBloodEntity or repoUrineEntity. upLoadPicBiz appends uploaded pictures to urls, and
 * repoBloodAddBiz or repoUrineAddBiz send the entities to the server. Saving and deleting set
 * static refresh flags and finish the screen, so context has to be an Activity.
 */
package com.lanrinex.reborn.viewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.GsonBuilder;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.model.RepoBloodEntity;
import com.lanrinex.reborn.model.RepoUrineEntity;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.RepoBloodDetailResp;
import com.lanrinex.reborn.net.resp.RepoExistsResp;
import com.lanrinex.reborn.net.resp.RepoUrineDetailResp;
import com.lanrinex.reborn.health.UploadFileBiz;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.callback.OptionClickCallback_I;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.view.input.RepoDetailActivity;
import com.lanrinex.reborn.view.input.RepoListActivity;
import com.lanrinex.reborn.view.testRepoFragment.BloodRepoListFragment;
import com.lanrinex.reborn.view.testRepoFragment.UrineRepoListFragment;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RepoDetailVM extends AppBaseViewModel {
    /**
     * Used for requests, dialogs and string lookups; several callbacks cast it to Activity to
     * finish the screen, so it must be an Activity.
     */
    private Context context;

    /**
     * -1 marks a new report; any other value is sent as "id" when loading, editing or deleting.
     */
    public Long id;// 当前详情中md的id

    public RepoBloodEntity repoBloodEntity;

    public RepoUrineEntity repoUrineEntity;

    /**
     * Filled from the server's sampleTime when a report is loaded; stays a fresh Time4App when
     * none is given.
     */
    public Time4App samplingTime;

    /**
     * Set to true in the constructor when id is -1; the detail loaders read it when their response
     * arrives to decide whether to append addFlag.
     */
    public boolean isUnderEdit;// 外界传进来的编辑标注，主要为了区别编辑和浏览两种状态的UI，默认false

    /**
     * Placeholder kept as the last entry of urls to give the picture list an extra add slot; it is
     * removed before urls is sent to the server and put back afterwards.
     */
    public String addFlag = "_add_";

    /**
     * Replaced from the detail response; true makes the uploading mechanism show the self-added
     * label instead of the clinic name.
     */
    public boolean isPerson = true;

    public ArrayList<String> urls;

    /**
     * @param context
     * @param id -1表示新添加，其他表示通过id用接口加载该id的数据
     */
    public RepoDetailVM(Context context, Long id) {
        // id is unboxed by the comparison with -1, so it must not be null; a new report starts in
        // edit mode.
        this.context = context;
        this.id = id;
        if (id == -1) {
            this.isUnderEdit = true;
        }
        this.urls = new ArrayList<>();
        // Starts with only the placeholder, so a new report shows an empty picture list with its
        // add slot.
        urls.add(addFlag);
        repoBloodEntity = new RepoBloodEntity();
        repoUrineEntity = new RepoUrineEntity();
        samplingTime = new Time4App();

        // Runs after the entities exist because the loaders write into them and add mode sets
        // their recTime.
        setByEditOrAdd();

        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, such as the main thread; the page is notified once after 500 ms
        // regardless of where the requests stand.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyPageDataChanged();
            }
        }, 500);
    }

    /**
     * 是编辑扔是添加
     */
    public void setByEditOrAdd() {
        // Add mode stamps both entities with the record time already held in RepoListVM.time4App,
        // so that value must be set before a new report is opened. It then asks whether that day
        // already has a report. Otherwise the detail request for the current TYPE is sent, and a
        // TYPE matching neither constant loads nothing.
        if (id == -1) {
            // 主动添加
            repoBloodEntity.setRecTime(RepoListVM.time4App.toServerStr());
            repoUrineEntity.setRecTime(RepoListVM.time4App.toServerStr());
            repoExistsBiz();
        } else {
            if (RepoDetailActivity.TYPE == RepoListActivity.TYPE_BLOOD) {
                repoBloodDetailBiz();
            } else if (RepoDetailActivity.TYPE == RepoListActivity.TYPE_URINE) {
                repoUrineDetailBiz();
            }
        }
    }

    /**
     * 判断当天是否存在报告
     */
    private void repoExistsBiz() {
        // Sends the date of RepoListVM.time4App and the type name; the response's object field is
        // true when a report exists for that day.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_session", UserInfoUtil.getUser().getAccess_session());
        params.put("date", RepoListVM.time4App.toYYMMDDStr3());
        if (RepoDetailActivity.TYPE == RepoListActivity.TYPE_BLOOD) {
            params.put("type", "TYPE_BLOOD");
        } else if (RepoDetailActivity.TYPE == RepoListActivity.TYPE_URINE) {
            params.put("type", "TYPE_URINE");
        }
        RequestMain.getInstance().doBiz(context, "repoExists", params, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                RepoExistsResp resp = GsonUtil.json2Bean(result, RepoExistsResp.class);
                String statusCode = resp.getStatus_code();

                if (statusCode.equals("000000")) {
                    boolean isExists = resp.isObject();
                    // If one exists, the user is told and the Activity finishes once the dialog is
                    // acknowledged; if not, nothing happens and the form stays open.
                    if (isExists) {
                        DialogTipUtil.showIKnow(context, "当天已存在体检报告", new CommonCallback_I() {
                            @Override
                            public void onSuccess(String data) {
                                ((Activity) context).finish();
                            }
                        });
                    }
                } else {
                    // Any code other than "000000" is passed with the server message to
                    // StatusCodeHandler.
                    StatusCodeHandler.deal(statusCode, resp.getMsg());
                }
            }
        });
    }

    /**
     * 血检报告详情
     */
    private void repoBloodDetailBiz() {
        // Loads the blood report with this id, sending the session, the id and the app language.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_session", UserInfoUtil.getUser().getAccess_session());
        params.put("id", id);
        params.put("language", AppUtil.getLanguage());
        RequestMain.getInstance().doBiz(context, "repoBloodDetail", params, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                RepoBloodDetailResp resp = GsonUtil.json2Bean(result, RepoBloodDetailResp.class);
                String statusCode = resp.getStatus_code();

                if (statusCode.equals("000000")) {
                    repoBloodEntity.setCholesterol(resp.getCholesterol());
                    repoBloodEntity.setTriglyceride(resp.getTriglyceride());
                    repoBloodEntity.setHemoglobin(resp.getHemoglobin());
                    repoBloodEntity.setInsulin(resp.getInsulin());
                    repoBloodEntity.setCPeptide(resp.getCPeptide());

                    repoBloodEntity.setSampleTime(resp.getSampleTime());
                    // The server string is parsed into samplingTime only when present, so a report
                    // without a sample time leaves samplingTime at its initial value.
                    if (resp.getSampleTime() != null) {
                        samplingTime.setTimeStampByServerStr(resp.getSampleTime());
                    }
                    repoBloodEntity.setRecTime(resp.getRecTime());
                    if (resp.getRecTime() != null) {
                        // The record time is also written into the static RepoListVM.time4App,
                        // which is created if it is null, so other code reading that shared time
                        // sees this report's record date.
                        if (RepoListVM.time4App == null) {
                            RepoListVM.time4App = new Time4App();
                        }
                        RepoListVM.time4App.setTimeStampByServerStr(resp.getRecTime());
                    }
                    repoBloodEntity.setHospital(resp.getHospital());
                    repoBloodEntity.setUploadingMechanism(resp.getClinicFullName());
                    isPerson = resp.isIsPerson();
                    // Self-added reports show the localized self-add label; others show the
                    // clinic's full name.
                    if (isPerson) {
                        repoBloodEntity.setUploadingMechanism(context.getString(R.string.test_repo_info_self_add));
                    } else {
                        repoBloodEntity.setUploadingMechanism(resp.getClinicFullName());
                    }

                    // The server list replaces urls when present; otherwise urls stays empty.
                    // addFlag is appended only in edit mode, so in browse mode the list has no add
                    // slot.
                    urls.clear();
                    if (resp.getUrlList() != null) {
                        urls = (ArrayList<String>) resp.getUrlList();
                    }
                    if (isUnderEdit) {// 编辑模式
                        urls.add(addFlag);
                    }

                    // Notifies only on success; on an error code only StatusCodeHandler runs.
                    notifyPageDataChanged();
                } else {
                    StatusCodeHandler.deal(statusCode, resp.getMsg());
                }
            }
        });
    }

    /**
     * 尿检报告详情
     */
    private void repoUrineDetailBiz() {
        // Same flow as the blood detail load, filling ketonuria, urine protein, urine glucose and
        // hospital instead of the blood values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_session", UserInfoUtil.getUser().getAccess_session());
        params.put("id", id);
        params.put("language", AppUtil.getLanguage());
        RequestMain.getInstance().doBiz(context, "repoUrineDetail", params, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                RepoUrineDetailResp resp = GsonUtil.json2Bean(result, RepoUrineDetailResp.class);
                String statusCode = resp.getStatus_code();

                if (statusCode.equals("000000")) {
                    repoUrineEntity.setKetonuria(resp.getKetonuria());
                    repoUrineEntity.setUrineProtein(resp.getUrineProtein());
                    repoUrineEntity.setUrineGlucose(resp.getUrineGlucose());
                    repoUrineEntity.setHospital(resp.getHospital());

                    repoUrineEntity.setSampleTime(resp.getSampleTime());
                    if (resp.getSampleTime() != null) {
                        samplingTime.setTimeStampByServerStr(resp.getSampleTime());
                    }
                    repoUrineEntity.setRecTime(resp.getRecTime());
                    // As in the blood case, a non-null record time also moves the shared
                    // RepoListVM.time4App to this report's date.
                    if (resp.getRecTime() != null) {
                        if (RepoListVM.time4App == null) {
                            RepoListVM.time4App = new Time4App();
                        }
                        RepoListVM.time4App.setTimeStampByServerStr(resp.getRecTime());
                    }
                    repoUrineEntity.setUploadingMechanism(resp.getClinicFullName());
                    isPerson = resp.isIsPerson();
                    if (isPerson) {
                        repoUrineEntity.setUploadingMechanism(context.getString(R.string.test_repo_info_self_add));
                    } else {
                        repoUrineEntity.setUploadingMechanism(resp.getClinicFullName());
                    }
                    // Same list rule as for blood: the server URLs, then addFlag only in edit
                    // mode.
                    urls.clear();
                    if (resp.getUrlList() != null) {
                        urls = (ArrayList<String>) resp.getUrlList();
                    }
                    if (isUnderEdit) {// 编辑模式
                        urls.add(addFlag);
                    }

                    notifyPageDataChanged();
                } else {
                    StatusCodeHandler.deal(statusCode, resp.getMsg());
                }
            }
        });
    }

    /**
     * 图片上传成功，刷新adapter
     */
    public void upLoadPicBiz(String path) {
        // The key is taken before the dialog opens and is used both for the upload and for the
        // public URL stored in urls.
        String key = UploadFileBiz.getFileKey(1);
        try {
            // The progress dialog is closed on every path below: upload success, upload failure,
            // and either exception thrown directly by upload.
            ProgressDialogUtil.show(context, context.getString(R.string.app_please_wait));
            UploadFileBiz.getInstance().upload(context, key, path, null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
                    LogUtil.i("upLoadPicBiz-onSuccess--> key = ", "https://files.example/" + key);

                    urls.remove(urls.size() - 1);
                    urls.add("https://files.example/" + key);
                    urls.add(addFlag);

                    notifyPageDataChanged();
                    ProgressDialogUtil.close();
                }

                @Override
                public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                    LogUtil.i("upLoadPicBiz-onFailure--> key = ", "https://files.example/" + key);
                    // A failed upload leaves urls unchanged and only closes the dialog.
                    ProgressDialogUtil.close();
                }
            });
        } catch (ClientException e) {
            e.printStackTrace();
            ProgressDialogUtil.close();
        } catch (ServiceException e) {
            e.printStackTrace();
            ProgressDialogUtil.close();
        }
    }

    /**
     * 血检报告，新增报告
     * isEdit  true表示编辑 false表示添加新报告
     */
    public void repoBloodAddBiz(boolean isEdit) {
        // Both record time and hospital are required; if either is null a toast is shown and
        // nothing is sent, so urls is not touched either.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_session", UserInfoUtil.getUser().getAccess_session());
        if (repoBloodEntity.getRecTime() == null || repoBloodEntity.getHospital() == null) {
            ToastUtil.show(context.getString(R.string.app_please_input_necessary_info));
            return;
        }
        params.put("recTime", repoBloodEntity.getRecTime());
        params.put("hospital", repoBloodEntity.getHospital());


        // Each measurement is sent only when set, so empty fields are left out of the request
        // rather than sent as null.
        if (repoBloodEntity.getCholesterol() != null) {
            params.put("cholesterol", repoBloodEntity.getCholesterol());
        }
        if (repoBloodEntity.getTriglyceride() != null) {
            params.put("triglyceride", repoBloodEntity.getTriglyceride());
        }
        if (repoBloodEntity.getHemoglobin() != null) {
            params.put("hemoglobin", repoBloodEntity.getHemoglobin());
        }
        if (repoBloodEntity.getInsulin() != null) {
            params.put("insulin", repoBloodEntity.getInsulin());
        }
        if (repoBloodEntity.getCPeptide() != null) {
            params.put("CPeptide", repoBloodEntity.getCPeptide());
        }

        if (repoBloodEntity.getSampleTime() != null) {// 非必填
            params.put("sampleTime", repoBloodEntity.getSampleTime());
        }

        // Always sends the fixed self-added label as the uploading mechanism, whatever isPerson
        // is.
        params.put("uploadingMechanism", "自添加");
        urls.remove(urls.size() - 1);// 去除最后一个内容
        params.put("urlList", new GsonBuilder().disableHtmlEscaping().create().toJson(urls));
        urls.add(addFlag);

        String actionValue = "repoBloodAdd";
        // Editing adds the report id and switches to the edit action; adding sends no id.
        if (isEdit) {
            params.put("id", id);
            actionValue = "repoBloodEdit";
        }
        RequestMain.getInstance().doBiz(context, actionValue, params, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The reply is read as a plain map, and only status_code and msg are used.
                Map<String, String> resultMap = GsonUtil.jsonToMap(result);
                String statusCode = resultMap.get("status_code");

                // Success flags the list screens for refresh and closes this screen; "200006" gets
                // a dedicated time-error toast; other codes go to StatusCodeHandler.
                if (statusCode.equals("000000")) {
                    setNeedToRefresh();
                    ((Activity) context).finish();
                } else if (statusCode.equals("200006")) {
                    ToastUtil.show(R.string.test_repo_time_error_pls_retry);
                } else {
                    StatusCodeHandler.deal(statusCode, resultMap.get("msg"));
                }
            }
        });
    }

    /**
     * 尿检报告，新增报告
     * isEdit  true表示编辑 false表示添加新报告
     */
    public void repoUrineAddBiz(boolean isEdit) {
        // Same validation, optional-field and placeholder handling as repoBloodAddBiz, with
        // ketonuria, urine protein and urine glucose as the measurements and the urine add or edit
        // actions.
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_session", UserInfoUtil.getUser().getAccess_session());
        if (repoUrineEntity.getRecTime() == null || repoUrineEntity.getHospital() == null) {
            ToastUtil.show(context.getString(R.string.app_please_input_necessary_info));
            return;
        }
        params.put("recTime", repoUrineEntity.getRecTime());
        params.put("hospital", repoUrineEntity.getHospital());

        if (repoUrineEntity.getKetonuria() != null) {
            params.put("ketonuria", repoUrineEntity.getKetonuria());
        }
        if (repoUrineEntity.getUrineProtein() != null) {
            params.put("urineProtein", repoUrineEntity.getUrineProtein());
        }
        if (repoUrineEntity.getUrineGlucose() != null) {
            params.put("urineGlucose", repoUrineEntity.getUrineGlucose());
        }

        if (repoUrineEntity.getSampleTime() != null) {// 非必填
            params.put("sampleTime", repoUrineEntity.getSampleTime());
        }

        params.put("uploadingMechanism", "自添加");
        urls.remove(urls.size() - 1);// 去除最后一个内容
        params.put("urlList", new GsonBuilder().disableHtmlEscaping().create().toJson(urls));
        urls.add(addFlag);

        String actionValue = "repoUrineAdd";
        if (isEdit) {
            params.put("id", id);
            actionValue = "repoUrineEdit";
        }
        RequestMain.getInstance().doBiz(context, actionValue, params, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                Map<String, String> resultMap = GsonUtil.jsonToMap(result);
                String statusCode = resultMap.get("status_code");

                // Outcome handling matches the blood save: "000000" refreshes and finishes,
                // "200006" shows the time-error toast, and anything else goes to
                // StatusCodeHandler.
                if (statusCode.equals("000000")) {
                    setNeedToRefresh();
                    ((Activity) context).finish();
                } else if (statusCode.equals("200006")) {
                    ToastUtil.show(R.string.test_repo_time_error_pls_retry);
                } else {
                    StatusCodeHandler.deal(statusCode, resultMap.get("msg"));
                }
            }
        });
    }

    /**
     * 删除报告
     */
    public void onDeleteRepoClick(View view) {
        // Deletion happens only after confirmation: the left (cancel) button does nothing and the
        // right (confirm) button starts the request.
        DialogTipUtil.showSelectDialog(context, R.string.test_repo_are_u_sure_to_delete_repo, R.string.app_cancel, R.string.app_confirm, new OptionClickCallback_I() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                repoDeleteBiz();
            }
        });
    }

    /**
     * Deletes the report with this id; the blood action is the default, and only TYPE_URINE
     * switches to the urine action.
     */
    private void repoDeleteBiz() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_session", UserInfoUtil.getUser().getAccess_session());
        params.put("id", id);
        String actionValue = "repoBloodDelete";
        if (RepoDetailActivity.TYPE == RepoListActivity.TYPE_URINE) {
            actionValue = "repoUrineDelete";
        }
        RequestMain.getInstance().doBiz(context, actionValue, params, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The urine detail response class is used only to read status_code and msg, for
                // either report type.
                RepoUrineDetailResp resp = GsonUtil.json2Bean(result, RepoUrineDetailResp.class);
                String statusCode = resp.getStatus_code();

                // On success the list screens are flagged for refresh and this screen closes; on
                // failure it stays open.
                if (statusCode.equals("000000")) {
                    setNeedToRefresh();
                    ((Activity) context).finish();
                } else {
                    StatusCodeHandler.deal(statusCode, resp.getMsg());
                }
            }
        });
    }

    /**
     * 刷新数据
     * 返回首页时再刷新数据，主要涉及用户报告list更新，
     */

    private void setNeedToRefresh() {
        // The home fragment flag is set for both types, and only the list fragment matching TYPE
        // gets its flag; a TYPE matching neither sets only the home flag.
        Fragment1st.needToRefresh = true;
        if (RepoDetailActivity.TYPE == RepoListActivity.TYPE_BLOOD) {
            BloodRepoListFragment.needToRefresh = true;
        } else if (RepoDetailActivity.TYPE == RepoListActivity.TYPE_URINE) {
            UrineRepoListFragment. needToRefresh = true;
        }
    }
}
