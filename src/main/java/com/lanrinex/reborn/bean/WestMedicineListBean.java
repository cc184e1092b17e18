/*
 * Holds a list of western-medicine entries and finds one by its id, while each nested entry
 * carries names in two languages, a unit string and three numeric values. Both lookups scan
 * whatever list setMedicines stored, so it must be set before either is called.
 */
package com.lanrinex.reborn.bean;

import java.util.List;
import java.util.Objects;

public class WestMedicineListBean extends BaseBean {

    private List<WestMedicine> westMedicines;

    public WestMedicineListBean() {

    }

    public List<WestMedicine> getMedicines() {
        return westMedicines;
    }

    public void setMedicines(List<WestMedicine> medicines) {
        this.westMedicines = medicines;
    }

    /**
     * Scans in order and returns the first entry whose id equals wid, or null when none does or
     * the list is empty. Objects.equals lets a null wid match an entry whose id is null.
     */
    public WestMedicine getWestMedById(Integer wid) {
        for (int i = 0; i < westMedicines.size(); i++) {
            if (Objects.equals(westMedicines.get(i).getWestMedicineId(), wid)) {
                return westMedicines.get(i);
            }
        }
        return null;
    }


    /**
     * Same scan as getWestMedById, but returns the index. A missing id also gives 0, so the result
     * alone does not show whether index 0 really matched.
     */
    public int getWestMedPosById(Integer wid) {
        for (int i = 0; i < westMedicines.size(); i++) {
            if (Objects.equals(westMedicines.get(i).getWestMedicineId(), wid)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * min, max and tablet are boxed, so they can be null and must be checked before unboxing.
     */
    public static class WestMedicine {
        private Integer westMedicineId;
        private String  nameCn;
        private String  nameEn;
        private String  unit;
        private Double  min;
        private Double  max;
        private Double  tablet;

        public WestMedicine() {
        }

        public Integer getWestMedicineId() {
            return westMedicineId;
        }

        public void setWestMedicineId(Integer westMedicineId) {
            this.westMedicineId = westMedicineId;
        }

        public String getNameCn() {
            return nameCn;
        }

        public void setNameCn(String nameCn) {
            this.nameCn = nameCn;
        }

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public String getUnit() {
            return unit;
        }

        public String getUnit4Amount() {
            // for units like "a/b", the part after the last '/' is used
            if (unit.contains("/")) {
                // unit must be non-null. For "mg/tablet" this returns "tablet", and split drops
                // trailing empty parts, so "mg/" returns "mg".
                String[] units = unit.split("/");
                return units[units.length - 1];
            }
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public Double getMin() {
            return min;
        }

        public void setMin(Double min) {
            this.min = min;
        }

        public Double getMax() {
            return max;
        }

        public void setMax(Double max) {
            this.max = max;
        }

        public Double getTablet() {
            return tablet;
        }

        public void setTablet(Double tablet) {
            this.tablet = tablet;
        }
    }

}
