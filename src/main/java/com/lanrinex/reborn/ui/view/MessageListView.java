/*
 * Callbacks for a paged message list, plus a flag change reported with the item's position.
 */
package com.lanrinex.reborn.ui.view;

import com.lanrinex.reborn.bean.Message;

import java.util.List;

public interface MessageListView extends NoLoadingView{
    void onGetMessage(List<Message> list);

    void onLoadMoreCompleted();

    void onMsgFlagChanged(int flag, int position);
}
