/*
 * Request with a session, a string id, an int answer array and an int type.
 */
package com.lanrinex.reborn.bean;

import java.util.Arrays;

public class InquiryParams {
    public String access_session;
    public String id;
    /**
     * Starts as an empty array rather than null, so Arrays.toString prints [] until answers are
     * assigned.
     */
    public int[] answer = new int[0];
    public int type;

    @Override
    public String toString() {
        return "InquiryParams{" +
                "access_session='" + access_session + '\'' +
                ", id='" + id + '\'' +
                ", answer=" + Arrays.toString(answer) +
                ", type=" + type +
                '}';
    }
}
