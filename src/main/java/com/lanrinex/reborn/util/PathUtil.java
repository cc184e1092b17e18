/*
 * Builds file paths for temporary files under the app's external-storage temp folder, and extracts
 * file extensions.
 */
package com.lanrinex.reborn.util;

import android.os.Environment;

import com.lanrinex.reborn.TApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PathUtil {
    public static String newPath(String type, int page, long inputTime, String end){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sdf.format(new Date(inputTime));
        // The result has the form <external
        // storage>/Reborn/temp/<uid>_<type>_<page>_<yyyy-MM-dd><end>. It needs
        // TApplication.userInfo to be set, and files of the same type and page on the same day map
        // to the same path.
        String headPath = Environment.getExternalStorageDirectory().getPath() + "/Reborn/temp/" + TApplication.userInfo.getpUid() + "_" +
                type +"_" + page + "_" + dateString + end;
        return headPath;
    }
    public static String getEnd(String path){
        // Takes everything from the last dot onward, dot included; for example "/a/b.jpg" gives
        // ".jpg". A path with no dot gives index -1, and substring then throws.
        int index = path.lastIndexOf(".");
        String end = path.substring(index, path.length());
        return end;
    }
}
