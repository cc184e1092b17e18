/*
 * Groups one symptom category name with its selectable SymptomItem options, each carrying ids, a
 * name, flag and data strings, and a mutable selected state.
 */
package com.lanrinex.reborn.bean;

import java.util.List;
import java.util.Objects;

public class Symptom extends BaseEntity {
    /**
     * type : 舌苔
     * question : [{"id":18,"name":"白","fatherId":17,"flag":""},{"id":19,"name":"厚","fatherId":17,"flag":""},{"id":20,"name":"薄","fatherId":17,"flag":""},{"id":42,"name":"厚腻","fatherId":17,"flag":""},{"id":43,"name":"薄腻","fatherId":17,"flag":""},{"id":46,"name":"无苔/镜面舌","fatherId":17,"flag":""}]
     */

    public String type;
    public List<SymptomItem> question;

    public static class SymptomItem {
        /**
         * id : 18
         * name : 白
         * fatherId : 17
         * flag :
         */

        public int id;
        public String name;
        public int fatherId;
        public String flag;
        public String data;
        public boolean selected;

    }

    /**
     * Compares only type and question and ignores BaseEntity fields. SymptomItem does not override
     * equals, so the lists match only when they hold the same item instances in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Symptom symptom = (Symptom) o;
        return Objects.equals(type, symptom.type) &&
                Objects.equals(question, symptom.question);
    }

    /**
     * Built from the same two fields as equals. Reassigning type or changing the question list
     * after the object is placed in a hash set or used as a map key leaves it unfindable there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(type, question);
    }
}
