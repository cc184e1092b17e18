package com.lanrinex.reborn.util.eNumber;

/**
 * 血常规的 报告类型 <br/>
 *     DAN_GC,          // 单采 <br/>
 *     GAN_YSZ,         // 肝余三酯 <br/>
 *     TANG_HUA_XHDB,   // 糖化血红蛋白 <br/>
 *     YI_DS,           // 胰岛素 <br/>
 *     C_TAI,           // C-肽 <br/>
 *
 *     // 尿常规 <br/>
 *     NIAO_TANG,       // 尿糖、尿胴体  <br/>
 *     NIAO_DB,         // 尿蛋白 <br/>
 *     NIAO_TONG,       // 尿酮
 */
public enum RepoValType {



    // 血常规（不含尿常规） <br/>
    DAN_GC,          // 单采 <br/>
    /**
     * DAN_GC to C_TAI (ordinals 0–4) are blood items; NIAO_TANG to NIAO_TONG (5–7) are urine
     * items, as the class Javadoc lists them.
     */
    GAN_YSZ,         // 肝余三酯 <br/>
    TANG_HUA_XHDB,   // 糖化血红蛋白 <br/>
    YI_DS,           // 胰岛素 <br/>
    C_TAI,           // C-肽 <br/>

    // 尿常规 <br/>
    NIAO_TANG,       // 尿糖、尿胴体  <br/>
    NIAO_DB,         // 尿蛋白 <br/>
    NIAO_TONG;       // 尿酮

}
