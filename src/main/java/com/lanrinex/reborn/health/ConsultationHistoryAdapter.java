/*
 * Binds each consultation record to a history row: a circular doctor portrait, the doctor name, a
 * normal or remote type, the creation date, the disease and a status badge. The status text comes
 * from the consultation_status string array, indexed by status 0 to 3. Row clicks are throttled to
 * one per second and open one of two screens with startActivityForResult request code 1. A type 1
 * consultation in status 0 opens the form screen in supply mode, and any other status except 3
 * opens the detail screen. Rows with status 3 are disabled.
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
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.ConsultationBean;
import com.lanrinex.reborn.bean.InquiryInfo;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.UserInfoUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ConsultationHistoryAdapter extends BaseQuickAdapter<ConsultationBean.Consultation, BaseViewHolder> {

    /**
     * Shared Glide options for every row, a circular crop with the nurse icon as placeholder, set
     * up once in the constructor.
     */
    private RequestOptions mOptions = new RequestOptions();
    private String[] statusArray;

    public ConsultationHistoryAdapter() {
        super(R.layout.item_consultation_history);
        mOptions.transform(new GlideCircleTransform()).placeholder(R.drawable.app_nurse_icon);
        // Read once through the application instance. setTextByStatus indexes it at 0 to 3, so the
        // array needs at least four entries.
        statusArray = App.instance.getResources().getStringArray(R.array.consultation_status);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultationBean.Consultation item) {
        ImageView iv = helper.getView(R.id.iv_portrait);
        Glide.with(iv).load(item.doctor_photo).apply(mOptions).into(iv);
        // A null doctor name or disease means none has been chosen yet, and a fixed string is
        // shown in its place.
        helper.setText(R.id.tv_name, item.doctor_name == null ? mContext.getString(R.string.consultation_not_choose_doctor) : item.doctor_name);
        // Type 0 is labelled normal, and every other type value is labelled remote.
        helper.setText(R.id.tv_level, item.type == 0 ? mContext.getString(R.string.push_type_consultation_normal) :
                mContext.getString(R.string.push_type_consultation_remote));
        helper.setText(R.id.tv_time, Time4App.toNYR(item.create_date));
        helper.setText(R.id.tv_disease, item.disease == null ? mContext.getString(R.string.consultation_not_choose_disease) : item.disease);
        setTextByStatus(helper.getView(R.id.tv_status), item.status);

        if (item.status != 3) {
            helper.itemView.setEnabled(true);
            // Only a type 1 consultation still in status 0 reopens the form, with supply set. The
            // record's id, clinic, doctor and disease are copied into an InquiryInfo with the
            // current user's session, and the doctor name and photo are added as extras.
            if (item.type == 1 && item.status == 0) {
                RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        InquiryInfo info = new InquiryInfo();
                        info.access_session = UserInfoUtil.getUser().getAccess_session();
                        info.id = item.id;
                        info.clinic = item.clinic_id;
                        info.doctor = item.doctor_uid;
                        info.disease = item.disease;
                        Intent intent = new Intent(mContext, InquiryFormNewActivity.class);
                        intent.putExtra("supply", true);
                        intent.putExtra("info", info);
                        intent.putExtra("doctorName", item.doctor_name);
                        intent.putExtra("doctorUrl", item.doctor_photo);
                        ((Activity) mContext).startActivityForResult(intent, 1);
                    }
                });
            } else {
                // Status 1 or 2, or status 0 with a type other than 1, opens the detail screen
                // with isPush, the record id and its status.
                RxView.clicks(helper.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Intent intent = new Intent(mContext, InquiryFormDetailActivity.class);
                        intent.putExtra("isPush", true);
                        intent.putExtra("id", item.id);
                        intent.putExtra("status", item.status);
                        ((Activity) mContext).startActivityForResult(intent, 1);
                    }
                });
            }
        } else {
            // Status 3 rows get no click subscription and are disabled.
            helper.itemView.setEnabled(false);
        }
    }

    /**
     * Status values outside 0 to 3 leave the text and background of the badge as they were.
     */
    private void setTextByStatus(TextView tv, int status) {
        switch (status) {
            case 0:
                tv.setText(statusArray[0]);
                tv.setBackgroundResource(R.drawable.bg_round_green);
                break;
            case 1:
                tv.setText(statusArray[1]);
                tv.setBackgroundResource(R.drawable.bg_round_green);
                break;
            case 2:
                tv.setText(statusArray[2]);
                tv.setBackgroundResource(R.drawable.bg_round_corner_orange_darkl);
                break;
            case 3:
                tv.setText(statusArray[3]);
                tv.setBackgroundResource(R.drawable.bg_round_gray);
                break;
        }
    }
}
