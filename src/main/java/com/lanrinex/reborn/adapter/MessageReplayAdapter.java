/*
 * Binds the reply entries of a message: a round portrait, the author, the time, the content and a
 * role label.
 */
package com.lanrinex.reborn.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.Message;
import com.lanrinex.reborn.health.GlideCircleTransform;
import com.lanrinex.reborn.util.RoleUtil;

public class MessageReplayAdapter extends BaseQuickAdapter<Message.ReplyBean, BaseViewHolder> {

    /**
     * Hides the base adapter's own mContext; it holds the context passed to the constructor, and
     * Glide loads with it.
     */
    private Context mContext;
    private RequestOptions mOptions;

    public MessageReplayAdapter(Context context) {
        super(R.layout.item_message_reply);
        mContext = context;
        // Built once and shared by every row, so each loaded portrait gets the circle transform.
        mOptions = new RequestOptions();
        mOptions.transform(new GlideCircleTransform());
    }

    @Override
    protected void convert(BaseViewHolder holder, Message.ReplyBean bean) {
        // With a null URL no load starts, so the view shows the default portrait instead.
        if (bean.getPortraitUrl() != null)
            Glide.with(mContext).load(bean.getPortraitUrl()).apply(mOptions).into((ImageView) holder.getView(R.id.civ_portrait));
        else
            holder.setImageResource(R.id.civ_portrait, R.drawable.default_image_portrait);
        holder.setText(R.id.tv_nickname, bean.getAuthor());
        holder.setText(R.id.tv_date, bean.getTime());
        holder.setText(R.id.tv_message, bean.getContent());
        // RoleUtil turns the raw role value into the text shown.
        holder.setText(R.id.tv_role, RoleUtil.getRole(bean.getRole()));
    }
}
