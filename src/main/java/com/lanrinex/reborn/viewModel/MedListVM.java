/*
 * Loads the medication records for one day and keeps them in list for the page, with a null footer
 * at the end. The static time4App holds the chosen day. It is reset by each constructor call and
 * also read and overwritten by MedEditVM. docAdEditBiz saves one entry in place and then reloads
 * the whole list.
 */
package com.lanrinex.reborn.viewModel;

import android.content.Context;

import com.lanrinex.reborn.bean.DocAdEntity;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.resp.DocAdQueryResp;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedListVM extends AppBaseViewModel {

    private Context context;
    /**
     * After a 000000 query reply, the last element is always null as a footer marker, so consumers
     * must handle a null item.
     */
    public List<DocAdEntity> list = new ArrayList<>();
    /**
     * Static and shared across screens: MedEditVM writes an entry's time into this same object.
     */
    public static Time4App time4App;

    /**
     * Each new instance replaces the shared time4App, and the timestamp given here becomes the day
     * that gets queried.
     */
    public MedListVM(Context context, long timeStamp) {
        this.context = context;
        time4App = new Time4App();
        time4App.setTimeStamp(timeStamp);
    }

    /**
     * Sends the shared day as the time parameter. The list is rebuilt and the page notified only
     * after a 000000 reply. Any other code leaves the old list untouched.
     */
    public void docAdQueryBiz() {
        // get user
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        // set time
        map.put("time", time4App.toServerStr());
        // request
        RequestMain.getInstance().doBiz(context, "docAdQuery", map,
                new ReqCallback() { // call back
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        DocAdQueryResp resp = GsonUtil.json2Bean(result, DocAdQueryResp.class);
                        String code = resp.getStatus_code();
                        if (code.equals("000000")) {
                            list.clear();
                            // skip self-added entries whose real dosage is zero
                            for (DocAdEntity entity : resp.getUsages()) {
                                if (entity.isIsSelfAdd() != null) {
                                    // self add
                                    if (entity.isIsSelfAdd()) {
                                        if (entity.getRealDosage() != null) {
                                            // realDosage is not zero
                                            if (!entity.getRealDosage().equals("0") && !entity.getRealDosage().equals("0.0")) {
                                                list.add(entity);
                                            }
                                        } else {
                                            // no real dosage yet
                                            list.add(entity);
                                        }
                                    } else {
                                        // not self add
                                        list.add(entity);
                                    }
                                } else {
                                    // doc add
                                    list.add(entity);
                                }
                            }
                            // add footer
                            list.add(null);
                            notifyPageDataChanged();
                        } else {
                            StatusCodeHandler.deal(code, resp.getMsg());
                        }
                    }
                });

    }

    /**
     * Sends the entry's stored values as they are, with no Time4App or Period4App conversion.
     * isTimedRemember is left out entirely when the entry's flag is null. A 000000 reply marks the
     * home fragment for refresh, takes the entry out of edit mode and calls docAdQueryBiz to
     * reload the list.
     */
    public void docAdEditBiz(final DocAdEntity docAdEntity) {
        LogUtil.i("MedListVM.docAdEditBiz()", "");
        // request
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        if(docAdEntity != null && docAdEntity.getId() != null){
            map.put("id", docAdEntity.getId());
        }
        map.put("medicineId", docAdEntity.getMedicineId());
        map.put("dosage", docAdEntity.getRealDosage());
        map.put("dayPeriod", docAdEntity.getDayPeriod());
        map.put("time", docAdEntity.getTime());
        map.put("medicineType", docAdEntity.getMedicineType());
        if(docAdEntity.isIsTimedRemember() != null) {
            if (docAdEntity.isIsTimedRemember()) {
                map.put("isTimedRemember", 1);
            } else {
                map.put("isTimedRemember", 0);
            }
        }
        RequestMain.getInstance().doBiz(context, "docAdEdit", map,
                new ReqCallback() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        Map<String,String> map =  GsonUtil.jsonToMap(result);
                        String code = map.get("status_code");
                        if (code.equals("000000")) {
                            Fragment1st.needToRefresh = true;
                            // set normal and refresh
                            docAdEntity.setUnderEdit(false);
                            docAdQueryBiz();
                        } else {
                            StatusCodeHandler.deal(code,map.get("msg"));
                        }
                    }
                });
    }

}
