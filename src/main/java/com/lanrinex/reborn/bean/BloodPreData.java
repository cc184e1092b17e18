/*
 * Lazily builds three shared string lists for pickers and maps stored values back to their
 * positions. Each list starts with a localized not-tested entry, followed by every integer in a
 * fixed range. Call a list method before its matching getXxxPos method: the lookups scan the
 * static list as it stands and return 0 while it is still empty.
 */
package com.lanrinex.reborn.bean;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;

import java.util.ArrayList;

public class BloodPreData {
    /**
     * The lists are static, so all callers share one instance, filled on the first call.
     */
    private static ArrayList<String> shuZhangList = new ArrayList<>();
    private static ArrayList<String> shouSuoList = new ArrayList<>();
    private static ArrayList<String> rateList = new ArrayList<>();

    public static ArrayList<String> shuZhangList() {
        // An empty list means the list is not built yet, so the fill runs once. Value v then sits
        // at index v - 39, so 40 is at 1 and 160 is at 121.
        if (shuZhangList.size() == 0) {
            shuZhangList.add(App.instance.getString(R.string.blood_pre_have_not_tested));
            for (int i = 40; i <= 160; i++) {
                shuZhangList.add(String.valueOf(i));
            }
        }
        return shuZhangList;
    }

    public static ArrayList<String> shouSuoList() {
        if (shouSuoList.size() == 0) {
            shouSuoList.add(App.instance.getString(R.string.blood_pre_have_not_tested));
            // Here value v sits at index v - 59, so 60 is at 1 and 250 is at 191.
            for (int i = 60; i <= 250; i++) {
                shouSuoList.add(String.valueOf(i));
            }
        }
        return shouSuoList;
    }

    public static ArrayList<String> rateList() {
        if (rateList.size() == 0) {
            rateList.add(App.instance.getString(R.string.blood_pre_have_not_tested));
            // Value v sits at index v - 39, so 140 is at 101.
            for (int i = 40; i <= 140; i++) {
                rateList.add(String.valueOf(i));
            }
        }
        return rateList;
    }

    public static int getShuZPos(int value) {
        // -1 marks a value that was not tested and maps to the placeholder at index 0.
        if (value == -1) {
            return 0;
        }
        // The scan starts at 1 to skip the placeholder text, which parseInt cannot read. A value
        // outside 40–160 finds no match and gets 0.
        for (int i = 1; i < shuZhangList.size(); i++) {
            int currentValue = Integer.parseInt(shuZhangList.get(i));
            if (value == currentValue) {
                return i;
            }
        }
        return 0;
    }

    public static int getShouSPos(int value) {
        if (value == -1) {
            return 0;
        }
        // Same scan over the 60–250 list, with 0 when there is no match.
        for (int i = 1; i < shouSuoList.size(); i++) {
            int currentValue = Integer.parseInt(shouSuoList.get(i));
            if (value == currentValue) {
                return i;
            }
        }
        return 0;
    }

    public static int getRatePos(int value) {
        if (value == -1) {
            return 0;
        }
        // Same scan over the 40–140 list, with 0 when there is no match.
        for (int i = 1; i < rateList.size(); i++) {
            int currentValue = Integer.parseInt(rateList.get(i));
            if (value == currentValue) {
                return i;
            }
        }
        return 0;
    }
}
