/*
 * Shows the coupons available for one order item and lets the user pick one or none. The item
 * arrives as a serializable extra, and init fetches its coupon list from the server behind a
 * progress dialog. onCouponsGet then either shows the empty layout or builds the list, marking the
 * order's current coupon with a check. Tapping a coupon or the not-use text sends a useCoupon
 * request for the order, and on success the activity returns RESULT_OK and finishes. Discounts are
 * drawn in a font loaded from the app's assets.
 */
package com.lanrinex.reborn.health;

import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.CouPon;
import com.lanrinex.reborn.bean.CouPonsBean;
import com.lanrinex.reborn.bean.CouponReq;
import com.lanrinex.reborn.bean.OrderDetail;
import com.lanrinex.reborn.presenter.BasePresenter;
import com.lanrinex.reborn.util.QTimeUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CouponListActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_not)
    TextView mTvNot;
    @BindView(R.id.rl_list)
    RelativeLayout mRlList;
    @BindView(R.id.rl_no)
    RelativeLayout mRlNo;
    private OrderDetail.OrderSub mOrderSub;
    private BaseQuickAdapter<CouPon, BaseViewHolder> adapter;
    private Typeface typeface;
    /**
     * Id of the coupon the order already uses. It stays 0 when the order has none, so no row is
     * checked unless a coupon's id is 0.
     */
    private long checkedId;

    @Override
    protected int initLayoutResId() {
        return R.layout.activity_coupon_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init() {
        mOrderSub = ((OrderDetail.OrderSub) getIntent().getSerializableExtra("item"));
        // Loaded once here and shared by every row's discount views.
        typeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/fzqkbysjt.ttf");
        // The list is built only when this request delivers onNext.
        mServerApi.getOrderCouponList(mAccessSession, mOrderSub.id)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<CouPonsBean>(this) {
                    @Override
                    public void onNext(CouPonsBean couPonsBean) {
                        super.onNext(couPonsBean);
                        onCouponsGet(couPonsBean.data);
                    }
                });
    }

    private void onCouponsGet(List<CouPon> list) {
        // coupon is a nullable box; null leaves checkedId at 0.
        if (mOrderSub.coupon != null) {
            checkedId = mOrderSub.coupon;
        }
        if (list == null || list.isEmpty()) {
            mRlList.setVisibility(View.GONE);
            mRlNo.setVisibility(View.VISIBLE);
            return;
        } else {
            mRlList.setVisibility(View.VISIBLE);
            mRlNo.setVisibility(View.GONE);
        }
        // The adapter is created for each response and kept in the field so that useCoupon can
        // refresh it.
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        (adapter = new BaseQuickAdapter<CouPon, BaseViewHolder>(R.layout.item_coupon) {
            @Override
            protected void convert(BaseViewHolder helper, final CouPon item) {
                TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
                TextView tvCanUse = (TextView) helper.getView(R.id.tv_can_use);
                ImageView ivCheck = (ImageView) helper.getView(R.id.iv_checked);
                TextView tvValidity = (TextView) helper.getView(R.id.tv_validity);
                TextView tvDiscount = (TextView) helper.getView(R.id.tv_discount);
                TextView tvDiscountTip = (TextView) helper.getView(R.id.tv_discount_tip);
                tvDiscount.setTypeface(typeface);
                tvDiscountTip.setTypeface(typeface);

                tvTitle.setText(item.name);
                // A null amount shows an empty usage line instead of "null" followed by the unit.
                if (item.amount != null) {
                    tvCanUse.setText(item.amount + mContext.getString(R.string.app_times));
                } else {
                    tvCanUse.setText("");
                }

                // Only the coupon the order already uses shows the check mark.
                if (item.id == checkedId) {
                    ivCheck.setVisibility(View.VISIBLE);
                } else {
                    ivCheck.setVisibility(View.GONE);
                }

                setDiscount(tvDiscount, tvDiscountTip, item.discount);
                // The end date is formatted by QTimeUtil.toYMD and inserted into the validity
                // prefix string.
                tvValidity.setText(String.format(getString(R.string.coupon_validity_prefix_1), QTimeUtil.toYMD(item.endDate)));

                RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        useCoupon(item.id);
                    }
                });
            }

        }).setNewData(list);
        mRecycler.setAdapter(adapter);

        // The not-use text sends a null coupon, which leaves checkedId as it was.
        RxView.clicks(mTvNot).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                useCoupon(null);
            }
        });
    }

    /**
     * d is ten times the shown number. For example, 85 shows "8.5" and 80 shows "8"; 100 gives
     * 10 and the not-free text; 0 gives the free text.
     */
    private void setDiscount(TextView discount, TextView tip, long d) {
        float temp = 1.0F * d / 10F;
        // temp is exactly 10 only when d is 100 and exactly 0 only when d is 0; every other value,
        // negatives and values above 100 included, falls through to the number branch.
        if (temp == 10F) {
            discount.setText(getString(R.string.coupon_not_free_1));
            tip.setText(getString(R.string.coupon_not_free_2));
        } else if (temp == 0F) {
            discount.setText(getString(R.string.coupon_free_1));
            tip.setText(getString(R.string.coupon_free_2));
        } else {
            // Locale.CHINA fixes the decimal mark as a dot, so the ".0" removal matches it. d of 5
            // gives "0.5", and d of 120 gives "12.0", shown as "12".
            discount.setText(String.format(Locale.CHINA, "%.1f", temp).replace(".0", ""));
            tip.setText(getString(R.string.coupon_discount_tip));
        }

    }

    /**
     * id is boxed so that null can mean no coupon; req.id is the order item's id, not a coupon id.
     */
    private void useCoupon(final Integer id) {
        CouponReq req = new CouponReq();
        req.access_session = mAccessSession;
        req.id = mOrderSub.id;
        req.coupon = id;
        mServerApi.useCoupon(req)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // checkedId and the list are updated even though the activity finishes
                        // right after. The caller learns of the change only through RESULT_OK,
                        // which carries no data.
                        if (id != null)
                            checkedId = id;
                        adapter.notifyDataSetChanged();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
