/*
 * Callbacks with loading hooks that deliver a banner list and the cart count data.
 */
package com.lanrinex.reborn.ui.view;

import com.lanrinex.reborn.bean.CartCountBean;
import com.lanrinex.reborn.health.Banner;

import java.util.List;

public interface MallView extends LoadingView {

    void onBanner(List<Banner> list);

    void onCartCountGet(CartCountBean data);

}
