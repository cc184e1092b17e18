/*
 * Request parameters for an epidemic registration: symptom ids, photo strings, int flags, Mai ids
 * and a nested Remark. toString prints the arrays through Arrays.toString.
 */
package com.lanrinex.reborn.bean;

import java.util.Arrays;

public class EpidemicParams extends BaseEntity {

    /**
     * The arrays start empty, not null, so toString and Gson see [] when nothing is set.
     */
    public int[] symptom = new int[0];
    public String[] photo = new String[0];
    public int WUHAN;
    public int systemId;
    public Remark remark;
    public String access_session;
    public String leftMaiId;
    public String rightMaiId;

    @Override
    public String toString() {
        // leftMaiId and rightMaiId are left out of this text, and remark prints through
        // Remark.toString.
        return "EpidemicParams{" +
                "symptom=" + Arrays.toString(symptom) +
                ", WUHAN=" + WUHAN +
                ", systemId=" + systemId +
                ", remark='" + remark + "''" +
                ", access_session='" + access_session + '\'' +
                ", photo=" + Arrays.toString(photo) +
                '}';
    }

    /**
     * Three free-text values, a type shared with EpidemicDetail.remark.
     */
    public static class Remark extends BaseEntity {
        public String otherSymptom;
        public String animalHeat;
        public String temperature;

        @Override
        public String toString() {
            return "Remark{" +
                    "otherSymptom='" + otherSymptom + '\'' +
                    ", animalHeat='" + animalHeat + '\'' +
                    ", temperature='" + temperature + '\'' +
                    '}';
        }
    }
}
