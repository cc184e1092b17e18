/*
 * Mall screen callbacks for banner and cart count results, on top of loading.
 */
package com.lanrinex.reborn.health;

import com.lanrinex.reborn.bean.CartCountBean;

public interface MallView extends LoadingView {

    void onBanner(Banner banner);

    void onCartCountGet(CartCountBean cartCountBean);
}
