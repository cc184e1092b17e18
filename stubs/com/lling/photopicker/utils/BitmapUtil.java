// Replacement for the lling PhotoPicker module (not served by any registry): only the members
// this project calls, written from its callers.
package com.lling.photopicker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Turns a camera JPEG upright using that camera's mounting angle, mirrors a front-camera
     * picture back to the preview's view, and writes it to path as a JPEG of the given quality.
     */
    public static void rotateByData(byte[] data, int cameraId, String path, int quality) {
        Bitmap source = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (source == null) return;
        Matrix matrix = new Matrix();
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            matrix.postRotate(info.orientation);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                matrix.postScale(-1, 1);
            }
        } catch (RuntimeException e) {
            Log.w("BitmapUtil", "no camera info for " + cameraId, e);
        }
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                rotated.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Log.e("BitmapUtil", "cannot write " + path, e);
        }
    }
}
