/*
 * Extends the error callback with paired show and dismiss loading hooks.
 */
package com.lanrinex.reborn.ui.view;

public interface LoadingView extends BaseView{

    void showLoading();

    void dismissLoading();

}
