/*
 * Reads result.value of an update reply into a VersionEntity, storing maxVersion as the new
 * version along with changeLog and apkUrl. On a JSON error it prints the stack trace and returns
 * the entity with whichever fields were set before the failure.
 */
package com.lanrinex.reborn.net.parser;

import com.lanrinex.reborn.entity.VersionEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category NetWork-->Parser
 */
public class UpdateParser {

    /**
     * 解析版本更新信息的方法
     *
     * @param result 返回的json字符串
     * @return VersionEntity 返回的实体类
     */
    public static VersionEntity parser(String result) {
        VersionEntity entity = new VersionEntity();
        JSONObject jsonObject;
        JSONObject resultObj;
        JSONObject valueObj;

        try {
            jsonObject = new JSONObject(result);
            resultObj = jsonObject.getJSONObject("result");
            valueObj = resultObj.getJSONObject("value");

            // The fields are set in order. If changeLog is missing, apkUrl is also left unset even
            // when it is present.
            entity.setNewVersion(valueObj.getString("maxVersion"));
            entity.setChangeLog(valueObj.getString("changeLog"));
            entity.setApkUrl(valueObj.getString("apkUrl"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return entity;
    }
}
