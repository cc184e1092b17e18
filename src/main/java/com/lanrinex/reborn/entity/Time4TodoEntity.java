/*
 * Holds the timing part of a plan item. It is Serializable, so it can be put into a Bundle or
 * Intent extra together with the item.
 */
package com.lanrinex.reborn.entity;

import java.io.Serializable;

/**
 * 计划项的时间：stamp 时间点，start/end 时间窗口，period 时段
 */
public class Time4TodoEntity implements Serializable {

    /**
     * All four values are strings as received. The class neither parses them nor checks that start
     * comes before end.
     */
    private String stamp;
    private String start;
    private String end;
    private String period;

    public String getStamp() {
        return stamp;
    }

    public void setStamp(String stamp) {
        this.stamp = stamp;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
