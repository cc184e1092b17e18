/*
 * Fetches medication records in windows of dates and turns them into item view models, exactly one
 * per day. Depending on type, the records are for western medicine or insulin. A refresh builds
 * its window from the static time4App and replaces the list, and a load-more builds the window
 * just older than lastStartDate and appends. Replies to both commands are parsed as
 * ChartWestMedQueryResp, and days without a record get a placeholder holding only the date.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.ChartWestMedQueryResp;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.chart.ChartWestMedFragment;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 西药管理和胰岛素共用一个VM，cmd根据type变换：
 * 西药：chartWestMedQuery
 * 胰岛素：chartInsulinQuery
 */

public class ChartWestMedVM extends AppBaseViewModel {
    /**
     * Static, so every instance shares it and each constructor replaces it.
     */
    public static Time4App time4App;
    public static int AMOUNT_ONCE_LOAD = 30;// 一次拉取30天的数据
    public String lastStartDate;// 最新一次拉取的startDate
    public List<ItemChartWestMedVM> list = new ArrayList<>();
    private Context context;
    public ChartWestMedVM(Context context) {
        this.context = context;
        time4App = new Time4App();
    }

    /**
     * type only selects the command; both kinds share the same lastStartDate and list.
     */
    public void chartWestMedQueryBiz(boolean isLoadMore, int type) {

        LogUtil.i("chartQuery-->","from ChartWestMedVM");

        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("access_session", UserInfoUtil.getUser().getAccess_session());
        if (isLoadMore) {
            Time4App time4App = new Time4App();
            time4App.setTimeStampByYYMMddStr(lastStartDate);
            paramMap.put("startDate", time4App.getTime4AppBefore(AMOUNT_ONCE_LOAD + 1).toYYMMDDStr3());
            paramMap.put("endDate", time4App.getTime4AppBefore(1).toYYMMDDStr3());
        } else {
            paramMap.put("startDate", ChartWestMedVM.time4App.getTime4AppBefore(AMOUNT_ONCE_LOAD).toYYMMDDStr3());
            paramMap.put("endDate", ChartWestMedVM.time4App.toYYMMDDStr3());
        }

        // Insulin when type equals ChartWestMedFragment.TYPE_INSULIN, otherwise western medicine
        // for any other value.
        String cmdWord = type == ChartWestMedFragment.TYPE_INSULIN ? "chartInsulinQuery":"chartWestMedQuery";
        RequestMain.getInstance().doBiz(context, cmdWord, paramMap, new ReqCallback() {

            @Override
            public void onSuccess(String respDatas) {
                super.onSuccess(respDatas);

                ChartWestMedQueryResp plainUserChartWestMedQueryResp = GsonUtil.json2Bean(respDatas, ChartWestMedQueryResp.class);
                // 失败
                String status_code = plainUserChartWestMedQueryResp.getStatus_code();
                // A failed status leaves list and lastStartDate as they were, so a retried
                // load-more asks for the same window.
                if (!status_code.equals("000000")) {
                    notifyPageDataChanged();
                    StatusCodeHandler.deal(status_code, plainUserChartWestMedQueryResp.getMsg());

                    return;
                }
                //成功
                lastStartDate = (String) paramMap.get("startDate");// 记录新的lastStartDate
                // A refresh starts the list over; a load-more appends older days after the
                // existing ones.
                if (!isLoadMore) {
                    list.clear();
                }

                // One bean per date: if the reply holds two beans for the same date, the later one
                // replaces the earlier, and beans without a date are dropped.
                HashMap<String, ChartWestMedQueryResp.BeansEntity> map = new HashMap<>();
                if (plainUserChartWestMedQueryResp.getBeans()!=null){
                    for ( ChartWestMedQueryResp.BeansEntity bean : plainUserChartWestMedQueryResp.getBeans()){
                        if (bean.getDate()!=null){
                            map.put(bean.getDate(),bean);
                        }
                    }
                }

                //生成新的全日期数据列表
                for (int i = 0; i <= AMOUNT_ONCE_LOAD; i++) {
                    Time4App time4App = new Time4App();
                    time4App.setTimeStampByYYMMddStr(lastStartDate);
                    // With AMOUNT_ONCE_LOAD 30, i runs 0..30 and the offset 30 - i walks from 30
                    // days after lastStartDate back to lastStartDate, adding 31 entries.
                    time4App.setTimeStamp(time4App.getTime4AppAfter(AMOUNT_ONCE_LOAD - i).getStamp());
                    // 原数据有此天的数据，添加进list用于显示
                    if (map.get(time4App.toYYMMDDStr3())!=null){
                        list.add(new ItemChartWestMedVM(context,map.get(time4App.toYYMMDDStr3())));
                    }
                    // 原数据没有此天的数据，手动添加bean，避免list的date断层
                    else {
                        ChartWestMedQueryResp.BeansEntity bean = new ChartWestMedQueryResp.BeansEntity();
                        bean.setDate(time4App.toYYMMDDStr3());
                        list.add(new ItemChartWestMedVM(context,bean));
                    }
                }
                // 通知页面数据变化
                notifyPageDataChanged();

            }

        });

    }
}
