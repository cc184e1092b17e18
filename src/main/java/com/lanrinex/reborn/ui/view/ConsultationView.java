/*
 * Callbacks that each deliver one result to a screen: banners, user info, doctors, a plan and a
 * home query, with no loading hooks.
 */
package com.lanrinex.reborn.ui.view;

import com.lanrinex.reborn.bean.DoctorBean;
import com.lanrinex.reborn.bean.PlanBean;
import com.lanrinex.reborn.health.Banner;
import com.lanrinex.reborn.net.resp.GetUserInfoResp;
import com.lanrinex.reborn.net.resp.HomeQueryResp;

import java.util.List;

public interface ConsultationView extends NoLoadingView {

    void onBannerGet(List<Banner> list);

    void onUserArchives(GetUserInfoResp data);

    void onDocListGet(List<DoctorBean.Doctor> list);

    void onPlanGet(PlanBean data);

    void onHomeGet(HomeQueryResp data);
}
