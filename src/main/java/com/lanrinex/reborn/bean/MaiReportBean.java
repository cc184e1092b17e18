/*
 * Serializable report summary: app name, int id, measure id, time, heart rate, a single summary
 * string and a selection flag.
 */
package com.lanrinex.reborn.bean;

import java.io.Serializable;

public class MaiReportBean implements Serializable {

    public String app_name;
    public int id;
    public String measure_id;
    public String time;
    public boolean selected;
    public int heart_rate;
    public String summary;

}
