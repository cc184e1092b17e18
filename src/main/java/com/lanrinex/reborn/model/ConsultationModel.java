/*
 * Wraps the consultation-screen requests, each returning the API's Observable unchanged for the
 * caller to subscribe to. Banner, doctor-ranking and chat-home calls use the main service selected
 * by getType() returning 0. User-archive, health-plan and epidemic-article calls obtain their
 * services from HttpManager on each call instead of using the instances held by BaseModel.
 */
package com.lanrinex.reborn.model;

import com.lanrinex.reborn.bean.BaseBean;
import com.lanrinex.reborn.bean.DoctorBean;
import com.lanrinex.reborn.bean.PlanBean;
import com.lanrinex.reborn.health.Article;
import com.lanrinex.reborn.health.Banner;
import com.lanrinex.reborn.health.HttpManager;
import com.lanrinex.reborn.net.resp.GetUserInfoResp;
import com.lanrinex.reborn.net.resp.HomeQueryResp;

import io.reactivex.Observable;

import java.util.List;

/**
 * 问诊Model
 */
public class ConsultationModel extends BaseModel {

    //获取轮播图广告信息
    public Observable<BaseBean<List<Banner>>> getBanner(String position) {
        return mAPIService.getBanner(position);
    }

    //获取医生排行列表
    public Observable<BaseBean<DoctorBean>> getDoctorList(String userId) {
        // Passes no host, a starting id of 0 and a page size of 6, following the argument order
        // used by RecyclerModel.getDoctorList1.
        return mAPIService.getDoctorList1(null, userId, 0, 6);
    }

    /**
     * 检测是否有用户档案
     */
    public Observable<BaseBean<GetUserInfoResp>> checkUserArchives(String userId) {
        return HttpManager.getInstance().provideServerAPI().getUserInfo(userId);
    }

    /**
     * 获取问诊聊天界面消息
     */
    public Observable<HomeQueryResp> getHome(String title, String userID) {
        return mAPIService.getHome(title, userID);
    }

    /**
     * 获取健康计划
     */
    public Observable<BaseBean<PlanBean>> getPlan(String ID) {
        return HttpManager.getInstance().provideFangAPI().getPlan(ID);
    }

    /**
     * 获取预防流感
     */
    public Observable<BaseBean<List<Article>>> getEpidemic() {
        return HttpManager.getInstance().provideZhiTangAPI().getEpidemicArticle(1,
                19, 12, 0);
    }

    @Override
    protected int getType() {
        // 0 selects the main service type that BaseModel stores in mAPIService.
        return 0;
    }
}
