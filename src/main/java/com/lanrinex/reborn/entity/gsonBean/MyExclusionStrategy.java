/*
 * Tells Gson to leave out any field whose name exactly matches one of the strings passed to the
 * constructor, in every class it reaches, while never excluding a whole class.
 */
package com.lanrinex.reborn.entity.gsonBean;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class MyExclusionStrategy implements ExclusionStrategy {
    /**
     * Kept by reference, not copied, so later edits to the caller's array change what is skipped.
     * A null or empty array skips nothing.
     */
    private String[] fields;

    public MyExclusionStrategy(String[] fields) {
        this.fields = fields;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        if(fields != null){
            for(String s: fields){
                // The match is case-sensitive on the bare field name. For example, with {"url",
                // "date"}, both BloodReportEntity.url and HealthReportEntity.date are dropped.
                if(fieldAttributes.getName().equals(s)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }
}
