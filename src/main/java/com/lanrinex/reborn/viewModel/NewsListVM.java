/*
 * Loads news items in pages of AMOUNT_ONCE_LOAD and wraps each one in an ItemNewsListVM held in
 * list. newsListQueryBiz either replaces list or, for load more, appends to it, sending the last
 * item's id as the cursor. lastAddAmount records how many items the latest successful page held.
 * newsReadAllBiz marks all news as read, then reloads the first page and sets
 * Fragment1st.needToRefresh.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.bean.NewsEntity;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.NewsListQueryResp;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListVM extends AppBaseViewModel {

    private Context context;
    public List<ItemNewsListVM> list = new ArrayList<>();
    /**
     * This field is public, static and not final, so changing it alters the page size of every
     * later request.
     */
    public static int AMOUNT_ONCE_LOAD = 10; // 单次加载数量
    /**
     * Set only on a successful reply; for example, a page of 4 news gives 4, and a null news list
     * gives 0.
     */
    public int lastAddAmount; //最后一次加载数量


    public NewsListVM(Context context){
        this.context = context;
        newsListQueryBiz(false);
    }

    public void newsListQueryBiz(final boolean isLoadMore){
        HashMap<String,Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        if (isLoadMore){ // 加载更多时，取list最后一个ID
            // Load more requires list to be non-empty; a first load sends no id at all.
            map.put("id",list.get(list.size()-1).entity.getId());
        }
        map.put("size",AMOUNT_ONCE_LOAD);
        RequestMain.getInstance().doBiz(context, "newsListQuery", map, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                NewsListQueryResp resp = GsonUtil.json2Bean(result,NewsListQueryResp.class);
                String statusCode = resp.getStatus_code();
                if (statusCode.equals("000000")){
                    // The list is cleared only after success, so a failed refresh keeps the old
                    // items.
                    if (!isLoadMore) list.clear(); // 不是加载更多时，先清空list
                    lastAddAmount = resp.getNews() == null ? 0 : resp.getNews().size();
                    if (resp.getNews() != null) {
                        for (NewsEntity entity : resp.getNews()) {
                            list.add(new ItemNewsListVM(context, entity)); // 为每个news创建对应的item ViewModel
                        }
                    }
                    notifyPageDataChanged();
                }else {
                    // The page is notified with list unchanged before the error is handed to
                    // StatusCodeHandler.
                    notifyPageDataChanged();
                    StatusCodeHandler.deal(statusCode,resp.getMsg());
                }
            }
        });
    }

    public void newsReadAllBiz(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());

        RequestMain.getInstance().doBiz(context, "newsReadAll", map, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The reply is read as a plain map of strings, and only status_code and msg are
                // used.
                Map<String,String> map = GsonUtil.jsonToMap(result);
                String statusCode = map.get("status_code");
                if (statusCode.equals("000000")){
                    newsListQueryBiz(false); // 一键已读完成后，刷新列表
                    // The static flag on Fragment1st is set only when the read-all request
                    // succeeds.
                    Fragment1st.needToRefresh = true; // 通知首页红点刷新
                }else {
                    StatusCodeHandler.deal(statusCode,map.get("msg"));
                }
            }
        });
    }

}
