/*
 * Holds one read-only ranking row: nickname, portrait url, place and step count. The two ints read
 * as 0 when unset.
 */
package com.lanrinex.reborn.bean;

/**
 * One row of the step ranking.
 */
public class StepRankEntity {
    private String nickName;
    private String portraitUrl;
    private int ranking;
    private int steps;

    public String getNickName() {
        return nickName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public int getRanking() {
        return ranking;
    }

    public int getSteps() {
        return steps;
    }
}
