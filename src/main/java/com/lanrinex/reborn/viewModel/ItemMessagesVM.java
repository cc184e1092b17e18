/*
 * Backs one message item in a list: it copies the message's times, works out whether it has
 * replies, and prepares up to five reply portrait URLs with show flags for data binding. A static
 * binding adapter loads those portraits into image views. Clicking the item opens its detail
 * screen, and clicking the flag sends a request that inverts the important mark and, on success,
 * has the owning MessageListActivityVM reload with the showTotal value given at construction.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.parser.ResultParser;
import com.lanrinex.reborn.net.resp.MessageFindResp;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.message.MessageDetailActivity;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.HashMap;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/******************************************************
 * 类描述：寄语列表item
 ******************************************************/

public class ItemMessagesVM extends AppBaseViewModel {

    public MessageFindResp.MessagesBean bean;
    public Context context;
    private MessageListActivityVM viewModel;
    private boolean showTotal;
    /**
     * Reply index to portrait URL, filled by setData; only the first five entries are copied into
     * reply0 to reply4.
     */
    SparseArray<String> list = new SparseArray<>();
    public String reply0;
    public String reply1;
    public String reply2;
    public String reply3;
    public String reply4;
    public boolean showReply0;
    public boolean showReply1;
    public boolean showReply2;
    public boolean showReply3;
    public boolean showReply4;
    public String date;
    public String returnTime;// 返回时间
    public boolean hasReply;
    public Drawable defaultDrawable;

    /**
     * 构造
     **/

    public ItemMessagesVM(Context context, MessageListActivityVM viewModel, boolean showTotal, MessageFindResp.MessagesBean bean) {
        this.context = context;
        this.bean = bean;
        this.viewModel = viewModel;
        this.showTotal = showTotal;
        // Default portrait, loaded once per item and exposed as a public field; setData runs last
        // because it reads bean.
        defaultDrawable = this.context.getResources().getDrawable(R.drawable.default_image_portrait);
        setData();
    }

    private void setData() {
        returnTime = bean.getReturnTime();
        date = bean.getTime();
        // A null or empty reply list leaves list empty, so no case in the switch below matches and
        // every showReply stays false.
        hasReply = (bean.getReply() != null && bean.getReply().size() > 0);
        if (hasReply) {
            for (int i = 0; i < bean.getReply().size(); i++) {
                String tempUrl = bean.getReply().get(i).getPortraitUrl();
                // Empty or null portrait URLs fall back to a fixed default image address, and
                // every URL, the default included, gets the same image-processing query appended.
                if (TextUtils.isEmpty(tempUrl)) {
                    tempUrl = "http://images.example/default.png";
                }
                tempUrl = tempUrl + "?x-oss-process=image/resize,p_30";
                list.put(i, tempUrl);
            }
        }
        // Cases fall through on purpose from the highest down to case 1: with 3 replies the switch
        // enters case 3 and sets reply2, reply1 and reply0 with their flags, leaving reply3 and
        // reply4 null and their flags false. Math.min caps the entry point at case 5.
        switch (Math.min(list.size(), 5)) {
            case 10:
            case 9:
            case 8:
            case 7:
            case 6:
            case 5:
                reply4 = list.get(4);
                showReply4 = true;
            case 4:
                reply3 = list.get(3);
                showReply3 = true;
            case 3:
                reply2 = list.get(2);
                showReply2 = true;
            case 2:
                reply1 = list.get(1);
                showReply1 = true;
            case 1:
                reply0 = list.get(0);
                showReply0 = true;
                break;
        }
    }

    /**
     * 绑定头像
     **/
    @BindingAdapter({"imageUrl", "placeHolder"})
    public static void loadPortrait(ImageView imageView, String imageUri, Drawable placeholder) {
        // Bound to the imageUrl and placeHolder attributes; the placeholder shows while loading,
        // and the image is center-cropped at size 40 by 40.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setSize(40, 40)
                .setLoadingDrawable(placeholder)
                .setCrop(true).build();
        x.image().bind(imageView, imageUri, imageOptions);
    }

    /**
     * 跳转查看详情
     **/
    public void clickDetail(View view) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("message_id", bean.getMessage_id());
        context.startActivity(intent);
    }

    /**
     * 点击cb
     **/
    public void clickFlag(View view) {
        HashMap<String, Object> parame = new HashMap<>();
        parame.put("access_session", UserInfoUtil.getUser().getAccess_session());
        parame.put("message_id", bean.getMessage_id());
        // Sends the inverse of the current mark: 0 when the message is important, 1 when not. bean
        // itself is not updated here; the new state arrives only through the parent's reload.
        parame.put("isImportant", bean.isIsImportant() ? 0 : 1);
        ReqCallback reqCallback = new ReqCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                String resultCode = ResultParser.getResultCode(result);
                // Any code but "000000" shows a failure toast and triggers no reload.
                if (resultCode.equals("000000")) {
                    viewModel.messageFindBiz(showTotal, false);
                } else {
                    ToastUtil.show(R.string.local_handle_fail);
                }
            }
        };
        RequestMain.getInstance().doBiz(context, "messagesImportant", parame, reqCallback);

    }
}
