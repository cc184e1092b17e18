/*
 * Shows a full-screen popup that offers a camera capture, a pick from the gallery, or cancel. It
 * then starts the matching activity for a result using the request codes passed in by the caller.
 * For camera capture, it first creates an empty file under the app's temp directory and passes its
 * Uri as the output target. The caller can read that path back through getImagePath in
 * onActivityResult. Both actions check first that external storage is mounted. They close the
 * popup only after an activity has actually been started.
 */
package com.lanrinex.reborn.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrinex.reborn.R;

import java.io.File;
import java.io.IOException;

public class PhotoChooseUtil {
    Context context;
    /**
     * Field initializers run before the constructor body, so the directory is resolved from
     * external storage when the object is created.
     */
    private String mImageDir = getAppTempDir();
    private TextView tv_camera, tv_album, tv_cancel;
    private String imagePath;
    private PopupWindow mPopupWindow;
    private File file = null;
    private int CAMERA_CAPTURE;
    private int LOCAL_ALBUM;
    private LinearLayout llRoot;

    /**
     * CAMERA_CAPTURE and localAlbum are the request codes that the caller's onActivityResult
     * receives back, which tells it which source produced the image.
     */
    public PhotoChooseUtil(Context context, LinearLayout llRoot, int CAMERA_CAPTURE, int localAlbum) {
        this.context = context;
        this.llRoot = llRoot;
        this.CAMERA_CAPTURE = CAMERA_CAPTURE;
        this.LOCAL_ALBUM = localAlbum;

    }

    public void showImageSelectDialog() {
        View popView = LayoutInflater.from(context).inflate(R.layout.popup_select_image, null);
        addPopupSelectListener(popView);
        // The popup fills the screen and is created focusable, so it takes input until one of its
        // three buttons is pressed.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so that touches outside the content and the back key can
        // reach the window and dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.showAtLocation(llRoot, Gravity.CENTER, 0, 0);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
    }

    private void addPopupSelectListener(View popView) {
        tv_camera = (TextView) popView.findViewById(R.id.tv_camera);
        tv_album = (TextView) popView.findViewById(R.id.tv_album);
        tv_cancel = (TextView) popView.findViewById(R.id.tv_cancel);
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setCameraPhoto(context);
            }
        });
        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setAlbumPhoto(context);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Each call records a new timestamped name in imagePath; for example
     * "<temp>/tmp_image1700000000000.jpg". getImagePath returns the latest one.
     */
    public String createImagePath() {
        imagePath = mImageDir + "tmp_image" + System.currentTimeMillis() + ".jpg";
        return imagePath;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    /**
     * If the context is not an Activity, nothing is started and the popup stays open, although the
     * empty image file has already been created.
     */
    protected void setCameraPhoto(Context context) {
        if (isSDExist()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The directory and file must exist before the camera app is handed the Uri, because
            // that app writes into this file.
            if (createDirAndFile(createImagePath())) {
                file = new File(getImagePath());
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.startActivityForResult(intent, CAMERA_CAPTURE);
                    mPopupWindow.dismiss();
                }
            } else {
                Toast.makeText(context, "手机存储空间不足，无法拍照", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "无SD卡，不能使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    protected void setAlbumPhoto(Context context) {
        if (isSDExist()) {
            try {
                // ActivityNotFoundException from startActivityForResult is caught, so a device
                // without a gallery app gets a toast.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.startActivityForResult(intent, LOCAL_ALBUM);
                    mPopupWindow.dismiss();
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "对不起，没有找到图库", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "无SD卡，不能使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    public String getAppRootDir() {
        return Environment.getExternalStorageDirectory().getPath() + "/Reborn";
    }

    public String getAppTempDir() {
        return new StringBuilder(getAppRootDir()).append("/temp/").toString();
    }

    public static boolean isSDExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns true unless an IOException is thrown. An existing file is kept as it is, and if
     * mkdirs fails, createNewFile throws, which yields false.
     */
    public static boolean createDirAndFile(String filePath) {
        boolean isSuccess = false;
        final File file = new File(filePath);
        try {
            if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            isSuccess = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }


}
