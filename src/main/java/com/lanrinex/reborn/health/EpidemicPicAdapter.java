/*
 * Read-only list of image URLs. Each row loads its URL, with a resize suffix appended, through
 * Glide with rounded corners and hides the delete icon. A tap opens a photo pager at that row with
 * the full URL list. The Glide options are built in onCreateViewHolder because the rounding
 * transform needs a Context, so convert relies on a holder having been created first.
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

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class EpidemicPicAdapter extends BaseQuickAdapter<String,BaseViewHolder>{
    private RequestOptions mOptions;

    public EpidemicPicAdapter() {
        super(R.layout.item_repo_pic_rv);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          // Rebuilt on every holder creation; all rows use the most recently built options.
          mOptions = new RequestOptions();
        GlideRoundTransform uPortraitTransform = new GlideRoundTransform(parent.getContext(),10);
        mOptions.transform(uPortraitTransform);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        final ImageView picIv = helper.getView(R.id.imageView);
        ImageView deleteIv = helper.getView(R.id.iv_delete);
        deleteIv.setVisibility(View.GONE);
            // The URL string is concatenated with UploadFileBiz.resize's result for 60, so item
            // must accept that suffix appended to its end.
            Glide.with(mContext).load(item + UploadFileBiz.resize(mContext, 60)).apply(mOptions).into(picIv);

        RxView.clicks(picIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(mContext, PhotoViewPagerActivity.class);
                // Read at click time, so the position reflects the row's current index even after
                // the list has shifted.
                intent.putExtra("position", helper.getAdapterPosition());
                intent.putExtra("urls", (ArrayList<String>)getData());
                mContext.startActivity(intent);
            }
        });
    }
}
