/*
 * License id and license file name passed to the face SDK in App.initFaceSDK, plus a group id.
 */
package com.lanrinex.reborn;

public class Config {
    /**
     * 百度人脸识别服务参数配置 Config
     */

    // license 配置
    public static String licenseID = "YOUR_FACE_LICENSE_ID";
    public static String licenseFileName = "idl-license.face-android";

    public static String groupID = "test_group_1";
}
