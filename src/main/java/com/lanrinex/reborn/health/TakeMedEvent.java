package com.lanrinex.reborn.health;

/**
 * 服药事件
 */
public class TakeMedEvent {
}
