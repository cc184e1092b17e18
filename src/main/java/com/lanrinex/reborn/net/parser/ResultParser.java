/*
 * Static helpers that each parse a raw JSON response string anew and pull out one field: the
 * top-level status_code and msg strings, or the value and code nested inside the result object.
 * JSONException never propagates from these methods; each returns a fallback of an empty string or
 * zero instead, so callers cannot tell a missing field from a real empty or zero value.
 */
package com.lanrinex.reborn.net.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回结果解析类
 */
public class ResultParser {


    /**
     * 获取返回码
     *
     * @param json json字符串
     * @return 返回码
     */
    public static String getResultCode(String json) {
        String code;
        try {
            JSONObject jo = new JSONObject(json);
            code = jo.getString("status_code");
        } catch (JSONException e) {
            // Malformed JSON or a missing status_code key yields an empty string instead of an
            // exception.
            code = "";
        }
        return code;
    }

    /**
     * 获取返回信息
     *
     * @param json json信息
     * @return 返回信息
     */
    public static String getResultMsg(String json) {
        String msg;
        try {
            JSONObject jo = new JSONObject(json);
            msg = jo.getString("msg");
        } catch (JSONException e) {
            msg = "";
        }
        return msg;
    }

    /**
     * 获取返回值，long值
     *
     * @param json json信息
     * @return 返回信息
     */
    public static long getLongValue(String json) {
        long value = 0L;
        try {
            JSONObject jo = new JSONObject(json);
            value = jo.getJSONObject("result").getLong("value");
        } catch (JSONException e) {
            // The stack trace is printed and value keeps its initial 0, so a failed parse and a
            // real 0 both return 0.
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取旧版接口返回码
     *
     * @param json json数据
     * @return 返回码
     */
    public static int getResultCodeFromOlder(String json) {
        int code;
        try {
            JSONObject jo = new JSONObject(json);
            // Reads the older nested layout, e.g. {"result":{"code":1}} gives 1; a missing result
            // object or code key gives 0.
            code = jo.getJSONObject("result").getInt("code");
        } catch (JSONException e) {
            code = 0;
        }
        return code;
    }

}
