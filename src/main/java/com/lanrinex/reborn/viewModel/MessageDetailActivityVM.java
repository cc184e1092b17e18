/*
 * Loads one message's detail and exposes it through observable fields that a layout binds to. The
 * constructor sends the "messagesDetail" request right away, with the current user's session and
 * the message id. A reply with status "000000" is copied into the fields, and the page is notified
 * with the whole response. Any other status code and its message go to StatusCodeHandler. A static
 * binding adapter loads the portrait URL into an ImageView.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.widget.ImageView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.MessageDetailResp;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.HashMap;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MessageDetailActivityVM extends AppBaseViewModel{

    public ObservableField<String> portrait = new ObservableField<>(); // 头像
    public ObservableField<String> nickName = new ObservableField<>(); // 昵称
    public ObservableField<String> date = new ObservableField<>(); // 日期
    public ObservableField<String> content = new ObservableField<>(); // 内容
    /**
     * Starts as true, so until a reply is applied the view sees the message as having replies.
     */
    public ObservableBoolean hasReply = new ObservableBoolean(true); // 是否有回复

    private Context context;

    public MessageDetailActivityVM(Context context,String messageId){
        this.context = context;
        // The request is sent from the constructor, so context is assigned first and must be set
        // before this call.
        getMessageDetailBiz(messageId);
    }

    public void getMessageDetailBiz(String messageId){
        HashMap<String,Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        map.put("id",messageId);
        ReqCallback callback = new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                MessageDetailResp resp = GsonUtil.json2Bean(result,MessageDetailResp.class);
                // Only "000000" counts as success; any other code skips setupData and leaves the
                // fields as they were.
                if (resp.getStatus_code().equals("000000")){
                    setupData(resp);
                }else {
                    StatusCodeHandler.deal(resp.getStatus_code(),resp.getMsg());
                }
            }
        };
        RequestMain.getInstance().doBiz(context,"messagesDetail",map,callback);
    }

    private void setupData(MessageDetailResp resp){
        portrait.set(resp.getPortraitUrl());
        nickName.set(resp.getAuthor());
        date.set(resp.getTime());
        content.set(resp.getContent());
        // False when the reply list is null or empty; for example, a reply list with two entries
        // gives true.
        hasReply.set(resp.getReply() != null && resp.getReply().size() > 0);
        notifyPageDataChanged(resp);
    }

    /**
     * Layouts reach this through the "imageUrl" attribute; if loading fails, the default portrait
     * drawable is shown instead.
     */
    @BindingAdapter({"imageUrl"})
    public static void loadImage(ImageView iv, String url){
        ImageOptions options = new ImageOptions.Builder()
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFailureDrawableId(R.drawable.default_image_portrait).build();
        x.image().bind(iv,url,options);
    }
}
