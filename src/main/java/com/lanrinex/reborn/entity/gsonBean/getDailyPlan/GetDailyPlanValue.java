package com.lanrinex.reborn.entity.gsonBean.getDailyPlan;

import com.lanrinex.reborn.entity.GlucoseEntity;
import com.lanrinex.reborn.entity.TodoEntity;

import java.util.ArrayList;

public class GetDailyPlanValue {
    /**
     * Defaults to 0 when never set, so an absent score and a real score of 0 look the same.
     */
    private int score;
    private ArrayList<GlucoseEntity> glucose;//服务器按时间给出当天的血糖
    private ArrayList<TodoEntity> plan;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public ArrayList<GlucoseEntity> getGlucose() {
        return glucose;
    }

    public void setGlucose(ArrayList<GlucoseEntity> glucose) {
        this.glucose = glucose;
    }

    public ArrayList<TodoEntity> getPlan() {
        return plan;
    }

    public void setPlan(ArrayList<TodoEntity> plan) {
        this.plan = plan;
    }
}
