package com.lanrinex.reborn.event;

/**
 * 自由计划变化的广播
 * */
public class PlanEvent {
}
