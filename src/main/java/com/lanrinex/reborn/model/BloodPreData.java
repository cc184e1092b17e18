/*
 * Serves three shared, lazily built lists of picker labels for blood-pressure entry, and maps a
 * stored reading back to its list index. Each list method fills its static list on the first call
 * only. Slot 0 holds the localized "not tested" string from App.instance, then there is one string
 * per whole number in a fixed range. The get*Pos methods only read those static lists, so they
 * return 0 for every value until the matching list method has run.
 */
package com.lanrinex.reborn.model;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;

import java.util.ArrayList;

public class BloodPreData {

    static private ArrayList<String> shuZhangList =new ArrayList<>();
    static private ArrayList<String> shouSuoList =new ArrayList<>();
    static private ArrayList<String> rateList =new ArrayList<>();
    /*******外显函数**********************************************************************************/
    public static ArrayList<String> shuZhangList() {
        // Later calls return the same cached object, so a caller that edits it changes the list
        // for every user. The range 40..160 gives 121 numbers plus the label, which makes 122
        // entries.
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
            // The range 60..250 gives 191 numbers, which makes 192 entries with the label.
            for (int i = 60; i <= 250; i++) {
                shouSuoList.add(String.valueOf(i));
            }
        }
        return shouSuoList;
    }

    public static ArrayList<String> rateList() {
        if (rateList.size() == 0) {
            rateList.add(App.instance.getString(R.string.blood_pre_have_not_tested));

            // The range 40..140 gives 101 numbers, which makes 102 entries with the label.
            for (int i = 40; i <= 140; i++) {
                rateList.add(String.valueOf(i));
            }
        }
        return rateList;
    }

    public static int getShuZPos(int shuZhang) {
        // -1 selects the label slot. The loop starts at 1 because the label at 0 isn't numeric and
        // parseInt would throw on it. Example: 80 is found at index 41 (80 - 40 + 1), while 200 is
        // out of range and falls through to 0, the same as "not tested".
        if (shuZhang == -1) return 0;
        for (int i = 1; i < shuZhangList.size(); i++) {
            if (shuZhang == Integer.parseInt(shuZhangList.get(i))) {
                return i;
            }
        }
        return 0;
    }

    public static int getShouSPos(int shouSuo) {
        if (shouSuo == -1) return 0;
        for (int i = 1; i < shouSuoList.size(); i++) {
            if (shouSuo == Integer.parseInt(shouSuoList.get(i))) {
                return i;
            }
        }
        return 0;
    }

    public static int getRatePos(int rate) {
        if (rate == -1) return 0;
        for (int i = 1; i < rateList.size(); i++) {
            if (rate == Integer.parseInt(rateList.get(i))) {
                return i;
            }
        }
        return 0;
    }

}
