/*
 * Builds object keys under a per-user folder and passes uploads and deletes to the UploadFileBiz
 * singleton. Keys depend on the logged-in user, so TApplication.userInfo must be set before
 * getFileKey is called. Deletes report only to the log.
 */
package com.lanrinex.reborn.net.Upload;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.health.UploadFileBiz;
import com.lanrinex.reborn.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 旧版图片上传和删除，经 UploadFileBiz 存到OSS
 */
public class UploadFilesUtil {

    /**
     * 文件名：0 头像，1 血检，2 尿检
     */
    public static String getFileKey(int type) {
        // Any type other than 0 or 1 lands in the urine folder.
        String dir = type == 0 ? "portrait" : type == 1 ? "blood" : "urine";
        // The key ends in the day as yyyyMMdd plus the current milliseconds, as in
        // Diabetes_APP/user/<uid>/blood/<yyyyMMdd>_<millis>. Two keys for one user and folder
        // therefore differ unless they are made in the same millisecond.
        return "Diabetes_APP/user/" + TApplication.userInfo.getpUid() + "/" + dir + "/"
                + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "_" + System.currentTimeMillis();
    }

    public static void uploadPic(Context context, String key, String path, OSSProgressCallback<PutObjectRequest> progressCallback,
                                 OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) throws ClientException, ServiceException {
        // Progress and completion go straight to the caller's callbacks, and the declared
        // exceptions are passed up unchanged.
        UploadFileBiz.getInstance().upload(context, key, path, progressCallback, completedCallback);
    }

    /**
     * Fire-and-forget: the caller gets no result, and success or failure is only logged with the
     * key.
     */
    public static void deletepic(Context context, final String key) {
        UploadFileBiz.getInstance().delete(context, key, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                LogUtil.i("deletepic", key);
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                LogUtil.e("deletepic", key + " " + clientException + " " + serviceException);
            }
        });
    }
}
