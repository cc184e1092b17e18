/*
 * Fetches body-state records in windows of dates and turns them into item view models, one per
 * record or per empty day. A refresh builds its window from the static time4App and replaces the
 * list. A load-more builds the window just older than lastStartDate and appends to the list. On
 * success the records are grouped by date and each date of the window is walked newest first.
 * Empty value0 fields are then filled from older entries before the page is notified.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.ChartBodyStateQueryResp;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChartBodyStateVM extends AppBaseViewModel {
    /**
     * Static, so all instances share it and each new ChartBodyStateVM replaces it.
     */
    public static Time4App time4App;
    public static int AMOUNT_ONCE_LOAD = 30;// 一次拉取30天的数据
    public String lastStartDate;// 最新一次拉取的startDate
    /**
     * Index 0 is the newest date; each load-more appends older days at the end.
     */
    public List<ItemChartBodyStateVM> list = new ArrayList<>();
    private Context context;

    public ChartBodyStateVM(Context context) {
        this.context = context;
        time4App = new Time4App();
    }

    /**
     * 身体状态接口
     */
    public void chartBodyStateQueryBiz(boolean isLoadMore) {
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("access_session", UserInfoUtil.getUser().getAccess_session());

        if (isLoadMore) {
            Time4App time4App4Load = new Time4App();
            time4App4Load.setTimeStampByYYMMddStr(lastStartDate);

            // With AMOUNT_ONCE_LOAD 30 this asks for getTime4AppBefore(31) through
            // getTime4AppBefore(1) of lastStartDate, stopping one day short of what the list
            // already holds.
            paramMap.put("startDate", time4App4Load.getTime4AppBefore(AMOUNT_ONCE_LOAD + 1).toYYMMDDStr3());
            paramMap.put("endDate", time4App4Load.getTime4AppBefore(1).toYYMMDDStr3());

        } else {
            paramMap.put("startDate", time4App.getTime4AppBefore(AMOUNT_ONCE_LOAD).toYYMMDDStr3());
            paramMap.put("endDate", time4App.toYYMMDDStr3());

        }

        RequestMain.getInstance().doBiz(context, "chartBodyStateQuery", paramMap, new ReqCallback() {
            @Override
            public void onSuccess(String respDatas) {
                super.onSuccess(respDatas);

                ChartBodyStateQueryResp chartBodyStateQueryResp = GsonUtil.json2Bean(respDatas, ChartBodyStateQueryResp.class);
                // 失败
                String status_code = chartBodyStateQueryResp.getStatus_code();
                // Any status other than 000000 leaves list and lastStartDate untouched, so a
                // failed load-more asks for the same window next time. The page is still notified
                // before StatusCodeHandler deals with the code.
                if (!status_code.equals("000000")) {
                    notifyPageDataChanged();
                    StatusCodeHandler.deal(status_code, chartBodyStateQueryResp.getMsg());

                    return;
                }

                // 成功
                lastStartDate = (String) paramMap.get("startDate");// 记录新的lastStartDate
                if (!isLoadMore) {// 不是加载更多==下拉刷新
                    list.clear();
                }

                HashMap<String, List<ChartBodyStateQueryResp.BeansEntity>> map = new HashMap<>();
                if (chartBodyStateQueryResp.getBeans() != null) {
                    for (ChartBodyStateQueryResp.BeansEntity bean : chartBodyStateQueryResp.getBeans()) {
                        // 按日分组
                        if (map.get(bean.getDate()) != null) {
                            List<ChartBodyStateQueryResp.BeansEntity> list = map.get(bean.getDate());
                            list.add(bean);
                            map.put(bean.getDate(), list);

                        } else {
                            List<ChartBodyStateQueryResp.BeansEntity> list = new ArrayList<>();
                            list.add(bean);
                            map.put(bean.getDate(), list);
                        }
                    }
                }

                //生成新的全日期数据列表
                for (int i = 0; i <= AMOUNT_ONCE_LOAD; i++) {
                    Time4App time4App = new Time4App();
                    time4App.setTimeStampByYYMMddStr(lastStartDate);
                    // With AMOUNT_ONCE_LOAD 30, i = 0 gives getTime4AppAfter(30), the newest date,
                    // and i = 30 gives lastStartDate itself, so 31 days are appended newest first.
                    time4App.setTimeStamp(time4App.getTime4AppAfter(AMOUNT_ONCE_LOAD - i).getStamp());

                    // 原数据有此天的数据，添加进list用于显示
                    if (map.get(time4App.toYYMMDDStr3()) != null) {
                        for (ChartBodyStateQueryResp.BeansEntity bean : map.get(time4App.toYYMMDDStr3())) {
                            list.add(new ItemChartBodyStateVM(context, bean));
                        }
                    }
                    // 原数据没有此天的数据，手动添加bean，避免list的date断层
                    else {
                        ChartBodyStateQueryResp.BeansEntity bean = new ChartBodyStateQueryResp.BeansEntity();
                        bean.setDate(time4App.toYYMMDDStr3());

                        list.add(new ItemChartBodyStateVM(context, bean));

                    }

                }

                //用前一个非空的value0补齐空数据
                String lastVlaue = "";
                // Runs from the oldest entry toward index 0, so an empty value0 takes the nearest
                // older non-empty value. For indices 0..3 holding "", "5", "", "7", index 2
                // becomes "7" and index 0 becomes "5". Entries older than any value stay empty,
                // and earlier pages are refilled too.
                for (int i = list.size()-1 ; i>=0 ; i--){
                    if (list.get(i).value0.equals("")){
                        list.get(i).value0 = lastVlaue;
                    }
                    else {
                        lastVlaue = list.get(i).value0;
                    }
                }

                // 通知页面数据变化
                notifyPageDataChanged();


            }


        });



    }
}
