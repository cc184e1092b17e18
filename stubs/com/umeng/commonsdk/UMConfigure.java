// Stand-in for Umeng common (com.umeng.umsdk:common; its served builds, 1.5.4 and 2.0.0, carry
// Java 7 classes without stack map frames, which fail bytecode verification under the test host):
// only the members this project calls, written from its callers. No Umeng service is reached.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
