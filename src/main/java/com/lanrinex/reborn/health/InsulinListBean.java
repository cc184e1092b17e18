/*
 * Holds a list of insulin entries and looks one up by id, returning either the entry itself or its
 * position.
 */
package com.lanrinex.reborn.health;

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
     * A linear scan using Objects.equals, so a null id matches an entry whose insulinId is null.
     * It returns null when nothing matches, and insulins must be set before the call.
     */
    public Insulin getInsulinById(Integer id) {
        for (int i = 0; i < insulins.size(); i++) {
            if (Objects.equals(insulins.get(i).getInsulinId(), id)) return insulins.get(i);
        }
        return null;
    }

    /**
     * Returns 0 both for a match at index 0 and when no entry matches. For example, with ids [7,
     * 9], both id 7 and id 3 give 0.
     */
    public int getInsulinPosById(Integer id) {
        for (int i = 0; i < insulins.size(); i++) {
            if (Objects.equals(insulins.get(i).getInsulinId(), id)) return i;
        }
        return 0;
    }

    public static class Insulin {
        private Integer insulinId;
        private String type;
        private String typeName;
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
