/*
 * Supplies the consultation screen's requests as Observables. Banners and doctors come from the
 * inherited API service, while user info comes from the API that HttpManager provides for type 4.
 */
package com.lanrinex.reborn.health;

import com.lanrinex.reborn.net.resp.GetUserInfoResp;

import io.reactivex.Observable;

public class ConsultationModel extends BaseModel {
    @Override
    protected int getType() {
        return 1;
    }

    public Observable<Banner> getBanner(String type) {
        return mAPIService.getBanner(type);
    }

    public Observable<DoctorBean> getDoctorList(String language) {
        // Only language varies per call; the other three arguments are fixed at null, 0 and 6.
        return mAPIService.getDoctorList1(null, language, 0, 6);
    }

    public Observable<GetUserInfoResp>getUserInfo(boolean isSupervisor, String json){
        return HttpManager.getInstance().provideAPI(4)
                .getUserInfo(isSupervisor,json);
    }
}
