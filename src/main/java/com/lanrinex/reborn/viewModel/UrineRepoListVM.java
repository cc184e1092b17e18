/*
 * Fetches the user's urine reports page by page from the "repoUrineQuery" service and keeps them
 * in a list for the page to show. A first load replaces the list. A load-more call sends the id of
 * the last held report as its cursor, so the order of the list drives paging. On success the
 * callback records how many reports arrived in lastAddAmount, appends them, and then calls
 * notifyPageDataChanged so the view can redraw.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.RepoUrineQueryResp;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.ExceptionUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UrineRepoListVM extends AppBaseViewModel {
    public List<RepoUrineQueryResp.ReportsEntity> list = new ArrayList<>();
    private Context context;
    /**
     * Number of reports in the latest successful response, whether it was a first load or a
     * load-more; a value below AMOUNT_ONCE_LOAD means the server returned a short page.
     */
    public int lastAddAmount;
    public static int AMOUNT_ONCE_LOAD = 10;
    public UrineRepoListVM(Context context) {
        this.context = context;
    }

    public void repoBloodQueryBiz(final boolean isLoadMore) {
        HashMap<String, Object> map = new HashMap<>();
        String language = AppUtil.getLanguage();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        if (isLoadMore) {
            // Load-more uses the last report's id as the paging cursor, so it needs a non-empty
            // list; on an empty list get(-1) throws before any request is sent.
            map.put("id", list.get(list.size() - 1).getId());
        }
        map.put("size", AMOUNT_ONCE_LOAD);
        map.put("language", language);
        RequestMain.getInstance().doBiz(context, "repoUrineQuery", map, new ReqCallback() {
            @Override
            public void onSuccess(String resp) {
                super.onSuccess(resp);
                RepoUrineQueryResp repoUrineQueryResp = GsonUtil.json2Bean(resp, RepoUrineQueryResp.class);
                String status_code = repoUrineQueryResp.getStatus_code();
                // Only the status "000000" takes the path that changes the list; any other status
                // leaves it as it was.
                if (status_code.equals("000000")) {
                    try {
                        if (!isLoadMore) {
                            list.clear();
                            lastAddAmount = 0;
                        }
                        lastAddAmount = repoUrineQueryResp.getReports().size();
                        for (RepoUrineQueryResp.ReportsEntity report : repoUrineQueryResp.getReports()) {
                            list.add(report);
                        }
                    } catch (Exception e) {
                        ExceptionUtil.handleException(e);
                    } finally {
                        // Placed in finally so the page is notified even when reading the reports
                        // throws, for example on a null report list.
                        notifyPageDataChanged();
                    }
                } else {
                    // The page is notified on a non-success status too, with the list unchanged,
                    // before StatusCodeHandler deals with the code.
                    notifyPageDataChanged();
                    StatusCodeHandler.deal(status_code, repoUrineQueryResp.getMsg());
                }
            }
        });
    }

}
