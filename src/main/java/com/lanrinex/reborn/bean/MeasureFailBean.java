/*
 * Report body for a failed measurement. It adds app, channel, device, firmware, algorithm and
 * system details and a uid to the failure type, time and score.
 */
package com.lanrinex.reborn.bean;

public class MeasureFailBean {
    public String fail_type;//测量失败类型,各种奇异情况
    public String measure_time;//上传报告时间
    public float score;//上传报告分数
    public String app_name;
    public Integer channel_version;
    /**
     * guan, chi and cun are boxed Booleans, so each can be null, while the int version fields
     * default to 0.
     */
    public Boolean guan;
    public Boolean chi;
    public String device_model;
    public int hardware_version;
    public int firmware_version;
    public String mac;
    public int alg_version;
    public String system_version;
    public String system_name;
    public Boolean cun;
    public String uid;

}
