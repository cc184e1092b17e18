/*
 * Builds the flat report record for one measurement from the BLE controller, the caller's
 * arguments and four result objects. getParams is the only builder shown. It reads uuid, versions,
 * channel and hand from the object returned by BleController.getInstance() at call time, so that
 * controller must already hold the current measurement's values. It then copies per-position
 * arrays from TotalPulse.toServerData(), four figures per position from PulseFigure.cgcs, scaled
 * values from PulseCharacter, and the texts and score from Pulsebean.
 */
package com.weldelio.bean;

import com.weldelio.ble.BleController;

public class PulseParam {
    public String access_session;
    public String alg_version;
    public String app_name;
    public int channel_id;
    public Object[] chen;
    /**
     * Float because getParams stores the PulseCharacter int divided by 100; the same holds for the
     * other amp_max and width fields.
     */
    public float chi_amp_max;
    public int chi_a_w_ratio;
    public String chi_desc;
    public int chi_emerge_force;
    public float chi_fu_chen;
    public float chi_hua_xi;
    public float chi_kong_shi;
    public int chi_solid;
    public int chi_vital_pres;
    public float chi_width;
    public float chi_xian_ruan;
    public Object[] chi;
    public int cal_qiblood;
    public String consumer;
    public float cun_amp_max;
    public int cun_a_w_ratio;
    public String cun_desc;
    public int cun_emerge_force;
    public float cun_fu_chen;
    public float cun_hua_xi;
    public float cun_kong_shi;
    public int cun_solid;
    public int cun_vital_pres;
    public float cun_width;
    public float cun_xian_ruan;
    public String data_url;
    public String device_model;
    public String firmware_version;
    public Object[] fu;
    public float guan_amp_max;
    public int guan_a_w_ratio;
    public String guan_desc;
    public int guan_emerge_force;
    public float guan_fu_chen;
    public float guan_hua_xi;
    public float guan_kong_shi;
    public int guan_solid;
    public int guan_vital_pres;
    public float guan_width;
    public float guan_xian_ruan;
    public int hand;
    public String hardware_version;
    public int heart_rate;
    public String measure_id;
    public Object[] hua;
    public Object[] kong;
    public String provider;
    public Object[] ruan;
    public float score;
    public Object[] shi;
    public String shuchi_desc;
    public float shu_chi;
    public Object[] shu;
    public String system_name;
    public String system_version;
    public String time;
    public String timezone;
    public Object[] xi;
    public Object[] xian;

    public PulseParam() {
        // getParams sets this to the same value 1 again, so both ways of building a PulseParam
        // carry 1.
        this.cal_qiblood = 1;
    }

    /**
     * 完善检测报告数据
     */
    public static PulseParam getParams(String access_session, String data_url, String app_name, String system_name, String system_version, String device_model, String consumer, String provider, Pulsebean pulsebean, PulseFigure pulseFigure, PulseCharacter pulseCharacter, TotalPulse totalPulse) {
        // Each argument object is dereferenced without a null check. A null pulsebean,
        // pulseFigure, pulseCharacter or totalPulse, or a null pulsebean.desc, throws
        // NullPointerException.
        PulseParam params = new PulseParam();
        params.access_session = access_session;
        // measure_id comes from the controller, not from an argument, so it reflects whatever uuid
        // the controller holds when this runs.
        params.measure_id = BleController.getInstance().getUuid();
        params.app_name = app_name;
        params.system_name = system_name;
        params.system_version = system_version;
        params.device_model = device_model;
        // String concatenation turns each version getter's result into text, for example a value
        // 12 becomes "12".
        params.firmware_version = BleController.getInstance().getGjversion() + "";
        params.hardware_version = BleController.getInstance().getYjversion() + "";
        params.alg_version = BleController.getInstance().getSjversion() + "";
        params.channel_id = BleController.getInstance().getChannel();

        params.consumer = consumer;
        params.provider = provider;
        params.hand = BleController.getInstance().getHand();

        params.heart_rate = pulseFigure.heartRate;
        // 三部九候各部位脉像
        TotalPulse.PulseToServer pulseToServer = totalPulse.toServerData();
        params.shu = pulseToServer.shu;
        params.chi = pulseToServer.chi;
        params.hua = pulseToServer.hua;
        params.xi = pulseToServer.xi;
        params.xian = pulseToServer.xian;
        params.ruan = pulseToServer.ruan;
        params.fu = pulseToServer.fu;
        params.chen = pulseToServer.chen;
        params.shi = pulseToServer.shi;
        params.kong = pulseToServer.kong;

        // 寸关尺的脉像属性
        params.cun_xian_ruan = pulseFigure.cgcs.get(0).xian;
        params.cun_hua_xi = pulseFigure.cgcs.get(0).hua;
        params.cun_fu_chen = pulseFigure.cgcs.get(0).fu;
        params.cun_kong_shi = pulseFigure.cgcs.get(0).shi;

        params.guan_xian_ruan = pulseFigure.cgcs.get(1).xian;
        params.guan_hua_xi = pulseFigure.cgcs.get(1).hua;
        params.guan_fu_chen = pulseFigure.cgcs.get(1).fu;
        params.guan_kong_shi = pulseFigure.cgcs.get(1).shi;

        params.chi_xian_ruan = pulseFigure.cgcs.get(2).xian;
        params.chi_hua_xi = pulseFigure.cgcs.get(2).hua;
        params.chi_fu_chen = pulseFigure.cgcs.get(2).fu;
        params.chi_kong_shi = pulseFigure.cgcs.get(2).shi;
        // shu_chi is taken from the cun entry at index 0 only.
        params.shu_chi = pulseFigure.cgcs.get(0).shu;

        // 寸关尺异常指数
        params.cun_amp_max = pulseCharacter.cun_amp_max / 100f;
        params.cun_emerge_force = pulseCharacter.cun_emerge_force;
        params.cun_width = pulseCharacter.cun_width / 100f;
        params.cun_a_w_ratio = pulseCharacter.cun_a_w_ratio;
        params.cun_vital_pres = pulseCharacter.cun_vital_pres;
        params.cun_solid = pulseCharacter.cun_solid;


        params.guan_amp_max = pulseCharacter.guan_amp_max / 100f;
        params.guan_emerge_force = pulseCharacter.guan_emerge_force;
        params.guan_width = pulseCharacter.guan_width / 100f;
        params.guan_a_w_ratio = pulseCharacter.guan_a_w_ratio;
        params.guan_vital_pres = pulseCharacter.guan_vital_pres;
        params.guan_solid = pulseCharacter.guan_solid;

        params.chi_amp_max = pulseCharacter.chi_amp_max / 100f;
        params.chi_emerge_force = pulseCharacter.chi_emerge_force;
        params.chi_width = pulseCharacter.chi_width / 100f;
        params.chi_a_w_ratio = pulseCharacter.chi_a_w_ratio;
        params.chi_vital_pres = pulseCharacter.chi_vital_pres;
        params.chi_solid = pulseCharacter.chi_solid;

        // 寸关尺的描述
        params.cun_desc = pulsebean.desc.cun;
        params.guan_desc = pulsebean.desc.guan;
        params.chi_desc = pulsebean.desc.chi;
        params.shuchi_desc = pulsebean.desc.shuchi;
        params.cal_qiblood = 1;
        // 脉象综合评分
        params.score = pulsebean.score;
        return params;
    }
}
