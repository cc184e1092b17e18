/*
 * Reads, adds, edits and deletes blood and urine report records through the main APIService.
 * Detail reads return the report entity types directly rather than a BaseBean wrapper. Add and
 * edit forward a parameter map built by the caller without changing it, so its keys must be the
 * ones the server expects. Deletes name a record by its Long id.
 */
package com.lanrinex.reborn.model;

import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.ReportBlood;
import com.lanrinex.reborn.bean.ReportUrine;

import io.reactivex.Observable;

import java.util.Map;

public class ReportModel extends BaseModel {

    public ReportModel() {
        super();
    }

    /**
     * The record id is a primitive long here, while the delete methods take a boxed Long.
     */
    public Observable<ReportBlood.BloodReportEntity> getReportBloodDetail(String userCode, long bloodId, String host) {
        return mAPIService.getReportBloodDetail(userCode, bloodId, host);
    }

    public Observable<ReportUrine.UrineReportEntity> getReportUrineDetail(String userCode, long urineId, String host) {
        return mAPIService.getReportUrineDetail(userCode, urineId, host);
    }

    public Observable<BaseBean> editReportBlood(Map<String, Object> param) {
        return mAPIService.editReportBlood(param);
    }

    public Observable<BaseBean> deleteReportBlood(String host, Long recordId) {
        // recordId is forwarded as a boxed Long, so this method passes on whatever the caller
        // supplies, including null.
        return mAPIService.deleteReportBlood(host, recordId);
    }

    public Observable<BaseBean> editReportUrine(Map<String, Object> param) {
        return mAPIService.editReportUrine(param);
    }

    public Observable<BaseBean> deleteReportUrine(String host, Long recordId) {
        return mAPIService.deleteReportUrine(host, recordId);
    }

    public Observable<BaseBean> addReportBlood(Map<String, Object> param) {
        return mAPIService.addReportBlood(param);
    }

    public Observable<BaseBean> addReportUrine(Map<String, Object> param) {
        return mAPIService.addReportUrine(param);
    }

    @Override
    protected int getType() {
        return 0;
    }
}
