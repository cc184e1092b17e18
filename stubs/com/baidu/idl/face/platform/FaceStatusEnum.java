// Stand-in for the Baidu face liveness SDK (not served by any registry): only the members this
// project calls, written from its callers. Its licence check always refuses.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout,
    /** Reported by this stand-in: the licence check refused, so no face was captured. */
    Error_LicenseRefused
}
