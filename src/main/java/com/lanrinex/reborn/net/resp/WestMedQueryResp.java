/*
 * Holder for the western medicine list reply, with lookups by id over westMedicines (one returns
 * the entry, one its position) plus a helper on each entry for the unit used with an amount. Both
 * lookups need westMedicines to be non-null and walk it from the start.
 */
package com.lanrinex.reborn.net.resp;

import java.util.List;
import java.util.Objects;

/**
 * The western medicines the user can record.
 */
public class WestMedQueryResp {
    private String status_code;
    private String msg;
    private List<WestMedicinesEntity> westMedicines;

    public String getStatus_code() {
        return status_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<WestMedicinesEntity> getWestMedicines() {
        return westMedicines;
    }

    /**
     * The medicine with this id, or null.
     */
    public WestMedicinesEntity getWestMedById(long id) {
        for (WestMedicinesEntity entity : westMedicines) {
            // Null ids are skipped before the Long is unboxed for the comparison with id.
            if (entity.getWestMedicineId() != null && entity.getWestMedicineId() == id) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Position of the medicine with this id; 0 when there is none.
     */
    public int getWestMedPosById(Long id) {
        // Objects.equals on the boxed values lets a null id match the first entry that has no id.
        for (int i = 0; i < westMedicines.size(); i++) {
            if (Objects.equals(westMedicines.get(i).getWestMedicineId(), id)) {
                return i;
            }
        }
        // Not found returns 0, which callers cannot tell apart from a match at the first position.
        return 0;
    }

    public static class WestMedicinesEntity {
        private Long westMedicineId;
        private String nameCn;
        private String nameEn;
        private String unit;

        public Long getWestMedicineId() {
            return westMedicineId;
        }

        public void setWestMedicineId(Long westMedicineId) {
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

        public void setUnit(String unit) {
            this.unit = unit;
        }

        // 如果单位包含 “/” ，取得“/”号后面部分，否则返回单位本身
        public String getUnit4Amount() {
            // unit must not be null. For example, "mg/tablet" gives "tablet" and "a/b/c" gives
            // "c"; because split drops trailing empty parts, "mg/" gives "mg".
            if (unit.contains("/")) {
                String[] ss = unit.split("/");
                return ss[ss.length - 1];
            }
            return unit;
        }
    }
}
