/*
 * A do-nothing MyInterface, so callers override only the hooks they need and the rest ignore their
 * parameters.
 */
package com.lanrinex.reborn.listener;

import com.lanrinex.reborn.interfaces.MyInterface;

import java.util.List;

public class MyCallBack implements MyInterface {
    @Override
    public void callBack(List<Object> params) {
    }

    @Override
    public void onSuccess(List<Object> params) {
    }

    @Override
    public void onFailure(List<Object> params) {
    }
}
