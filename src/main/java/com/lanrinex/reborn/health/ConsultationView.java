/*
 * Callbacks through which ConsultationMainPresenter delivers banner, doctor list and user info
 * results to the screen.
 */
package com.lanrinex.reborn.health;

import com.lanrinex.reborn.net.resp.GetUserInfoResp;

import java.util.List;

public interface ConsultationView extends NoLoadingView {
    void onBannerGet(Banner banner);
    void onDocListGet(List<DoctorBean.Data.Doctor> doctorList);
    void onUserInfoGet(GetUserInfoResp getUserInfoResp);
}
