/*
 * Holds a list of insulin entries and finds them by insulinId with a linear scan. The first entry
 * whose id matches wins, so an entry with a repeated id is never returned by either lookup.
 */
package com.lanrinex.reborn.bean;

import java.util.List;
import java.util.Objects;

public class InsulinListBean extends BaseBean {
    private List<Insulin> insulins;

    public List<Insulin> getInsulins() {
        return insulins;
    }

    public void setInsulins(List<Insulin> insulins) {
        this.insulins = insulins;
    }

    /**
     * Compares with Objects.equals, so a null id matches the first entry whose insulinId is null,
     * and the method returns null when nothing matches. insulins must be set first, because a null
     * list makes size() throw NullPointerException.
     */
    public Insulin getInsulinById(Integer id) {
        for (int i = 0; i < insulins.size(); i++) {
            if (Objects.equals(insulins.get(i).getInsulinId(), id)) {
                return insulins.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the index of the first match, or 0 when no entry matches, which is the same value a
     * match at the first position gives; for ids [5, 7], id 7 gives 1 and id 9 gives 0.
     */
    public int getInsulinPosById(Integer id) {
        for (int i = 0; i < insulins.size(); i++) {
            if (Objects.equals(insulins.get(i).getInsulinId(), id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * One insulin: a boxed id plus the type name, type, unit and brand name, all as strings.
     */
    public static class Insulin {
        private Integer insulinId;
        private String typeName;
        private String type;
        private String unit;
        private String brandName;


        public Integer getInsulinId() {
            return insulinId;
        }

        public void setInsulinId(Integer insulinId) {
            this.insulinId = insulinId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }
    }
}
