/*
 * Shows a list of urine test reports using the same row layout as the blood list, with the five
 * blood rows hidden and glucose, protein and ketone values shown. Each value prints as "-" when
 * missing, and it turns red unless it is empty, "-" or the localized negative string. A tap,
 * throttled to one per second, opens RepoDetailActivity with type 1. From onCreate to onDestroy
 * the fragment reloads on every UrineReportEvent from the default EventBus.
 */
package com.lanrinex.reborn.view.testRepoFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.ReportUrine;
import com.lanrinex.reborn.event.UrineReportEvent;
import com.lanrinex.reborn.health.RecyclerFragment;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.view.input.RepoDetailActivity;

import io.reactivex.functions.Consumer;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportUrineFragment extends RecyclerFragment<ReportUrine.UrineReportEntity> {
    @Override
    protected BaseQuickAdapter<ReportUrine.UrineReportEntity, BaseViewHolder> initAdapter() {
        return new BaseQuickAdapter<ReportUrine.UrineReportEntity, BaseViewHolder>(R.layout.item_repo_list_rv) {
            @Override
            protected void convert(BaseViewHolder holder, final ReportUrine.UrineReportEntity item) {
                // Hides the five rows that ReportBloodFragment fills with cholesterol,
                // triglyceride, hemoglobin, insulin and C-peptide values, since the layout is
                // shared.
                holder.setVisible(R.id.rl_dgc, false);
                holder.setVisible(R.id.rl_gysz, false);
                holder.setVisible(R.id.rl_tanghua, false);
                holder.setVisible(R.id.rl_yds, false);
                holder.setVisible(R.id.rl_ct, false);

                // Each bind builds its own Time4App to turn the server string in recTime into the
                // date text.
                Time4App time4App = new Time4App();
                time4App.setTimeStampByServerStr(item.recTime);
                holder.setText(R.id.tv_rec_time, time4App.toYYMMDDStr());

                // Missing values display as "-", and present values are shown exactly as sent. No
                // unit views are set for these three rows.
                holder.setText(R.id.value_ntang, TextUtils.isEmpty(item.urineGlucose) ? "-" : item.urineGlucose);
                holder.setText(R.id.value_ndb, TextUtils.isEmpty(item.urineProtein) ? "-" : item.urineProtein);
                holder.setText(R.id.value_ntong, TextUtils.isEmpty(item.ketonuria) ? "-" : item.ketonuria);

                // Black means normal: an empty value, a literal "-" or text equal to
                // repo_negative. isEmpty is checked first, so equals is never called on null.
                // Anything else, for example "2+", is shown in red.
                if (TextUtils.isEmpty(item.urineGlucose) || item.urineGlucose.equals("-") || item.urineGlucose.equals(mContext.getString(R.string.repo_negative))) {
                    // Both colors are set explicitly, since a recycled view may still be red from
                    // an earlier row.
                    holder.setTextColor(R.id.value_ntang, ContextCompat.getColor(mContext, R.color.text_black));
                } else {
                    holder.setTextColor(R.id.value_ntang, ContextCompat.getColor(mContext, R.color.red));
                }

                // Protein and, below it, ketone use the same three-way test.
                if (TextUtils.isEmpty(item.urineProtein) || item.urineProtein.equals("-") || item.urineProtein.equals(mContext.getString(R.string.repo_negative))) {
                    holder.setTextColor(R.id.value_ndb, ContextCompat.getColor(mContext, R.color.text_black));
                } else {
                    holder.setTextColor(R.id.value_ndb, ContextCompat.getColor(mContext, R.color.red));
                }

                if (TextUtils.isEmpty(item.ketonuria) || item.ketonuria.equals("-") || item.ketonuria.equals(mContext.getString(R.string.repo_negative))) {
                    holder.setTextColor(R.id.value_ntong, ContextCompat.getColor(mContext, R.color.text_black));
                } else {
                    holder.setTextColor(R.id.value_ntong, ContextCompat.getColor(mContext, R.color.red));
                }

                // The source and added-by lines follow the same empty-value rules as in the blood
                // list.
                holder.setText(R.id.tv_source, TextUtils.isEmpty(item.hospital) ? "" : String.format(Locale.getDefault(), getString(R.string.test_repo_source_from), item.hospital));
                holder.setText(R.id.tv_add_by, TextUtils.isEmpty(item.clinicFullName) ? getString(R.string.test_repo_info_self_add) : item.clinicFullName);

                // Taps are throttled to one per second. The detail screen gets the report id with
                // type 1, where the blood list passes 0.
                RxView.clicks(holder.itemView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Intent intent = new Intent(getActivity(), RepoDetailActivity.class);
                                intent.putExtra("id", item.id);
                                intent.putExtra("type", 1);
                                getActivity().startActivity(intent);
                            }
                        });
            }
        };
    }

    @Override
    protected String getPageFlag(ReportUrine.UrineReportEntity reportUrineEntity) {
        // The page flag is the report id as a decimal string.
        return Long.toString(reportUrineEntity.id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check is needed because EventBus throws when the same object registers a second
        // time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in onCreate, so no events reach a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Each UrineReportEvent, delivered on the main thread, reloads the list through refreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBloodReportEvent(UrineReportEvent event) {
        refreshData();
    }

    @Override
    protected boolean isIdIndex() {
        // True, matching the id-based page flag.
        return true;
    }

    @Override
    protected int initType() {
        // REPORT_URINE identifies this list to the base class as the urine report type.
        return RecyclerModel.REPORT_URINE;
    }
}
