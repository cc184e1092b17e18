/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.lanrinex.reborn;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.lanrinex.reborn.permission.MIPUSH_RECEIVE";
    }
}
