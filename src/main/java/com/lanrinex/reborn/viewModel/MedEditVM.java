/*
 * Backs the screen that adds or edits one medication record. The constructor sets the add/edit and
 * self-add flags and the medicine type, and it seeds a MedAddReq from the entry. For new entries
 * it opens the medicine picker after 300 ms. Choosing a medicine fetches the insulin or
 * western-medicine catalogue once, caches it, and opens MedInputEngine. Committing sends docAdEdit
 * built from the MedAddReq. The static MedListVM.time4App is shared with the list screen and
 * doubles as the request's time.
 */
package com.lanrinex.reborn.viewModel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.bean.DocAdEntity;
import com.lanrinex.reborn.net.ReqCallback;
import com.lanrinex.reborn.net.RequestMain;
import com.lanrinex.reborn.net.StatusCodeHandler;
import com.lanrinex.reborn.net.req.MedAddReq;
import com.lanrinex.reborn.net.resp.InsulinQueryResp;
import com.lanrinex.reborn.net.resp.WestMedQueryResp;
import com.lanrinex.reborn.push.engine.MedInputEngine;
import com.lanrinex.reborn.push.engine.MedTimeInputEngine;
import com.lanrinex.reborn.push.engine.Period4App;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.GsonUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.ToastUtil;
import com.lanrinex.reborn.util.UserInfoUtil;
import com.lanrinex.reborn.view.homeFragment.Fragment1st;
import com.lanrinex.reborn.viewModel.base.AppBaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class MedEditVM extends AppBaseViewModel {

    private Context context;
    public DocAdEntity docAdEntity;
    /**
     * isAdd is true exactly when the entry has no id, meaning a new record rather than an edit.
     */
    public Boolean isAdd;
    public Boolean isSelfAdd;

    /**
     * Set to true only for new entries. It is never cleared in this class.
     */
    public boolean isUnderAutoPopup;
    /**
     * Always one of TYPE_WEST_MEDICINE, TYPE_INSULIN or TYPE_OTHER.
     */
    public String medType;
    public MedAddReq medAddReq;
    /**
     * These two catalogue responses are cached after the first 000000 reply, so later picker opens
     * skip the network call. Any other status code resets the cache to null, so the next click
     * asks again.
     */
    public InsulinQueryResp insulinQueryResp;
    public WestMedQueryResp westMedQueryResp;

    public MedEditVM(Context context, DocAdEntity docAdEntity) {
        this.context = context;
        this.docAdEntity = docAdEntity;
        adjustStatusAndData(docAdEntity);
        setAutoPopup();
    }

    private void adjustStatusAndData(DocAdEntity docAdEntity) {
        // init var is add
        if (docAdEntity.getId() == null) {
            isAdd = true;
            isSelfAdd = true;
            isUnderAutoPopup = true;
        } else {
            isAdd = false;
        }
        // init var is self add
        if (docAdEntity.isIsSelfAdd() == null || !docAdEntity.isIsSelfAdd()) {
            isSelfAdd = false;
        } else {
            isSelfAdd = true;
        }

        /*
            主药品种类
         */
        if (docAdEntity.getMedicineType().equals("TYPE_WEST_MEDICINE")) {
            medType = "TYPE_WEST_MEDICINE";
        } else if (docAdEntity.getMedicineType().equals("TYPE_INSULIN")) {
            medType = "TYPE_INSULIN";
        } else {
            medType = "TYPE_OTHER";
        }

        /*
            MedAddReq Init
        */
        medAddReq = new MedAddReq(medType);
        // A new entry that did not come from a push keeps only its medicine type. Medicine id and
        // time stay unset here, so docAdEditBiz rejects it until both are filled.
        if (isAdd && !docAdEntity.isFromPush()) {
            return;
        }
        medAddReq.setMedId(docAdEntity.getMedicineId());
        // The real dosage wins when present, and the advice dosage is the fallback.
        if (docAdEntity.getRealDosage() == null) {
            medAddReq.setValue(docAdEntity.getAdviceDosage());
        } else {
            medAddReq.setValue(docAdEntity.getRealDosage());
        }
        medAddReq.setUnit(docAdEntity.getUnit());
        medAddReq.setUnit4Amount(docAdEntity.getUnit4Amount());
        medAddReq.setPeriod4App(new Period4App(docAdEntity.getDayPeriod()));
        // MedListVM.time4App is created lazily when no list screen has set it, then overwritten
        // with the entry's time. The request holds this same object, so later changes to
        // MedListVM.time4App also change the request's time.
        if (MedListVM.time4App == null) {
            MedListVM.time4App = new Time4App();
        }
        MedListVM.time4App.setTimeStampByServerStr(docAdEntity.getTime());
        medAddReq.setTime4App(MedListVM.time4App);
        // When the entry has no reminder setting, shouldPush keeps whatever MedAddReq starts with.
        if (docAdEntity.getTimedRemember() == null) {
            return;
        }
        medAddReq.setShouldPush(docAdEntity.getTimedRemember());
    }

    private void setAutoPopup() {
        // The Handler posts to the thread that built this object, and the check runs 300 ms later.
        // Only the insulin and western-medicine types auto-open a picker. TYPE_OTHER waits for a
        // click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isUnderAutoPopup) {
                    /* 胰岛素查询 */
                    if (medType.equals("TYPE_INSULIN")) {
                        insulinQueryBiz();
                    }
                    /* 西药库查询 */
                    if (medType.equals("TYPE_WEST_MEDICINE")) {
                        westMedQueryBiz();
                    }
                }
            }
        }, 300);
    }

    public void onMedChooseClick(View v) {
        /* 胰岛素查询 */
        if (medType.equals("TYPE_INSULIN")) {
            insulinQueryBiz();
        }
        /* 西药库查询 */
        if (medType.equals("TYPE_WEST_MEDICINE")) {
            westMedQueryBiz();
        }
        /* 其他类型也使用胰岛素查询 */
        if (medType.equals("TYPE_OTHER")) {
            insulinQueryBiz();
        }
    }



    /**
     * If the catalogue is already cached, the dialog opens at once. Otherwise the request is sent,
     * and the dialog opens only after a 000000 reply.
     */
    private void insulinQueryBiz() {
        // check insulin query resp exist
        if (insulinQueryResp != null) {
            new MedInputEngine(this, context).showDialog();
            return;
        }
        // request
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        RequestMain.getInstance().doBiz(context, "insulinQuery", map,
                new ReqCallback() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        insulinQueryResp = GsonUtil.json2Bean(result, InsulinQueryResp.class);
                        String code = insulinQueryResp.getStatus_code();
                        if (code.equals("000000")) {
                            new MedInputEngine(MedEditVM.this, context).showDialog();
                        } else {
                            StatusCodeHandler.deal(code, insulinQueryResp.getMsg());
                            insulinQueryResp = null;
                        }
                    }
                });
    }

    private void westMedQueryBiz() {
        // check westMed query resp exist
        if (westMedQueryResp != null) {
            new MedInputEngine(this, context).showDialog();
            return;
        }
        // request
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        RequestMain.getInstance().doBiz(context, "westMedQuery", map,
                new ReqCallback() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        westMedQueryResp = GsonUtil.json2Bean(result, WestMedQueryResp.class);
                        String code = westMedQueryResp.getStatus_code();
                        if (code.equals("000000")) {
                            new MedInputEngine(MedEditVM.this, context).showDialog();
                        } else {
                            StatusCodeHandler.deal(code, westMedQueryResp.getMsg());
                            westMedQueryResp = null;
                        }
                    }
                });
    }

    public void onTimeChooseClick(View v) {
        new MedTimeInputEngine(this, context).showDialog();
    }

    /**
     * A push entry is submitted with dosage "0" and its reminder turned off. A new manual entry
     * just closes the screen without a request. An existing manual entry is submitted with dosage
     * "0" and its reminder left as it was.
     */
    public void onCancelClick(View v) {
        // from push
        if (docAdEntity.isFromPush()) {
            medAddReq.setValue("0");
            medAddReq.setShouldPush(false);
            docAdEditBiz(true);
            return;
        }
        // not from push
        if (isAdd) {
            ((Activity) context).finish();
        } else {
            medAddReq.setValue("0");
            docAdEditBiz(true);
        }
    }

    public void onTakeMedClick(View v) {
        docAdEditBiz(true);
    }

    /**
     * Stops with a toast while the time or the medicine id is missing. It sends the id only when
     * editing, so an add creates a record. The reminder is sent as 1 or 0. A 000000 reply marks
     * the home fragment for refresh and, when isFromCommit is true, closes the Activity. Every
     * call in this class passes true.
     */
    public void docAdEditBiz(final boolean isFromCommit) {
        LogUtil.i("MedEditVM.docAdEditBiz()", "");
        // null sentence
        if (medAddReq.getTime4App() == null || medAddReq.getMedId() == null) {
            ToastUtil.show(context.getString(R.string.app_please_input_necessary_info));
            return;
        }
        // request
        HashMap<String, Object> map = new HashMap<>();
        map.put("access_session", UserInfoUtil.getUser().getAccess_session());
        if(docAdEntity != null && docAdEntity.getId() != null){
            map.put("id", docAdEntity.getId());
        }
        map.put("medicineId", medAddReq.getMedId());
        map.put("dosage", medAddReq.getValue());
        map.put("dayPeriod", medAddReq.getPeriod4App().toServerStr());
        map.put("time", medAddReq.getTime4App().toServerStr());
        map.put("medicineType", docAdEntity.getMedicineType());
        //设置是否定时提醒
        if (medAddReq.isShouldPush()) {
            map.put("isTimedRemember", 1);
        } else {
            map.put("isTimedRemember", 0);
        }
        RequestMain.getInstance().doBiz(context, "docAdEdit", map,
                new ReqCallback() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        Map<String,String> map1 =  GsonUtil.jsonToMap(result);
                        String code = map1.get("status_code");
                        if (code.equals("000000")) {
                            Fragment1st.needToRefresh = true;
                            if (isFromCommit)
                                ((Activity) context).finish();
                        }else if(code.equals("200003")){
                            // Status 200003 shows the med_edit_cannot_add_same_med message instead
                            // of the generic handler.
                            ToastUtil.show(R.string.med_edit_cannot_add_same_med);
                        }else {
                            StatusCodeHandler.deal(code, map1.get("msg"));
                        }
                    }
                });
    }


}
