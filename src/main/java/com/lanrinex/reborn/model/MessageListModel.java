/*
 * Fetches a user's messages one page at a time, filtered by message type, last id and page size.
 * changeMsgFlag updates messages named by an id string. Both calls go through the main APIService.
 */
package com.lanrinex.reborn.model;

import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.Message;

import io.reactivex.Observable;

import java.util.List;

public class MessageListModel extends BaseModel {

    public MessageListModel() {
        super();
    }

    public Observable<BaseBean<List<Message>>> getMessages(String userId, int msgtype, String lastId, int pageSize) {

        return mAPIService.getMessages(userId, msgtype, lastId, pageSize);
    }

    public Observable<BaseBean> changeMsgFlag(String userId, String msgIds, int msgType) {
        return mAPIService.changeMsgFlag(userId, msgIds, msgType);
    }

    @Override
    protected int getType() {
        return 0;
    }
}
