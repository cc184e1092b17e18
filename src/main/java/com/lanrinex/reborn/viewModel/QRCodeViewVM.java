/*
 * Asks the center API for the signed-in user's QR code as soon as it is constructed, using the
 * cached session token. When the response arrives it sets imageUrl, and the loaUrl binding adapter
 * loads that URL into an ImageView, showing the default drawable until it arrives.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.health.APIService;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.net.resp.GetQRCodeResp;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

@SuppressWarnings("ALL")
public class QRCodeViewVM extends AppBaseViewModel {

    public ObservableField<String> imageUrl = new ObservableField<>();

    private APIService mAPIService;
    /**
     * Used as the context for the progress dialog shown while the request runs.
     */
    private Context mContext;

    public QRCodeViewVM(Context context) {
        this.mContext = context;
        this.mAPIService = HttpManager.getInstance().provideCenterAPI();

        getQRCodeBiz();
    }

    private void getQRCodeBiz() {
        mAPIService
                .getQRCode(UserInfoUtil.getUser().getAccess_session())
                .compose(RxHttpResponseCompose.<GetQRCodeResp>compose())
                .subscribe(new ProgressDialogSubscriber<GetQRCodeResp>(mContext) {
                    @Override
                    public void onNext(GetQRCodeResp t) {
                        imageUrl.set(t.getQrcodeUrl());
                    }
                });
    }


    /**
     * Applies to ImageViews that set both imageUrl and default, loading with Picasso behind a
     * placeholder.
     */
    @BindingAdapter({"imageUrl", "default"})
    public static void loaUrl(ImageView view, String imageUrl, Drawable drawable) {
        Picasso.with(App.instance)
                .load(imageUrl)
                .placeholder(drawable)
                .into(view);
    }

}
