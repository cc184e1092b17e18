/*
 * Drives the mall screen: it loads banners, signs the user into the mall service and fetches the
 * cart item count. loginYZ chains into getCartCount on success. Before that it saves the returned
 * client in ACache under "yzCookie" and clears the static Const.YZ_NEED_TO_LOGIN flag, so other
 * code reading that flag or cache sees the mall login as done.
 */
package com.lanrinex.reborn.presenter;

import com.lanrinex.reborn.bean.CartCountBean;
import com.lanrinex.reborn.bean.UserInfoBean;
import com.lanrinex.reborn.health.Banner;
import com.lanrinex.reborn.health.ProgressDialogSubscriber;
import com.lanrinex.reborn.health.ProgressFragmentSubscriber;
import com.lanrinex.reborn.health.RxHttpResponseCompose;
import com.lanrinex.reborn.health.YZClient;
import com.lanrinex.reborn.model.HealthyModel;
import com.lanrinex.reborn.ui.view.MallView;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.UserInfoUtil;

import java.util.List;

/**
 * Description : 商城 presenter
 */
public class MallPresenter extends BasePresenter<HealthyModel, MallView> {
    public MallPresenter(HealthyModel model, MallView view) {
        super(model, view);
    }

    /**
     * Banner results always go to onBanner here; the subscriber is also handed the view.
     */
    public void getData(String type) {
        mModel.getBanner(type).compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressFragmentSubscriber<List<Banner>>(mContext, mView) {
                    @Override
                    public void onNext(List<Banner> list) {
                        super.onNext(list);
                        mView.onBanner(list);
                    }
                });
    }

    /**
     * 商城登录
     */
    public void loginYZ(String account) {
        mModel.loginYZ(account).compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<YZClient>(mContext) {
                    @Override
                    public void onNext(YZClient yzClient) {
                        super.onNext(yzClient);
                        // The client is cached and the flag cleared before any cart query starts.
                        ACache.get(mContext).put("yzCookie", yzClient);
                        Const.YZ_NEED_TO_LOGIN = false;
                        if (UserInfoUtil.isLogin()) {
                            if (!Const.YZ_NEED_TO_LOGIN) {
                                // The cart count is fetched only for a logged-in user whose
                                // UserInfoBean is still cached under "userInfoEntity"; if that
                                // entry is missing, login still succeeds but no count reaches the
                                // view.
                                UserInfoBean userInfoEntity = (UserInfoBean) ACache.get(mContext).getAsObject("userInfoEntity");
                                if (userInfoEntity != null) {
                                    String access_session = userInfoEntity.getAccess_session();
                                    getCartCount(access_session);
                                }
                            }
                        }
                    }

                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * 获取购物车中商品数量
     */
    public void getCartCount(String accessSession) {
        // accessSession is the user's access_session as read in loginYZ; the result goes unchanged
        // to onCartCountGet.
        mModel.getCartCount(accessSession).compose(RxHttpResponseCompose.compose())
                .subscribe(new ProgressDialogSubscriber<CartCountBean>(mContext) {
                    @Override
                    public void onNext(CartCountBean cartCountBean) {
                        super.onNext(cartCountBean);
                        mView.onCartCountGet(cartCountBean);
                    }

                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }
}
