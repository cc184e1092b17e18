/*
 * Shows a live camera preview for framing a face (req 1) or a tongue (req 2), takes one picture,
 * writes it to a JPEG file, uploads it and returns the uploaded image's address to the caller. The
 * camera is opened in onResume and released in onPause or when the preview surface is destroyed.
 * Every preview start goes through setStartPreView, which first rebuilds the parameters for the
 * camera that mCameraId names. A shot runs capture, then autofocus when supported, then the
 * picture callback, which hands the bytes to a worker thread for saveImage. The upload callback
 * either finishes with RESULT_OK or, like a save error, calls shootAgain to restart the preview on
 * the main thread.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jakewharton.rxbinding2.view.RxView;
import com.lling.photopicker.utils.BitmapUtil;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.ImageReqBean;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.AppSizeCalUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ProgressDialogUtil;
import com.lanrinex.reborn.util.ToastUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback{

    /**
     * The view fields below are filled in by CameraActivity_ViewBinding through these ids and set
     * back to null by its unbind.
     */
    @BindView(R.id.surface)
    SurfaceView mPreview;
    @BindView(R.id.iv_change)
    ImageView mIvChange;
    @BindView(R.id.iv_capture)
    ImageView mIvCapture;
    @BindView(R.id.iv_tongue)
    ImageView mIvTongue;
    @BindView(R.id.pfv)
    PhotoFrontView mPfv;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Holder of the preview surface, taken in init and passed to every preview start.
     */
    private SurfaceHolder mHolder;

    /**
     * The open camera, or null after releaseCamera until onResume opens one again.
     */
    private Camera mCamera;

    /**
     * Set by setCaptureParams on each preview start; capture reads the supported focus modes from
     * it, so a preview must have been started first. Nulled together with the camera.
     */
    private Camera.Parameters mParameters;
    //1为前置摄像头，0为后置摄像头
    private int mCameraId = 1;

    /**
     * These are the values mCameraId takes; openCamera maps them to the device's own camera
     * indices, which can differ.
     */
    private static final int FRONT = 1;
    private static final int BACK = 0;

    /**
     * Which subject is shot: 1 for face, 2 for tongue. It picks the overlay and title, the kind
     * passed to getFileKey (4 or 5) and the image type returned to the caller (2 or 3).
     */
    private int req;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_camera;
    }

    @Override
    protected BasePresenter  initPresenter() {
        return null;
    }

    @Override
    protected void init() {

        // A missing extra defaults to 1, the face mode; any value other than 1 or 2 leaves both
        // overlays and the title as the layout declares them.
        req = getIntent().getIntExtra("req", 1);
        if (req == 1) {
            mPfv.setVisibility(View.VISIBLE);
            mPfv.setMode(0);
            mIvTongue.setVisibility(View.GONE);
            tvTitle.setText(R.string.consultation_put_face_in);
        } else if (req == 2) {
            tvTitle.setText(R.string.consultation_put_tongue_in);
            mPfv.setVisibility(View.GONE);
            mIvTongue.setVisibility(View.VISIBLE);
        }

        mHolder = mPreview.getHolder();
        // The holder's surfaceCreated, surfaceChanged and surfaceDestroyed callbacks start,
        // restart and release the preview.
        mHolder.addCallback(this);

        // throttleFirst lets the first click through and drops further clicks for one second, so
        // quick taps do not release and reopen the camera over and over.
        RxView.clicks(mIvChange)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        changeCamera();
                    }
                });

        // A three-second window drops repeated taps, so a second focus or takePicture request is
        // not issued while a shot is still being taken.
        RxView.clicks(mIvCapture)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Switching cameras stays off from the shot until a failed save or upload
                        // turns it back on, so the camera is not swapped while the picture is
                        // handled.
                        mIvChange.setClickable(false);
                        capture();
                    }
                });
    }

    /**
     * Parameters are read fresh from the open camera each time, so mCameraId must already match
     * it, which openCamera ensures. A rotation of 270 for the front camera and 90 for the back one
     * sets how the JPEG is turned for a phone held upright.
     */
    private void setCaptureParams() {
        mParameters = mCamera.getParameters();
        /* 指定呼叫这个Camera对象的这个拍照图片的方向 */
        mParameters.set("orientation", "portrait");

        if (mCameraId == 1) {
            mParameters.setRotation(270);
        } else {
            mParameters.setRotation(90);
        }

        // Continuous-picture focus is preferred and auto focus is the fallback; with neither, the
        // camera's default mode is kept and capture takes the picture without focusing.
        List<String> focusModes = mParameters.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            mParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        List<Camera.Size> sizes = mParameters.getSupportedPreviewSizes();

        if (sizes != null && sizes.size() >= 1) {
            // 设置预览和拍摄的nSize
            Camera.Size size = getOptimalPreviewSize(sizes);
            mParameters.setPreviewSize(size.width, size.height);
            mParameters.setPictureSize(size.width, size.height);

        } else {
            // 设置预览和拍摄的nSize
            mParameters.setPreviewSize(AppSizeCalUtil.getWidth(), AppSizeCalUtil.getHeightTotal(this));
            mParameters.setPictureSize(AppSizeCalUtil.getWidth(), AppSizeCalUtil.getHeightTotal(this));

        }

        // If the camera rejects these settings, the picture size alone is chosen again from the
        // supported picture sizes, by the same ratio rule, and the parameters are set a second
        // time.
        try {
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            e.printStackTrace();
            Camera.Size size = getOptimalPictureSize(mParameters.getSupportedPictureSizes());
            mParameters.setPictureSize(size.width, size.height);
            mCamera.setParameters(mParameters);
        }
        // 生成的JPEG图片的格式，这里设置不起作用
        mParameters.setPictureFormat(ImageFormat.JPEG);
    }

    /**
     * With a focus mode available, the picture is taken from the focus callback; otherwise it is
     * taken at once.
     */
    public void capture() {
        if (mParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                || mParameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            mCamera.autoFocus(mAutoFocusCallback);
        } else {
            LogUtil.w("CameraActivity", "takePicture");
            // 数据处理回调在mPictureCallback里
            mCamera.takePicture(null, null, mPictureCallback);
        }
    }

    /**
     * 对焦回调
     */
    private Camera.AutoFocusCallback mAutoFocusCallback = new Camera.AutoFocusCallback() {
        // Takes the picture only when focusing reports success.
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                LogUtil.w("CameraActivity", "takePicture");
                mCamera.takePicture(null, null, mPictureCallback);
            }
        }
    };

    /**
     * 拍照成功后，得到数据，进行jpg文件保存
     */
    private Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            LogUtil.w("CameraActivity", "onPictureTaken data.length:" + data.length);

            //弹出保存图片进度条，拍照动作完成，开始进行照片存储
            ProgressDialogUtil.showCanBackPress(CameraActivity.this, getString(R.string.consultation_photo_save), false);

            new Thread() {
                @Override
                public void run() {
                    super.run();
                    saveImage(data);
                }
            }.start();
        }
    };

    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Writes the JPEG bytes to a new file, hands the file to the uploader and leaves the result to
     * the upload callback; a thrown error calls shootAgain instead.
     */
    private void saveImage(final byte[] data) {
        LogUtil.w("CameraActivity", "saveImage");

        BitmapFactory.decodeByteArray(data, 0, data.length);

        //1.拍照完成，以系统时间命名
        final File file = new File(Environment.getExternalStorageDirectory() + File.separator + "reborn" + File.separator + System.currentTimeMillis() + ".jpg");

        //2.准备好保存图片的文件夹
        File file1 = file.getParentFile();
        // The file is created up front only when the folder was missing; otherwise
        // FileOutputStream creates it while opening.
        if (!file1.exists()) {
            file1.mkdirs();//创建目录
            try {
                file.createNewFile();
            } catch (IOException e) {
                //保存失败，关闭进度条
                ProgressDialogUtil.close();
                e.printStackTrace();
            }
        }

        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(data);
            fos.close();
            BitmapFactory.decodeFile(file.getAbsolutePath());
            LogUtil.w("CameraActivity", "uploadImage 1" + file.length());

            // Runs after the raw bytes are on disk, with the camera id and the file path; the
            // upload below reads the file from that same path afterwards.
            BitmapUtil.rotateByData(data, mCameraId, file.getAbsolutePath(), 50);
            // Key kind 4 is used for a face shot and 5 for a tongue shot.
            final String key = UploadFileBiz.getFileKey(req == 1 ? 4 : 5);
            LogUtil.w("CameraActivity", "uploadImage 2" + file.length());
            UploadFileBiz.getInstance().upload(this, key, file.getPath(), null, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    LogUtil.w("CameraActivity", "uploadImage onSuccess");
                    //进入此处关闭进度条
                    ProgressDialogUtil.close();
                    ImageReqBean.Image item = new ImageReqBean.Image();
                    // When the reborn.backend system property is unset, a fixed base address is
                    // put before the key; otherwise the property value followed by a fixed folder
                    // segment is.
                    item.url = (System.getProperty("reborn.backend") == null ? "https://oss-bucket.example/" : System.getProperty("reborn.backend") + "lanrinex/") + key;
                    // Type 2 marks a face picture and 3 a tongue picture; the caller receives the
                    // item in the "photo" extra of the RESULT_OK intent.
                    item.type = req == 1 ? 2 : 3;
                    Intent data = new Intent();
                    data.putExtra("photo", item);
                    setResult(RESULT_OK, data);
                    finish();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException arg1, ServiceException arg2) {
                    LogUtil.w("CameraActivity", "uploadImage onFailure");

                    // The preview is restarted only when the local file still exists, right after
                    // that file is deleted.
                    if (file.exists()) {
                        file.delete();

                        shootAgain();
                    }

                }
            });
        } catch (ClientException | ServiceException | IOException e) {
            // Errors from opening or writing the file and from starting the upload all send the
            // user back to shoot again.
            e.printStackTrace();
            shootAgain();
        }finally {
            //无论拍照是否成功，都关闭进度条
            ProgressDialogUtil.close();
        }

    }

    /**
     * After a failed save or upload, on the main thread: the user is asked to shoot again, with
     * the preview and the switch back on.
     */
    private void shootAgain() {
        // Called from the save thread or the upload callback, so the toast and camera calls are
        // posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(getString(R.string.consultation_take_photo_again));
                setStartPreView(mCamera, mHolder);
                mIvChange.setClickable(true);
            }
        });
    }

    /**
     * Parameters are applied before the surface is attached and the preview is started. A display
     * orientation of 90 in portrait turns the camera's landscape image upright on screen.
     */
    private void setStartPreView(Camera camera, SurfaceHolder holder) {
        setCaptureParams();
        try {
            camera.setPreviewDisplay(holder);
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                //rotate 90 degree
                camera.setDisplayOrientation(90);
            } else {
                camera.setDisplayOrientation(0);
            }
            camera.startPreview();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void releaseCamera() {
        // The preview callback is cleared before stopping, and mParameters is dropped with the
        // camera, so the next preview start reads parameters from the newly opened camera.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mParameters = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the facing that mCameraId last named, so the camera chosen before a pause is
        // kept after a resume.
        if(mCamera==null){
            mCamera = openCamera(mCameraId);
            if (null != mHolder) {
                setStartPreView(mCamera, mHolder);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera can be null here between its release and the next onResume; the preview then
        // starts from onResume instead.
        if (null != mCamera) {
            setStartPreView(mCamera, mHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Without a surface there is nothing to attach the preview to.
        if (holder.getSurface() == null) {
            return;
        }
        if (null != mCamera) {
            // The preview is stopped before setCaptureParams changes its size, since the preview
            // size cannot change while a preview is running.
            mCamera.stopPreview();
            setStartPreView(mCamera, mHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing here sets mCamera to null, so the next onResume opens the camera again.
        releaseCamera();
    }

    /**
     * The last camera found for each facing is used. Without a camera of the asked facing, the
     * other facing's is opened, and mCameraId says which; null is returned only without any camera.
     */
    private Camera openCamera(int id) {
        int frontCamera = -1;
        int backCamera = -1;
        int cameraCount = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
                frontCamera = i;
            else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)
                backCamera = i;
        }
        // Example: a device with only a back camera asked for FRONT gets id BACK, mCameraId
        // becomes 0, and the back camera is opened.
        if (id == FRONT && frontCamera == -1)
            id = BACK;
        else if (id == BACK && backCamera == -1)
            id = FRONT;
        mCameraId = id;
        if (id == FRONT && frontCamera != -1)
            return Camera.open(frontCamera);
        else if (id == BACK && backCamera != -1)
            return Camera.open(backCamera);
        return null;
    }

    private void changeCamera() {
        // The current camera is released before another is opened, because Camera.open fails on a
        // camera that is still in use. On a device with one facing, openCamera falls back and
        // reopens that same camera.
        mCamera.stopPreview();
        mCamera.release();
        if (mCameraId == FRONT) {
            mCamera = openCamera(BACK);
        } else if (mCameraId == BACK) {
            mCamera = openCamera(FRONT);
        }
        setStartPreView(mCamera, mHolder);
    }

    /**
     * 选择最优的尺寸
     */
    private Camera.Size getOptimalSize(List<Camera.Size> sizeList, int screenWidth, int screenHeight) {
        LogUtil.w("CameraActivity", "w:" + screenWidth);
        LogUtil.w("CameraActivity", "h:" + screenHeight);
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) screenHeight / screenWidth;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = screenHeight;

        // 通过设置的宽和高，选择最优的尺寸
        for (Camera.Size size : sizeList) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;
            if (Math.abs(size.height - screenHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - screenHeight);
            }
        }
        // 通过最小的差值，选择最优的尺寸
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizeList) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * Example: a 1080 x 1920 display gives a target of 1.778; a 1920 x 1080 size (1.778) passes
     * the 0.05 tolerance, and among the passing sizes the one whose height is closest to 1920
     * wins. If none passes, the size with the closest ratio is used.
     */
    public Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        double ASPECT_TOLERANCE = 0.05;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        Point newSize = new Point();
        Display display = this.getWindowManager().getDefaultDisplay();
        display.getSize(newSize);
        double targetRatio = calculateTargetRatioForPreview(newSize);
        int targetHeight = newSize.y;
        for (Camera.Size size : sizes) {
            LogUtil.w("CameraActivity", "    supported preview size: " + size.width + ", " + size.height);
            if (Math.abs((double) size.width / size.height - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        if (optimalSize == null) {
            LogUtil.w("CameraActivity", "no preview size matches the aspect ratio");
            optimalSize = getClosestSize(sizes, targetRatio);
        }
        LogUtil.w("CameraActivity", "chose optimalSize: " + optimalSize.width + " x " + optimalSize.height);
        LogUtil.w("CameraActivity", "optimalSize ratio: " + (double) optimalSize.width / optimalSize.height);
        return optimalSize;
    }

    /**
     * Applies the same ratio-then-height rule to picture sizes; it is used only when
     * setCaptureParams retries after its settings were rejected.
     */
    public Camera.Size getOptimalPictureSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        double ASPECT_TOLERANCE = 0.05;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        Point newSize = new Point();
        Display display = this.getWindowManager().getDefaultDisplay();
        display.getSize(newSize);
        double targetRatio = calculateTargetRatioForPreview(newSize);
        int targetHeight = newSize.y;
        for (Camera.Size size : sizes) {
            if (Math.abs((double) size.width / size.height - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        if (optimalSize == null) {
            LogUtil.w("CameraActivity", "no preview size matches the aspect ratio");
            optimalSize = getClosestSize(sizes, targetRatio);
        }

        LogUtil.w("CameraActivity", "chose picture: " + optimalSize.width + " x " + optimalSize.height);
        LogUtil.w("CameraActivity", "picture ratio: " + (double) optimalSize.width / optimalSize.height);
        return optimalSize;
    }

    /**
     * Height over width of the display, so a portrait window can be compared with camera sizes,
     * which are given as width over height in landscape.
     */
    private double calculateTargetRatioForPreview(Point windowSize) {
        return (double) windowSize.y / windowSize.x;
    }

    /**
     * The strict comparison keeps the first of several sizes with an equal ratio difference; an
     * empty list gives null.
     */
    private Camera.Size getClosestSize(List<Camera.Size> sizes, double targetRatio) {
        LogUtil.w("CameraActivity", "getClosestSize()");
        double minDiff = Double.MAX_VALUE;
        Camera.Size optimalSize = null;

        for (Camera.Size size : sizes) {
            double supportedRatio = (double) size.width / size.height;
            if (Math.abs(supportedRatio - targetRatio) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(supportedRatio - targetRatio);
            }
        }
        return optimalSize;
    }

}
