package com.lanrinex.reborn.net.Upload;

import android.app.Activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lanrinex.reborn.activity.report.ReportInputActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 体检报告图片的批量上传：依次上传，前 bloodNum 张是血检、其余是尿检。
 * 成功的文件名放进 UpLoadPic() 返回的表（"blood"/"urine"），进度显示在 ReportInputActivity 的进度圈上，
 * 全部结束后在主线程回调 finsh（取消后不再上传也不回调）
 */
public class UploadFiles {

    private Activity activity;
    private ArrayList<String> paths;
    private int bloodNum;
    private UploadAsyncTask.Uploadfinsh uploadfinsh;
    private Map<String, List<String>> map = new HashMap<>();
    private ArrayList<String> failList = new ArrayList<>();
    private boolean cancelled;

    public UploadFiles(Activity activity, ArrayList<String> paths, int bloodNum, String date, UploadAsyncTask.Uploadfinsh uploadfinsh) {
        this.activity = activity;
        this.paths = paths;
        this.bloodNum = bloodNum;
        this.uploadfinsh = uploadfinsh;
        map.put("blood", new ArrayList<String>());
        map.put("urine", new ArrayList<String>());
    }

    public Map<String, List<String>> UpLoadPic() {
        upload(0);
        return map;
    }

    public void cancel() {
        cancelled = true;
    }

    private void upload(final int index) {
        if (cancelled) {
            return;
        }
        if (index >= paths.size()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        uploadfinsh.finsh(failList);
                    }
                }
            });
            return;
        }
        final boolean isBlood = index < bloodNum;
        final String key = UploadFilesUtil.getFileKey(isBlood ? 1 : 2);
        try {
            UploadFilesUtil.uploadPic(activity, key, paths.get(index), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    map.get(isBlood ? "blood" : "urine").add(key);
                    next(index);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    failList.add(paths.get(index));
                    next(index);
                }
            });
        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
            failList.add(paths.get(index));
            next(index);
        }
    }

    private void next(final int index) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int percent = (index + 1) * 100 / paths.size();
                if (ReportInputActivity.cp__progress != null) {
                    ReportInputActivity.cp__progress.setProgress(percent);
                    ReportInputActivity.cp__progress_text.setText(percent + "%");
                }
                upload(index + 1);
            }
        });
    }
}
