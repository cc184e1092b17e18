/*
 * Binds each doctor row with a round portrait, name, description, grade, praise rate and per-visit
 * cost, and makes the whole row clickable. When the list was opened from an inquiry, a click hands
 * the doctor back to the hosting activity as a result. Otherwise it opens DoctorDetailActivity for
 * that doctor id.
 */
package com.lanrinex.reborn.health;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.DoctorBean;

import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DoctorAdapter extends BaseQuickAdapter<DoctorBean.Doctor, BaseViewHolder> {
    /**
     * One options object with a circle transform, applied to every portrait load.
     */
    private RequestOptions options = new RequestOptions();
    private boolean isFromInquiry;//从问诊页面跳过来的
    private boolean isFromDisease;//是否为开始会诊时选择医生
    public DoctorAdapter(boolean isFromInquiry, boolean isFromDisease) {
        super(R.layout.item_doctor_info);
        options.transform(new GlideCircleTransform());
        this.isFromInquiry = isFromInquiry;
        this.isFromDisease = isFromDisease;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DoctorBean.Doctor item) {
        ImageView iv = (ImageView)helper.getView(R.id.iv_portrait);
        Glide.with(mContext).load(item.getSmallUrl()).apply(options).into(iv);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_description, item.getDescription());
        helper.setText(R.id.tv_level, item.getGradeName());
        TextView tvEvaluate = (TextView) helper.getView(R.id.tv_evaluate);
        tvEvaluate.setText(String.format(mContext.getString(R.string.consultation_praise_rate), item.getPraiseRate()));
        TextView tvCost = (TextView) helper.getView(R.id.tv_cost);
        // The cost is held in hundredths; for example, 1999 becomes 19.99. The default locale sets
        // the decimal mark, so some locales show 19,99.
        String cost = String.format(Locale.getDefault(), "%.2f", item.getCost() * 1.0f / 100);
        tvCost.setText(String.format(mContext.getString(R.string.app_once_cost), cost));
        // Throttled to one click per second, so a double tap does not start two activities or set
        // the result twice.
        RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(mContext, DoctorDetailActivity.class);
                if (isFromInquiry){
                    // This path casts mContext to Activity, so the adapter needs an activity
                    // context here; the caller receives the doctor as the "doctor" extra.
                    intent.putExtra("doctor", item);
                    ((Activity)mContext).setResult(Activity.RESULT_OK, intent);
                    ((Activity)mContext).finish();
                }else{
                    // The detail screen gets the isFromDisease flag and the doctor id under "id".
                    intent.putExtra("isFromDisease", isFromDisease);
                    intent.putExtra("id", item.getId());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
