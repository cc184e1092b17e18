/*
 * Fetches blood test reports page by page through the repoBloodQuery request and keeps them in
 * list for an observing view. Construction immediately starts the first page;
 * repoBloodQueryBiz(false) reloads from scratch and repoBloodQueryBiz(true) appends the next page
 * keyed by the last row's id. After a response with status "000000", lastAddAmount holds that
 * batch's size, and observers are notified after every response.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.RepoBloodQueryResp;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/******************************************************
 * 类描述：血液检测报告列表ViewModel
 ******************************************************/

public class BloodRepoListVM extends AppBaseViewModel {
    /**
     * Page size, sent as size; the urine list fragment compares lastAddAmount against it to decide
     * whether more pages may exist.
     */
    public static int AMOUNT_ONCE_LOAD = 10;// 每次加载获取的数量
    public List<RepoBloodQueryResp.ReportsEntity> list = new ArrayList<>();
    private Context context;
    public int lastAddAmount;

    /**
     * 构造
     **/

    public BloodRepoListVM(Context context) {
        this.context = context;
        repoBloodQueryBiz(false);
    }

    /**
     * 查询血液检测报告记录
     **/
    public void repoBloodQueryBiz(final boolean isLoadMore) {
        HashMap<String, Object> parame = new HashMap<>();
        String lag = AppUtil.getLanguage();
        parame.put("access_session", UserInfoUtil.getUser().getAccess_session());
        if (isLoadMore) {
            // Load more needs a non-empty list: the last row's id is the paging cursor, and
            // list.get(-1) throws on an empty list.
            parame.put("id", list.get(list.size() - 1).getId());
        }
        parame.put("size", AMOUNT_ONCE_LOAD);
        parame.put("language", lag);

        RequestMain.getInstance().doBiz(context, "repoBloodQuery", parame, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                RepoBloodQueryResp resp = GsonUtil.json2Bean(result, RepoBloodQueryResp.class);
                String stateCode = resp.getStatus_code();
                // On "000000" a refresh clears list and a load more appends; for example 10 rows
                // plus a batch of 4 gives 14 rows and lastAddAmount 4. Null reports count as 0.
                if (stateCode.equals("000000")) {
                    try {
                        // 如果不是加载更多就清空原数据集合
                        if (!isLoadMore) {
                            list.clear();
                        }
                        lastAddAmount = resp.getReports() == null ? 0 : resp.getReports().size();
                        // 将新加载的list加入集合数据中
                        if (resp.getReports() != null) {
                            list.addAll(resp.getReports());
                        }
                    } catch (Exception e) {
                        ExceptionUtil.handleException(e);
                    } finally {
                        // In finally so observers hear of the response even when handling it
                        // throws.
                        notifyPageDataChanged();
                    }

                } else {
                    // Observers are still notified on a non-success code, with list and
                    // lastAddAmount unchanged, before the code and message go to
                    // StatusCodeHandler.
                    notifyPageDataChanged();
                    StatusCodeHandler.deal(stateCode, resp.getMsg());
                }
            }
        });
    }
}
