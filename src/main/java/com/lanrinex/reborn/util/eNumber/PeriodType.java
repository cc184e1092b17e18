package com.lanrinex.reborn.util.eNumber;

import java.io.Serializable;

/**
 * 本应用中，需要划分的8个时间段
 */
public enum PeriodType implements Serializable {
    /**
     * 早餐前
     */
    BEFORE_BREAKFAST,
    /**
     * 早餐后
     */
    AFTER_BREAKFAST,
    /**
     * 午餐前
     */
    BEFORE_LUNCH,
    /**
     * 午餐后
     */
    AFTER_LUNCH,
    /**
     * 晚餐前
     */
    BEFORE_DINNER,
    /**
     * 晚餐后
     */
    AFTER_DINNER,
    /**
     * 睡前
     */
    BEFORE_SLEEP,
    /**
     * 夜间
     */
    NIGHT,
    /**
     * 临时（非固定的某个时间点）
     */
    TEMP;
}
