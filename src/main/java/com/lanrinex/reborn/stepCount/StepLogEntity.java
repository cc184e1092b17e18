/*
 * Collects floats and, once 300 are held, logs them as one comma-separated line and empties the
 * list; fewer than 300 are never logged.
 */
package com.lanrinex.reborn.stepCount;

import com.lanrinex.reborn.util.LogUtil;

import java.util.ArrayList;

public class StepLogEntity {

    ArrayList<Float> arrayList = new ArrayList<>();

    public void add(Float f) {
        arrayList.add(f);
        if (arrayList.size() == 300) {
            String line = "";
            line += String.valueOf(arrayList.get(0));
            for (int i = 1; i < arrayList.size(); i++) {
                line += ("," + String.valueOf(arrayList.get(i)));
            }
            LogUtil.i("StepLogEntity", line);
            arrayList.clear();
        }

    }
}
