/*
 * Backs a form for entering or editing one weight record. It loads the record for the current time
 * from the "weightQuery" service, shows the weight in kilograms and pounds, and lets the user
 * change the time and the remarks before submitting. setWeightLocal turns a loaded record, or
 * none, into form state, and weightAddOrEditBiz later reads that same record to choose between
 * adding and editing. A successful submit updates the cached user weight, flags the home fragment
 * to refresh and closes the hosting activity.
 */
package com.lanrinex.reborn.viewModel;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.model.WeightEntity;
import com.lanrinex.reborn.model.eNumber.PeriodType;
import com.lanrinex.reborn.model.engine.Period4App;
import com.lanrinex.reborn.model.engine.Time4App;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.WeightQueryResp;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.TimePickUtil;
import com.lanrinex.reborn.util.TimeZoneUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.util.callback.TimePickCallback_I;
import com.lanrinex.reborn.util.math.WeightUtil;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class WeightInputVM extends AppBaseViewModel {

    private Context context;
    /**
     * Meal period of the record, sent as "type"; it is reset to BEFORE_BREAKFAST whenever no
     * stored record with an id is loaded.
     */
    public Period4App period4App;
    public Time4App time4App = new Time4App();
    public ObservableField<String> weightKG = new ObservableField<>("0");
    public ObservableField<String> weightPound = new ObservableField<>("0");
    public ObservableInt weightColor = new ObservableInt(App.instance.getResources().getColor(R.color.text_black));
    public ObservableField<String> remarks = new ObservableField<>("");// 备注
    /**
     * Switched to visible only when a query succeeds, so the form stays hidden while the first
     * request is pending or after a failed status.
     */
    public ObservableInt rootVisible = new ObservableInt(View.INVISIBLE);
    /**
     * Record being edited; a non-null weight_id here turns the submit into an edit of that record.
     */
    private WeightEntity weightLocal;

    public WeightInputVM(Context context) {
        this.context = context;
        // Passing null puts the form in its add state with a zero weight before the query answers.
        setWeightLocal(null);
        weightQueryBiz();
    }

    public void weightQueryBiz() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        // Queries the record at time4App, which at construction is a fresh Time4App.
        map.put("time", time4App.toServerStr());
        RequestMain.getInstance().doBiz(context, "weightQuery", map, new ReqCallback() {
            @Override
            public void onSuccess(String resp) {
                super.onSuccess(resp);
                WeightQueryResp weightQueryResp = GsonUtil.json2Bean(resp, WeightQueryResp.class);
                String status_code = weightQueryResp.getStatus_code();
                if (status_code.equals("000000")) {
                    try {
                        rootVisible.set(View.VISIBLE);
                        // Only the first returned record is used; an empty or missing list throws
                        // here, and the catch falls back to the add state.
                        setWeightLocal((WeightEntity) weightQueryResp.getWeight().get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                        setWeightLocal(null);
                    }
                } else {
                    StatusCodeHandler.deal(status_code, weightQueryResp.getMsg());
                }
            }
        });
    }

    public void setWeightLocal(WeightEntity weightLocal) {
        this.weightLocal = weightLocal;
        // A record without a weight_id still counts as new, but its weight, if present, is
        // converted by WeightUtil.toLocalKG and prefilled.
        if (weightLocal == null || weightLocal.getWeight_id() == null) {
            period4App = new Period4App(PeriodType.BEFORE_BREAKFAST);
            setWeightKG("0");
            //编辑某时段的数据
            if (weightLocal != null && weightLocal.getWeight() != null){
                setWeightKG(WeightUtil.toLocalKG(String.valueOf(weightLocal.getWeight())));
            }
        } else {
            // A stored record brings its own period, and its time replaces the time currently
            // picked.
            period4App = new Period4App(weightLocal.getType());
            time4App = new Time4App();
            time4App.setTimeStampByServerStr(weightLocal.getTime());
            setWeightKG(WeightUtil.toLocalKG(String.valueOf(weightLocal.getWeight())));
            // Remarks are only overwritten when the record has some, so an empty stored remark
            // keeps the text already in the form.
            if (!TextUtils.isEmpty(weightLocal.getRemarks())) {
                remarks.set(weightLocal.getRemarks());
            }
        }
        // Called on every path, so the page redraws after both a reset and a loaded record.
        notifyPageDataChanged();
    }

    public void setWeightKG(String kg) {
        weightKG.set(kg);
        // kg must parse as a double or this throws NumberFormatException; for example, "70" gives
        // 70 × 2.20462 = 154.3234 pounds before WeightUtil.numFormat formats it.
        double pounds = Double.parseDouble(kg) * 2.20462;
        weightPound.set(WeightUtil.numFormat(pounds));
    }

    public void onCommitClick(View v) {
        // Submission is skipped only when the kg text is exactly "0" or "0.0"; any other text is
        // sent to the server.
        if (!weightKG.get().equals("0") && !weightKG.get().equals("0.0")) {
            weightAddOrEditBiz();
        }
    }

    public void onClickRemarks(View view) {
        // Opens an input box prefilled with the current remarks; a confirmed entry replaces them.
        DialogTipUtil.showInputBox(context, 200, remarks.get(), new CommonCallback_I() {
            @Override
            public void onSuccess(String obj) {
                remarks.set(obj);
            }
        });
    }

    public void onTimeEditClick(View v) {
        TimePickUtil.timePick(context, time4App, new TimePickCallback_I() {
            @Override
            public void onSuccess(Time4App time4App) {
                // The picked time replaces the field, so a later submit sends the new time.
                WeightInputVM.this.time4App = time4App;
                notifyPageDataChanged();
            }
        });
    }

    private void weightAddOrEditBiz() {
        HashMap map = new HashMap();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        map.put("type", period4App.toServerStr());
        map.put("time", time4App.toServerStr());
        map.put("weight", WeightUtil.toServerInt(weightKG.get()));
        // Empty remarks are left out of the request instead of being sent as an empty string.
        if (! remarks.get().equals("")){
            map.put("remarks", remarks.get());
        }
        map.put("timeZone", TimeZoneUtil.getZoneStr());
        String path ="weightAdd";
        // Uses the same test as setWeightLocal: a loaded record with an id makes this an edit that
        // sends its weight_id, and anything else adds a new record.
        if (null != weightLocal && weightLocal.getWeight_id() != null) {
            path = "weightEdit";
            map.put("weight_id", weightLocal.getWeight_id());
        }
        RequestMain.getInstance().doBiz(context, path, map, new ReqCallback() {
            @Override
            public void onSuccess(String resp) {
                super.onSuccess(resp);
                Map<String, String> map = GsonUtil.jsonToMap(resp);
                String status_code = map.get("status_code");
                if (status_code.equals("000000")) {
                    // On success the home fragment is flagged to reload, and the cached user gets
                    // the submitted weight in the server's integer form and is saved. The context
                    // is then cast to Activity and finished, so this view model must be built with
                    // an Activity.
                    Fragment1st.needToRefresh = true;
                    UserInfoUtil.getUser().setWeight(WeightUtil.toServerInt(weightKG.get()));
                    UserInfoUtil.saveUser();
                    ((Activity) context).finish();
                } else {
                    StatusCodeHandler.deal(status_code, map.get("msg"));
                }
            }
        });
    }
}
