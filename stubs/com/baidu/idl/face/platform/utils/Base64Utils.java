// Stand-in for the Baidu face liveness SDK (not served by any registry): only the members this
// project calls, written from its callers. Its licence check always refuses.
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {

    /** flags as in android.util.Base64 (2 = NO_WRAP). */
    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
