/*
 * Holds a status code, a message and a list of dated groups, each with its own list of medicine
 * records, as nested getter/setter classes. The medicine record is the only part that derives
 * values. Its two dosage getters pass the stored text through NumUtil.numFormat, and
 * getUnit4Amount trims the stored unit to its last slash-separated part. Setters store what they
 * receive unchanged, so the formatting is applied on every read, not on write.
 */
package com.lanrinex.reborn.net.resp;

import com.lanrinex.reborn.util.math.NumUtil;

import java.util.List;

public class ChartWestMedQueryResp {
    private String status_code;
    private String msg;
    /**
     * Null until set; getBeans returns the same list reference that was passed to setBeans.
     */
    private List<BeansEntity> beans;

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BeansEntity> getBeans() {
        return beans;
    }

    public void setBeans(List<BeansEntity> beans) {
        this.beans = beans;
    }

    /**
     * One date's group of medicine records; the date stays as text and is not parsed here.
     */
    public static class BeansEntity {
        private String date;
        private List<MedicinesEntity> medicines;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<MedicinesEntity> getMedicines() {
            return medicines;
        }

        public void setMedicines(List<MedicinesEntity> medicines) {
            this.medicines = medicines;
        }

        /**
         * One medicine row; dosage, unit, tablet and period values are all kept as strings.
         */
        public static class MedicinesEntity {
            private Long medicineId;
            private String medicineName;
            private String adviceDosage;
            private String realDosage;
            private String unit;
            private String tablet;
            private String dayPeriod;
            private String timeZone;

            // 如果单位包含 “/” ，取得“/”号后面部分，否则返回单位本身
            public String getUnit4Amount() {
                // The unit must be set first, because a null unit throws NullPointerException
                // here. String.split drops trailing empty parts, so "mg/tablet" gives "tablet",
                // "a/b/c" gives "c", and "mg/" gives "mg".
                if (unit.contains("/")) {
                    String[] ss = unit.split("/");
                    return ss[ss.length - 1];
                }else{
                    return unit;
                }
            }

            public String getDayPeriod() {
                return dayPeriod;
            }

            public void setDayPeriod(String dayPeriod) {
                this.dayPeriod = dayPeriod;
            }

            public Long getMedicineId() {
                return medicineId;
            }

            public void setMedicineId(Long medicineId) {
                this.medicineId = medicineId;
            }

            /**
             * Returns the stored text after NumUtil.numFormat, so a read may differ from what
             * setAdviceDosage stored; no getter exposes the raw value.
             */
            public String getAdviceDosage() {
                return NumUtil.numFormat(adviceDosage);
            }

            public void setAdviceDosage(String adviceDosage) {
                this.adviceDosage = adviceDosage;
            }

            /**
             * Formatted through NumUtil.numFormat in the same way as getAdviceDosage.
             */
            public String getRealDosage() {
                return NumUtil.numFormat(realDosage);
            }

            public void setRealDosage(String realDosage) {
                this.realDosage = realDosage;
            }

            public String getMedicineName() {
                return medicineName;
            }

            public void setMedicineName(String medicineName) {
                this.medicineName = medicineName;
            }

            /**
             * Returns the unit unchanged; getUnit4Amount gives only the part after the last slash.
             */
            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getTablet() {
                return tablet;
            }

            public void setTablet(String tablet) {
                this.tablet = tablet;
            }

            public String getTimeZone() {
                return timeZone;
            }

            public void setTimeZone(String timeZone) {
                this.timeZone = timeZone;
            }
        }
    }
}
