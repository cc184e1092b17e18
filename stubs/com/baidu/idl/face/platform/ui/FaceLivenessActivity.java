// Stand-in for the Baidu face liveness SDK (not served by any registry): only the members this
// project calls, written from its callers. Its licence check always refuses.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

/**
 * Liveness capture screen. Without an initialised SDK (the licence is always refused) it captures
 * nothing: it reports Error_LicenseRefused with no images through onLivenessCompletion and closes.
 */
public class FaceLivenessActivity extends Activity {

    /** True only after a capture completed; never set here. */
    protected boolean mIsCompletion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!FaceSDKManager.getInstance().isInitialized() && !isFinishing()) {
            onLivenessCompletion(FaceStatusEnum.Error_LicenseRefused, "face SDK licence refused",
                    new HashMap<String, String>());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
    }

    @Override
    public void finish() {
        super.finish();
    }
}
