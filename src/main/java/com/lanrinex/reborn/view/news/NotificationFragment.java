/*
 * Configures the shared recycler list base for notifications: it selects the notification data
 * type, builds a NotificationAdapter with the session, and reports each item's id as its page
 * flag.
 */
package com.lanrinex.reborn.view.news;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.adapter.NotificationAdapter;
import com.lanrinex.reborn.bean.NotificationBean;
import com.lanrinex.reborn.health.RecyclerFragment;
import com.lanrinex.reborn.model.RecyclerModel;

public class NotificationFragment extends RecyclerFragment<NotificationBean> {
    @Override
    protected int initType() {
        return RecyclerModel.DATA_NOTIFICATION;
    }

    @Override
    protected BaseQuickAdapter<NotificationBean, BaseViewHolder> initAdapter() {
        // accessSession is inherited from RecyclerFragment and passed on to the adapter.
        return new NotificationAdapter(getActivity(), accessSession);
    }

    @Override
    protected boolean isIdIndex() {
        return true;
    }

    @Override
    protected String getPageFlag(NotificationBean item) {
        // The id is written in decimal, so an item with id 42 gives "42".
        return Long.toString(item.id);
    }
}
