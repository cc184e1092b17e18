/*
 * xUtils table row holding one day's steps, keyed by the day's start time, with a date string, the
 * count, the account and an upload flag. The int constructor stamps a row for today and the
 * current user. isToday compares the key with today's start, which StepCountService uses to start
 * a new record when the day changes.
 */
package com.lanrinex.reborn.stepCount;

import com.lanrinex.reborn.util.DateUtil;
import com.lanrinex.reborn.util.LogUtil;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.util.UserInfoUtil;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "StepEntity")
public class StepEntity {


    /**
     * The primary key is supplied by the code (autoGen is false); it is the day-start value from
     * DateUtil.
     */
    @Column(name = "timeOfLong", isId = true, autoGen = false)
    private Long timeOfLong;
    @Column(name = "time")
    private String time;
    @Column(name = "count")
    private int count;

    @Column(name = "accountStr")
    private String accountStr;

    /**
     * 0 means not uploaded; each new entity starts at 0, and StepCountService resets it to 0
     * whenever the count changes.
     */
    @Column(name = "hasUpload")
    private int hasUpload;

    public StepEntity() {
    }

    public StepEntity(Long timeOfLong, String time, int count, String accountStr) {
        this.timeOfLong = timeOfLong;
        this.time = time;
        this.count = count;
        this.accountStr = accountStr;
        this.hasUpload = 0;
    }

    /**
     * Reads the current user's account, so UserInfoUtil.getUser() must return a user; a null
     * account is only logged.
     */
    public StepEntity(int step) {
        this.timeOfLong = DateUtil.getTodayStartTime();
        this.time = QTimeUtil.toYMDString(DateUtil.getTodayStartTime().longValue());
        this.count = step;
        this.accountStr = UserInfoUtil.getUser().getAccount();
        LogUtil.w("StepEntity", "accountStr==null:" + (accountStr == null));
        this.hasUpload = 0;
    }

    public boolean isToday() {
        LogUtil.i("tomorrowBug-step-->", "timeOfLong = " + timeOfLong + " DateUtil.getTodayStartTime() = " + DateUtil.getTodayStartTime());
        // Compares boxed Longs with equals, so equal values match even when they are different
        // objects; timeOfLong must be set before this is called.
        if (timeOfLong.equals(DateUtil.getTodayStartTime())) {
            LogUtil.i("tomorrowBug-stepEntity", "is today");
            return true;
        } else {
            LogUtil.i("tomorrowBug-stepEntity", "is not today");
            return false;
        }
    }

    public Long getTimeOfLong() {
        return timeOfLong;
    }

    public void setTimeOfLong(Long timeOfLong) {
        this.timeOfLong = timeOfLong;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getAccountStr() {
        return accountStr;
    }

    public void setAccountStr(String accountStr) {
        this.accountStr = accountStr;
    }

    public int getHasUpload() {
        return hasUpload;
    }

    public void setHasUpload(int hasUpload) {
        this.hasUpload = hasUpload;
    }
}
