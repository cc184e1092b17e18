/*
 * Converts between JSON and app objects with Gson: single beans, string maps and typed lists on
 * the way in, and JSON-RPC 2.0 request bodies on the way out. parseResult picks the bean class
 * from an interface name and delegates to json2Bean. Each call builds its own Gson instance, so no
 * parser state is shared between calls.
 */
package com.lanrinex.reborn.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanrinex.reborn.entity.gsonBean.MyExclusionStrategy;
import com.lanrinex.reborn.entity.gsonBean.SuggestedUseAndYesterdayUse.SuggestedUseAndYesterdayUse;
import com.lanrinex.reborn.entity.gsonBean.getDailyPlan.GetDailyPlanBean;
import com.lanrinex.reborn.entity.gsonBean.listHerb.ListHerbBean;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * 提供json的反序列化
 */
public class GsonUtil {

    public static <T> T json2Bean(String json, Class<T> clz) {
        // Gson returns null for null input instead of throwing.
        return new Gson().fromJson(json, clz);
    }

    public static Map<String, String> jsonToMap(String json) {
        // The anonymous TypeToken subclass keeps Map<String, String> at runtime, which the Class
        // overload cannot express.
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        Map<String, String> map = new Gson().fromJson(json, type);

        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            it.next();
        }

        return map;
    }

    /**
     * 专门用于解析一个自定义对象的列表
     */
    public static <T> List<T> parseString2List(String jsonString, Class<T> clz) {
        // Because T is erased, the List<clz> type is built at runtime from the class passed in.
        Type type = TypeToken.getParameterized(List.class, clz).getType();
        List<T> list = new Gson().fromJson(jsonString, type);
        return list;
    }

    /**
     * 组装JSON-RPC 2.0请求：{"jsonrpc","method","params","id"}，skipFields中的字段不序列化
     */
    public static String toRequestJson(String id, String method, List<Object> params, String[] skipFields) {
        // LinkedHashMap keeps insertion order, so the output reads
        // {"jsonrpc":"2.0","method":...,"params":[...],"id":"..."} with id written as a JSON
        // string.
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("jsonrpc", "2.0");
        request.put("method", method);
        request.put("params", params);
        request.put("id", id);
        // Fields named in skipFields are left out through MyExclusionStrategy, and Date values are
        // written as yyyy-MM-dd HH:mm:ss.
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new MyExclusionStrategy(skipFields))
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        return gson.toJson(request);
    }

    /**
     * 按接口名把返回结果解析成对应的gsonBean，未知的接口名返回null
     */
    public static Object parseResult(String json, String name) {
        // Matching is exact and case-sensitive; a null name makes the switch throw
        // NullPointerException.
        switch (name) {
            case "getDailyPlan":
                return json2Bean(json, GetDailyPlanBean.class);
            case "SuggestedUseAndYesterdayUse":
                return json2Bean(json, SuggestedUseAndYesterdayUse.class);
            case "listHerb":
                return json2Bean(json, ListHerbBean.class);
            default:
                return null;
        }
    }

}
