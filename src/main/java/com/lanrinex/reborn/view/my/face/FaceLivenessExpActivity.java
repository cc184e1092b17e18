/*
 * Liveness capture screen built on the face SDK's activity that, after a successful capture, sends
 * the best face image to the server as the user's face record. onLivenessCompletion hands the
 * SDK's base64 images to saveImage, which writes the frame to a temporary JPEG and records its
 * path. uploadFaceInfo then reads that file back as base64, deletes it and passes the text to
 * UpdateMePhoto. A successful reply marks the user as having a face id, saves the user, broadcasts
 * UpdateFaceInfoEvent and closes the screen. The activity also registers with ActivityManager
 * while alive and sets itself as App.currentActivity when resumed.
 */
package com.lanrinex.reborn.view.my.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.FaceBean;
import com.lanrinex.reborn.event.UpdateFaceInfoEvent;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.FileUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.view.base.ActivityManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class FaceLivenessExpActivity extends FaceLivenessActivity{

    /**
     * Path of the temporary JPEG from the latest saveImage; it stays unchanged if writing fails.
     */
    private String bestImagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityManager.addActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.currentActivity=this;
    }

    @Override
    protected  void onDestroy()
    {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the registration lasts only as long as the
        // activity.
        ActivityManager.removeActivity(this);
    }

    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status,message,base64ImageMap);
        // Upload needs both an OK status and the inherited mIsCompletion flag; timeouts get a
        // dialog, and any other status does nothing here.
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            saveImage(base64ImageMap);
            //上传人脸信息
            uploadFaceInfo();
        } else if (status == FaceStatusEnum.Error_DetectTimeout ||
                status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            showMessageDialog("人脸采集超时");
        }
    }

    private void saveImage(HashMap<String, String> base64ImageMap) {
        // Only the image under the key bestImage0 is used; other entries in the map are ignored.
        String bestImageBase64 = base64ImageMap.get("bestImage0");
        Bitmap bitmap = base64ToBitmap(bestImageBase64);

        try {
            File file = File.createTempFile(UUID.randomUUID().toString(), ".jpg");
            FileOutputStream outputStream = new FileOutputStream(file);
            // Re-encodes at JPEG quality 80, so the uploaded bytes differ from the SDK's own
            // image.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.close();
            bestImagePath = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * base64转为bitmap
     */
    private static Bitmap base64ToBitmap(String base64Data) {
        // 2：不换行（NO_WRAP）
        byte[] bytes = Base64Utils.decode(base64Data, 2);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private void showMessageDialog(String message) {
        DialogTipUtil.showIKnow(this, message, new CommonCallback_I() {
            @Override
            public void onSuccess(String result) {
                finish();
            }
        });
    }

    private void uploadFaceInfo(){
        // A missing path, for example when the first saveImage failed, stops here with a toast and
        // sends no request.
        if(bestImagePath == null || !new File(bestImagePath).exists()){
            ToastUtil.show("文件不存在");
            return ;
        }

        String picture = FileUtil.fileToBase64(bestImagePath);
        // The temporary file is removed as soon as its base64 text is read, before the request is
        // sent.
        new File(bestImagePath).delete();

        UpdateMePhoto(picture);
    }

    private void UpdateMePhoto(String image) {
        // The service is fetched from the HttpManager instance on each call.
        APIService mServerApi = HttpManager.getInstance().provideServerAPI();
        FaceBean model = new FaceBean();
        model.access_session = UserInfoUtil.getUser().getAccess_session();
        model.image = image;
        mServerApi.updateFace(model)
                .compose(RxHttpResponseCompose.<BaseBean>compose())
                .subscribe(new ProgressDialogSubscriber<BaseBean>(this) {
                    @Override
                    public void onNext(BaseBean e) {
                        super.onNext(e);
                        ToastUtil.show("操作成功");
                        UserInfoUtil.getUser().setHasFaceId(true);
                        // The face flag is written to the cached user and persisted before
                        // listeners are told through the event.
                        UserInfoUtil.saveUser();//重新写入
                        //通过EventBus通知刷新人脸信息
                        EventBus.getDefault().post(new UpdateFaceInfoEvent());
                        finish();
                    }
                });
    }

    @Override
    public void finish() {
        super.finish();
    }
}
