package com.lanrinex.reborn.net;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;

import com.lanrinex.api.ErrorCode;
import com.lanrinex.reborn.TApplication;
import com.lanrinex.reborn.activity.MainActivity;
import com.lanrinex.reborn.activity.input.BloodPreInputActivity;
import com.lanrinex.reborn.activity.input.BloodSugarInputActivity;
import com.lanrinex.reborn.activity.input.HerbInputActivity;
import com.lanrinex.reborn.activity.input.InsulinActivity;
import com.lanrinex.reborn.activity.input.OnlineMessageActivity;
import com.lanrinex.reborn.activity.input.RebornInputActivity;
import com.lanrinex.reborn.activity.input.SpecialFoodActivity;
import com.lanrinex.reborn.activity.input.StepCountActivity;
import com.lanrinex.reborn.activity.input.WMInputActivity;
import com.lanrinex.reborn.activity.input.WeightInputActivity;
import com.lanrinex.reborn.adapter.WMSuggestMedAdapter;
import com.lanrinex.reborn.cache.ObjCache;
import com.lanrinex.reborn.entity.GlucoseEntity;
import com.lanrinex.reborn.entity.TempGluEntity;
import com.lanrinex.reborn.entity.TodoEntity;
import com.lanrinex.reborn.entity.gsonBean.SuggestedUseAndYesterdayUse.SuggestedUseAndYesterdayUse;
import com.lanrinex.reborn.entity.gsonBean.getDailyPlan.GetDailyPlanBean;
import com.lanrinex.reborn.entity.gsonBean.getHealthReport.HealthReportEntity;
import com.lanrinex.reborn.interfaces.RequestInterface;
import com.lanrinex.reborn.listener.MyCallBack;
import com.lanrinex.reborn.listener.RequestCallback;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.ui.dialog.MedicineInputDialog;
import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.NetWorkUtil;
import com.lanrinex.reborn.util.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and keeps no state of its own; shared values come from static fields
 * of MainActivity, the input activities and TApplication.
 */
public class HomePageBiz {


    /**
     * 功能：删除记录，成功后按todo刷新首页或关闭对应页面
     */


    public static void deleteRecord(final Context context, final String todo, final Integer position, String className, ArrayList<Long> recIds, String time, Long pUid) {
        // The cast requires context to be an Activity; the callback closes this dialog on failure
        // and in the homePageDelete and BloodSugarInputActivity branches.
        Tools.showProgressDialog((Activity) context,"正在请求数据");
        // Positional list in the order pUid, time, className, recIds, then the shared
        // MainActivity.score; reordering changes which value each slot carries.
        List<Object> params = new ArrayList<>(5);
        params.add(pUid);
        params.add(time);
        params.add(className);
        params.add(recIds);
        params.add(MainActivity.score);

        RequestInterface callback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // Only the result code decides success; the body is not parsed any further here.
                final int resultCode = ResultParser.getResultCodeFromOlder(result);
                if (resultCode == ErrorCode.OPERATION_SUCCEED) {
                    MainActivity.needToRefresh = true;
                    if (todo.equals("homePageDelete")) {
                        MainActivity mainActivity = (MainActivity) context;
                        mainActivity.mAdapter.deleteData(position);
                        mainActivity.scaleAdapter.notifyDataSetChanged();
                        Tools.closeProgressDialog();
                    }

                    // Instead of patching the list, reloads the whole plan for the log-page date,
                    // so the refreshed data arrives as a GET_PLAN_ALL message on
                    // mainActivity.handler.
                    if (todo.equals("homePageUnCheck")) {
                        MainActivity mainActivity = (MainActivity) context;

                        HomePageBiz.getDailyPlan(context, mainActivity.handler,MainActivity.GET_PLAN_ALL,
                                TApplication.userInfo.getpUid(), DateUtil.getLogPageTime());
                    }

                    // Closes the entry screen after the deletion and shows the confirmation with
                    // that activity as context.
                    if (todo.equals("BloodSugarInputActivity")) {
                        BloodSugarInputActivity bloodSugarInputActivity = (BloodSugarInputActivity) context;
                        bloodSugarInputActivity.finish();
                        Tools.showInfo(bloodSugarInputActivity, "删除成功");
                        Tools.closeProgressDialog();
                    }

                } else {
                    // Any code other than OPERATION_SUCCEED ends as the same generic failure
                    // message.
                    Tools.showInfo(TApplication.instance, "删除失败");
                    Tools.closeProgressDialog();
                }


            }

            @Override
            public void onFail(Throwable ex) {
                super.onFail(ex);
                // Transport errors from Xutil3Request arrive here rather than in onSuccess.
                Tools.showInfo(TApplication.instance, "网络错误");
                Tools.closeProgressDialog();
            }
        };

        // Dispatched under the key deleteRecord; the post is asynchronous, so this method returns
        // before any callback runs.
        Xutil3Request.getInstance().doBiz((Activity) context, "deleteRecord", params, callback);


    }

    /**
     * 功能：获取建议用药和昨天服用记录，数据填充到对应Activity里的listview里
     * 入口：WMInputActivity RebornInputActivity InsulinActivity
     */

    public static void listPrescriptionsAndLastdayRecords(final Context context, final String todo, final SuggestedUseAndYesterdayUse entity) {

        List<Object> params = new ArrayList<>(1);
        // Long.valueOf needs the static time string to hold a decimal number; otherwise
        // NumberFormatException is thrown before any request is made.
        if ("WMInputActivity".equals(todo)) {
            params.add(TApplication.userInfo.getpUid());
            params.add(DateUtil.getTreatTimeOne(Long.valueOf(WMInputActivity.time)));
            params.add("WEST_MEDICINE");
        }else if ("RebornInputActivity".equals(todo)){
            params.add(TApplication.userInfo.getpUid());
            params.add(DateUtil.getTreatTimeOne(Long.valueOf(RebornInputActivity.time)));
            params.add("CAPSULE");
        }else if ("InsulinActivity".equals(todo)){
            params.add(TApplication.userInfo.getpUid());
            params.add(DateUtil.getTreatTimeOne(Long.valueOf(InsulinActivity.time)));
            params.add("INSULIN");
        }

        RequestInterface callback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                final int resultCode = ResultParser.getResultCodeFromOlder(result);
                if (resultCode == ErrorCode.OPERATION_SUCCEED) {
                    // The three branches differ only in activity class and in whether the panel is
                    // hidden before or after the adapter is attached.
                    if (todo.equals("WMInputActivity")) {
                        final WMInputActivity wmInputActivity = (WMInputActivity) context;
                        // Parses the whole response into SuggestedUseAndYesterdayUse;
                        // getResult().getValue() and both lists must be non-null for the size
                        // checks below.
                        final SuggestedUseAndYesterdayUse suggestedUseAndYesterdayUse = (SuggestedUseAndYesterdayUse) GsonUtil.parseResult(result, "SuggestedUseAndYesterdayUse");
                        //如果返回的建议和服用都为零说明什么都没有就吧列表隐藏掉
                        if (suggestedUseAndYesterdayUse.getResult().getValue().getList_lastdayRecords().size() == 0 && suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() == 0) {
                            WMInputActivity.pl_sugessme.setVisibility(View.INVISIBLE);
                        }
                        // A single adapter lists both prescriptions and yesterday's records, and
                        // the title in tv_hua follows its scroll position.
                        final WMSuggestMedAdapter wMSuggestMedAdapter = new WMSuggestMedAdapter(wmInputActivity, suggestedUseAndYesterdayUse);
                        wmInputActivity.lv_suggest_med.setAdapter(wMSuggestMedAdapter);
                        wmInputActivity.lv_suggest_med.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // Worked example: with 3 prescriptions the title reads 建 议 用 药
                                // while firstVisibleItem is 0 to 3 and switches to 昨 天 服 用 详 情
                                // from 4 on; with 0 prescriptions the threshold is 1 and both
                                // branches show the yesterday title.
                                if (firstVisibleItem < suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() + 1) {
                                    if (suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() == 0) {
                                        wmInputActivity.tv_hua.setText("昨 天 服 用 详 情");
                                    } else {
                                        wmInputActivity.tv_hua.setText("建 议 用 药");
                                    }

                                } else {
                                    wmInputActivity.tv_hua.setText("昨 天 服 用 详 情");
                                }

                            }
                        });
                    }else if (todo.equals("RebornInputActivity")){
                        // Same handling as the WMInputActivity branch, using RebornInputActivity's
                        // fields.
                        final RebornInputActivity wmInputActivity = (RebornInputActivity) context;
                        final SuggestedUseAndYesterdayUse suggestedUseAndYesterdayUse = (SuggestedUseAndYesterdayUse) GsonUtil.parseResult(result, "SuggestedUseAndYesterdayUse");
                        final WMSuggestMedAdapter wMSuggestMedAdapter = new WMSuggestMedAdapter(wmInputActivity, suggestedUseAndYesterdayUse);
                        wmInputActivity.lv_suggest_med.setAdapter(wMSuggestMedAdapter);
                        //如果返回的建议和服用都为零说明什么都没有就吧列表隐藏掉
                        if (suggestedUseAndYesterdayUse.getResult().getValue().getList_lastdayRecords().size() == 0 && suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() == 0) {
                            wmInputActivity.pl_sugessme.setVisibility(View.INVISIBLE);
                        }
                        wmInputActivity.lv_suggest_med.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                if (firstVisibleItem < suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() + 1) {
                                    if (suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() == 0) {
                                        wmInputActivity.tv_hua.setText("昨 天 服 用 详 情");
                                    } else {
                                        wmInputActivity.tv_hua.setText("建 议 用 药");
                                    }

                                } else {
                                    wmInputActivity.tv_hua.setText("昨 天 服 用 详 情");
                                }

                            }
                        });
                    }else if (todo.equals("InsulinActivity")){
                        // Same handling again, using InsulinActivity's fields.
                        final InsulinActivity wmInputActivity = (InsulinActivity) context;
                        final SuggestedUseAndYesterdayUse suggestedUseAndYesterdayUse = (SuggestedUseAndYesterdayUse) GsonUtil.parseResult(result, "SuggestedUseAndYesterdayUse");
                        final WMSuggestMedAdapter wMSuggestMedAdapter = new WMSuggestMedAdapter(wmInputActivity, suggestedUseAndYesterdayUse);
                        wmInputActivity.lv_suggest_med.setAdapter(wMSuggestMedAdapter);
                        //如果返回的建议和服用都为零说明什么都没有就吧列表隐藏掉
                        if (suggestedUseAndYesterdayUse.getResult().getValue().getList_lastdayRecords().size() == 0 && suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() == 0) {
                            wmInputActivity.pl_sugessme.setVisibility(View.INVISIBLE);
                        }
                        wmInputActivity.lv_suggest_med.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                if (firstVisibleItem < suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() + 1) {
                                    if (suggestedUseAndYesterdayUse.getResult().getValue().getList_prescriptions().size() == 0) {
                                        wmInputActivity.tv_hua.setText("昨 天 服 用 详 情");
                                    } else {
                                        wmInputActivity.tv_hua.setText("建 议 用 药");
                                    }

                                } else {
                                    wmInputActivity.tv_hua.setText("昨 天 服 用 详 情");
                                }

                            }
                        });
                    }


                } else {
                    // A failed code only shows a message; the list keeps whatever adapter it
                    // already had.
                    Tools.showInfo(TApplication.instance, "建议用药获取失败");
                }


            }

            @Override
            public void onFail(Throwable ex) {
                super.onFail(ex);
                Tools.showInfo(TApplication.instance, "网络错误");
            }
        };

        // Sent under the key getMedicineUsage, which differs from this method's name.
        Xutil3Request.getInstance().doBiz((Activity) context, "getMedicineUsage", params, callback);
    }

    /**
     * 功能：保存计划项，成功后按todo刷新首页或关闭对应页面
     */
    public static void savePlanItems(final Context context, final String todo, ArrayList<TodoEntity> list) {

        List<Object> params = new ArrayList<>(2);
        params.add(MainActivity.score);
        params.add(list);

        RequestInterface callback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                final int resultCode = ResultParser.getResultCodeFromOlder(result);
                if (resultCode == ErrorCode.OPERATION_SUCCEED) {
                    MainActivity.needToRefresh = true;

                    // homePageCheck and homePageUnCheck do the same thing: both reload the full
                    // plan for the log-page date through getDailyPlan.
                    if (todo.equals("homePageCheck")) {
                        MainActivity mainActivity = (MainActivity) context;
                        HomePageBiz.getDailyPlan(context, mainActivity.handler, MainActivity.GET_PLAN_ALL,
                                TApplication.userInfo.getpUid(), DateUtil.getLogPageTime());
                    }

                    if (todo.equals("homePageUnCheck")) {
                        MainActivity mainActivity = (MainActivity) context;
                        HomePageBiz.getDailyPlan(context, mainActivity.handler, MainActivity.GET_PLAN_ALL,
                                TApplication.userInfo.getpUid(), DateUtil.getLogPageTime());
                    }

                    if (todo.equals("saveRebornCapsule")) {
                        RebornInputActivity rebornInputActivity = (RebornInputActivity) context;
                        rebornInputActivity.finish();
                        Tools.showInfo(TApplication.instance, "保存成功");
                        Tools.closeProgressDialog();
                    }

                    if (todo.equals("saveInsulin")) {
                        InsulinActivity insulinActivity = (InsulinActivity) context;
                        insulinActivity.finish();
                        Tools.showInfo(TApplication.instance, "保存成功");
                        Tools.closeProgressDialog();
                    }

                    if (todo.equals("WMInputActivity")) {
                        WMInputActivity wmInputActivity = (WMInputActivity) context;
                        // Empties the static MedicineInputDialog.list and refreshes the static
                        // wMAddWMAdapter before finishing, because both are static and outlive
                        // this activity instance.
                        MedicineInputDialog.list.clear();
                        WMInputActivity.wMAddWMAdapter.notifyDataSetChanged();
                        wmInputActivity.finish();
                        Tools.showInfo(TApplication.instance, "保存成功");
                        Tools.closeProgressDialog();
                    }

                    if (todo.equals("WeightInputActivity")) {
                        // Despite its variable name, this is the WeightInputActivity.
                        WeightInputActivity bloodSugarInputActivity = (WeightInputActivity) context;
                        bloodSugarInputActivity.finish();
                        Tools.showInfo(TApplication.instance, "保存成功");
                        Tools.closeProgressDialog();
                    }

                    if (todo.equals("saveBloodPre")) {
                        BloodPreInputActivity bloodSugarInputActivity = (BloodPreInputActivity) context;
                        bloodSugarInputActivity.finish();
                        Tools.showInfo(TApplication.instance, "保存成功");
                        Tools.closeProgressDialog();
                    }

                    if (todo.equals("StepCountActivity")) {
                        StepCountActivity stepCountActivity = (StepCountActivity) context;
                        stepCountActivity.finish();
                        Tools.showInfo(TApplication.instance, "保存成功");
                        Tools.closeProgressDialog();
                    }

                    if (todo.equals("SpecialFoodActivity")) {
                        SpecialFoodActivity specialFoodActivity = (SpecialFoodActivity) context;
                        specialFoodActivity.finish();
                        Tools.showInfo(TApplication.instance, "保存成功");
                        Tools.closeProgressDialog();
                    }

                    if (todo.equals("OnlineMessageActivity")) {
                        OnlineMessageActivity onlineMessageActivity = (OnlineMessageActivity) context;
                        onlineMessageActivity.finish();
                        Tools.showInfo(TApplication.instance, "保存成功");
                        Tools.closeProgressDialog();
                    }

                    if (todo.equals("HerbInputActivity")) {
                        HerbInputActivity herbInputActivity = (HerbInputActivity) context;
                        herbInputActivity.finish();
                        Tools.showInfo(TApplication.instance, "保存成功");
                        Tools.closeProgressDialog();
                    }


                } else if (resultCode == -118) {
                    Tools.showInfo(TApplication.instance, "保存失败：此时间段已使用过该药！");
                    Tools.closeProgressDialog();
                } else {
                    Tools.showInfo(TApplication.instance, "保存失败");
                    Tools.closeProgressDialog();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                super.onFail(ex);
                // On a transport failure the dialog is closed here as well, so no path through the
                // callback leaves it to the caller.
                Tools.showInfo(TApplication.instance, "网络错误");
                Tools.closeProgressDialog();
            }
        };

        // Dispatched under the key savePlanItems and runs asynchronously.
        Xutil3Request.getInstance().doBiz((Activity) context, "savePlanItems", params, callback);

    }

    /**
     * 功能：获取每日计划，解析结果通过handler发送；无网络或请求失败时使用本地缓存
     */


    public static void getDailyPlan(Context context, Handler handler, int searchType, Long pUid, String time) {

        // Positional list: pUid, the date as epoch milliseconds at local midnight, and the shared
        // MainActivity.isToday flag. java.sql.Date.valueOf only accepts the yyyy-[m]m-[d]d form
        // and throws IllegalArgumentException otherwise, even when offline, because this list is
        // built before the network check.
        List<Object> params = new ArrayList<>(3);
        params.add(pUid);
        params.add(java.sql.Date.valueOf(time).getTime());
        params.add(MainActivity.isToday);
        // Offline, the last successful response saved by dailyPlanSuccess goes through the same
        // parsing path, so the handler receives the same message shape as it would online.
        if (!NetWorkUtil.isNetworkAvailable(TApplication.instance)) {
            final String result = (String) ObjCache.readObject("getDailyPlan");
            dailyPlanSuccess(result, handler, searchType);
        } else {

            RequestInterface callback = new RequestCallback() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    //数据请求解析
                    dailyPlanSuccess(result, handler, searchType);
                }

                @Override
                public void onFail(Throwable ex) {
                    super.onFail(ex);
                    // A failure sends GET_DAILY_PLAN_ERROR first. The cached response may then send
                    // GET_DAILY_PLAN_SUCCESS, so the handler can receive both, in that order.
                    Message message = handler.obtainMessage();
                    message.what = MainActivity.GET_DAILY_PLAN_ERROR;
                    handler.sendMessage(message);
                    Tools.showInfo(TApplication.instance, "服务器连接问题");
                    //从本地缓存中获取数据，并进行解析
                    final String result = (String) ObjCache.readObject("getDailyPlan");
                    HomePageBiz.dailyPlanSuccess(result, handler, searchType);
                }
            };

            // Sent under the key getDailyPlan; the params list is used only on this online path.
            Xutil3Request.getInstance().doBiz((Activity) context, "getDailyPlan", params, callback);
        }

    }


    /**
     * Parses a daily-plan response and posts it to the handler. GET_DAILY_PLAN_SUCCESS carries a
     * Bundle, and GET_DAILY_PLAN_ERROR signals failure with no data.
     */
    private static void dailyPlanSuccess(String result, Handler handler, int searchType) {
        // Receives both live and cached responses. On a success code it writes the raw string back
        // to the cache, so the cache holds the latest successful payload, and replaying a cached
        // copy saves it unchanged.
        LogUtil.i("getDailyPlan-success", result);
        final int resultCode = ResultParser.getResultCodeFromOlder(result);
        if (resultCode == ErrorCode.OPERATION_SUCCEED) {
            //缓存今日任务
            ObjCache.saveObject(result, "getDailyPlan");
            Message message = handler.obtainMessage();
            message.what = MainActivity.GET_DAILY_PLAN_SUCCESS;
            // Parses the same string a second time into GetDailyPlanBean; getPlan() must be
            // non-null or the loop below throws.
            GetDailyPlanBean bean = (GetDailyPlanBean) GsonUtil.parseResult(result, "getDailyPlan");
            ArrayList<TodoEntity> todoList = bean.getResult().getValue().getPlan();
            for (TodoEntity todo : todoList) {
                // 服务器的计划项不带 checkable，没填的项 checked 为空：都当作可勾选，没填的当作没勾
                todo.setCheckable(true);
                // Boolean.TRUE.equals turns both null and false into false, and only true stays
                // true.
                todo.setChecked(Boolean.TRUE.equals(todo.getChecked()));
            }
            // 首页要八个时段各一个血糖（没有录入的值为空）；服务器没有临时血糖这个时段
            ArrayList<GlucoseEntity> gluList = new ArrayList<>();
            ArrayList<TempGluEntity> tempGluList = new ArrayList<>();
            // Each placeholder gets its period from Tools.getPeroidByInt(i), so a period with no
            // reading still has an entry with its period set.
            for (int i = 0; i < 8; i++) {
                gluList.add(new GlucoseEntity());
                gluList.get(i).setDayPeriod(Tools.getPeroidByInt(i));
            }
            if (bean.getResult().getValue().getGlucose() != null) {
                for (GlucoseEntity glucose : bean.getResult().getValue().getGlucose()) {
                    // A server entry replaces the placeholder at the index that getPeriodIntByEn
                    // gives for its dayPeriod. For example, one reading whose period maps to 2
                    // replaces slot 2, while slots 0, 1 and 3 to 7 stay placeholders. When two
                    // entries share a period, only the later one remains.
                    gluList.set(Tools.getPeriodIntByEn(glucose.getDayPeriod()), glucose);
                }
            }
            // The score is read once and added to both bundle shapes.
            int score = bean.getResult().getValue().getScore();
            Bundle bundle = new Bundle();
            if (searchType == MainActivity.GET_PLAN_ALL) {
                bundle.putInt("searchType", searchType);
                bundle.putSerializable("todoList", todoList);
                bundle.putSerializable("gluList", gluList);
                bundle.putSerializable("tempGluList", tempGluList);
                bundle.putInt("score", score);
            } else if (searchType == MainActivity.GET_PLAN_PART) {
                bundle.putInt("searchType", searchType);
                bundle.putSerializable("gluList", gluList);
                bundle.putSerializable("tempGluList", tempGluList);
                bundle.putInt("score", score);
            }
            message.setData(bundle);
            handler.sendMessage(message);

        } else {
            // A failure code sends GET_DAILY_PLAN_ERROR with no data and leaves the cache as it
            // was, so the previous good response stays available.
            Message message = handler.obtainMessage();
            message.what = MainActivity.GET_DAILY_PLAN_ERROR;
            handler.sendMessage(message);
            Tools.showInfo(TApplication.instance, "todoList获取失败");
        }

    }



    /**
     * 功能：删除体检报告
     */
    public static void deleteHealthReport(Context context,int bloodID,int urineID, final MyCallBack myCallBack) {


        // Positional list: bloodID, then urineID. doPost rewrites every -123456 in this request's
        // JSON text to null, so passing that value sends a null id in its slot.
        List<Object> params = new ArrayList<>(1);
        params.add(bloodID);
        params.add(urineID);

        RequestInterface callback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                final int resultCode = ResultParser.getResultCodeFromOlder(result);
                // MyCallBack is always given null, so callers learn only whether the call
                // succeeded, not the body or the error.
                if (resultCode == ErrorCode.OPERATION_SUCCEED) {
                    myCallBack.onSuccess(null);
                } else {
                    myCallBack.onFailure(null);
                }

            }

            @Override
            public void onFail(Throwable ex) {
                super.onFail(ex);
                // Transport failures are reported the same way as a failed result code.
                myCallBack.onFailure(null);
            }
        };
        Xutil3Request.getInstance().doBiz((Activity) context, "deleteHealthReport", params, callback);
    }

    /**
     * Sends a single HealthReportEntity. Before posting, doPost renames report_blood and
     * report_urine to bloodReport and urineReport, turns quoted "null" and the -123456 values into
     * JSON null, and escapes plus signs. The outcome reaches myCallBack with null arguments, as in
     * deleteHealthReport.
     */
    public static void saveOrUpdateHealthReport(Context context,HealthReportEntity healthReportEntity,final MyCallBack myCallBack) {


        List<Object> params = new ArrayList<>(1);
        params.add(healthReportEntity);
        RequestInterface callback = new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                final int resultCode = ResultParser.getResultCodeFromOlder(result);
                if (resultCode == ErrorCode.OPERATION_SUCCEED) {
                    myCallBack.onSuccess(null);
                } else {
                    myCallBack.onFailure(null);
                }

            }

            @Override
            public void onFail(Throwable ex) {
                super.onFail(ex);
                myCallBack.onFailure(null);
            }
        };

        Xutil3Request.getInstance().doBiz((Activity) context, "saveOrUpdateHealthReport", params, callback);

    }



}
