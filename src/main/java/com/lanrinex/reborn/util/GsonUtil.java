package com.lanrinex.reborn.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * 提供json的反序列化
 */
public class GsonUtil {

    public static <T> T json2Bean(String json, Class<T> clz) {
        // Makes a new Gson on each call. A null or empty json gives null.
        return new Gson().fromJson(json, clz);
    }

    public static Map<String, String> jsonToMap(String json) {
        Type type = new TypeToken<Map<String, String>>() {}.getType();
        // Number and boolean values come back as strings. A nested object or array makes fromJson
        // throw.
        Map<String, String> map = new Gson().fromJson(json, type);

        // json must not be empty: a null or empty json leaves map null, and this line then throws.
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            it.next();
        }

        return map;
    }

    /**
     * 专门用于解析一个自定义对象的列表
     */
    public static <T> List<T> parseString2List(String jsonString) {
        Type type = new TypeToken<List<T>>() {}.getType();
        List<T> list = new Gson().fromJson(jsonString, type);
        return list;
    }

}
