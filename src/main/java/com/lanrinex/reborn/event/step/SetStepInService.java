/*
 * Carries one StepEntity as the payload of this service notification.
 */
package com.lanrinex.reborn.event.step;

import com.lanrinex.reborn.stepCount.StepEntity;

/**
 * 通知服务更新步数
 * */

public class SetStepInService {
    public StepEntity stepEntity;

    public SetStepInService(StepEntity stepEntity) {
        this.stepEntity = stepEntity;
    }
}
