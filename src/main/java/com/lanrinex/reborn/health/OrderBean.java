/*
 * Models a paged order-list response and turns its nested order parts into flat rows for display.
 * An OrderBean holds a count and a list of OrdersBean, each grouping a patient, two kinds of
 * inquiry, prescriptions with their drug lines, and physiotherapy items. getItemCommonList reads
 * prescriptions first, then physiotherapy items, then the C inquiry, and builds one ItemCommon per
 * entry. Each row gets a display name, a quantity text, a status and prices, with integer amounts
 * shown as two-decimal values by getPriceFormat. getStatus maps a status code to a label from a
 * caller-supplied array.
 */
package com.lanrinex.reborn.health;

import android.support.annotation.NonNull;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.ResourceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Top-level response object; count and orders are set independently, so nothing here keeps count
 * equal to orders.size().
 */
public class OrderBean extends BaseBean {

    private int count;
    /**
     * May be null or empty after deserialization; callers must check before iterating.
     */
    private List<OrdersBean> orders;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    /**
     * Divides an integer amount by 100 in float arithmetic and formats it with two decimals, so
     * 1999 gives "19.99", 5 gives "0.05" and -150 gives "-1.50"; digits and the decimal separator
     * follow the device's default locale, so a comma-decimal locale gives "19,99".
     */
    public static String getPriceFormat(int price) {
        return String.format(Locale.getDefault(), "%.2f", (float) (price / 100.f));
    }

    /**
     * One order; its prescriptions, physiotherapyImages and inquiryC are the three sources that
     * getItemCommonList turns into rows.
     */
    public static class OrdersBean extends BaseEntity {

        private String createTime;
        private String confirmTime;
        private String opterName;
        private String clinicName;
        private PersonBean person;
        private int caseOrderId;
        private String billNo;
        private int extraDiscount;
        private int fixdiscount;
        private String status;
        private String clinicFullName;
        private int paidAmount;
        /**
         * Holds the W inquiry; getItemCommonList does not take this one, only inquiryC is turned
         * into a row.
         */
        private InquiryWBean inquiryW;
        private InquiryCBean inquiryC;
        /**
         * Each entry becomes one row in getItemCommonList, built from its medicine type and drug
         * lines.
         */
        private List<PrescriptionsBean> prescriptions;
        private List<PhysiotherapyImagesBean> physiotherapyImages;

        public PersonBean getPerson() {
            return person;
        }

        public void setPerson(PersonBean person) {
            this.person = person;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getConfirmTime() {
            return confirmTime;
        }

        public void setConfirmTime(String confirmTime) {
            this.confirmTime = confirmTime;
        }

        public String getOpterName() {
            return opterName;
        }

        public void setOpterName(String opterName) {
            this.opterName = opterName;
        }

        public String getClinicName() {
            return clinicName;
        }

        public void setClinicName(String clinicName) {
            this.clinicName = clinicName;
        }

        public int getCaseOrderId() {
            return caseOrderId;
        }

        public String getClinicFullName() {
            return clinicFullName;
        }

        public void setClinicFullName(String clinicFullName) {
            this.clinicFullName = clinicFullName;
        }

        public void setCaseOrderId(int caseOrderId) {
            this.caseOrderId = caseOrderId;
        }

        public String getBillNo() {
            return billNo;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public int getExtraDiscount() {
            return extraDiscount;
        }

        public void setExtraDiscount(int extraDiscount) {
            this.extraDiscount = extraDiscount;
        }

        public int getFixdiscount() {
            return fixdiscount;
        }

        public void setFixdiscount(int fixdiscount) {
            this.fixdiscount = fixdiscount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getPaidAmount() {
            return paidAmount;
        }

        public void setPaidAmount(int paidAmount) {
            this.paidAmount = paidAmount;
        }

        public InquiryWBean getInquiryW() {
            return inquiryW;
        }

        public void setInquiryW(InquiryWBean inquiryW) {
            this.inquiryW = inquiryW;
        }

        public InquiryCBean getInquiryC() {
            return inquiryC;
        }

        public void setInquiryC(InquiryCBean inquiryC) {
            this.inquiryC = inquiryC;
        }

        public List<PrescriptionsBean> getPrescriptions() {
            return prescriptions;
        }

        public void setPrescriptions(List<PrescriptionsBean> prescriptions) {
            this.prescriptions = prescriptions;
        }

        public List<PhysiotherapyImagesBean> getPhysiotherapyImages() {
            return physiotherapyImages;
        }


        public void setPhysiotherapyImages(List<PhysiotherapyImagesBean> physiotherapyImages) {
            this.physiotherapyImages = physiotherapyImages;

        }

        /**
         * Same fields as InquiryCBean except that id and caseOrderId are primitive ints, which
         * default to 0 where InquiryCBean's Long ids default to null.
         */
        public static class InquiryWBean extends BaseEntity {
            private int id;
            private int caseOrderId;
            private String createTime;
            private String status;
            private int totalPrice;
            private int paidAmount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCaseOrderId() {
                return caseOrderId;
            }

            public void setCaseOrderId(int caseOrderId) {
                this.caseOrderId = caseOrderId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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

            public int getPaidAmount() {
                return paidAmount;
            }

            public void setPaidAmount(int paidAmount) {
                this.paidAmount = paidAmount;
            }
        }

        /**
         * The inquiry that getItemCommonList turns into a single row with a fixed quantity of one.
         */
        public static class InquiryCBean extends BaseEntity {
            private Long id;
            private Long caseOrderId;
            private String createTime;
            private String status;
            /**
             * Integer amount formatted by getPriceFormat; a value of 0 makes getItemCommonList
             * leave the row's total price unset.
             */
            private int totalPrice;
            private int paidAmount;

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getCaseOrderId() {
                return caseOrderId;
            }

            public void setCaseOrderId(Long caseOrderId) {
                this.caseOrderId = caseOrderId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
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

            public int getPaidAmount() {
                return paidAmount;
            }

            public void setPaidAmount(int paidAmount) {
                this.paidAmount = paidAmount;
            }
        }

        /**
         * One prescription; medicineType decides how getItemCommonList names the row and whether
         * it shows only the first drug line or all of them.
         */
        public static class PrescriptionsBean extends BaseEntity {
            private Long caseOrderId;
            private Long id;
            private int way;
            private String takeType;
            private String status;
            private int totalPrice;
            private int totalDrug;
            /**
             * Compared against the literal type codes in getItemCommonList's switch; a null value
             * throws NullPointerException there because switching on a null String does.
             */
            private String medicineType;
            private String createTime;
            /**
             * Drug lines of the prescription; the single-drug and herb types read only index 0, so
             * those need at least one entry, and getSum iterates the whole list, so it must not be
             * null.
             */
            private List<ChildsBean> childs;
            private int paidAmount;

            public Long getCaseOrderId() {
                return caseOrderId;
            }

            public void setCaseOrderId(Long caseOrderId) {
                this.caseOrderId = caseOrderId;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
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

            public List<ChildsBean> getChilds() {
                return childs;
            }

            public void setChilds(List<ChildsBean> childs) {
                this.childs = childs;
            }

            private boolean isEvaluated;

            public static class Evaluate {
                private Long id;
                private Long relationId;
                private String createTime;
                private String evaluate;
            }


            /**
             * One drug line; its medicineName, totalDrug and unit are joined into the quantity
             * text of a row.
             */
            public static class ChildsBean extends BaseEntity {

                private int caseOrderPrecriptionId;
                private int drug;
                private int totalDrug;
                private int totalPrice;
                private String medicineType;
                private String medicineName;
                private String unit;

                public int getCaseOrderPrecriptionId() {
                    return caseOrderPrecriptionId;
                }

                public void setCaseOrderPrecriptionId(int caseOrderPrecriptionId) {
                    this.caseOrderPrecriptionId = caseOrderPrecriptionId;
                }

                public int getDrug() {
                    return drug;
                }

                public void setDrug(int drug) {
                    this.drug = drug;
                }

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

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }

        /**
         * Patient details attached to an order; age is a primitive int, so it reads 0 when not
         * set.
         */
        public static class PersonBean extends BaseEntity {
            private String patientId;
            private String name;
            private int age;
            private String gender;
            private String phone;
            private String portraitUrl;

            public String getPatientId() {
                return patientId;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPortraitUrl() {
                return portraitUrl;
            }

            public void setPortraitUrl(String portraitUrl) {
                this.portraitUrl = portraitUrl;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        /**
         * One physiotherapy item; type picks the display name and amount supplies the count of
         * sessions in getItemCommonList.
         */
        public static class PhysiotherapyImagesBean extends BaseEntity {
            private Long id;
            private Long caseOrderId;
            private String type;
            private String createTime;
            private String rule;
            private String status;
            /**
             * Boxed Integer, so it can be null when not set, unlike the primitive paidAmount.
             */
            private Integer amount;
            /**
             * Boxed Integer; getItemCommonList checks it for null and then leaves the row's total
             * price unset.
             */
            private Integer totalPrice;
            private int paidAmount;
            private String billNo;

            private List<CouPon> couponList;
            private CouPon couponUsed;

            public List<CouPon> getCouponList() {
                return couponList;
            }

            public void setCouponList(List<CouPon> couponList) {
                this.couponList = couponList;
            }

            public CouPon getCouponUsed() {
                return couponUsed;
            }

            public void setCouponUsed(CouPon couponUsed) {
                this.couponUsed = couponUsed;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public Long getCaseOrderId() {
                return caseOrderId;
            }

            public void setCaseOrderId(Long caseOrderId) {
                this.caseOrderId = caseOrderId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getPaidAmount() {
                return paidAmount;
            }

            public void setPaidAmount(int paidAmount) {
                this.paidAmount = paidAmount;
            }

            public Integer getAmount() {
                return amount;
            }

            public void setAmount(Integer amount) {
                this.amount = amount;
            }

            public Integer getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(Integer totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getBillNo() {
                return billNo;
            }

            public void setBillNo(String billNo) {
                this.billNo = billNo;
            }

            /**
             * Boxed like amount and totalPrice, so an unset discount reads as null rather than 0.
             */
            private Integer extraDiscount;
            private String discountType;
            private String remarks;

            public Integer getExtraDiscount() {
                return extraDiscount;
            }

            public void setExtraDiscount(Integer extraDiscount) {
                this.extraDiscount = extraDiscount;
            }

            public String getDiscountType() {
                return discountType;
            }

            public void setDiscountType(String discountType) {
                this.discountType = discountType;
            }
        }

    }

    /**
     * Maps a status code to the label at a fixed index of mStatuses, in the order confirm, paid,
     * prepairing_drug, unclaimed, refund_progress, rejected, complete_post, complete_self_take,
     * complete_exception, complete_cancel, complete_refund_success, complete_success. For example
     * "rejected" returns mStatuses[5]. The array must have at least 12 entries, or the later codes
     * throw ArrayIndexOutOfBoundsException.
     */
    public static String getStatus(String[] mStatuses, String status) {
        // A null status throws NullPointerException here, since a switch on a null String does.
        switch (status) {
            case "confirm":
                return mStatuses[0];
            case "paid":
                return mStatuses[1];
            case "prepairing_drug":
                return mStatuses[2];
            case "unclaimed":
                return mStatuses[3];
            case "refund_progress":
                return mStatuses[4];
            case "rejected":
                return mStatuses[5];
            case "complete_post":
                return mStatuses[6];
            case "complete_self_take":
                return mStatuses[7];
            case "complete_exception":
                return mStatuses[8];
            case "complete_cancel":
                return mStatuses[9];
            case "complete_refund_success":
                return mStatuses[10];
            case "complete_success":
                return mStatuses[11];
            // Any code not listed returns a fixed literal instead of a label from the array, so an
            // unknown status still yields text.
            default:
                return "错误";
        }
    }

    /**
     * Builds display rows in a fixed order: every prescription, then every physiotherapy item,
     * then at most one row for inquiryC. Null or empty lists and a null inquiry are skipped, so
     * the result is never null and may be empty. Display names come from string resources, so
     * ResourceUtil must be usable when this runs.
     */
    public static List<ItemCommon> getItemCommonList(List<OrdersBean.PrescriptionsBean> prescriptions, List<OrdersBean.PhysiotherapyImagesBean> physiotherapyImages, OrdersBean.InquiryCBean inquiryC) {
        List<ItemCommon> commons = new ArrayList<>();
        if (prescriptions != null && prescriptions.size() > 0) {
            for (OrdersBean.PrescriptionsBean prescription : prescriptions) {
                ItemCommon common = new ItemCommon();
                // The type decides name and quantity: single-drug types show the first drug line's
                // name; herb shows a fixed name with the first line's quantity; decoction and
                // capsule list all lines through getSum. Any other type leaves name and sum null.
                switch (prescription.getMedicineType()) {
                    case "TYPE_WEST_MEDICINE":
                    case "TYPE_INSULIN":
                        // Only the first drug line is used, so a prescription of these types with
                        // an empty childs list throws IndexOutOfBoundsException.
                        common.setName(prescription.getChilds().get(0).getMedicineName());
                        common.setSum(prescription.getChilds().get(0).getTotalDrug() + " " + prescription.getChilds().get(0).getUnit());
                        break;
                    case "TYPE_HERB":
                        // The quantity reads like "12 g" from totalDrug and unit of the first
                        // line, while the name comes from a resource rather than the drug name.
                        common.setSum(prescription.getChilds().get(0).getTotalDrug() + " " + prescription.getChilds().get(0).getUnit());
                        common.setName(ResourceUtil.getString(R.string.type_herb));
                        break;
                    case "TYPE_REBORN_DECOCTION":
                        // Multi-line text with one line per drug, built by getSum.
                        common.setSum(getSum(prescription));
                        common.setName(ResourceUtil.getString(R.string.type_reborn_decoction));
                        break;
                    case "TYPE_REBORN_CAPSULE":
                        common.setSum(getSum(prescription));
                        common.setName(ResourceUtil.getString(R.string.type_reborn_capsule));
                        break;
                    default:
                        break;
                }
                // These fields are set for every prescription, whatever its type matched in the
                // switch above.
                common.setId(prescription.getId());
                common.setStatus(prescription.getStatus());
                common.setPricePay("\u00a5" + getPriceFormat(prescription.getPaidAmount()));
                common.setPriceTotal("\u00a5" + getPriceFormat(prescription.getTotalPrice()));
                common.setType(prescription.getMedicineType());
                commons.add(common);
            }
        }
        // The same null-or-empty guard as for prescriptions; each physiotherapy item becomes one
        // row.
        if (physiotherapyImages != null && physiotherapyImages.size() > 0) {
            for (OrdersBean.PhysiotherapyImagesBean physiotherapyImage : physiotherapyImages) {
                ItemCommon common = new ItemCommon();
                // Starts as an empty string so an unmatched type gives an empty name rather than
                // null.
                String typeString = "";
                // A null type throws NullPointerException here.
                switch (physiotherapyImage.getType()) {
                    case "electroni_pulse":
                        typeString = ResourceUtil.getString(R.string.type_reborn_electroni_pulse);
                        break;
                    case "moxibustion":
                        typeString = ResourceUtil.getString(R.string.type_reborn_moxibustion);
                        break;
                    case "acupuncture":
                        typeString = ResourceUtil.getString(R.string.type_reborn_acupuncture);
                        break;
                    case "auricular_needling":
                        typeString = ResourceUtil.getString(R.string.type_reborn_auricular_needling);
                        break;
                    case "far_infrared_thermal_image":
                        typeString = ResourceUtil.getString(R.string.type_far_infrared_thermal_image);
                        break;
                    case "hot_compress":
                        typeString = ResourceUtil.getString(R.string.type_hot_compress);
                        break;
                    // Unknown types keep the empty name but still get id, prices, status, quantity
                    // and type below.
                    default:
                        break;
                }
                common.setName(typeString);
                common.setId(physiotherapyImage.getId());
                common.setPricePay("\u00a5" + getPriceFormat(physiotherapyImage.getPaidAmount()));
                common.setStatus(physiotherapyImage.getStatus());
                // Quantity text is the amount followed by a space and the resource word for times,
                // for example "3 " plus that word.
                common.setSum(physiotherapyImage.getAmount() + " " + ResourceUtil.getString(R.string.app_times));
                common.setType(physiotherapyImage.getType());
                // The total price is shown only when present; a null totalPrice leaves priceTotal
                // null, while pricePay is always set.
                if (physiotherapyImage.getTotalPrice() != null)
                    common.setPriceTotal("\u00a5" + getPriceFormat(physiotherapyImage.getTotalPrice()));
                commons.add(common);
            }
        }
        // At most one inquiry row is added, and only when inquiryC is non-null.
        if (inquiryC != null) {
            ItemCommon common = new ItemCommon();
            common.setId(inquiryC.getId());
            common.setName(ResourceUtil.getString(R.string.type_inquiry));
            common.setPricePay("\u00a5" + getPriceFormat(inquiryC.getPaidAmount()));
            common.setStatus(inquiryC.getStatus());
            // The inquiry row always reports a quantity of one.
            common.setSum(1 + " " + ResourceUtil.getString(R.string.app_times));
            // Fixed marker that lets consumers tell the inquiry row apart from prescription and
            // physiotherapy rows, whose type holds the source's own type code.
            common.setType("inquiryc");
            // A total of 0 is treated as absent, so priceTotal stays null for it, while pricePay
            // is formatted even when it is 0.
            if (inquiryC.getTotalPrice() != 0)
                common.setPriceTotal("\u00a5" + getPriceFormat(inquiryC.getTotalPrice()));
            commons.add(common);
        }
        return commons;
    }

    /**
     * Joins every drug line as "name total unit" plus a newline, so two lines give "A 10 g\nB 5
     * g\n" with a trailing newline. An empty childs list gives "", and a null list throws
     * NullPointerException when iterated.
     */
    @NonNull
    public static String getSum(OrdersBean.PrescriptionsBean prescription) {
        StringBuilder s = new StringBuilder();
        for (OrdersBean.PrescriptionsBean.ChildsBean child : prescription.getChilds()) {
            s.append(child.getMedicineName() + " " + child.getTotalDrug() + " " + child.getUnit() + "\n");
        }
        return s.toString();
    }


    /**
     * Flat display row built by getItemCommonList. That method fills only id, type, name, sum,
     * status, pricePay and priceTotal; the discount, evaluation, coupon, take type, order type and
     * schedule fields stay at their defaults unless set elsewhere. Java serialization of an
     * instance fails with NotSerializableException if a non-null coupon or evaluation object is of
     * a type that is not Serializable.
     */
    public static class ItemCommon implements Serializable {
        private Long id;
        /**
         * Holds a prescription medicine type, a physiotherapy type or the literal "inquiryc",
         * depending on which source built the row.
         */
        private String type;
        private String name;
        private String sum;
        /**
         * Null when the source total was a null Integer (physiotherapy) or 0 (inquiry); otherwise
         * a string such as "¥19.99".
         */
        private String priceTotal;
        private String pricePay;
        private int extraDiscount;
        private String discountType;
        private boolean isEvaluated;
        private String takeType;
        private String orderType;
        private OrderDetailBean.HerbBean.Evaluate mEvaluate;

        private List<CouPon> couponList;
        private CouPon couponUsed;

        public List<CouPon> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<CouPon> couponList) {
            this.couponList = couponList;
        }

        public CouPon getCouponUsed() {
            return couponUsed;
        }

        public void setCouponUsed(CouPon couponUsed) {
            this.couponUsed = couponUsed;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getPriceTotal() {
            return priceTotal;
        }

        public void setPriceTotal(String priceTotal) {
            this.priceTotal = priceTotal;
        }

        public String getPricePay() {
            return pricePay;
        }

        public void setPricePay(String pricePay) {
            this.pricePay = pricePay;
        }

        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTakeType() {
            return takeType;
        }

        public void setTakeType(String takeType) {
            this.takeType = takeType;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public int getExtraDiscount() {
            return extraDiscount;
        }

        public void setExtraDiscount(int extraDiscount) {
            this.extraDiscount = extraDiscount;
        }

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public boolean isEvaluated() {
            return isEvaluated;
        }

        public void setEvaluated(boolean evaluated) {
            isEvaluated = evaluated;
        }

        public OrderDetailBean.HerbBean.Evaluate getEvaluate() {
            return mEvaluate;
        }

        public void setEvaluate(OrderDetailBean.HerbBean.Evaluate evaluate) {
            mEvaluate = evaluate;
        }

        /**
         * Lists the display, discount, evaluation and status fields; the coupon fields and the
         * rule and schedule ints (rule, period, runningDays, stopDays) are not included.
         */
        @Override
        public String toString() {
            return "ItemCommon{" +
                    "id=" + id +
                    ", type='" + type + '\'' +
                    ", name='" + name + '\'' +
                    ", sum='" + sum + '\'' +
                    ", priceTotal='" + priceTotal + '\'' +
                    ", pricePay='" + pricePay + '\'' +
                    ", extraDiscount=" + extraDiscount +
                    ", discountType='" + discountType + '\'' +
                    ", isEvaluated=" + isEvaluated +
                    ", mEvaluate=" + mEvaluate +
                    ", status='" + status + '\'' +
                    ", takeType='" + takeType + '\'' +
                    ", orderType='" + orderType + '\'' +
                    '}';
        }

        /**
         * Primitive int defaulting to 0; nothing shown here sets it.
         */
        private int rule;

        public int getRule() {
            return rule;
        }

        public void setRule(int rule) {
            this.rule = rule;
        }

        /**
         * Like rule, these primitive ints stay 0 unless a caller sets them.
         */
        private int period;
        private int runningDays;
        private int stopDays;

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
    }

}
