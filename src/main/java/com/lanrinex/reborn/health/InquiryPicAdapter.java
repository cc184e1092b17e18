/*
 * Shows inquiry photos as read-only rounded thumbnails with the delete icon hidden. Tapping one
 * opens a full-screen pager over all the adapter's photo URLs, starting at the tapped position.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.InquiryDetail;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class InquiryPicAdapter extends BaseQuickAdapter<InquiryDetail.Photo, BaseViewHolder> {

    APIService  mAPIService;
    private  RequestOptions mOptions;
    public InquiryPicAdapter() {
        super(R.layout.item_repo_pic_rv);
        mAPIService = HttpManager.getInstance().provideServerAPI();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The options need a Context, so they are built when holders are created; the corner
        // radius is 10 and one instance serves all rows.
        mOptions = new RequestOptions();
        GlideRoundTransform transform = new GlideRoundTransform(parent.getContext(),10);
        mOptions.transform(transform);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(final BaseViewHolder helper, InquiryDetail.Photo item) {
        ImageView imageView = helper.getView(R.id.imageView);
        ImageView ivDelete = helper.getView(R.id.iv_delete);
        // GONE hides the icon and frees its space, since photos cannot be deleted in this list.
        ivDelete.setVisibility(View.GONE);
        // The string returned by resize for 60 is appended to the original URL to form the
        // thumbnail address.
        Glide.with(mContext).load(item.url + UploadFileBiz.resize(mContext,60)).apply(mOptions).into(imageView);
        // At most one tap per second reaches the handler.
        RxView.clicks(imageView).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The URL list is built from the current data on each tap, so it matches
                        // the list at that moment, not at bind time.
                        ArrayList<String> images = new ArrayList<String>();
                        for (InquiryDetail.Photo item : mData) {
                            images.add(item.url);
                        }
                        Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                        // The adapter position is read at tap time, so it is the row's current
                        // index in the URL list built just above.
                        intent.putExtra("position", helper.getAdapterPosition());
                        intent.putExtra("urls", images);
                        mContext.startActivity(intent);
                    }
                });
    }

}
