/*
 * Backs a blood pressure entry screen for a single time point. The constructor creates a Time4App
 * and queries the server for a record at that time. If one is found it becomes entityServer and
 * fills the remarks and time; otherwise entityServer is null and the next save adds a new record.
 * bloodPreAddOrEditBiz turns picker positions into values, calls bloodPreEdit when a record id is
 * known and bloodPreAdd otherwise, and on success sets Fragment1st.needToRefresh and closes the
 * activity. The remarks and time dialogs write their results back into this object.
 */
package com.lanrinex.reborn.viewModel;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import com.lanrinex.reborn.bean.BloodPreData;
import com.lanrinex.reborn.bean.BloodPreEntity;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.BloodPreQueryResp;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.DialogTipUtil;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.TimePickUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.util.callback.CommonCallback_I;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class BloodPreInputVM extends AppBaseViewModel {
    public ObservableField<String> remarks = new ObservableField<>("");
    private Context context;
    public BloodPreEntity entityServer;//若为null 则为新增数据
    public Time4App time4App;
    public int shuZhangPos, shouSuoPos, ratePos;

    public BloodPreInputVM(Context context) {
        this.context = context;
        time4App = new Time4App();
        bloodPreQueryBiz();
    }

    public void bloodPreQueryBiz() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_session", UserInfoUtil.getUser().getAccess_session());
        // The lookup uses time4App in server format as it stands when the query runs.
        params.put("time", time4App.toServerStr());

        RequestMain.getInstance().doBiz(context, "bloodPreQuery", params, new ReqCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                BloodPreQueryResp resp = GsonUtil.json2Bean(response, BloodPreQueryResp.class);
                String status_code = resp.getStatus_code();
                // 000000 is the success code; any other code goes to StatusCodeHandler with the
                // server message.
                if (status_code.equals("000000")) {
                    if (resp.getBloodpressure() != null) {
                        entityServer = resp.getBloodpressure();
                        if (entityServer.getRemarks() == null) {
                            remarks.set("");
                        } else {
                            remarks.set(entityServer.getRemarks());
                        }
                        // The server's time replaces the local time, so a later save edits the
                        // record at its own time.
                        time4App.setTimeStampByServerStr(entityServer.getTime());
                    } else {
                        entityServer = null;
                        remarks.set("");
                    }

                    // This is called in both the found and the empty case, so the page redraws
                    // from the current entityServer and time4App.
                    notifyPageDataChanged();
                } else {
                    StatusCodeHandler.deal(status_code, resp.getMsg());
                }
            }
        });
    }

    public void bloodPreAddOrEditBiz(int shuZhangPos, int shouSuoPos, int ratePos) {
        // Nothing is sent when all three pickers are at position 0.
        if (shuZhangPos == 0 && shouSuoPos == 0 && ratePos == 0) {
            return;
        }
        String apiName;
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_session", UserInfoUtil.getUser().getAccess_session());
        params.put("time", time4App.toServerStr());
        if (shuZhangPos != 0) {
            // The position indexes the matching BloodPreData list, and that entry's text is parsed
            // as an int. Position 0 is sent as -1; for example, a diastolic left at 0 while the
            // others are chosen sends DBP -1.
            params.put("DBP", Integer.parseInt(BloodPreData.shuZhangList().get(shuZhangPos)));
        } else {
            params.put("DBP", -1);
        }
        if (shouSuoPos != 0) {
            params.put("SBP", Integer.parseInt(BloodPreData.shouSuoList().get(shouSuoPos)));
        } else {
            params.put("SBP", -1);
        }
        if (ratePos != 0) {
            params.put("HR", Integer.parseInt(BloodPreData.rateList().get(ratePos)));
        } else {
            params.put("HR", -1);
        }
        params.put("remarks", remarks.get());
        // An edit needs both a loaded record and its id; otherwise a new record is added at
        // time4App.
        if (entityServer != null && entityServer.getBloodpressure_id() != null) {
            params.put("bloodpressure_id", entityServer.getBloodpressure_id());
            apiName = "bloodPreEdit";
        } else {
            apiName = "bloodPreAdd";
        }
        RequestMain.getInstance().doBiz(context, apiName, params, new ReqCallback() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                Map<String, String> map = GsonUtil.jsonToMap(response);
                String status_code = map.get("status_code");
                if (status_code.equals("000000")) {
                    // context must be an Activity, because the cast below throws otherwise. The
                    // static refresh flag is set before the screen closes.
                    Fragment1st.needToRefresh = true;
                    ((Activity) context).finish();
                } else {
                    StatusCodeHandler.deal(status_code, map.get("msg"));
                }
            }
        });
    }

    public void onClickRemarks(View view) {
        // The box opens prefilled with the current remarks, and the confirmed text replaces them.
        DialogTipUtil.showInputBox(context, 200, remarks.get(), new CommonCallback_I() {
            @Override
            public void onSuccess(String contentStr) {
                remarks.set(contentStr);
            }
        });
    }

    public void onTimeEditClick(View view) {
        TimePickUtil.timePick(context, time4App, new TimePickUtil.TimePickCallback_I() {
            @Override
            public void onSuccess(Time4App time) {
                // Only the time object is replaced and entityServer is kept, so an existing record
                // is saved under the newly picked time.
                time4App = time;

                notifyPageDataChanged();
            }
        });
    }
}
