/*
 * Turns a reply of the form {"result":{"value":[...]}} into a list of strings, one per array
 * element, each read as a double and formatted with String.valueOf. On a JSON error it prints the
 * stack trace and returns the elements collected so far, which may be an empty list.
 */
package com.lanrinex.reborn.net.parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category NetWork-->Parser
 */
public class ChartQueryParser {

    public static ArrayList<String> parse(String json) {
        JSONObject jsonObjResult;
        JSONObject jsonObjValue;
        JSONArray jsonAryValue;

        ArrayList<String> resultArray = new ArrayList<>();

        try {
            jsonObjResult = new JSONObject(json);
            jsonObjValue = jsonObjResult.getJSONObject("result");
            jsonAryValue = jsonObjValue.getJSONArray("value");

            // Starts at 0, so every element is included.
            for (int i = 0; i < jsonAryValue.length(); i++) {
                // getDouble also accepts numeric strings, so both 5 and "5" become "5.0". A
                // non-numeric element throws and ends the loop.
                resultArray.add(String.valueOf(jsonAryValue.getDouble(i)));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultArray;
    }

}
