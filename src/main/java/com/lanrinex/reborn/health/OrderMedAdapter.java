/*
 * Binds each sub-item of an order detail to a row: its name, an icon and quantity unit chosen by
 * matching the description, the paid price, a struck-through original price when discounted, and
 * either a coupon button or a status label. The constructor reads every display string from the
 * given context once, and convert reuses them for each row. Tapping the coupon button starts
 * CouponListActivity for a result from the context, so that context must be an Activity.
 */
package com.lanrinex.reborn.health;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.OrderDetail;
import com.lanrinex.reborn.util.StrFormatUtil;

import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class OrderMedAdapter extends BaseQuickAdapter<OrderDetail.OrderSub, BaseViewHolder> {
    private Context mContext;
    private String[] orderStatus;
    private String typeInquiryOnLine;
    private String typeInquiryOffLine;
    private String typeDecoction;
    private String typeCapsule;
    private String typeHerb;
    private String typeAcupuncture;
    private String ci;
    private String ji;
    private boolean show = false;


    public OrderMedAdapter(Context context) {
        super(R.layout.item_order_sub);
        this.mContext = context;

        // convert indexes order_status directly by an item's status, so every status that gets a
        // label must lie within the array's length.
        orderStatus = context.getResources().getStringArray(R.array.order_status);
        typeInquiryOnLine = mContext.getString(R.string.type_inquiry_online);
        typeInquiryOffLine = mContext.getString(R.string.type_inquiry_offline);
        typeDecoction = mContext.getString(R.string.type_reborn_decoction);
        typeCapsule = mContext.getString(R.string.type_reborn_capsule);
        typeHerb = mContext.getString(R.string.type_herb);
        typeAcupuncture = mContext.getString(R.string.type_reborn_acupuncture);
        ci = mContext.getString(R.string.app_times);
        ji = mContext.getString(R.string.type_herb_unit);
    }

    @Override protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return super.createBaseViewHolder(parent, layoutResId);
    }

    @Override protected void convert(BaseViewHolder helper, final OrderDetail.OrderSub item) {
        Log.w(TAG, item.toString());
        LinearLayout llPay = helper.getView(R.id.ll_pay);
        ImageView ivMed = helper.getView(R.id.iv_med);
        TextView tvMedPrice = helper.getView(R.id.tv_med_price);
        TextView tvMedPriceOld = helper.getView(R.id.tv_med_price_old);
        TextView tvMedSum = helper.getView(R.id.tv_med_sum);
        TextView tvMedName = helper.getView(R.id.tv_med_name);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvCoupon = helper.getView(R.id.tv_coupon);

        tvMedName.setText(item.desc);
        // Sets the icon and quantity text; it calls equals on item.desc, so desc must be non-null.
        setTittlePic(ivMed, tvMedSum, item);
        // price is held in hundredths, so 1250 becomes 12.5 before StrFormatUtil.getFloat2 formats
        // it.
        tvMedPrice.setText("¥" + StrFormatUtil.getFloat2((item.price / 100.00f)));

        // A discount of 100 means full price, so the old price is hidden; INVISIBLE keeps its
        // space so the row layout does not shift.
        if (item.discount == 100) {
            tvMedPriceOld.setVisibility(View.INVISIBLE);
        } else {
            tvMedPriceOld.setVisibility(View.VISIBLE);
            // The old price is unit price times amount, also in hundredths: unit_price 3000 and
            // amount 2 give 60 before formatting, shown beside the discounted price.
            tvMedPriceOld.setText("¥" + StrFormatUtil.getFloat2(
                (item.unit_price * item.amount / 100.00f)));
            tvMedPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置删除线
        }

        // Status 0 shows the coupon button instead of the status label. With a coupon the button
        // turns green and shows the discount; without one it turns orange and keeps its layout
        // text.
        if (item.status == 0) {
            tvStatus.setVisibility(View.GONE);
            tvCoupon.setVisibility(View.VISIBLE);

            if (item.coupon != null) {
                tvCoupon.setBackgroundResource(R.drawable.bg_round_corner_green_5);
                setDiscount(tvCoupon, item.discount);
            } else {
                tvCoupon.setBackgroundResource(R.drawable.bg_small_round_corner_orange);
            }
        } else {
            // Any non-zero status hides the coupon button and sets the label text, but status 1
            // keeps the label hidden.
            if (item.status == 1) {
                tvStatus.setVisibility(View.GONE);
            } else {
                tvStatus.setVisibility(View.VISIBLE);
            }
            tvCoupon.setVisibility(View.GONE);
            // A status outside the order_status array throws ArrayIndexOutOfBoundsException here.
            tvStatus.setText(orderStatus[item.status]);
        }
        // This subscription is made on every bind, whether the button is visible or not; a GONE
        // button receives no taps, and throttleFirst lets only one tap through per second.
        RxView.clicks(tvCoupon)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(new Consumer<Object>() {
                // mContext is cast to Activity, so the adapter must be built with an Activity, and
                // the chosen coupon comes back to that Activity's onActivityResult.
                @Override public void accept(Object o) throws Exception {
                    Intent intent = new Intent(mContext, CouponListActivity.class);
                    // Request code REQUEST_COUPON; the whole item travels as an extra.
                    intent.putExtra("item", item);
                    ((Activity) mContext).startActivityForResult(intent, OrderDetailActivity.REQUEST_COUPON);
                }
            });
    }

    /**
     * discount is in percent and shown in tenths: 50 gives "5", 85 gives "8.5". A v of 0 shows the
     * free text; v equals 10 only for a discount of 100, which shows the not-free text.
     */
    private void setDiscount(TextView textView, int discount) {
        //50%->5
        float v = (float) discount * 1.0f / 10.0f;

        if (v == 10) {
            textView.setText(mContext.getString(R.string.coupon_not_free));
        } else if (v == 0) {
            textView.setText(mContext.getString(R.string.coupon_free));
        } else {
            // Locale.CHINA fixes the dot as the decimal separator so that replace can match it: 70
            // formats to 7.0 and becomes 7, while 35 stays 3.5.
            String s = String.format(Locale.CHINA, "%.1f", v).replace(".0", "");

            // The coupon_discount resource holds the format slot that receives this number.
            textView.setText(String.format(mContext.getString(R.string.coupon_discount), s));
        }
    }

    /**
     * Descriptions are compared with the localized type names cached in the constructor. Inquiry
     * and acupuncture counts use the times unit and the three herb types use the herb unit, so
     * amount 3 shows 3 followed by that unit text. A desc that matches none of them leaves both
     * views as they were.
     */
    private void setTittlePic(ImageView ivMed, TextView tvMedSum, OrderDetail.OrderSub item) {
        if (item.desc.equals(typeInquiryOnLine) || item.desc.equals(typeInquiryOffLine)) {
            ivMed.setImageResource(R.drawable.icon_inquiry_chinese);
            tvMedSum.setText(item.amount + ci);
        } else if (item.desc.equals(typeDecoction)) {
            ivMed.setImageResource(R.drawable.med_icon_herb_cf_soup_green);
            tvMedSum.setText(item.amount + ji);
        } else if (item.desc.equals(typeCapsule)) {
            ivMed.setImageResource(R.drawable.med_icon_herb_cf_capsule_green);
            tvMedSum.setText(item.amount + ji);
        } else if (item.desc.equals(typeHerb)) {
            ivMed.setImageResource(R.drawable.med_icon_herb_sanfang_green);
            tvMedSum.setText(item.amount + ji);
        } else if (item.desc.equals(typeAcupuncture)) {
            ivMed.setImageResource(R.drawable.icon_acupuncture);
            tvMedSum.setText(item.amount + ci);
        }
    }

    public void showSubOrderStatus(boolean show) {
        this.show = show;
    }
}
