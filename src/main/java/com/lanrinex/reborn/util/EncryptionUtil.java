/*
 * Turns a string into single-line Base64 of its UTF-8 bytes.
 */
package com.lanrinex.reborn.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 编码工具
 */
public class EncryptionUtil {

    /**
     * UTF-8 字符串的 Base64 编码，不换行
     */
    public static String getBase64(String str) {
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
