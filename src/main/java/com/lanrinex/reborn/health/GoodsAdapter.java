/*
 * Fills each grid cell with a product thumbnail, title and price, and opens the item's detail URL
 * in YZShopActivity for a result when the cell is tapped.
 */
package com.lanrinex.reborn.health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.GoodsListBean;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class GoodsAdapter extends BaseQuickAdapter<GoodsListBean.ItemsBean, BaseViewHolder> {
    private Context mContext;
    private DecimalFormat df;

    public GoodsAdapter(Context context) {
        super(R.layout.item_goods);
        this.mContext = context;
        // Always shows two decimals, so 5 is shown as "5.00".
        df = new DecimalFormat("0.00");
    }
    @Override
    protected void convert(final BaseViewHolder helper, final GoodsListBean.ItemsBean item) {
        ImageView imageView = helper.getView(R.id.img);
        if (item.getItemImgs().size()>1){
            //随机获取下标展示图片
            Random random = new Random();
            // nextInt(2) yields only 0 or 1, so only one of the first two images is ever shown,
            // whatever the list size.
            int position = random.nextInt(2);
            Glide.with(mContext).load(item.getItemImgs().get(position).getThumbnail()).into(imageView);
        }else {
            Glide.with(mContext).load(item.getItemImgs().get(0).getThumbnail()).into(imageView);

        }
        helper.setText(R.id.tv_name,item.getTitle());
        // The price is held in hundredths. For example, 1999 becomes 1999 / 100 = 19.99 and is
        // shown as "¥19.99".
        helper.setText(R.id.tv_price,"¥"+df.format(item.getPrice()*1.0f/100));
        RxView.clicks(helper.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(mContext, YZShopActivity.class);
                        intent.putExtra("url",item.getDetailUrl());
                        ((Activity) mContext).startActivityForResult(intent,888);
                    }
                });
    }
}
