/*
 * Shows a list of blood test reports, each row built from a layout shared with the urine list,
 * with only the five blood rows left visible. The fragment overrides the RecyclerFragment hooks
 * initAdapter, getPageFlag, isIdIndex and initType. convert fills each row with a value, unit and
 * status arrow per test, plus the date, source and who added it, and a throttled tap opens the
 * detail screen with type 0. From onCreate to onDestroy the fragment stays on the default
 * EventBus, and each BloodReportEvent reloads the list through refreshData.
 */
package com.lanrinex.reborn.view.testRepoFragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.ReportBlood;
import com.lanrinex.reborn.event.BloodReportEvent;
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

public class ReportBloodFragment extends RecyclerFragment<ReportBlood.BloodReportEntity> {
    @Override
    protected BaseQuickAdapter<ReportBlood.BloodReportEntity, BaseViewHolder> initAdapter() {
        // item_repo_list_rv is also the row layout of ReportUrineFragment, so each bind must hide
        // the rows that belong to the other report kind.
        return new BaseQuickAdapter<ReportBlood.BloodReportEntity, BaseViewHolder>(R.layout.item_repo_list_rv) {
            @Override
            protected void convert(BaseViewHolder holder, final ReportBlood.BloodReportEntity item) {
                // rl_ntang, rl_ndb and rl_ntong are the rows ReportUrineFragment fills with urine
                // glucose, protein and ketone values; they are hidden here because the layout is
                // shared.
                holder.setVisible(R.id.rl_ntang, false);
                holder.setVisible(R.id.rl_ndb, false);
                holder.setVisible(R.id.rl_ntong, false);
                // A fresh Time4App per bind parses the server time string in recTime and renders
                // it with toYYMMDDStr, so no parsed time carries over between recycled rows.
                Time4App time4App = new Time4App();
                time4App.setTimeStampByServerStr(item.recTime);
                holder.setText(R.id.tv_rec_time, time4App.toYYMMDDStr());

                // TextUtils.isEmpty is true for null or an empty string, so a missing cholesterol
                // value shows "-". The unit then falls back to mmol/L only when isPerson is set,
                // and is otherwise also "-". The same pattern repeats for the four values below.
                if (TextUtils.isEmpty(item.cholesterol)) {
                    holder.setText(R.id.value_dgc, "-");
                    if (item.isPerson) {
                        holder.setText(R.id.unit_dgc, "mmol/L");   //默认单位
                    } else {
                        holder.setText(R.id.unit_dgc, "-");   //默认单位
                    }
                } else {
                    // With a value present, the unit is taken from cholesterolUnit as sent, not
                    // from the default.
                    holder.setText(R.id.value_dgc, item.cholesterol);
                    holder.setText(R.id.unit_dgc, item.cholesterolUnit);
                }
                // The arrow is hidden whenever isPerson is set or the status is 0. Status 1 shows
                // the blue arrow and every other value shows red; for example, status 2 gives the
                // red arrow. Visibility is set in every branch because a recycled row may carry
                // the arrow state from an earlier item.
                if (item.isPerson || item.cholesterolStatus == 0) {
                    holder.setVisible(R.id.arrow_dgc, false);
                } else {
                    if (item.cholesterolStatus == 1) {
                        holder.setVisible(R.id.arrow_dgc, true);
                        holder.setImageResource(R.id.arrow_dgc, R.drawable.repo_arrow_blue);
                    } else {
                        holder.setVisible(R.id.arrow_dgc, true);
                        holder.setImageResource(R.id.arrow_dgc, R.drawable.repo_arrow_red);
                    }
                }

                // Triglyceride follows the cholesterol rules, with the same mmol/L default unit.
                if (TextUtils.isEmpty(item.triglyceride)) {
                    holder.setText(R.id.value_gysz, "-");
                    if (item.isPerson) {
                        holder.setText(R.id.unit_gysz, "mmol/L");   //默认单位
                    } else {
                        holder.setText(R.id.unit_gysz, "-");   //默认单位
                    }
                } else {
                    holder.setText(R.id.value_gysz, item.triglyceride);
                    holder.setText(R.id.unit_gysz, item.triglycerideUnit);
                }
                if (item.isPerson || item.triglycerideStatus == 0) {
                    holder.setVisible(R.id.arrow_gysz, false);
                } else {
                    if (item.triglycerideStatus == 1) {
                        holder.setVisible(R.id.arrow_gysz, true);
                        holder.setImageResource(R.id.arrow_gysz, R.drawable.repo_arrow_blue);
                    } else {
                        holder.setVisible(R.id.arrow_gysz, true);
                        holder.setImageResource(R.id.arrow_gysz, R.drawable.repo_arrow_red);
                    }
                }

                // Hemoglobin uses the same rules, but its default unit is %.
                if (TextUtils.isEmpty(item.hemoglobin)) {
                    holder.setText(R.id.value_tanghua, "-");
                    if (item.isPerson) {
                        holder.setText(R.id.unit_tanghua, "%");   //默认单位
                    } else {
                        holder.setText(R.id.unit_tanghua, "-");   //默认单位
                    }
                } else {
                    holder.setText(R.id.value_tanghua, item.hemoglobin);
                    holder.setText(R.id.unit_tanghua, item.hemoglobinUnit);
                }
                if (item.isPerson || item.hemoglobinStatus == 0) {
                    holder.setVisible(R.id.arrow_tanghua, false);
                } else {
                    if (item.hemoglobinStatus == 1) {
                        holder.setVisible(R.id.arrow_tanghua, true);
                        holder.setImageResource(R.id.arrow_tanghua, R.drawable.repo_arrow_blue);
                    } else {
                        holder.setVisible(R.id.arrow_tanghua, true);
                        holder.setImageResource(R.id.arrow_tanghua, R.drawable.repo_arrow_red);
                    }
                }

                // Insulin uses the same rules, with μU/mL as its default unit.
                if (TextUtils.isEmpty(item.insulin)) {
                    holder.setText(R.id.value_yds, "-");
                    if (item.isPerson) {
                        holder.setText(R.id.unit_yds, "μU/mL");   //默认单位
                    } else {
                        holder.setText(R.id.unit_yds, "-");   //默认单位
                    }
                } else {
                    holder.setText(R.id.value_yds, item.insulin);
                    holder.setText(R.id.unit_yds, item.insulinUnit);
                }
                if (item.isPerson || item.insulinStatus == 0) {
                    holder.setVisible(R.id.arrow_yds, false);
                } else {
                    if (item.insulinStatus == 1) {
                        holder.setVisible(R.id.arrow_yds, true);
                        holder.setImageResource(R.id.arrow_yds, R.drawable.repo_arrow_blue);
                    } else {
                        holder.setVisible(R.id.arrow_yds, true);
                        holder.setImageResource(R.id.arrow_yds, R.drawable.repo_arrow_red);
                    }
                }

                // CPeptide uses the same rules, with nmol/L as its default unit.
                if (TextUtils.isEmpty(item.CPeptide)) {
                    holder.setText(R.id.value_ct, "-");
                    if (item.isPerson) {
                        holder.setText(R.id.unit_ct, "nmol/L");   //默认单位
                    } else {
                        holder.setText(R.id.unit_ct, "-");   //默认单位
                    }
                } else {
                    holder.setText(R.id.value_ct, item.CPeptide);
                    holder.setText(R.id.unit_ct, item.CPeptideUnit);
                }
                if (item.isPerson || item.CPeptideStatus == 0) {
                    holder.setVisible(R.id.arrow_ct, false);
                } else {
                    if (item.CPeptideStatus == 1) {
                        holder.setVisible(R.id.arrow_ct, true);
                        holder.setImageResource(R.id.arrow_ct, R.drawable.repo_arrow_blue);
                    } else {
                        holder.setVisible(R.id.arrow_ct, true);
                        holder.setImageResource(R.id.arrow_ct, R.drawable.repo_arrow_red);
                    }
                }

                // An empty hospital leaves the source line blank. Otherwise the name is inserted
                // into the test_repo_source_from format string using the default locale.
                holder.setText(R.id.tv_source, TextUtils.isEmpty(item.hospital) ? "" : String.format(Locale.getDefault(), getString(R.string.test_repo_source_from), item.hospital));
                // Without a clinicFullName, the row shows the test_repo_info_self_add text
                // instead.
                holder.setText(R.id.tv_add_by, TextUtils.isEmpty(item.clinicFullName) ? getString(R.string.test_repo_info_self_add) : item.clinicFullName);

                // throttleFirst passes only the first click in each one-second window, so a quick
                // double tap opens one detail screen, not two.
                RxView.clicks(holder.itemView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                Intent intent = new Intent(getActivity(), RepoDetailActivity.class);
                                // RepoDetailActivity receives the report id with type 0; the urine
                                // list sends type 1 to the same activity.
                                intent.putExtra("id", item.id);
                                intent.putExtra("type", 0);
                                getActivity().startActivity(intent);
                            }
                        });
            }
        };
    }

    @Override
    protected String getPageFlag(ReportBlood.BloodReportEntity reportBloodEntity) {
        // The report id, as a decimal string, serves as the page flag.
        return Long.toString(reportBloodEntity.id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same object registers twice, so the check keeps a repeated
        // onCreate from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the onCreate registration, so a destroyed fragment no
        // longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so refreshData can update the list
     * even when the event was posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBloodReportEvent(BloodReportEvent event) {
        refreshData();
    }

    @Override
    protected boolean isIdIndex() {
        // True, matching getPageFlag returning the report id.
        return true;
    }

    @Override
    protected int initType() {
        // REPORT_BLOOD identifies this list to the base class as the blood report type.
        return RecyclerModel.REPORT_BLOOD;
    }
}
