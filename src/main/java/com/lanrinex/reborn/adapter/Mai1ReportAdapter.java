/*
 * Lists a user's pulse measurements, showing the hand and the date of each one. Tapping a row
 * opens MaiActivity with a detail-page URL built from the release flag or the HttpManager
 * environment, the measurement id, the user's access session and the hand. When the reborn.backend
 * system property is set, the URL's base is replaced by that value.
 */
package com.lanrinex.reborn.adapter;

import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.ReportPulse;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.health.MaiActivity;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.UserInfoUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class Mai1ReportAdapter extends BaseQuickAdapter<ReportPulse.ObjBean.MeasurementsBean, BaseViewHolder> {
    public Mai1ReportAdapter() {
        super(R.layout.item_repo_list_c_doc_rv);
    }
    /**
     * Hand labels are read once per adapter instance from the app's string resources.
     */
    final String  leftHand = App.instance.getString(R.string.test_repo_hand_left);
    final  String  rightHand = App.instance.getString(R.string.test_repo_hand_right);
    /**
     * A single Time4App instance is reused to format every row's time, so convert must run on one
     * thread only, as RecyclerView binding does.
     */
    final  Time4App time4App = new Time4App() ;
    @Override
    protected void convert(BaseViewHolder holder, final ReportPulse.ObjBean.MeasurementsBean item) {
        // Hand 0 is shown as the left hand; any other value is shown as the right hand.
        holder.setText(R.id.tv_hand, item.getHand() == 0 ? leftHand : rightHand );
        // The measurement time is in seconds and Time4App takes milliseconds, so 1,500,000,000
        // becomes 1,500,000,000,000.
        time4App.setTimeStamp(item.getTime() * 1000L);
        holder.setText(R.id.tv_rec_time, time4App.toYYMMDDStr());
        RxView.clicks(holder.itemView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        Intent intent=new Intent(mContext,MaiActivity.class);
                        StringBuilder stringBuilder = new StringBuilder() ;
                        // Release builds always use the production page. Other builds choose by
                        // the HttpManager environment, and any environment that is neither develop
                        // nor test also gets the production page.
                        if (App.isRelease) {
                            stringBuilder.append("https://www.app-host.example/appweb/#/") ;
                            stringBuilder.append("mai/detail?id=") ;
                        } else {
                            if (HttpManager.getInstance().getEnvironment() == HttpManager.ENVIRONMENT_DEVELOP) {
                                stringBuilder.append("http://doctor.dev.app-host.example/appweb/#/") ;
                                stringBuilder.append("mai/detail?id=") ;
                            } else if (HttpManager.getInstance().getEnvironment() == HttpManager.ENVIRONMENT_TEST) {
                                stringBuilder.append("https://doctor.test.app-host.example/appweb/#/") ;
                                stringBuilder.append("mai/detail?id=") ;
                            }else {
                                stringBuilder.append("https://www.app-host.example/appweb/#/") ;
                                stringBuilder.append("mai/detail?id=") ;
                            }
                        }
                        // The query carries the measurement id, the current user's access session
                        // and the hand code; UserInfoUtil.getUser() must return a logged-in user
                        // here.
                        stringBuilder.append(item.getMeasurement_id())
                                .append("&access_session=")
                                .append(UserInfoUtil.getUser().getAccess_session())
                                .append("&hand=")
                                .append(item.getHand());
                        // When reborn.backend is set, the leading scheme, host and /appweb/#/ part
                        // of the URL is replaced by that property value followed by "page/",
                        // keeping the rest of the path and query.
                        intent.putExtra("url", System.getProperty("reborn.backend") == null ? stringBuilder.toString() : stringBuilder.toString().replaceFirst("^https?://[^/]+/appweb/#/", System.getProperty("reborn.backend") + "page/"));
                        // The maizhen extra tells MaiActivity that it is showing a
                        // pulse-measurement detail page.
                        intent.putExtra("maizhen", true);
                        mContext.startActivity(intent);
                    }
                });

    }



}
