/*
 * Marker contract that adds nothing, leaving only the inherited error callback.
 */
package com.lanrinex.reborn.ui.view;

public interface NoLoadingView extends BaseView{

}
