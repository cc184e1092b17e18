/*
 * Lists the REPORT_CDOC measurement records with numeric offset paging. Each row shows the hand
 * that was measured and the formatted record date. Tapping a row opens MaiActivity with a detail
 * URL built from the build and environment flags, the measurement id, the session from the base
 * class and the hand.
 */
package com.lanrinex.reborn.health;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.ReportPulse;
import com.lanrinex.reborn.model.RecyclerModel;
import com.lanrinex.reborn.push.engine.Time4App;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RepoCDocListFragment extends RecyclerFragment<ReportPulse.ObjBean.MeasurementsBean> {

    @Override
    protected int initType() {
        // initType runs inside init after the views are bound, so the RecyclerView can be styled
        // here.
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.app_background_gray));
        return RecyclerModel.REPORT_CDOC;
    }

    @Override
    protected View setAdapterEmptyView() {
        // Inflated with a null parent, so the layout's root layout parameters are not applied. It
        // is shown when the first page is empty.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_report_empty, null);
    }

    @Override
    protected String getPageFlag(ReportPulse.ObjBean.MeasurementsBean entity) {
        // Paging here is by offset, not by id, so no cursor is taken from entities.
        return null;
    }

    @Override
    protected boolean isIdIndex() {
        return false;
    }

    @Override
    protected BaseQuickAdapter<ReportPulse.ObjBean.MeasurementsBean, BaseViewHolder> initAdapter() {
        // These strings and the single Time4App are shared by every row. The timestamp is
        // therefore set on each bind, right before it is formatted.
        final String leftHandText = getString(R.string.test_repo_hand_left);
        final String rightHandText = getString(R.string.test_repo_hand_right);
        final Time4App time4App = new Time4App();
        BaseQuickAdapter<ReportPulse.ObjBean.MeasurementsBean, BaseViewHolder>
                baseQuickAdapter =
                new BaseQuickAdapter<ReportPulse.ObjBean.MeasurementsBean, BaseViewHolder>(R.layout.item_repo_list_c_doc_rv) {
                    @Override
                    protected void convert(BaseViewHolder holder,
                                           final ReportPulse.ObjBean.MeasurementsBean item) {
                        // A hand of 0 shows the left-hand text, and any other value shows the
                        // right-hand text.
                        holder.setText(R.id.tv_hand, item.getHand() == 0 ? leftHandText : rightHandText);
                        // Converts seconds to milliseconds, for example 1500000000 becomes
                        // 1500000000000. The L suffix makes the product a long, so it cannot
                        // overflow int.
                        time4App.setTimeStamp(item.getTime() * 1000L);
                        holder.setText(R.id.tv_rec_time, time4App.toYYMMDDStr());
                        // throttleFirst lets only the first click in each one-second window
                        // through, so rapid taps open the detail once.
                        RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object v) {
                                        Intent maiActIntent = new Intent(getActivity(), MaiActivity.class);
                                        StringBuilder stringBuilder = new StringBuilder();
                                        // The URL base comes from the release flag, or otherwise
                                        // from the HttpManager environment.
                                        if (App.isRelease) {
                                            stringBuilder.append("https://www.health-web.example/appweb/#/");
                                            stringBuilder.append("mai/detail?id=");
                                        } else {
                                            if (HttpManager.getInstance().getEnvironment() == HttpManager.ENVIRONMENT_DEVELOP) {
                                                stringBuilder.append("http://doctor.dev.health-web.example/appweb/#/");
                                                stringBuilder.append("mai/detail?id=");
                                            } else if (HttpManager.getInstance().getEnvironment() == HttpManager.ENVIRONMENT_TEST) {
                                                stringBuilder.append("https://doctor.test.health-web.example/appweb/#/");
                                                stringBuilder.append("mai/detail?id=");
                                            }
                                        }
                                        // The query string holds the measurement id, the base
                                        // class's accessSession (which may be null) and the hand
                                        // value.
                                        stringBuilder.append(item.getMeasurement_id());
                                        stringBuilder.append("&access_session=");
                                        stringBuilder.append(accessSession);
                                        stringBuilder.append("&hand=");
                                        stringBuilder.append(item.getHand());
                                        maiActIntent.putExtra("url", stringBuilder.toString());
                                        maiActIntent.putExtra("maizhen", true);
                                        getActivity().startActivity(maiActIntent);
                                    }
                                });
                    }
                };
        return baseQuickAdapter;
    }
}
