/*
 * Binds message-list rows: the author's round portrait, nickname, text, time and an importance
 * flag, plus up to five reply portraits. The Glide options built once in the constructor (circle
 * crop and a default portrait placeholder) are used for every portrait load. Clicks on the flag
 * icon are passed to the adapter's child-click listener.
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

import java.util.List;

public class ItemMessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    private Context mContext ;
    /**
     * Shared Glide options: GlideCircleTransform crop and the default portrait as placeholder
     * while loading.
     */
    private RequestOptions mRequestOptions;
    public ItemMessageAdapter(Context context) {
        super(R.layout.item_messages_list);
        mContext = context ;
        mRequestOptions = new RequestOptions();
        mRequestOptions.transform(new GlideCircleTransform()).placeholder(R.drawable.default_image_portrait);
    }
    @Override
    protected void convert(BaseViewHolder helper, Message item) {
        if (item.getPortraitUrl() != null) {
            // A fixed resize query string is appended to the portrait URL before loading.
            Glide.with(mContext).load(item.getPortraitUrl() + "?x-oss-process=image/resize,p_30").apply(mRequestOptions).into(((ImageView) helper.getView(R.id.civ_portrait)));
        } else {
            // A null URL shows the default portrait directly, so a recycled row does not keep the
            // previous author's image.
            helper.setImageResource(R.id.civ_portrait, R.drawable.default_image_portrait);
        }
        // Null author or content is shown as an empty string rather than passed to setText.
        helper.setText(R.id.tv_nickname, (item.getAuthor()==null) ? "" : item.getAuthor());
        helper.setText(R.id.tv_message, (item.getContent()!=null) ? item.getContent() : "");
        helper.setText(R.id.tv_date, item.getTime());
        helper.setImageResource(R.id.iv_flag, item.isIsImportant() ? R.drawable.message_flag_red : R.drawable.message_flag_gray );
        // Registers the flag as a child view, so taps on it go to the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.iv_flag);

        List<Message.ReplyBean> replyBeans = item.getReply() ;
        // The reply area and its divider show only when there is at least one reply.
        boolean visi = (replyBeans!=null && replyBeans.size()>0) ;
        helper.setVisible(R.id.view3, visi);
        helper.setVisible(R.id.ll_reply, visi);
        // All five reply portraits are hidden first because the row may be recycled from a message
        // with more replies; the loop then shows one slot per reply.
        helper.setVisible(R.id.civ_reply0, false);
        helper.setVisible(R.id.civ_reply1, false);
        helper.setVisible(R.id.civ_reply2, false);
        helper.setVisible(R.id.civ_reply3, false);
        helper.setVisible(R.id.civ_reply4, false);
        if (visi) {
            int size = replyBeans.size();
            // Only indexes 0 to 4 match a case, so at most five reply portraits are shown. With 7
            // replies, the loop shows slots 0 to 4 and does nothing for indexes 5 and 6.
            for (int i=0; i<size; i++) {
                switch (i) {
                    case 0:
                        helper.setVisible(R.id.civ_reply0, true);
                        if (replyBeans.get(i).getPortraitUrl() != null) {
                            Glide.with(mContext).load(replyBeans.get(i).getPortraitUrl()+"?x-oss-process=image/resize,p_30").apply(mRequestOptions).into(((ImageView) helper.getView(R.id.civ_reply0)));
                        }
                        break;
                    case 1:
                        helper.setVisible(R.id.civ_reply1, true);
                        if (replyBeans.get(i).getPortraitUrl() !=null) {
                            Glide.with(mContext).load(replyBeans.get(i).getPortraitUrl()+"?x-oss-process=image/resize,p_30").apply(mRequestOptions).into(((ImageView) helper.getView(R.id.civ_reply1)));
                        }
                        break;
                    case 2:
                        helper.setVisible(R.id.civ_reply2, true);
                        if (replyBeans.get(i).getPortraitUrl() !=null) {
                            Glide.with(mContext).load(replyBeans.get(i).getPortraitUrl()+"?x-oss-process=image/resize,p_30").apply(mRequestOptions).into(((ImageView) helper.getView(R.id.civ_reply2)));
                        }
                        break;
                    case 3:
                        helper.setVisible(R.id.civ_reply3, true);
                        if (replyBeans.get(i).getPortraitUrl() !=null) {
                            Glide.with(mContext).load(replyBeans.get(i).getPortraitUrl()+"?x-oss-process=image/resize,p_30").apply(mRequestOptions).into(((ImageView) helper.getView(R.id.civ_reply3)));
                        }
                        break;
                    case 4:
                        helper.setVisible(R.id.civ_reply4, true);
                        if (replyBeans.get(i).getPortraitUrl() !=null) {
                            Glide.with(mContext).load(replyBeans.get(i).getPortraitUrl()+"?x-oss-process=image/resize,p_30").apply(mRequestOptions).into(((ImageView) helper.getView(R.id.civ_reply4)));
                        }
                        break;
                }
            }
        }
    }
}
