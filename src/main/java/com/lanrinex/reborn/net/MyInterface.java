/*
 * Callback with three outcomes, each given a list: upgrade needed, no upgrade needed, or failure.
 */
package com.lanrinex.reborn.net;

import java.util.List;

/**
 * 网络请求回调
 */

public interface MyInterface {
    void  noNeedUpgrade(List<Object> list);
    void  needUpgrade(List<Object> list);
    void  onFailure(List<Object> list);

}
