/*
 * Static methods turn per-day table replies into row entities, each given a "month/day" id counted
 * back from the to timestamp. glucose, bodyState, insulin and cm return new lists. wm and herb
 * instead write into a list the caller passes in, of the types insulin and cm return, so that list
 * must already hold a row for every day in the reply. Each method prints and swallows
 * JSONException and keeps what was done so far.
 */
package com.lanrinex.reborn.net.parser;

import com.lanrinex.reborn.entity.TableBloodSuEntity;
import com.lanrinex.reborn.entity.TableBodyStateEntity;
import com.lanrinex.reborn.entity.TableChnMedicineEntity;
import com.lanrinex.reborn.entity.TableWestMedicineEntity;
import com.lanrinex.reborn.entity.TableWmName;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @category NetWork-->Parser
 */
public class TableParser {

    /**
     * 解析血糖表格接口数据的方法
     *
     * @param jsonString 返回的json字符串
     * @param from       起始时间
     * @param to         终止时间
     * @return ArrayList<TableBloodSuEntity> Table中需要的数据
     */
    public static ArrayList<TableBloodSuEntity> glucose(String jsonString, long from, long to) {
        JSONObject jsonObjResult;
        JSONObject jsonObjValue;
        JSONArray jsonAryValue;
        JSONArray jsonArry;
        TableBloodSuEntity entity;

        ArrayList<TableBloodSuEntity> list = new ArrayList<>();

        int i, j;

        try {

            jsonObjResult = new JSONObject(jsonString);
            jsonObjValue = jsonObjResult.getJSONObject("result");
            jsonAryValue = jsonObjValue.getJSONArray("value");

            // i and j advance together here, so the first array element is dated to and later ones
            // step back one day each. The other methods walk their arrays backwards instead.
            for (i = 0, j = 0; i < jsonAryValue.length(); i++, j++) {

                entity = new TableBloodSuEntity();
                jsonArry = jsonAryValue.getJSONArray(i);

                //构造时间ID
                // Days are stepped back from to in calendar days, using the device's
                // default time zone. For example, to on 3/15 with j = 2 gives 3/13.
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(to);
                c.add(Calendar.DATE, -j);

                // Calendar.MONTH is zero-based, hence the +1. A date of 5 March gives "3/5", with
                // no zero padding.
                entity.setId((c.get(c.MONTH) + 1) + "/" + (c.get(c.DATE)));

                // Each day's inner array needs at least eight entries. With fewer, getString
                // throws at the first missing index and the loop ends.
                entity.setMorning(jsonArry.getString(0));
                entity.setAfterBreakfast(jsonArry.getString(1));
                entity.setBeforeLunch(jsonArry.getString(2));
                entity.setAfterLunch(jsonArry.getString(3));
                entity.setBeforeSupper(jsonArry.getString(4));
                entity.setAfterSupper(jsonArry.getString(5));
                entity.setBeforeSleep(jsonArry.getString(6));
                entity.setEarlyMorning(jsonArry.getString(7));

                list.add(entity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * 解析身体状态表格接口数据的方法
     *
     * @param result 返回的json字符串
     * @param from   起始时间
     * @param to     终止时间
     * @return ArrayList<TableBodyStateEntity> Table中需要的数据
     */
    public static ArrayList<TableBodyStateEntity> bodyState(String result, long from, long to) {
        JSONObject jsonObjResult;
        JSONArray jsonAryValue;
        JSONObject jsonObj;
        TableBodyStateEntity entity;

        ArrayList<TableBodyStateEntity> list = new ArrayList<>();

        int i, j;

        try {

            jsonObjResult = new JSONObject(result);
            // This reply holds its rows directly under result as an array, with no value wrapper.
            jsonAryValue = jsonObjResult.getJSONArray("result");

            // The array is walked backwards. The last element becomes row 0, dated to, and each
            // earlier element gets the previous calendar day.
            for (i = jsonAryValue.length() - 1, j = 0; i >= 0; i--, j++) {

                entity = new TableBodyStateEntity();
                jsonObj = jsonAryValue.getJSONObject(i);


                //构造时间ID
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(to);
                c.add(Calendar.DATE, -j);

                entity.setId((c.get(c.MONTH) + 1) + "/" + (c.get(c.DATE)));

                // The comparison is on exact text. Only the string "0.0" is shown as "-", while
                // other zero spellings such as "0" pass through unchanged.
                if (jsonObj.getString("weight").equals("0.0")) {
                    entity.setWeight("-");
                } else {
                    entity.setWeight(jsonObj.getString("weight"));
                }

                if (jsonObj.getString("BMI").equals("0.0")) {
                    entity.setBmi("-");
                } else {
                    entity.setBmi(jsonObj.getString("BMI"));
                }

                // The pressure is blanked only when both parts read "0.0". A value like "0.0/80.0"
                // is shown as it is.
                if (jsonObj.getString("bloodPressure").equals("0.0/0.0")) {
                    entity.setBloodPressure("-");
                } else {
                    entity.setBloodPressure(jsonObj.getString("bloodPressure"));
                }

                if (jsonObj.getString("count").equals("0.0")) {
                    entity.setStepCount("-");
                } else {
                    entity.setStepCount(jsonObj.getString("count"));
                }

                list.add(entity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * 解析胰岛素表格接口数据的方法
     *
     * @param result 返回的json字符串
     * @param from   起始时间
     * @param to     终止时间
     * @return ArrayList<TableWestMedicineEntity> Table中需要的数据
     */
    public static ArrayList<TableWestMedicineEntity> insulin(String result, long from, long to) {
        JSONObject jsonObjResult;
        JSONArray jsonAryValue;
        JSONObject jsonObj;
        TableWestMedicineEntity entity;

        ArrayList<TableWestMedicineEntity> list = new ArrayList<>();

        int i, j;

        try {

            jsonObjResult = new JSONObject(result);
            jsonAryValue = jsonObjResult.getJSONArray("result");

            // Rows are built newest first, the same way bodyState does it: the last array element
            // is dated to.
            for (i = jsonAryValue.length() - 1, j = 0; i >= 0; i--, j++) {

                entity = new TableWestMedicineEntity();
                jsonObj = jsonAryValue.getJSONObject(i);

                //构造时间ID
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(to);
                c.add(Calendar.DATE, -j);

                entity.setId((c.get(c.MONTH) + 1) + "/" + (c.get(c.DATE)));

                // An insulin amount of exactly "0.0" is shown as "-" so that empty days read as
                // blank cells.
                if (jsonObj.getString("long_term").equals("0.0")) {
                    entity.setLongInsulin("-");
                } else {
                    entity.setLongInsulin(jsonObj.getString("long_term"));
                }

                if (jsonObj.getString("medi_term").equals("0.0")) {
                    entity.setMediumInsulin("-");
                } else {
                    entity.setMediumInsulin(jsonObj.getString("medi_term"));
                }

                if (jsonObj.getString("short_term").equals("0.0")) {
                    entity.setShortInsulin("-");
                } else {
                    entity.setShortInsulin(jsonObj.getString("short_term"));
                }

                list.add(entity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    /**
     * 解析西药表格接口数据的方法
     *
     * @param result      返回的json字符串
     * @param from        起始时间
     * @param to          终止时间
     * @param data2       按日期填入西药用量的表格数据
     * @param tableWmName 西药名称
     */
    public static void wm(String result, long from, long to, ArrayList<TableWestMedicineEntity> data2, TableWmName tableWmName) {
        JSONObject jsonObjResult;
        JSONObject jsonObjValue;
        JSONArray jsonAryName;
        JSONArray jsonAryValue;
        JSONArray jsonArry;


        int i, j, k;

        try {

            jsonObjResult = new JSONObject(result);
            jsonObjValue = jsonObjResult.getJSONObject("result");
            jsonObjValue = jsonObjValue.getJSONObject("value");

            jsonAryName = jsonObjValue.getJSONArray("name");

            // amount counts every name, but only the first four are stored. For example, six names
            // give amount "6" with only wm1 to wm4 set.
            tableWmName.setAmount(String.valueOf(jsonAryName.length()));

            for (k = 0; k < jsonAryName.length(); k++) {
                switch (k) {
                    case 0:
                        tableWmName.setWm1(jsonAryName.getString(0));
                        break;
                    case 1:
                        tableWmName.setWm2(jsonAryName.getString(1));
                        break;
                    case 2:
                        tableWmName.setWm3(jsonAryName.getString(2));
                        break;
                    case 3:
                        tableWmName.setWm4(jsonAryName.getString(3));
                        break;

                    default:
                        break;
                }
            }


            jsonAryValue = jsonObjValue.getJSONArray("value");

            // data2.get(j) throws IndexOutOfBoundsException when data2 has fewer rows than there
            // are days. That exception is not a JSONException, so it is not caught here.
            for (i = jsonAryValue.length() - 1, j = 0; i >= 0; i--, j++) {
                jsonArry = jsonAryValue.getJSONArray(i);

                //构造时间ID
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(to);
                c.add(Calendar.DATE, -j);

                // The row's existing id is overwritten with the date computed from to, walking
                // back in the same way the other tables do.
                data2.get(j).setId((c.get(c.MONTH) + 1) + "/" + (c.get(c.DATE)));

                // Only the first four doses of a day are written. A shorter array leaves that
                // row's later medicine columns as they were.
                for (k = 0; k < jsonArry.length(); k++) {
                    switch (k) {
                        case 0:
                            data2.get(j).setWestMedicine1(jsonArry.getString(0));
                            break;
                        case 1:
                            data2.get(j).setWestMedicine2(jsonArry.getString(1));
                            break;
                        case 2:
                            data2.get(j).setWestMedicine3(jsonArry.getString(2));
                            break;
                        case 3:
                            data2.get(j).setWestMedicine4(jsonArry.getString(3));
                            break;

                        default:
                            break;
                    }
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析中药表格接口数据的方法
     *
     * @param result 返回的json字符串
     * @param from   起始时间
     * @param to     终止时间
     * @return ArrayList<TableChnMedicineEntity> Table中需要的数据
     */
    public static ArrayList<TableChnMedicineEntity> cm(String result, long from, long to) {
        JSONObject jsonObjResult;
        JSONObject jsonObjValue;
        JSONArray jsonAryValue;
        JSONArray jsonArry;
        TableChnMedicineEntity entity;

        ArrayList<TableChnMedicineEntity> list = new ArrayList<>();

        int i, j;

        try {

            jsonObjResult = new JSONObject(result);
            jsonObjValue = jsonObjResult.getJSONObject("result");
            jsonAryValue = jsonObjValue.getJSONArray("value");


            // Rows are built newest first. The last element is dated to.
            for (i = jsonAryValue.length() - 1, j = 0; i >= 0; i--, j++) {

                entity = new TableChnMedicineEntity();
                jsonArry = jsonAryValue.getJSONArray(i);

                //构造时间ID
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(to);
                c.add(Calendar.DATE, -j);

                entity.setId((c.get(c.MONTH) + 1) + "/" + (c.get(c.DATE)));


                //中药
                entity.setNo1Capsule(jsonArry.getString(0));
                entity.setNo2Capsule(jsonArry.getString(1));
                entity.setNo3Capsule(jsonArry.getString(2));
                entity.setNo4Capsule(jsonArry.getString(3));
                entity.setNo5Capsule(jsonArry.getString(4));


                list.add(entity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }


    public static void herb(String result, long from, long to, ArrayList<TableChnMedicineEntity> data3) {
        JSONObject jsonObjResult;
        JSONObject jsonObjValue;
        JSONArray jsonAryValue;
        int i, j;

        try {

            jsonObjResult = new JSONObject(result);
            jsonObjValue = jsonObjResult.getJSONObject("result");
            jsonAryValue = jsonObjValue.getJSONArray("value");

            // Walks the array in the same reverse order cm uses, so row j of data3 lines up with
            // the same day. The rows' ids are not changed.
            for (i = jsonAryValue.length() - 1, j = 0; i >= 0; i--, j++) {


                // Only true marks the day with "√". false leaves the row untouched, so any earlier
                // mark stays. getBoolean throws on values that are not booleans.
                if (jsonAryValue.getBoolean(i)) {
                    data3.get(j).setChineseSoup("√");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
