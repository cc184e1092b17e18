/*
 * Holds an int type, its display name and a list of Question entries. toString joins all three,
 * nesting each Question's own toString. Unlike its neighbours, it extends no base class.
 */
package com.lanrinex.reborn.bean;

import java.util.List;

public class SymptomQuestions {

    /**
     * type : 1
     * typeName : 脉诊
     * questions : [...]
     */

    public int type;
    public String typeName;
    public List<Question> questions;

    @Override
    public String toString() {
        return "SymptomQuestions{" +
                "type=" + type +
                ", typeName='" + typeName + '\'' +
                ", questions=" + questions +
                '}';
    }
}
