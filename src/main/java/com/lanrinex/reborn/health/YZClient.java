package com.lanrinex.reborn.health;

import com.lanrinex.reborn.bean.BaseEntity;

/**
 * The mall login reply; it is only cached (ACache "yzCookie").
 */
public class YZClient extends BaseEntity {
}
