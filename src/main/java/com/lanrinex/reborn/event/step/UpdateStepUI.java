package com.lanrinex.reborn.event.step;

/**
 * 步数UI更新
 * */

public class UpdateStepUI {
}
