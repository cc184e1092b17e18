/*
 * Callback for time selection, handing the chosen Time4App to the listener on success.
 */
package com.lanrinex.reborn.util.callback;

import com.lanrinex.reborn.push.engine.Time4App;

public interface TimePickCallback_I {
    /**
     * 时间选择成功回调
     *
     * @param beginTime 选择的时间
     */
    void onSuccess(Time4App beginTime);
}
