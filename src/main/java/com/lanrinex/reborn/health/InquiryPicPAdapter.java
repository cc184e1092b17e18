/*
 * Shows inquiry photos read-only as rounded thumbnails, and on a throttled tap opens a full-screen
 * pager of every photo URL at the tapped index. The load options are built once from the
 * application context, and the thumbnail suffix comes from AppSizeCalUtil.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.InquiryDetail;
import com.lanrinex.reborn.util.AppSizeCalUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class InquiryPicPAdapter extends BaseQuickAdapter<InquiryDetail.Photo, BaseViewHolder> {

    private  RequestOptions mOptions;
    public InquiryPicPAdapter() {
        super(R.layout.item_repo_pic_rv);
        // Built once with the application context, so the same options with radius 10 serve every
        // holder without waiting for a parent view.
        mOptions = new RequestOptions();
        mOptions.transform(new GlideRoundTransform(App.getContext(),10));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only delegates; no per-holder setup happens here.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(final BaseViewHolder helper, InquiryDetail.Photo item) {
        ImageView imageView = helper.getView(R.id.imageView);
        // Hides the delete icon, since this list is view-only.
        helper.setVisible(R.id.iv_delete, false);
        // Appends the suffix that AppSizeCalUtil.resize returns for 60 to the photo URL.
        Glide.with(mContext).load(item.url + AppSizeCalUtil.resize(mContext,60)).apply(mOptions).into(imageView);
        // Taps within one second of an accepted tap are dropped.
        RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Collected at tap time from mData, so the pager gets every current URL in
                        // adapter order.
                        ArrayList<String> images = new ArrayList<String>();
                        for (InquiryDetail.Photo item : mData) {
                            images.add(item.url);
                        }
                        Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                        // Read at tap time; it matches the row's index in the URL list because
                        // both follow the same data order.
                        intent.putExtra("position", helper.getAdapterPosition());
                        intent.putExtra("urls", images);
                        mContext.startActivity(intent);
                    }
                });
    }

}
