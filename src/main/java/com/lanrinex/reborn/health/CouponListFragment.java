/*
 * Shows the user's coupons as a list. initType loads the display font, the list type from the
 * fragment arguments and the coupon name array, and the adapter reads all three for every row.
 * Each row shows a name chosen by itemId, an optional usage count, a maximum-discount line, the
 * discount figure, the clinics the coupon covers and its validity dates. Load-more is turned off,
 * and an empty list shows a no-coupon layout.
 */
package com.lanrinex.reborn.health;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.Clinic;
import com.lanrinex.reborn.bean.CouPon;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.QTimeUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 优惠券列表
 */

public class CouponListFragment extends RecyclerFragment<CouPon>
{
    private Typeface typeface;
    private String[] couponName;

    @Override
    protected int initType()
    {
        // Loaded once here and reused for the two discount views of every row.
        typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/fzqkbysjt.ttf");
        // The arguments must be set before this runs. A bundle without "type" gives 0.
        type = getArguments().getInt("type");
        couponName = getResources().getStringArray(R.array.coupon_name);
        return type;
    }

    @Override
    protected BaseQuickAdapter<CouPon, BaseViewHolder> initAdapter()
    {
        return new BaseQuickAdapter<CouPon, BaseViewHolder>(R.layout.item_coupon_1) {
            @Override
            protected void convert(BaseViewHolder helper, CouPon item)
            {
                TextView title = helper.getView(R.id.tv_title);
                TextView canUse = helper.getView(R.id.tv_can_use);
                TextView max = helper.getView(R.id.tv_max);
                TextView range = helper.getView(R.id.tv_range);
                TextView validity = helper.getView(R.id.tv_validity);
                TextView discount = helper.getView(R.id.tv_discount);
                TextView discountTip = helper.getView(R.id.tv_discount_tip);

                // The usage line appears only for type 20. INVISIBLE rather than GONE keeps its
                // space, so rows of both types keep the same layout.
                if(type == 20)
                {
                    canUse.setVisibility(View.VISIBLE);
                    canUse.setText(String.format(getString(R.string.coupon_use_times), item.used, item.amount));
                }
                else
                    canUse.setVisibility(View.INVISIBLE);

                // itemId 0 shows the no-limit text. Otherwise the figure is
                // price*(1-discount/100)/100; for example, price 20000 and discount 80 give
                // 20000*0.2/100 = "40.00".
                if(item.itemId == 0)
                    max.setText(R.string.coupon_max_discount_null);
                else
                    max.setText(String.format(getString(R.string.coupon_max_discount),String.format(Locale.getDefault(),"%.2f",item.price*(1-item.discount/100f)/100f)));

                discount.setTypeface(typeface);
                discountTip.setTypeface(typeface);
                setDiscount(discount, discountTip, item.discount);

                title.setText(getNameByItemId(item.itemId));
                range.setText(String.format(getString(R.string.coupon_use_range),getClinics(item)));
                LogUtil.w("date",helper.getLayoutPosition()+ "---item.startDate:"+item.startDate+",item.endDate:"+item.endDate);
                validity.setText(String.format(getString(R.string.coupon_validity_prefix),QTimeUtil.toYMDSlash(item.startDate),QTimeUtil.toYMDSlash(item.endDate)));

                // Only the item at the last position gets the 50px bottom margin; a recycled row
                // elsewhere gets none.
                RelativeLayout rl = helper.getView(R.id.rl);
                // The cast needs rl to be the row's root view, whose parent is the RecyclerView.
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rl.getLayoutParams();
                lp.setMargins(0,0,0,helper.getLayoutPosition() == mData.size()-1 ? 50 : 0);
                rl.setLayoutParams(lp);
            }
        };
    }

    /**
     * Joins the clinic names, each followed by a space: clinics A and B give "A B ". A null or
     * empty group gives "".
     */
    private Object getClinics(CouPon item)
    {
        String ret = "";
        if(item.clinicGroup != null && !item.clinicGroup.isEmpty())
        {
            for (Clinic clinic: item.clinicGroup)
            {
                ret += clinic.name;
                ret += " ";
            }
        }
        return ret;
    }


    @Override
    protected boolean setLoadMore()
    {
        return false;
    }

    @Override
    protected boolean isIdIndex()
    {
        return true;
    }

    @Override
    protected String getPageFlag(CouPon couPon)
    {
        return null;
    }


    /**
     * itemIds 0 to 10 map to the same index of coupon_name, so that array needs at least 11
     * entries. Any other id gives an empty title.
     */
    private String getNameByItemId(int itemId)
    {
        switch (itemId)
        {
            case 0:
                return couponName[0];
            case 1:
                return couponName[1];
            case 2:
                return couponName[2];
            case 3:
                return couponName[3];
            case 4:
                return couponName[4];
            case 5:
                return couponName[5];
            case 6:
                return couponName[6];
            case 7:
                return couponName[7];
            case 8:
                return couponName[8];
            case 9:
                return couponName[9];
            case 10:
                return couponName[10];
            default:
                return "";
        }
    }

    /**
     * The stored value is divided by 10. 100 becomes 10 and shows the not-free texts, and 0 shows
     * the free texts. Otherwise 85 becomes 8.5 and shows "8.5", while 80 becomes 8.0 and shows
     * "8".
     */
    private void setDiscount(TextView discount, TextView discountTip, long discountLong)
    {
        float discountF = discountLong * 1f / 10;
        if(discountF == 10)
        {
            discount.setText(getString(R.string.coupon_not_free_1));
            discountTip.setText(getString(R.string.coupon_not_free_2));
        }
        else if(discountF == 0)
        {
            discount.setText(getString(R.string.coupon_free_1));
            discountTip.setText(getString(R.string.coupon_free_2));
        }
        else
        {
            // Locale.CHINA fixes '.' as the separator, so replacing ".0" strips a zero decimal.
            discount.setText(String.format(Locale.CHINA, "%.1f", discountF).replace(".0", ""));
            discountTip.setText(getString(R.string.coupon_discount_tip));
        }
    }

    @Override
    protected View setAdapterEmptyView()
    {
        // Inflated without a parent view.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_no_coupon, null);
    }
}
