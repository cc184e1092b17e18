/*
 * No-op MyInterface implementation in which all three callbacks ignore their list, so a subclass
 * overrides only the ones it needs.
 */
package com.lanrinex.reborn.net;

import java.util.List;

/**
 * 网络请求回调
 */

public class MyCallBack implements MyInterface {

    @Override
    public void noNeedUpgrade(List<Object> list) {

    }

    @Override
    public void needUpgrade(List<Object> list) {

    }

    @Override
    public void onFailure(List<Object> list) {

    }

}
