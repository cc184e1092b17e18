package com.lanrinex.reborn.util.eNumber;

/**
 * 药的来源类型
 */
public enum MedSourceType {
    // 可能来自后台
    MED_FROM_DOC,
    // 可能来自用户自定
    MED_FROM_USER;
}
