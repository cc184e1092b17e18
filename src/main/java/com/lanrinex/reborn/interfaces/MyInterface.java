/*
 * A callback contract with three hooks, each taking an untyped list of parameters.
 */
package com.lanrinex.reborn.interfaces;

import java.util.List;

public interface MyInterface {
    void callBack(List<Object> params);
    void onSuccess(List<Object> params);
    void onFailure(List<Object> params);
}
