/*
 * Serializable record of a step number, left and right strings, an id, a type and an answer array.
 */
package com.lanrinex.reborn.bean;

import java.io.Serializable;
import java.util.Arrays;

public class MeasureCache implements Serializable {
    public int step;
    public String left;
    public String right;
    public String id;
    public int type;
    public int[] answer;

    /**
     * Arrays.toString prints a null answer array as null, so toString still works before any
     * answers exist.
     */
    @Override
    public String toString() {
        return "MeasureCache{" +
               "step=" + step +
               ", left='" + left + '\'' +
               ", right='" + right + '\'' +
               ", id=" + id +
               ", type=" + type +
               ", answer=" + Arrays.toString(answer) +
               '}';
    }
}
