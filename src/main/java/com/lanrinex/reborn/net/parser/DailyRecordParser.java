/*
 * Three static methods decode replies whose payload is result.value. parsePhoto fills a
 * ReportEntity from a url array and optional br and ur arrays. parseLog builds one LogEntity per
 * entry of a log array, each holding title, value and id lists. parseDailyRC fills a
 * DailyRecordEntity for a day: glucose is always read, and every other section is read only when
 * its key is present. All three print and swallow JSONException and return what was built so far.
 */
package com.lanrinex.reborn.net.parser;

import com.lanrinex.reborn.entity.DailyRecordEntity;
import com.lanrinex.reborn.entity.LogEntity;
import com.lanrinex.reborn.entity.ReportEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category NetWork-->Parser
 */
public class DailyRecordParser {

    /**
     * 解析照片地址及br、ur数据的接口
     *
     * @param result 返回的json字符串
     * @return ReportEntity 返回的实体类
     */
    public static ReportEntity parsePhoto(String result) {
        // The entity exists before parsing starts. If the reply fails to parse before setUrlArray
        // runs, the caller gets an empty ReportEntity.
        ReportEntity repoEntity = new ReportEntity();
        JSONObject jsonObject;
        JSONObject resultObj;
        JSONObject valueObj;
        JSONArray urlJSArray;
        JSONArray brJSArray;
        JSONArray urJSArray;

        int i;

        try {
            jsonObject = new JSONObject(result);
            resultObj = jsonObject.getJSONObject("result");
            valueObj = resultObj.getJSONObject("value");

            if (valueObj.getJSONArray("url") == null) {
                repoEntity = null;
            } else {
                urlJSArray = valueObj.getJSONArray("url");
                ArrayList<String> urlArray = new ArrayList<>();

                for (i = 0; i < urlJSArray.length(); i++) {
                    urlArray.add(urlJSArray.getString(i));
                }

                repoEntity.setUrlArray(urlArray);

                // br and ur are optional. When a key is absent, its setter is not called.
                if (valueObj.has("br")) {
                    brJSArray = valueObj.getJSONArray("br");
                    ArrayList<String> brArray = new ArrayList<>();

                    for (i = 0; i < brJSArray.length(); i++) {
                        // br values pass through getDouble before becoming text, so 7 becomes
                        // "7.0". ur values below are kept with getString instead.
                        brArray.add(String.valueOf(brJSArray.getDouble(i)));
                    }

                    repoEntity.setBrArray(brArray);
                }


                if (valueObj.has("ur")) {
                    urJSArray = valueObj.getJSONArray("ur");
                    ArrayList<String> urArray = new ArrayList<>();

                    for (i = 0; i < urJSArray.length(); i++) {
                        urArray.add(urJSArray.getString(i));
                    }

                    repoEntity.setUrArray(urArray);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return repoEntity;

    }

    /**
     * 解析log的接口
     *
     * @param result 返回的json字符串
     * @return ArrayList 返回的实体类
     */
    public static ArrayList<LogEntity> parseLog(String result) {
        LogEntity logEntity;
        JSONObject jsonObject;
        JSONObject resultObj;
        JSONObject valueObj;
        JSONObject itemObj;
        JSONArray logJSArray;
        JSONArray titleJSArray;
        JSONArray valueJSArray;
        JSONArray idJSArray;
        ArrayList<String> titleArray;
        ArrayList<String> valueArray;
        ArrayList<String> idArray;

        // The list is created up front. A JSON error partway through returns the entries completed
        // before it.
        ArrayList<LogEntity> logArray = new ArrayList<>();

        int i, i2, i3;

        try {
            jsonObject = new JSONObject(result);
            resultObj = jsonObject.getJSONObject("result");
            valueObj = resultObj.getJSONObject("value");

            if (valueObj.getJSONArray("log") == null) {
                logArray = null;
            } else {
                logJSArray = valueObj.getJSONArray("log");

                // Each log item needs time, dayPeriod, className, title, value and id. A missing
                // key throws and ends the whole loop, not just that item.
                for (i = 0; i < logJSArray.length(); i++) {
                    logEntity = new LogEntity();
                    itemObj = logJSArray.getJSONObject(i);

                    logEntity.setTime(itemObj.getString("time"));
                    logEntity.setDayPeriod(itemObj.getString("dayPeriod"));
                    logEntity.setClassName(itemObj.getString("className"));

                    titleArray = new ArrayList<>();
                    // Titles and values are copied in reply order. The two lists therefore line up
                    // by position exactly as they do in the JSON.
                    titleJSArray = itemObj.getJSONArray("title");

                    for (i2 = 0; i2 < titleJSArray.length(); i2++) {
                        titleArray.add(titleJSArray.getString(i2));
                    }

                    logEntity.setTitleArray(titleArray);

                    valueArray = new ArrayList<>();
                    valueJSArray = itemObj.getJSONArray("value");

                    for (i2 = 0; i2 < valueJSArray.length(); i2++) {
                        valueArray.add(valueJSArray.getString(i2));
                    }

                    logEntity.setValueArray(valueArray);

                    idArray = new ArrayList<>();
                    idJSArray = itemObj.getJSONArray("id");

                    for (i3 = 0; i3 < idJSArray.length(); i3++) {
                        // Ids are read with getLong and written as decimal text, so 12 becomes
                        // "12". A fractional id such as 12.7 becomes "12".
                        idArray.add(String.valueOf(idJSArray.getLong(i3)));
                    }

                    logEntity.setRecordIdArray(idArray);

                    logArray.add(logEntity);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return logArray;

    }


    /**
     * 解析每日数据记录的接口
     *
     * @param result 返回的json字符串
     * @return DailyRecordEntity 返回的实体类
     */
    public static DailyRecordEntity parseDailyRC(String result) {
        // The entity is created before parsing. A failure in any section leaves the sections read
        // earlier filled and the later ones untouched.
        DailyRecordEntity recordEntity = new DailyRecordEntity();
        JSONObject jsonObject;
        JSONObject resultObj;
        JSONObject valueObj;

        JSONArray glucoseArray;
        JSONObject insulinObj;
        JSONObject specObj;
        JSONObject wmusageObj;
        JSONObject cmusageObj;
        JSONArray sfusageArray;
        JSONArray other;
        ArrayList<String> sfArray;
        ArrayList<String> otherAry;
        int i = 0;

        try {
            jsonObject = new JSONObject(result);
            resultObj = jsonObject.getJSONObject("result");
            valueObj = resultObj.getJSONObject("value");

            // glucose is the only section read without a has check. If it is missing, the
            // exception stops parsing before any other field is set.
            glucoseArray = valueObj.getJSONArray("glucose");
            // 8 is only the initial capacity. A longer glucose array still has every element
            // added.
            ArrayList<String> gluArray = new ArrayList<>(8);

            for (i = 0; i < glucoseArray.length(); i++) {

                // get keeps the raw JSON value, so 5.6 stays "5.6", 6 stays "6", and a JSON null
                // becomes "null".
                gluArray.add(String.valueOf(glucoseArray.get(i)));
            }

            recordEntity.setGlucoseArray(gluArray);

            if (valueObj.has("insulin")) {
                insulinObj = valueObj.getJSONObject("insulin");
                // sum is read with get, so its text follows the JSON type rather than being forced
                // to a double.
                recordEntity.setInsulinSum(String.valueOf(insulinObj.get("sum")));
                specObj = insulinObj.getJSONObject("spec");

                HashMap<String, String> map = new HashMap<>();

                // Only these three insulin types are copied. Any other key inside spec is ignored.
                if (specObj.has("SHORT_ACTING")) {
                    map.put("SHORT_ACTING", String.valueOf(specObj.getDouble("SHORT_ACTING")));
                }

                if (specObj.has("INTERMEDIATE_ACTING")) {
                    map.put("INTERMEDIATE_ACTING", String.valueOf(specObj.getDouble("INTERMEDIATE_ACTING")));
                }

                if (specObj.has("LONG_ACTING")) {
                    map.put("LONG_ACTING", String.valueOf(specObj.getDouble("LONG_ACTING")));
                }

                recordEntity.setInsulinArray(map);
            }

            if (valueObj.has("wmusage")) {
                wmusageObj = valueObj.getJSONObject("wmusage");
                recordEntity.setWmusageSum(String.valueOf(wmusageObj.get("sum")));
                specObj = wmusageObj.getJSONObject("spec");

                HashMap<String, String> map = new HashMap<>();
                // wmusage spec keys are not fixed, so every key is copied with its value read as a
                // double; for example {"a":2} gives "a" → "2.0". A non-numeric value throws and
                // skips all remaining sections.
                Iterator<String> it = specObj.keys();

                while (it.hasNext()) {
                    String key = it.next();
                    double value = specObj.getDouble(key);
                    map.put(key, String.valueOf(value));
                }
                recordEntity.setWmusageArray(map);
            }

            if (valueObj.has("cmusage")) {
                cmusageObj = valueObj.getJSONObject("cmusage");
                recordEntity.setCmusageSum(String.valueOf(cmusageObj.get("sum")));
                specObj = cmusageObj.getJSONObject("spec");

                HashMap<String, String> map = new HashMap<>();

                // Only these five fixed keys are read from cmusage spec. Their values keep their
                // raw text through get.
                if (specObj.has("1号")) {
                    map.put("1号", String.valueOf(specObj.get("1号")));
                }

                if (specObj.has("2号")) {
                    map.put("2号", String.valueOf(specObj.get("2号")));
                }

                if (specObj.has("3号")) {
                    map.put("3号", String.valueOf(specObj.get("3号")));
                }

                if (specObj.has("4号")) {
                    map.put("4号", String.valueOf(specObj.get("4号")));
                }

                if (specObj.has("5号")) {
                    map.put("5号", String.valueOf(specObj.get("5号")));
                }

                recordEntity.setCmusageArray(map);
            }

            if (valueObj.has("herb_url")) {
                // getBoolean accepts true/false and the strings "true"/"false". Any other value
                // throws and ends parsing.
                recordEntity.setHerb_url(valueObj.getBoolean("herb_url"));
            }

            if (valueObj.has("wt")) {
                // Weight, blood pressure and exercise are stored as the raw JSON text of each
                // value.
                recordEntity.setWeight(String.valueOf(valueObj.get("wt")));
            }

            if (valueObj.has("systolic")) {
                recordEntity.setSystolic(String.valueOf(valueObj.get("systolic")));
            }

            if (valueObj.has("diastolic")) {
                recordEntity.setDiastolic(String.valueOf(valueObj.get("diastolic")));
            }

            if (valueObj.has("exercise")) {
                recordEntity.setExercise(String.valueOf(valueObj.get("exercise")));
            }

            if (valueObj.has("sfusage")) {
                sfusageArray = valueObj.getJSONArray("sfusage");
                sfArray = new ArrayList<>();

                for (i = 0; i < sfusageArray.length(); i++) {
                    // Each sfusage element is kept as raw text, for example 2 gives "2".
                    sfArray.add(String.valueOf(sfusageArray.get(i)));
                }

                recordEntity.setSfusageArray(sfArray);
            }

            if (valueObj.has("br")) {
                // In this reply br and ur are boolean flags. parsePhoto reads keys with the same
                // names as arrays.
                recordEntity.setBr(valueObj.getBoolean("br"));
            }

            if (valueObj.has("ur")) {
                recordEntity.setUr(valueObj.getBoolean("ur"));
            }

            if (valueObj.has("br_url")) {
                recordEntity.setBr_url(valueObj.getBoolean("br_url"));
            }

            if (valueObj.has("ur_url")) {
                recordEntity.setUr_url(valueObj.getBoolean("ur_url"));
            }

            if (valueObj.has("other")) {
                otherAry = new ArrayList<>();
                other = valueObj.getJSONArray("other");
                for (i = 0; i < other.length(); i++) {
                    // toString turns nested objects or arrays into their JSON text. Strings and
                    // numbers keep their plain text.
                    otherAry.add(other.get(i).toString());
                }
                recordEntity.setOtherArray(otherAry);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return recordEntity;

    }
}
