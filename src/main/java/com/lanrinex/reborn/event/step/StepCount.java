/*
 * Carries an init flag and a step increment together in one event object.
 */
package com.lanrinex.reborn.event.step;

/**
 * 计步数据
 * */
public class StepCount {
    public boolean isInit;
    public int stepsToIncrease;

    public StepCount(boolean isInit, int stepsToIncrease) {
        this.isInit = isInit;
        this.stepsToIncrease = stepsToIncrease;
    }
}
