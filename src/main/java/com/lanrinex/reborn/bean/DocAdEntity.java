/*
 * Holds one medication entry and turns its stored day period and medicine type into display
 * choices. The four period checks each parse dayPeriod through Period4App and test for two
 * PeriodType values. setTittlePic uses them to pick a colored icon for each medicine type, then
 * switches to gray when isBefore is false. The dosage getters pass the raw strings through
 * NumUtil.numFormat, getUnit4Amount cuts a compound unit down to its last part, and several
 * boolean fields have two pairs of accessors.
 */
package com.lanrinex.reborn.bean;

import android.widget.ImageView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.push.engine.Period4App;
import com.lanrinex.reborn.util.eNumber.PeriodType;
import com.lanrinex.reborn.util.math.NumUtil;

import java.io.Serializable;

public class DocAdEntity implements Serializable {
    private Long id;
    private Long pushId;
    private Long uid;
    private Long medicineId;
    /**
     * A primitive flag, so it is false until it is set.
     */
    private boolean isFromPush;
    /**
     * These boxed flags can be null. isIsTimedRemember and getTimedRemember both read this field,
     * just as isIsSelfAdd and getSelfAdd both read isSelfAdd.
     */
    private Boolean isTimedRemember;
    private Boolean isSelfAdd;
    private boolean isUnderEdit;//是否正在被编辑

    /**
     * Status and message fields of the same shape as BaseBean's.
     */
    private String status_code;
    private String medicineType;//INSULIN,MED_TYPE_INSULIN
    /**
     * Raw period text that Period4App maps to a PeriodType on every check, with no parsed value
     * cached.
     */
    private String dayPeriod;
    private String time;//创建的时间
    private String realDosage;//实际剂量
    private String adviceDosage;//建议剂量
    /**
     * May be compound, with parts split by slashes; getUnit4Amount keeps only the last part.
     */
    private String unit;
    private String insTypeName;//胰岛素名称
    private String msg;
    private String medicineName;
    /**
     * tablet, min and max are kept as strings and are never parsed here.
     */
    private String tablet;
    private String min;
    private String max;

    /**
     * Each call builds a new Period4App from dayPeriod. The result is true only for
     * BEFORE_BREAKFAST and AFTER_BREAKFAST.
     */
    public boolean isMorning() {
        PeriodType periodType = new Period4App(this.dayPeriod).getPeriod();
        return periodType == PeriodType.BEFORE_BREAKFAST || periodType == PeriodType.AFTER_BREAKFAST;
    }

    /**
     * True only for BEFORE_LUNCH and AFTER_LUNCH.
     */
    public boolean isNoon() {
        PeriodType periodType = new Period4App(this.dayPeriod).getPeriod();
        return periodType == PeriodType.BEFORE_LUNCH || periodType == PeriodType.AFTER_LUNCH;
    }

    /**
     * True only for BEFORE_DINNER and AFTER_DINNER.
     */
    public boolean isEvening() {
        PeriodType periodType = new Period4App(this.dayPeriod).getPeriod();
        return periodType == PeriodType.BEFORE_DINNER || periodType == PeriodType.AFTER_DINNER;
    }

    /**
     * NIGHT and BEFORE_SLEEP count here. A period outside all four groups makes setTittlePic skip
     * the colored icon.
     */
    public boolean isNight() {
        PeriodType periodType = new Period4App(this.dayPeriod).getPeriod();
        return periodType == PeriodType.NIGHT || periodType == PeriodType.BEFORE_SLEEP;
    }


    /**
     * Picks the icon family from medicineType, then the _yellow, _orange, _blue or _green drawable
     * from the period groups. The groups are checked morning, noon, evening, night, and the first
     * match wins.
     */
    public void setTittlePic(ImageView tittleMedicines, boolean isBefore) {
        // medicineType must be non-null, since equals is called on it. A type not listed below
        // leaves the image as it was.
        if (this.medicineType.equals("MED_TYPE_INSULIN")) {
            if (isMorning()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_insulin_yellow);
            } else if (isNoon()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_insulin_orange);
            } else if (isEvening()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_insulin_blue);
            } else if (isNight()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_insulin_green);
            }
            // This runs after the period choice and overrides it, so isBefore false always ends on
            // the gray icon. A noon insulin entry with isBefore false therefore shows
            // med_icon_insulin_gray.
            if (!isBefore) {
                tittleMedicines.setImageResource(R.drawable.med_icon_insulin_gray);
            }
        } else if (this.medicineType.equals("MED_TYPE_WEST_MEDICINE")) {
            if (isMorning()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_west_med_yellow);
            } else if (isNoon()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_west_med_orange);
            } else if (isEvening()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_west_med_blue);
            } else if (isNight()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_west_med_green);
            }
            if (!isBefore) {
                tittleMedicines.setImageResource(R.drawable.med_icon_west_med_gray);
            }
        } else if (this.medicineType.equals("MED_TYPE_HERB")) {
            if (isMorning()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_sanfang_yellow);
            } else if (isNoon()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_sanfang_orange);
            } else if (isEvening()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_sanfang_blue);
            } else if (isNight()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_sanfang_green);
            }
            if (!isBefore) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_sanfang_gray);
            }
        } else if (this.medicineType.equals("MED_TYPE_REBORN_CAPSULE")) {
            if (isMorning()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_cf_capsule_yellow);
            } else if (isNoon()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_cf_capsule_orange);
            } else if (isEvening()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_cf_capsule_blue);
            } else if (isNight()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_cf_capsule_green);
            }
            if (!isBefore) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_cf_capsule_gray);
            }
        } else if (this.medicineType.equals("MED_TYPE_REBORN_DECOCTION")) {
            if (isMorning()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_cf_soup_yellow);
            } else if (isNoon()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_cf_soup_orange);
            } else if (isEvening()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_cf_soup_blue);
            } else if (isNight()) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_cf_soup_green);
            }
            if (!isBefore) {
                tittleMedicines.setImageResource(R.drawable.med_icon_herb_cf_soup_gray);
            }
        }
    }

    /**
     * Returns the segment after the last slash, so "a/b" gives "b", and a unit with no slash comes
     * back whole. split drops trailing empty parts, so "a/" gives "a". unit must be non-null.
     */
    public String getUnit4Amount() {
        if (unit.contains("/")) {
            String[] split = unit.split("/");
            return split[split.length - 1];
        }
        return unit;
    }

    public boolean isFromPush() {
        return isFromPush;
    }

    public void setFromPush(boolean fromPush) {
        isFromPush = fromPush;
    }

    public Long getPushId() {
        return pushId;
    }

    public void setPushId(Long pushId) {
        this.pushId = pushId;
    }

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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMedicineType() {
        return medicineType;
    }

    public void setMedicineType(String medicineType) {
        this.medicineType = medicineType;
    }

    public String getDayPeriod() {
        return dayPeriod;
    }

    public void setDayPeriod(String dayPeriod) {
        this.dayPeriod = dayPeriod;
    }

    /**
     * Returns NumUtil.numFormat's result rather than the raw string passed to setRealDosage, so a
     * get after a set may return different text.
     */
    public String getRealDosage() {
        return NumUtil.numFormat(realDosage);
    }

    public void setRealDosage(String realDosage) {
        this.realDosage = realDosage;
    }

    /**
     * Also formatted through NumUtil.numFormat, so it may differ from the string given to
     * setAdviceDosage.
     */
    public String getAdviceDosage() {
        return NumUtil.numFormat(adviceDosage);
    }

    public void setAdviceDosage(String adviceDosage) {
        this.adviceDosage = adviceDosage;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getInsTypeName() {
        return insTypeName;
    }

    public void setInsTypeName(String insTypeName) {
        this.insTypeName = insTypeName;
    }

    /**
     * Reads the same field as getTimedRemember, under a second accessor name.
     */
    public Boolean isIsTimedRemember() {
        return isTimedRemember;
    }

    /**
     * Writes the same field as setTimedRemember.
     */
    public void setIsTimedRemember(Boolean timedRemember) {
        isTimedRemember = timedRemember;
    }

    public Long getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(Long medicineId) {
        this.medicineId = medicineId;
    }

    public boolean isUnderEdit() {
        return isUnderEdit;
    }

    public void setUnderEdit(boolean underEdit) {
        isUnderEdit = underEdit;
    }

    /**
     * Reads the same field as getSelfAdd.
     */
    public Boolean isIsSelfAdd() {
        return isSelfAdd;
    }

    /**
     * Writes the same field as setSelfAdd.
     */
    public void setIsSelfAdd(Boolean selfAdd) {
        isSelfAdd = selfAdd;
    }

    /**
     * Boxes the primitive isUnderEdit, so it never returns null, unlike the other Boolean getters.
     */
    public Boolean getUnderEdit() {
        return isUnderEdit;
    }

    public Boolean getTimedRemember() {
        return isTimedRemember;
    }

    public void setTimedRemember(Boolean timedRemember) {
        isTimedRemember = timedRemember;
    }

    public Boolean getSelfAdd() {
        return isSelfAdd;
    }

    public void setSelfAdd(Boolean selfAdd) {
        isSelfAdd = selfAdd;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getTablet() {
        return tablet;
    }

    public void setTablet(String tablet) {
        this.tablet = tablet;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

}
