/*
 * Three static parsers read server replies whose payload sits under "result". wmList and sfList
 * map each object of the result.value array to an entity. homePage treats result.value as an
 * object and reads its dailyGlucose array as strings. Each method catches JSONException, prints it
 * and returns the list built up to that point, so a bad element shortens the list instead of
 * failing the call.
 */
package com.lanrinex.reborn.net.parser;

import com.lanrinex.orm.WesternMedicine;
import com.lanrinex.reborn.entity.SpecialFoodEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category NetWork-->Parser
 */
public class CommonQueryParser {

    /**
     * Builds one WesternMedicine per element of result.value. The numeric bounds and tablet size
     * are read as double and narrowed to float, so a value such as 0.1 is stored as the nearest
     * float.
     */
    public static ArrayList<WesternMedicine> wmList(String jsonString) {
        JSONObject jsonObjResult;
        JSONObject jsonObjWM;
        JSONObject jsonObjValue;
        JSONArray jsonAryValue;
        WesternMedicine entity;

        ArrayList<WesternMedicine> list = new ArrayList<>();

        try {
            jsonObjResult = new JSONObject(jsonString);
            jsonObjValue = jsonObjResult.getJSONObject("result");
            jsonAryValue = jsonObjValue.getJSONArray("value");

                // Every element needs all six keys. If any key is missing, the exception ends the
                // loop: entities added earlier stay in the list, and the partly filled one is
                // dropped.
                for (int i = 0; i < jsonAryValue.length(); i++) {

                    entity = new WesternMedicine();
                    jsonObjWM = jsonAryValue.getJSONObject(i);

                    entity.setWmUid(jsonObjWM.getLong("wmUid"));
                    entity.setWmName_CN(jsonObjWM.getString("wmName_CN"));
                    entity.setWmUnit(jsonObjWM.getString("wmUnit"));
                    entity.setWmMin((float) jsonObjWM.getDouble("wmMin"));
                    entity.setWmMax((float) jsonObjWM.getDouble("wmMax"));
                    entity.setWmTablet((float) jsonObjWM.getDouble("wmTablet"));

                    list.add(entity);
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Builds one SpecialFoodEntity per element of result.value. The uid, name and unit are read
     * with getString, so each element needs all three keys.
     */
    public static ArrayList<SpecialFoodEntity> sfList(String result) {
        JSONObject jsonObjResult;
        JSONObject jsonObjValue;
        JSONObject jsonObjSF;
        JSONArray jsonAryValue;
        SpecialFoodEntity specialFoodEntity;

        ArrayList<SpecialFoodEntity> list = new ArrayList<>();

        try {
            jsonObjResult = new JSONObject(result);
            jsonObjValue = jsonObjResult.getJSONObject("result");
            jsonAryValue = jsonObjValue.getJSONArray("value");

            for (int i = 0; i < jsonAryValue.length(); i++) {
                jsonObjSF = jsonAryValue.getJSONObject(i);
                specialFoodEntity = new SpecialFoodEntity();

                specialFoodEntity.setSfUid(jsonObjSF.getString("sfUid"));
                specialFoodEntity.setSfName(jsonObjSF.getString("sfName"));
                specialFoodEntity.setSfUnit(jsonObjSF.getString("sfUnit"));

                list.add(specialFoodEntity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Unlike the other two methods, value here is an object rather than an array, and only its
     * dailyGlucose array is read. The strings keep the reply's order.
     */
    public static ArrayList<String> homePage(String result) {
        JSONObject jsonObjResult;
        JSONObject jsonObjValue;
        JSONArray gluArray;

        ArrayList<String> list = new ArrayList<>();

        try {
            jsonObjResult = new JSONObject(result);
            jsonObjValue = jsonObjResult.getJSONObject("result").getJSONObject("value");

            gluArray = jsonObjValue.getJSONArray("dailyGlucose");

            for(int i = 0;i<gluArray.length();i++){
                list.add(gluArray.getString(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

}
