/*
 * Holder for the insulin list reply, with two lookups over insulins: one by id that returns the
 * entry, and one that returns its position. Both walk the list from the start and need insulins to
 * be non-null.
 */
package com.lanrinex.reborn.net.resp;

import java.util.List;
import java.util.Objects;

/**
 * The insulins the user can record.
 */
public class InsulinQueryResp {
    private String status_code;
    private String msg;
    private List<InsulinsEntity> insulins;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<InsulinsEntity> getInsulins() {
        return insulins;
    }

    /**
     * The insulin with this id, or null.
     */
    public InsulinsEntity getInsulinById(long id) {
        for (InsulinsEntity entity : insulins) {
            // The null check comes first because comparing with a long unboxes insulinId; entries
            // without an id are skipped.
            if (entity.getInsulinId() != null && entity.getInsulinId() == id) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Position of the insulin with this id; 0 when there is none.
     */
    public int getInsulinPosById(Long id) {
        // Objects.equals compares the boxed values, so a null id matches the first entry whose
        // insulinId is also null.
        for (int i = 0; i < insulins.size(); i++) {
            if (Objects.equals(insulins.get(i).getInsulinId(), id)) {
                return i;
            }
        }
        // Not found gives 0, the same as a match at the first position. For example, with ids 5
        // and 9, looking up 9 gives 1, while both 5 and 7 give 0.
        return 0;
    }

    public static class InsulinsEntity {
        private Long insulinId;
        private String brandName;
        private String typeName;
        private String unit;

        public Long getInsulinId() {
            return insulinId;
        }

        public void setInsulinId(Long insulinId) {
            this.insulinId = insulinId;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
