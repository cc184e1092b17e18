/*
 * Fetches banner, doctor list and user info for a consultation screen through ConsultationModel
 * and hands each result to ConsultationView. Every request passes through RxHttpResponseCompose
 * before it is subscribed. Each subscriber's onNext calls super.onNext first, so
 * ProgressDialogSubscriber's own handling runs before the view is told.
 */
package com.lanrinex.reborn.health;

import com.lanrinex.reborn.net.resp.GetUserInfoResp;
import com.lanrinex.reborn.util.AppUtil;

public class ConsultationMainPresenter extends BasePresenter<ConsultationModel, ConsultationView> {

    public ConsultationMainPresenter(ConsultationModel model, ConsultationView view) {
        super(model, view);
    }

    public void getBanner(String type) {
        mModel.getBanner(type)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<Banner>(mContext) {

                    @Override
                    public void onNext(Banner banner) {
                        super.onNext(banner);
                        mView.onBannerGet(banner);
                    }

                    @Override
                    public boolean isShowDialog() {
                        // Only the banner request turns off the progress dialog; the doctor list
                        // and user info requests keep the subscriber's default.
                        return false;
                    }
                });
    }

    public void getDocList() {
        // The app language from AppUtil is the only varying argument; the model fills in the rest.
        mModel.getDoctorList(AppUtil.getLanguage())
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<DoctorBean>(mContext) {

                    @Override
                    public void onNext(DoctorBean doctorBean) {
                        super.onNext(doctorBean);
                        // Only the doctors list inside the response reaches the view.
                        mView.onDocListGet(doctorBean.getData().getDoctors());
                    }
                });
    }

    public void getUserInfo(boolean isSupervisor, String json) {
        mModel.getUserInfo(isSupervisor, json)
                .compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<GetUserInfoResp>(mContext){
                    @Override
                    public void onNext(GetUserInfoResp getUserInfoResp) {
                        super.onNext(getUserInfoResp);
                        mView.onUserInfoGet(getUserInfoResp);
                    }
                });
    }

}
