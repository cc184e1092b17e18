/*
 * Uploads run strictly one at a time. Each xUtils reply, success or error, records the path and
 * hands off to next(), which updates the progress ring on the main thread and only then starts the
 * following file. The returned map and failList are shared by these callbacks and filled as
 * replies arrive, so the map is still empty when UpLoadPic() returns. Cancelling only stops the
 * chain before the next file; a request already sent still finishes and is recorded.
 */
package com.lanrinex.reborn.net.Upload;

import android.app.Activity;

import com.lanrinex.api.ErrorCode;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.report.ReportInputActivity;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.util.Const;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 体检报告图片的批量上传：依次传到 FileServlet（表单 p_uid、imageType、page、date 加文件），前 bloodNum 张是血检、
 * 其余是尿检，页码各自从0数起。服务器答 -10 的本地路径放进 UpLoadPic() 返回的表（"blood"/"urine"），进度显示在
 * ReportInputActivity 的进度圈上，全部结束后在主线程回调 finsh（取消后不再上传也不回调）
 */
public class UploadFiles {

    private Activity activity;
    private ArrayList<String> paths;
    /**
     * Split point in paths: indices below it are blood images, the rest are urine images.
     */
    private int bloodNum;
    private String date;
    private UploadAsyncTask.Uploadfinsh uploadfinsh;
    /**
     * Both keys exist from the constructor on, so map.get never returns null in the reply handler.
     */
    private Map<String, List<String>> map = new HashMap<>();
    /**
     * Gets paths whose reply carried another result code as well as paths whose request failed
     * outright.
     */
    private ArrayList<String> failList = new ArrayList<>();
    private boolean cancelled;

    public UploadFiles(Activity activity, ArrayList<String> paths, int bloodNum, String date, UploadAsyncTask.Uploadfinsh uploadfinsh) {
        this.activity = activity;
        this.paths = paths;
        this.bloodNum = bloodNum;
        this.date = date;
        this.uploadfinsh = uploadfinsh;
        map.put("blood", new ArrayList<String>());
        map.put("urine", new ArrayList<String>());
    }

    /**
     * Starts the chain at index 0 and returns at once; callers see the lists grow only as later
     * replies succeed.
     */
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
        // With an empty paths list this branch runs at once, and finsh gets an empty failList.
        if (index >= paths.size()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because cancel() may run between posting this Runnable and
                    // running it.
                    if (!cancelled) {
                        uploadfinsh.finsh(failList);
                    }
                }
            });
            return;
        }
        // Example: 5 paths with bloodNum 2 send indices 0 and 1 as blood pages 0 and 1, and
        // indices 2 to 4 as urine pages 0 to 2.
        final boolean isBlood = index < bloodNum;
        RequestParams params = new RequestParams(Const.urlFile);
        params.setMultipart(true);
        params.addBodyParameter("p_uid", String.valueOf(TApplication.userInfo.getpUid()));
        params.addBodyParameter("imageType", isBlood ? "blood" : "urine");
        params.addBodyParameter("page", String.valueOf(isBlood ? index : index - bloodNum));
        params.addBodyParameter("date", date);
        params.addBodyParameter("file", new File(paths.get(index)));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only the SAVE_FILE_OK result code counts as stored; any other code is treated as
                // a failure, but the chain still moves on.
                if (ResultParser.getResultCodeFromOlder(result) == ErrorCode.SAVE_FILE_OK) {
                    map.get(isBlood ? "blood" : "urine").add(paths.get(index));
                } else {
                    failList.add(paths.get(index));
                }
                next(index);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport error is recorded like a rejected file, so one bad image never stops
                // the batch.
                failList.add(paths.get(index));
                next(index);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void next(final int index) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Integer percent of files handled so far; with 3 paths it reads 33, 66, then 100.
                int percent = (index + 1) * 100 / paths.size();
                // The ring is static and may be null when the screen is gone; the upload still
                // continues.
                if (ReportInputActivity.cp__progress != null) {
                    ReportInputActivity.cp__progress.setProgress(percent);
                    ReportInputActivity.cp__progress_text.setText(percent + "%");
                }
                // The next request starts only after this one's reply, which keeps the files in
                // order and their page numbers sequential.
                upload(index + 1);
            }
        });
    }
}
