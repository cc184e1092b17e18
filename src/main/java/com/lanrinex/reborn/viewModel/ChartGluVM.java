/*
 * Fetches glucose records in windows of dates and turns them into item view models, one per record
 * or per empty day. A refresh builds its window from the static time4App and replaces the list. A
 * load-more builds the window just older than lastStartDate and appends to the list. Empty days
 * get a placeholder holding the date and a zone string, and no values are carried over from other
 * days.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.ChartGluQueryResp;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.TimeZoneUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChartGluVM extends AppBaseViewModel {
    /**
     * Shared by all instances and replaced by each constructor call.
     */
    public static Time4App time4App;
    public static int AMOUNT_ONCE_LOAD = 30;// 一次拉取30天的数据
    /**
     * Set only after a success reply, from the startDate actually sent, and read by the next
     * load-more.
     */
    public String lastStartDate;// 最新一次拉取的startDate
    public List<ItemChartGluVM> list = new ArrayList<>();
    private Context context;

    public ChartGluVM(Context context) {
        this.context = context;
        time4App = new Time4App();
    }

    public void chartGluQueryBiz(boolean isLoadMore) {

        LogUtil.i("chartQuery-->", "from ChartGluVM");

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("access_session", UserInfoUtil.getUser().getAccess_session());

        if (isLoadMore) {
            // This local shadows the static field, which is why the refresh branch names
            // ChartGluVM.time4App. The window runs from getTime4AppBefore(31) to
            // getTime4AppBefore(1) of lastStartDate.
            Time4App time4App = new Time4App();
            time4App.setTimeStampByYYMMddStr(lastStartDate);
            paramMap.put("startDate", time4App.getTime4AppBefore(AMOUNT_ONCE_LOAD + 1).toYYMMDDStr3());
            paramMap.put("endDate", time4App.getTime4AppBefore(1).toYYMMDDStr3());
        } else {
            paramMap.put("startDate", ChartGluVM.time4App.getTime4AppBefore(AMOUNT_ONCE_LOAD).toYYMMDDStr3());
            paramMap.put("endDate", ChartGluVM.time4App.toYYMMDDStr3());
        }

        RequestMain.getInstance().doBiz(context, "chartGluQuery", paramMap, new ReqCallback() {

            @Override
            public void onSuccess(String respDatas) {
                super.onSuccess(respDatas);
                ChartGluQueryResp chartGluQueryResp = GsonUtil.json2Bean(respDatas, ChartGluQueryResp.class);
                // 失败
                String status_code = chartGluQueryResp.getStatus_code();
                // On failure the list and lastStartDate stay unchanged, so the next load-more asks
                // for the same window. The page is still notified.
                if (!status_code.equals("000000")) {
                    notifyPageDataChanged();
                    StatusCodeHandler.deal(status_code, chartGluQueryResp.getMsg());

                    return;
                }
                //成功
                lastStartDate = (String) paramMap.get("startDate");// 记录新的lastStartDate
                if (!isLoadMore) {// 不是加载更多==下拉刷新
                    list.clear();
                }
                // Groups records by date string, keeping reply order within a day; a null glucoses
                // list leaves every day as a placeholder.
                HashMap<String, List<ChartGluQueryResp.GlucosesEntity>> map = new HashMap<>();
                if (chartGluQueryResp.getGlucoses() != null) {
                    for (ChartGluQueryResp.GlucosesEntity glucosesEntity : chartGluQueryResp.getGlucoses()) {
                        // 按日分组
                        if (map.get(glucosesEntity.getDate()) != null) {
                            List<ChartGluQueryResp.GlucosesEntity> list = map.get(glucosesEntity.getDate());
                            list.add(glucosesEntity);
                            map.put(glucosesEntity.getDate(), list);

                        } else {
                            List<ChartGluQueryResp.GlucosesEntity> list = new ArrayList<>();
                            list.add(glucosesEntity);
                            map.put(glucosesEntity.getDate(), list);
                        }

                    }
                }

                //生成新的全日期数据列表
                for (int i = 0; i <= AMOUNT_ONCE_LOAD; i++) {
                    Time4App time4App = new Time4App();
                    time4App.setTimeStampByYYMMddStr(lastStartDate);
                    // i = 0 gives the date AMOUNT_ONCE_LOAD days after lastStartDate and i = 30
                    // gives lastStartDate itself, so each success appends 31 days newest first.
                    time4App.setTimeStamp(time4App.getTime4AppAfter(AMOUNT_ONCE_LOAD - i).getStamp());

                    // 原数据有此天的数据，添加进list用于显示
                    if (map.get(time4App.toYYMMDDStr3()) != null) {
                        for (ChartGluQueryResp.GlucosesEntity glucosesBean : map.get(time4App.toYYMMDDStr3())) {
                            list.add(new ItemChartGluVM(context, glucosesBean));
                        }
                    }
                    // 原数据没有此天的数据，手动添加bean，避免list的date断层
                    else {
                        ChartGluQueryResp.GlucosesEntity bean = new ChartGluQueryResp.GlucosesEntity();
                        bean.setDate(time4App.toYYMMDDStr3());
                        // Besides the date, placeholders also carry the zone string from
                        // TimeZoneUtil.
                        bean.setTimeZone(TimeZoneUtil.getZoneSTDStr());

                        list.add(new ItemChartGluVM(context, bean));
                    }

                }
                notifyPageDataChanged();

            }
        });


    }

}
