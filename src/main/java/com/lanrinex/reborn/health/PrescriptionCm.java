/*
 * Holds a page of prescription records as plain fields with getters and setters, and does no work
 * beyond storing and returning values. The outer object keeps a list of PrescriptionsBean entries.
 * Each entry carries order, price, schedule and clinic values, an optional EvaluateBean and a list
 * of ChildsBean line items, so a reader walks from the list to an entry and then to its childs.
 * RecyclerModel.getCMList emits this type. No field is set in a constructor, so numbers start at 0
 * and references start at null until a setter runs.
 */
package com.lanrinex.reborn.health;

import java.util.List;

/**
 * Adds only the list of entries to what BaseBean declares.
 */
public class PrescriptionCm extends BaseBean {

    /**
     * Null until setList is called. getList hands back the stored reference, not a copy, so a
     * caller that changes the returned list changes this object's contents too.
     */
    private List<PrescriptionsBean> list;

    public List<PrescriptionsBean> getList() {
        return list;
    }

    public void setList(List<PrescriptionsBean> list) {
        this.list = list;
    }

    /**
     * Being a static nested class, an entry can be created on its own, without an outer
     * PrescriptionCm instance.
     */
    public static class PrescriptionsBean extends BaseEntity{

        private int id;
        private int caseOrderId;
        /**
         * Spelled differently from the child's caseOrderPrecriptionId, so the two are separate
         * properties with separate accessors; code reading one will not see values stored in the
         * other.
         */
        private int caseOrderPrescriptionId;
        private String createTime;
        private int way;
        private String takeType;
        private int totalPrice;
        private String status;
        /**
         * Null until setChilds runs. getChilds returns the same list object that was passed in, so
         * edits made through either reference show up in both.
         */
        private List<ChildsBean> childs;
        private int totalDrug;

        /**
         * Nothing here links paidAmount, extraDiscount and totalPrice; each is stored exactly as
         * given, so any arithmetic between them (for example, checking that a total minus a
         * discount equals the amount paid) is left to the caller.
         */
        private int paidAmount;
        private int extraDiscount;
        /**
         * Set independently of isEvaluated, so a true flag does not guarantee this is non-null;
         * callers should check both before reading evaluation details.
         */
        private EvaluateBean evaluate;
        private boolean isEvaluated;

        /**
         * The entry keeps its own period, runningDays and stopDays, and each ChildsBean keeps its
         * own copies. No code here copies values between the two levels or keeps them in step.
         */
        private int period;
        private int runningDays;
        private int stopDays;
        private String clinicFullName;
        private int clinicId;
        private String remarkDoctorToPatient;
        private boolean isCloseEvaluationHint;
        private boolean isCreateSuggest;
        private String prescriptionTakeType;
        private String medicineType;

        public int getCaseOrderId() {
            return caseOrderId;
        }

        public void setCaseOrderId(int caseOrderId) {
            this.caseOrderId = caseOrderId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCaseOrderPrescriptionId() {
            return caseOrderPrescriptionId;
        }

        public void setCaseOrderPrescriptionId(int caseOrderPrescriptionId) {
            this.caseOrderPrescriptionId = caseOrderPrescriptionId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getWay() {
            return way;
        }

        public void setWay(int way) {
            this.way = way;
        }

        public String getTakeType() {
            return takeType;
        }

        public void setTakeType(String takeType) {
            this.takeType = takeType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(int totalPrice) {
            this.totalPrice = totalPrice;
        }

        public int getTotalDrug() {
            return totalDrug;
        }

        public void setTotalDrug(int totalDrug) {
            this.totalDrug = totalDrug;
        }

        public String getMedicineType() {
            return medicineType;
        }

        public void setMedicineType(String medicineType) {
            this.medicineType = medicineType;
        }

        public int getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(int paidAmount) {
            this.paidAmount = paidAmount;
        }

        public int getExtraDiscount() {
            return extraDiscount;
        }

        public void setExtraDiscount(int extraDiscount) {
            this.extraDiscount = extraDiscount;
        }

        public EvaluateBean getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(EvaluateBean evaluate) {
            this.evaluate = evaluate;
        }

        /**
         * This pair and isEvaluated/setEvaluated further down read and write the same isEvaluated
         * field, so a value set through either setter is returned by both getters.
         */
        public boolean isIsEvaluated() {
            return isEvaluated;
        }

        public void setIsEvaluated(boolean isEvaluated) {
            this.isEvaluated = isEvaluated;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public int getRunningDays() {
            return runningDays;
        }

        public void setRunningDays(int runningDays) {
            this.runningDays = runningDays;
        }

        public int getStopDays() {
            return stopDays;
        }

        public void setStopDays(int stopDays) {
            this.stopDays = stopDays;
        }

        public String getClinicFullName() {
            return clinicFullName;
        }

        public void setClinicFullName(String clinicFullName) {
            this.clinicFullName = clinicFullName;
        }

        public int getClinicId() {
            return clinicId;
        }

        public void setClinicId(int clinicId) {
            this.clinicId = clinicId;
        }

        /**
         * Shares the isCloseEvaluationHint field with isCloseEvaluationHint/setCloseEvaluationHint
         * below; a write through either setter is seen by both getters.
         */
        public boolean isIsCloseEvaluationHint() {
            return isCloseEvaluationHint;
        }

        public void setIsCloseEvaluationHint(boolean isCloseEvaluationHint) {
            this.isCloseEvaluationHint = isCloseEvaluationHint;
        }

        /**
         * Unlike the two flags above, isCreateSuggest has only this one accessor pair.
         */
        public boolean isCreateSuggest() {
            return isCreateSuggest;
        }

        public void setCreateSuggest(boolean createSuggest) {
            // The parameter name differs from the field's, so the plain assignment still targets
            // the field without needing this.
            isCreateSuggest = createSuggest;
        }

        public boolean isEvaluated() {
            return isEvaluated;
        }

        public void setEvaluated(boolean evaluated) {
            isEvaluated = evaluated;
        }

        public String getRemarkDoctorToPatient() {
            return remarkDoctorToPatient;
        }

        public void setRemarkDoctorToPatient(String remarkDoctorToPatient) {
            this.remarkDoctorToPatient = remarkDoctorToPatient;
        }

        public boolean isCloseEvaluationHint() {
            return isCloseEvaluationHint;
        }

        public void setCloseEvaluationHint(boolean closeEvaluationHint) {
            isCloseEvaluationHint = closeEvaluationHint;
        }

        public String getPrescriptionTakeType() {
            return prescriptionTakeType;
        }

        public void setPrescriptionTakeType(String prescriptionTakeType) {
            this.prescriptionTakeType = prescriptionTakeType;
        }

        public List<ChildsBean> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildsBean> childs) {
            this.childs = childs;
        }

        /**
         * One evaluation attached to an entry. Its createTime is its own and is separate from the
         * entry's createTime; both are kept as strings and are never parsed here.
         */
        public static class EvaluateBean {

            private int id;
            private String content;
            private String createTime;
            private String evaluate;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getEvaluate() {
                return evaluate;
            }

            public void setEvaluate(String evaluate) {
                this.evaluate = evaluate;
            }
        }

        /**
         * One line item inside an entry's childs list. Every value is stored as given, with no
         * checks on range or sign.
         */
        public static class ChildsBean {

            private int period;
            private int runningDays;
            private int stopDays;
            private int oddEven;
            private int drug;
            private int dose;
            private int days;
            /**
             * Kept per line item. Nothing here adds the children's totalDrug or totalPrice into
             * the parent entry's fields of the same names.
             */
            private int totalDrug;
            private int totalPrice;
            private String name;
            private String unit;
            private String medicineType;
            private String medicineName;
            /**
             * Note the spelling: this accessor pair is
             * getCaseOrderPrecriptionId/setCaseOrderPrecriptionId, not the parent's
             * getCaseOrderPrescriptionId.
             */
            private int caseOrderPrecriptionId;

            public int getTotalDrug() {
                return totalDrug;
            }

            public void setTotalDrug(int totalDrug) {
                this.totalDrug = totalDrug;
            }

            public int getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(int totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getMedicineType() {
                return medicineType;
            }

            public void setMedicineType(String medicineType) {
                this.medicineType = medicineType;
            }

            public String getMedicineName() {
                return medicineName;
            }

            public void setMedicineName(String medicineName) {
                this.medicineName = medicineName;
            }

            public int getCaseOrderPrecriptionId() {
                return caseOrderPrecriptionId;
            }

            public void setCaseOrderPrecriptionId(int caseOrderPrecriptionId) {
                this.caseOrderPrecriptionId = caseOrderPrecriptionId;
            }

            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
            }

            public int getRunningDays() {
                return runningDays;
            }

            public void setRunningDays(int runningDays) {
                this.runningDays = runningDays;
            }

            public int getStopDays() {
                return stopDays;
            }

            public void setStopDays(int stopDays) {
                this.stopDays = stopDays;
            }

            public int getOddEven() {
                return oddEven;
            }

            public void setOddEven(int oddEven) {
                this.oddEven = oddEven;
            }

            public int getDrug() {
                return drug;
            }

            public void setDrug(int drug) {
                this.drug = drug;
            }

            public int getDose() {
                return dose;
            }

            public void setDose(int dose) {
                this.dose = dose;
            }

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            /**
             * Prints all fourteen fields, though not in the order they are declared: it starts
             * with oddEven and ends with period, runningDays and stopDays. Strings are wrapped in
             * single quotes and numbers are not. For example, with name null, unit "g" and dose 3,
             * the output contains "dose=3" and ", name='null', unit='g'", because concatenating a
             * null String gives the text null.
             */
            @Override
            public String toString() {
                return "ChildsBean{" +
                        "oddEven=" + oddEven +
                        ", drug=" + drug +
                        ", dose=" + dose +
                        ", days=" + days +
                        ", totalDrug=" + totalDrug +
                        ", totalPrice=" + totalPrice +
                        ", name='" + name + '\'' +
                        ", unit='" + unit + '\'' +
                        ", medicineType='" + medicineType + '\'' +
                        ", medicineName='" + medicineName + '\'' +
                        ", caseOrderPrecriptionId=" + caseOrderPrecriptionId +
                        ", period=" + period +
                        ", runningDays=" + runningDays +
                        ", stopDays=" + stopDays +
                        '}';
            }
        }
    }
}
