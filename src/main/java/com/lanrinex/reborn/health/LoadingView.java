package com.lanrinex.reborn.health;

/**
 * @description  Loading 视图
 */
public interface LoadingView extends BaseView {

    /**
     * 显示Loading
     */
    void showLoading();

    /**
     * 隐藏Loading
     */
    void dismissLoading();
}
