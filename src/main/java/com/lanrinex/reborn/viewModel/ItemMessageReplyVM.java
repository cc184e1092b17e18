/*
 * Maps one reply from a message thread to bindable strings, copied once from the reply bean in the
 * constructor. loadUrl puts an avatar image into a view.
 */
package com.lanrinex.reborn.viewModel;

import android.widget.ImageView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.net.resp.MessageDetailResp;
import com.lanrinex.reborn.util.RoleUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ItemMessageReplyVM extends AppBaseViewModel {

    private MessageDetailResp.ReplyBean bean;

    public String portrait;
    public String nickName;
    public String date;
    public String message;
    public String role;

    public ItemMessageReplyVM(MessageDetailResp.ReplyBean bean) {
        this.bean = bean;
        setupData();
    }

    private void setupData() {
        portrait = bean.getPortraitUrl();
        nickName = bean.getAuthor();
        date = bean.getTime();
        message = bean.getContent();
        // The raw role from the reply goes through RoleUtil.getRole to produce the display text.
        role = RoleUtil.getRole(bean.getRole());
    }

    /**
     * Binds through xUtils with a center-crop placeholder. If the load fails, the default portrait
     * drawable is shown instead.
     */
    public void loadUrl(ImageView imageView, String url) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFailureDrawableId(R.drawable.default_image_portrait)
                .build();
        x.image().bind(imageView, url, imageOptions);
    }

}
