/*
 * Loads the consultation home screen's data: banners, the doctor list, the user's archive record,
 * the home summary and the plan. Each public method starts one request through the model inherited
 * from BasePresenter and runs it through an RxHttpResponseCompose transformer. It then hands the
 * unwrapped result to the matching ConsultationView callback. The calls do not depend on each
 * other and may be made in any order; checkUserArchives is the one that also writes shared user
 * state.
 */
package com.lanrinex.reborn.presenter;

import com.lanrinex.reborn.bean.DoctorBean;
import com.lanrinex.reborn.bean.PlanBean;
import com.lanrinex.reborn.health.Banner;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.model.ConsultationModel;
import com.lanrinex.reborn.net.resp.GetUserInfoResp;
import com.lanrinex.reborn.net.resp.HomeQueryResp;
import com.lanrinex.reborn.ui.view.ConsultationView;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.UserInfoUtil;

import java.util.List;

public class ConsultationMainPresenter extends BasePresenter<ConsultationModel, ConsultationView> {
    public ConsultationMainPresenter(ConsultationModel model, ConsultationView view) {
        super(model, view);
    }

    public void getBanner(String type) {
        mModel.getBanner(type).compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<List<Banner>>(mContext) {
                    @Override
                    public void onNext(List<Banner> list) {
                        super.onNext(list);
                        mView.onBannerGet(list);
                    }

                    // Returning false from isShowDialog lets banner loading run without the dialog
                    // the subscriber otherwise asks for; getHome and getPlan do the same, while
                    // getDocList and checkUserArchives keep the subscriber's default.
                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }

    public void getDocList() {
        // The doctor list is requested in the app's current language from AppUtil, and only the
        // doctors field of the response reaches the view.
        mModel.getDoctorList(AppUtil.getLanguage()).compose(RxHttpResponseCompose.compose()).subscribe(new ProgressDialogSubscriber<DoctorBean>(mContext) {
            @Override
            public void onNext(DoctorBean bean) {
                super.onNext(bean);
                mView.onDocListGet(bean.getDoctors());
            }
        });
    }

    public void checkUserArchives(String userId) {
        mModel.checkUserArchives(userId).compose(RxHttpResponseCompose.compose()).subscribe(new ProgressDialogSubscriber<GetUserInfoResp>(mContext) {
            @Override
            public void onNext(GetUserInfoResp resp) {
                super.onNext(resp);
                // The response is stored through UserInfoUtil before the view is told, so code
                // reached from onUserArchives already sees the new user.
                UserInfoUtil.setUser(resp);
                mView.onUserArchives(resp);
            }

        });
    }

    public void getHome(String userId, String language) {
        // Uses composeE rather than compose, the only call in this class to do so.
        mModel.getHome(userId, language).compose(RxHttpResponseCompose.composeE()).subscribe(new ProgressDialogSubscriber<HomeQueryResp>(mContext) {
            @Override
            public void onNext(HomeQueryResp resp) {
                super.onNext(resp);
                mView.onHomeGet(resp);
            }

            @Override
            public boolean isShowDialog() {
                return false;
            }
        });

    }

    public void getPlan(String userId) {
        mModel.getPlan(userId).compose(RxHttpResponseCompose.compose()).subscribe(new ProgressDialogSubscriber<PlanBean>(mContext) {
            @Override
            public void onNext(PlanBean bean) {
                super.onNext(bean);
                mView.onPlanGet(bean);
            }

            @Override
            public boolean isShowDialog() {
                return false;
            }
        });
    }
}
