/*
 * Holds pulse reports fetched through the repoPulseQuery request for an observing view, paging by
 * the last row's id. Unlike the blood list, the constructor sends nothing, so the owner must call
 * repoPulseQueryBiz(false) for the first page, and no language entry is sent. Each response ends
 * in a notification to observers.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.RepoPulseQueryResp;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/******************************************************
 * 类描述：脉象报告列表ViewModel
 ******************************************************/

public class CDocRepoListVM extends AppBaseViewModel {
    public static int AMOUNT_ONCE_LOAD = 10;// 每次加载获取的数量
    public List<RepoPulseQueryResp.ReportsEntity> list = new ArrayList<>();
    private Context context;
    public int lastAddAmount;

    /**
     * 构造
     **/
    public CDocRepoListVM(Context context) {
        // Only stores the context; list stays empty until the first repoPulseQueryBiz call
        // returns.
        this.context = context;
    }

    /**
     * 查询脉象报告记录
     **/
    public void repoPulseQueryBiz(final boolean isLoadMore) {

        HashMap<String, Object> parame = new HashMap<>();
        parame.put("access_session", UserInfoUtil.getUser().getAccess_session());
        if (isLoadMore) {
            // Calling with true while list is empty throws here, before any request is sent, so
            // load more needs at least one loaded row.
            parame.put("id", list.get(list.size() - 1).getId());
        }
        parame.put("size", AMOUNT_ONCE_LOAD);

        // list is changed only inside this callback, so during a refresh the old rows stay in list
        // until the response arrives.
        RequestMain.getInstance().doBiz(context, "repoPulseQuery", parame, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                RepoPulseQueryResp resp = GsonUtil.json2Bean(result, RepoPulseQueryResp.class);
                String stateCode = resp.getStatus_code();
                // Only "000000" touches list; any other code notifies with the data unchanged and
                // passes the code and message to StatusCodeHandler.
                if (stateCode.equals("000000")) {
                    try {
                        // 如果不是加载更多就清空原数据集合
                        if (!isLoadMore) {
                            list.clear();
                            lastAddAmount = 0;
                        }
                        // If reports is null this throws. The catch below takes it, lastAddAmount
                        // keeps its previous value (0 on a refresh), and finally still notifies.
                        lastAddAmount = resp.getReports().size();
                        // 将新加载的list加入集合数据中
                        list.addAll(resp.getReports());
                    } catch (Exception e) {
                        ExceptionUtil.handleException(e);
                    } finally {
                        notifyPageDataChanged();
                    }

                } else {
                    notifyPageDataChanged();
                    StatusCodeHandler.deal(stateCode, resp.getMsg());
                }
            }
        });
    }
}
