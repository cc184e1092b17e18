// Stand-in for the Baidu face liveness SDK (not served by any registry): only the members this
// project calls, written from its callers. Its licence check always refuses.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();
    private boolean initialized;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** The licence is never accepted, so the SDK stays uninitialised. */
    public void initialize(Context context, String licenseId, String licenseFileName) {
        initialized = false;
        Log.w("FaceSDKManager", "licence " + licenseId + " refused: face SDK not available");
    }

    public boolean isInitialized() {
        return initialized;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
