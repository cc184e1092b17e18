/*
 * Handles blood and urine test reports: fetching one for display, uploading picked images to OSS,
 * and adding, editing or deleting a report. Every method takes an int type where 0 selects the
 * blood endpoints and any other value the urine ones. After a successful write the presenter posts
 * EventBus events so list screens refresh, then finishes the current screen by casting mContext to
 * Activity. Those methods therefore need a presenter built with an Activity context. Image upload
 * is a separate recursive chain that sends files one at a time and reports the collected URLs to
 * the view once all are done.
 */
package com.lanrinex.reborn.presenter;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.ReportBlood;
import com.lanrinex.reborn.bean.ReportUrine;
import com.lanrinex.reborn.event.BloodReportEvent;
import com.lanrinex.reborn.event.PlanEvent;
import com.lanrinex.reborn.event.UrineReportEvent;
import com.lanrinex.reborn.health.AppManager;
import com.lanrinex.reborn.health.DataRefreshEvent;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.health.UploadFileBiz;
import com.lanrinex.reborn.model.ReportModel;
import com.lanrinex.reborn.ui.view.ReportView;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.view.input.RepoListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 血尿检验单 presenter
 */
public class ReportPresenter extends BasePresenter<ReportModel, ReportView> {

    public ReportPresenter(ReportModel model, ReportView view) {
        super(model, view);
    }

    public void getDetail(int type, String accessToken, long id) {
        // Both report kinds are fetched in the app's current language.
        String lang = AppUtil.getLanguage();
        if (type == 0) {
            mModel.getReportBloodDetail(accessToken, id, lang)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<ReportBlood.BloodReportEntity>(mContext) {
                        @Override
                        public void onNext(ReportBlood.BloodReportEntity bloodReportEntity) {
                            super.onNext(bloodReportEntity);
                            mView.onBloodData(bloodReportEntity);
                        }
                    });
        } else {
            mModel.getReportUrineDetail(accessToken, id, lang)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<ReportUrine.UrineReportEntity>(mContext) {
                        @Override
                        public void onNext(ReportUrine.UrineReportEntity baseBean) {
                            super.onNext(baseBean);
                            mView.onUrineData(baseBean);
                        }
                    });
        }
    }

    public void uploadReportToOSS(int type, Intent data) {
        // The intent must carry a "picker_result" string list, since its size is read without a
        // check. The wait dialog opened next stays up until upload finishes the list or one file
        // fails.
        ArrayList<String> pathList = data.getStringArrayListExtra("picker_result");
        ProgressDialogUtil.show(mContext, mContext.getString(R.string.app_please_wait));
        //上传图片到oss
        upload(type, pathList, new ArrayList<>(pathList.size()));
    }

    /**
     * Uploads the first path; on success it records that file's URL, removes the path and calls
     * itself with the shorter list, so files go up strictly in order and urlList matches pathStr's
     * original order. For two paths: upload path 0, add its URL, remove it; upload the new path 0,
     * add, remove; the list is now empty, so the dialog closes and the view receives both URLs.
     * pathStr is changed in place.
     */
    private void upload(int type, List<String> pathStr, List<String> urlList) {
        // An empty pick list comes straight here, so the view gets an empty URL list.
        if (pathStr.size() <= 0) {
            ProgressDialogUtil.close();
            mView.onUploadToOSS(urlList);
            return;
        }
        // Type 0 asks UploadFileBiz for a key of kind 1 and any other type for kind 2; the same
        // key is the uploaded object's name and the tail of the stored URL.
        String fileKey = UploadFileBiz.getFileKey(type == 0 ? 1 : 2);
        String path = pathStr.get(0);
        try {
            UploadFileBiz.getInstance().upload(mContext, fileKey, path, null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
                    // When the reborn.backend system property is set, the URL base is that value
                    // followed by "lanrinex/"; otherwise it is the fixed default base. The file
                    // key is appended in both cases.
                    urlList.add((System.getProperty("reborn.backend") == null ? "https://reports.example/" : System.getProperty("reborn.backend") + "lanrinex/") + fileKey);
                    pathStr.remove(0);
                    upload(type, pathStr, urlList);
                }

                @Override
                public void onFailure(PutObjectRequest putObjectRequest, ClientException e, ServiceException e1) {
                    // A failed file only closes the dialog: the view is not called, and the URLs
                    // gathered so far and the remaining paths are dropped.
                    ProgressDialogUtil.close();
                }
            });
        } catch (ClientException e) {
            // These catches handle exceptions thrown while starting the upload rather than through
            // the callback, and end the same way as onFailure.
            e.printStackTrace();
            ProgressDialogUtil.close();
        } catch (ServiceException e) {
            e.printStackTrace();
            ProgressDialogUtil.close();
        }
    }

    public void edit(int type, HashMap<String, Object> params) {
        if (type == 0) {
            mModel.editReportBlood(params)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<BaseBean>(mContext) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            super.onNext(baseBean);
                            // The events are posted before finish so subscribed list screens
                            // reload the changed data; edit, delete and add without a plan all
                            // post this same pair.
                            EventBus.getDefault().post(new BloodReportEvent());
                            EventBus.getDefault().post(new DataRefreshEvent(0));
                            ((Activity) mContext).finish();
                        }
                    });
        } else {
            mModel.editReportUrine(params)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<BaseBean>(mContext) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            super.onNext(baseBean);
                            EventBus.getDefault().post(new UrineReportEvent());
                            EventBus.getDefault().post(new DataRefreshEvent(0));
                            ((Activity) mContext).finish();
                        }
                    });
        }
    }

    public void delete(int type, String accessToken, Long Id) {
        if (type == 0) {
            // Delete follows edit's pattern: the id is a boxed Long, and the same report and
            // refresh events are posted on success.
            mModel.deleteReportBlood(accessToken, Id)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<BaseBean>(mContext) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            super.onNext(baseBean);
                            EventBus.getDefault().post(new BloodReportEvent());
                            EventBus.getDefault().post(new DataRefreshEvent(0));
                            ((Activity) mContext).finish();
                        }
                    });
        } else {
            mModel.deleteReportUrine(accessToken, Id)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<BaseBean>(mContext) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            super.onNext(baseBean);
                            EventBus.getDefault().post(new UrineReportEvent());
                            EventBus.getDefault().post(new DataRefreshEvent(0));
                            ((Activity) mContext).finish();
                        }
                    });
        }
    }

    public void add(boolean plan, int type, HashMap<String, Object> params) {
        if (type == 0) {
            mModel.addReportBlood(params)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<BaseBean>(mContext) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            super.onNext(baseBean);
                            // When the report was added from a plan, a PlanEvent is posted and
                            // RepoListActivity is closed through AppManager instead of the report
                            // events; the current screen then finishes too.
                            if (plan) {
                                EventBus.getDefault().post(new PlanEvent());
                                AppManager.finishActivity(RepoListActivity.class);
                            } else {
                                EventBus.getDefault().post(new BloodReportEvent());
                                EventBus.getDefault().post(new DataRefreshEvent(0));
                            }
                            ((Activity) mContext).finish();
                        }
                    });
        } else {
            mModel.addReportUrine(params)
                    .compose(RxHttpResponseCompose.compose())
                    .subscribe(new ProgressDialogSubscriber<BaseBean>(mContext) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            super.onNext(baseBean);
                            // The urine branch keeps the same plan rule as the blood branch above.
                            if (plan) {
                                EventBus.getDefault().post(new PlanEvent());
                                AppManager.finishActivity(RepoListActivity.class);
                            } else {
                                EventBus.getDefault().post(new UrineReportEvent());
                                EventBus.getDefault().post(new DataRefreshEvent(0));
                            }
                            ((Activity) mContext).finish();
                        }
                    });
        }
    }
}
