/*
 * Describes one firmware release record with every field kept as a string, and wraps it in
 * BaseBean by binding BaseBean's type parameter to the nested Firmware class.
 */
package com.lanrinex.reborn.bean;

import java.io.Serializable;

public class FirmwareBean extends BaseBean<FirmwareBean.Firmware> {
    public static class Firmware implements Serializable {
        public String id;
        public String url;
        public String remark;
        public String version;
        public String versionHardware;
        public String status;
        public String createTime;
        public String updateTime;
        public String orgCode;
    }
}
