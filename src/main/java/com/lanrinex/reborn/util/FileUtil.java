/*
 * Maps a download URL to a file under the public Downloads folder and reads local files as Base64
 * strings. The URL's last path segment becomes the file name, and the two encoders return null
 * instead of throwing when a file cannot be read.
 */
package com.lanrinex.reborn.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 工具类 获取特有类型的文件File
 */
public class FileUtil {

    /**
     * Resolved once at class load; every path this class builds sits directly in this folder.
     */
    private static final String defaultSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

    /**
     * 通过URL 获得文件的名称
     */
    public static String getFileName(String url) {
        // lastIndexOf returns -1 when there is no slash, so the whole string is kept; "a/b/c.apk"
        // gives "c.apk" and a trailing slash gives an empty name.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 通过URL得到文件的路径
     */
    public static String getPath(String url) {
        return defaultSavePath + File.separator + getFileName(url);
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isExist(String url){
        // TextUtils.isEmpty covers both null and "", so neither reaches getPath.
        if (TextUtils.isEmpty(url)){
            return false;
        }
        File file = new File(getPath(url));
        return file.exists();
    }

    //image to base64
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(path);
            data = new byte[is.available()];
            is.read(data);
            // NO_WRAP keeps the output on one line with no line breaks.
            result = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    //file to base64
    public static String fileToBase64(String path) {
        String base64 = null;
        InputStream in = null;
        try {
            // With a null path the File constructor throws NullPointerException, and a missing
            // file throws FileNotFoundException; both are caught below, leaving base64 null.
            File file = new File(path);
            in = new FileInputStream(file);
            byte[] bytes = new byte[(int) file.length()];
            in.read(bytes);
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

}
