/*
 * Gson exclusion strategy that drops every field whose Java name exactly equals an entry of the
 * given array. A null array drops nothing, and whole classes are never skipped.
 */
package com.lanrinex.reborn.net;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class MyExclusionStrategy implements ExclusionStrategy {

    private String[] fields;

    public MyExclusionStrategy(String[] fields) {
        this.fields = fields;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes attributes) {
        if(fields != null){
            for (String field : fields) {
                if (attributes.getName().equals(field)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

}
