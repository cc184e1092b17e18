/*
 * Fetches message items in pages of at most ten and keeps them in mList as item view models for
 * the list page. messageFindBiz either replaces mList (first load or refresh) or appends to it
 * (load more), using the returnTime of the last item as the paging cursor. It reports each outcome
 * through an ObserveEntity that carries success and whether more pages may follow. messagesAddBiz
 * posts a new message and, on success, reloads the first page of the full list.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.model.ObserveEntity;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.net.resp.MessageFindResp;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageListActivityVM extends AppBaseViewModel {

    public List<ItemMessagesVM> mList = new ArrayList<>(); //页面展示的总数据List 控制
    private List<ItemMessagesVM> impList = new ArrayList<>(); //备份的重点提醒List
    private List<ItemMessagesVM> totalList = new ArrayList<>(); //备份的总数据List


    private Context mContext;

    public MessageListActivityVM(Context mContext){
        this.mContext = mContext;
        // The first load asks for the full list rather than only important items, and replaces
        // instead of appending.
        messageFindBiz(true,false);
    }

    public void messageFindBiz(boolean showTotal,boolean isLoadMore){
        final ObserveEntity entity = new ObserveEntity();
        String mTime = "";
        // Load more needs at least one item in mList, because the cursor is read from the last
        // one; a first load sends an empty time.
        if (isLoadMore){
            mTime = mList.get(mList.size()-1).returnTime;
        }
        HashMap<String,Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        map.put("size",10);
        map.put("time",mTime);
        // showTotal true sends isImportant 0, and false sends 1.
        map.put("isImportant",showTotal?0:1);
        RequestMain.getInstance().doBiz(mContext, "messagesFind", map, new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MessageFindResp resp = GsonUtil.json2Bean(result,MessageFindResp.class);
                if (resp.getStatus_code().equals("000000")){
                    entity.setSuccess(true);
                    if (resp.getMessages() == null || resp.getMessages().size() <=0){ //获得数据为空
                        // An empty page on load more keeps the shown items and turns off further
                        // loading. On a first load, the list is cleared and the page is notified
                        // without the entity.
                        if (isLoadMore){
                            entity.setCanLoadMore(false);
                            ToastUtil.show("没有更多了");
                            notifyPageDataChanged(entity);
                        }else {
                            mList.clear();
                            ToastUtil.show("暂无数据");
                            notifyPageDataChanged();
                        }
                    }else { //获取数据不为空
                        // The list is cleared only after a successful reply, so a refresh keeps
                        // the old items until new ones arrive.
                        if (!isLoadMore) mList.clear();

                        // A full page of ten keeps loading more enabled; for example, seven
                        // results mark the last page.
                        if (resp.getMessages().size() < 10){ //次轮获得数据不足size
                            entity.setCanLoadMore(false);
                        }else { //次轮获得数据有size
                            entity.setCanLoadMore(true);
                        }
                        // Runs after the optional clear, so a refresh replaces the items and a
                        // load more extends them.
                        setMessageListData(showTotal,resp.getMessages());
                        notifyPageDataChanged(entity);
                    }
                }else {
                    StatusCodeHandler.deal(resp.getStatus_code(),resp.getMsg());
                    // On an error status, a first load empties the list while a load more keeps
                    // what is already shown; onFail below does the same.
                    if (!isLoadMore) mList.clear();
                    entity.setSuccess(false);
                    notifyPageDataChanged(entity);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (!isLoadMore) mList.clear();
                entity.setSuccess(false);
                notifyPageDataChanged(entity);
            }
        });
    }

    public void setMessageListData(boolean isShowTotal, List<MessageFindResp.MessagesBean> list){
        for (int i = 0; i < list.size(); i++) {
            // Each item gets this view model and the showTotal flag along with its own data.
            ItemMessagesVM vm = new ItemMessagesVM(mContext,this,isShowTotal,list.get(i));
            mList.add(vm);
        }
    }

    public void messagesAddBiz(String message){
        HashMap<String,Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        map.put("content",message);
        // New messages are posted with isImportant 0.
        map.put("isImportant",0);

        ReqCallback callback = new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // The status is read through ResultParser rather than a typed response; on
                // success, the first page of the full list is requested again.
                if (ResultParser.getResultCode(result).equals("000000")){
                    messageFindBiz(true,false);
                }else {
                    ToastUtil.show(R.string.local_handle_fail);
                }
            }
        };
        RequestMain.getInstance().doBiz(mContext,"messagesAdd",map,callback);
    }

}
