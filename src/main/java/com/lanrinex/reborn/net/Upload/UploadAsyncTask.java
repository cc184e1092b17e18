/*
 * Defines the callback UploadFiles runs on the main thread once a batch ends.
 */
package com.lanrinex.reborn.net.Upload;

import java.util.ArrayList;

/**
 * 批量上传的回调
 */
public class UploadAsyncTask {

    /**
     * 全部上传结束后调用，faliList 是上传失败的本地路径
     */
    public interface Uploadfinsh {
        void finsh(ArrayList<String> faliList);
    }
}
