/*
 * Presenter for the mall screen. It sends the banner, YZ login and cart count requests through
 * HealthyModel, unwraps each reply with RxHttpResponseCompose, and passes the results to MallView.
 * A successful loginYZ chains into getCartCount, using the access session stored in ACache.
 */
package com.lanrinex.reborn.health;

import com.lanrinex.reborn.bean.CartCountBean;
import com.lanrinex.reborn.model.UserInfoEntity;
import com.lanrinex.reborn.util.ACache;
import com.lanrinex.reborn.util.Const;
import com.lanrinex.reborn.util.UserInfoUtil;

public class MallPresenter extends BasePresenter<HealthyModel, MallView> {

    public MallPresenter(HealthyModel mModel, MallView mView) {
        super(mModel, mView);
    }

    public void getData(String token) {
        mModel.getBanner(token)
                .compose(RxHttpResponseCompose.<Banner>compose())
                .subscribe(new ProgressFragmentSubscriber<Banner>(mContext, mView) {
                    @Override
                    public void onNext(Banner banner) {
                        super.onNext(banner);
                        MallPresenter.this.mView.onBanner(banner);
                    }
                });
    }

    public void loginYZ(String low) {
        mModel.loginYZ(low).compose(RxHttpResponseCompose.<YZClient>compose())
                .subscribe(new ProgressDialogSubscriber<YZClient>(mContext) {
                    @Override
                    public void onNext(YZClient yzClient) {
                        super.onNext(yzClient);
                        // The reply is cached under "yzCookie" and the shared
                        // Const.YZ_NEED_TO_LOGIN flag is cleared, so the check below depends only
                        // on whether a user is logged in.
                        ACache.get(mContext).put("yzCookie", yzClient);
                        Const.YZ_NEED_TO_LOGIN = false;
                        if (UserInfoUtil.isLogin() && !Const.YZ_NEED_TO_LOGIN) {
                            // The access session comes from the cached userInfoEntity. If nothing
                            // is cached, the cart count is not requested.
                            UserInfoEntity userInfo = (UserInfoEntity) ACache.get(mContext).getAsObject("userInfoEntity");
                            if (userInfo != null) {
                                String accessSession = userInfo.getAccess_session();
                                getCartCount(accessSession);
                            }
                        }
                    }

                    // Returning false keeps this background request from showing a progress
                    // dialog.
                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }

    /**
     * 获取购物车   订单数
     *
     * @param accessSession
     */
    public void getCartCount(String accessSession) {
        // The result goes to onCartCountGet without a dialog. Besides the loginYZ chain, this
        // method can be called directly with a session from the caller.
        mModel.getCartCount(accessSession).compose(RxHttpResponseCompose.<CartCountBean>compose())
                .subscribe(new ProgressDialogSubscriber<CartCountBean>(mContext) {
                    @Override
                    public void onNext(CartCountBean cartCountBean) {
                        super.onNext(cartCountBean);
                        MallPresenter.this.mView.onCartCountGet(cartCountBean);
                    }

                    @Override
                    public boolean isShowDialog() {
                        return false;
                    }
                });
    }
}
