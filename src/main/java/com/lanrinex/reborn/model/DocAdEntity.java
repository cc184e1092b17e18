/*
 * Serializable record of one medicine entry: who and when, the drug and its doses, the day period
 * and flags, plus status fields. The four is*() checks parse dayPeriod through Period4App into a
 * PeriodType and group eight named periods into morning, noon, evening and night. setTittlePic
 * combines medicineType with those groups to choose a coloured drawable, then replaces it with a
 * gray one when isRed is false. The dosage getters return text passed through NumUtil, while the
 * setters store raw strings.
 */
package com.lanrinex.reborn.model;

import android.widget.ImageView;

import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.eNumber.PeriodType;
import com.lanrinex.reborn.push.engine.Period4App;
import com.lanrinex.reborn.util.math.NumUtil;

import java.io.Serializable;

public class DocAdEntity implements Serializable{

	/**
	 *	STATE
	 */
	private Long id;
	private Long uid;
	private String time;
	
	/**
	 *	DOC
	 */
	private Long medicineId;
	private String medicineName;
	private String tablet;
	private String min;
	private String max;

	private String medicineType;/** Medicine type, e.g. MED_TYPE_WEST_MEDICINE, MED_TYPE_HERB.*/
	private String dayPeriod;/** Day period, interpreted by Period4App.*/
	private String realDosage;/** The dosage patient taken.*/
	private String adviceDosage;/** The dosage doctor advised.*/
	private String unit;
	private String insTypeName;
	/**
	 * Boolean flags read null until set, and each has two getter/setter pairs below that touch the
	 * same field.
	 */
	private Boolean isTimedRemember;
	private Boolean isSelfAdd;
	/**
	 * Primitive, so it defaults to false, unlike the Boolean flags above.
	 */
	private boolean isUnderEdit;
    private Long pushId;

    private String status_code;
    private String msg;

    /**
     * Primitive flag, false unless setFromPush(true) is called.
     */
    private boolean isFromPush;

    /**
     * Builds a fresh Period4App from dayPeriod on every call, so setTittlePic may parse the same
     * string up to four times.
     */
    public  boolean isMorning(){
        PeriodType period = new Period4App(dayPeriod).getPeriod();
        return period ==  PeriodType.BEFORE_BREAKFAST ||
               period ==  PeriodType.AFTER_BREAKFAST;
    }
    public  boolean isNoon(){
        PeriodType period = new Period4App(dayPeriod).getPeriod();
        return period ==  PeriodType.BEFORE_LUNCH ||
                period ==  PeriodType.AFTER_LUNCH;
    }
    public  boolean isEvening(){
        PeriodType period = new Period4App(dayPeriod).getPeriod();
        return period ==  PeriodType.BEFORE_DINNER ||
                period ==  PeriodType.AFTER_DINNER;
    }
    /**
     * A period outside the eight named in these four checks belongs to no group, and setTittlePic
     * then leaves the image untouched unless isRed is false.
     */
    public  boolean isNight(){
        PeriodType period = new Period4App(dayPeriod).getPeriod();
        return period ==  PeriodType.NIGHT ||
                period ==  PeriodType.BEFORE_SLEEP;
    }

    /**
     * Matches medicineType against five exact strings, and any other value sets no image.
     * medicineType must be non-null because equals is called on it. Within a type, the first
     * matching group wins, in the order morning, noon, evening, night.
     */
    public void setTittlePic(ImageView img,boolean isRed){

        if(medicineType.equals("MED_TYPE_INSULIN")){
            if(isMorning()){
                img.setImageResource(R.drawable.med_icon_insulin_yellow);
            }else if(isNoon()){
                img.setImageResource(R.drawable.med_icon_insulin_orange);
            }else if(isEvening()){
                img.setImageResource(R.drawable.med_icon_insulin_blue);
            }else if(isNight()){
                img.setImageResource(R.drawable.med_icon_insulin_green);
            }
            // Runs after the period choice so gray overrides the colour. With isRed false, the
            // gray icon is shown even when no period group matched.
            if(isRed==false){
                img.setImageResource(R.drawable.med_icon_insulin_gray);
            }
        }else if(medicineType.equals("MED_TYPE_WEST_MEDICINE")){
            if(isMorning()){
                img.setImageResource(R.drawable.med_icon_west_med_yellow);
            }else if(isNoon()){
                img.setImageResource(R.drawable.med_icon_west_med_orange);
            }else if(isEvening()){
                img.setImageResource(R.drawable.med_icon_west_med_blue);
            }else if(isNight()){
                img.setImageResource(R.drawable.med_icon_west_med_green);
            }
            if(isRed==false){
                img.setImageResource(R.drawable.med_icon_west_med_gray);
            }
        }else if(medicineType.equals("MED_TYPE_HERB")){
            if(isMorning()){
                img.setImageResource(R.drawable.med_icon_herb_sanfang_yellow);
            }else if(isNoon()){
                img.setImageResource(R.drawable.med_icon_herb_sanfang_orange);
            }else if(isEvening()){
                img.setImageResource(R.drawable.med_icon_herb_sanfang_blue);
            }else if(isNight()){
                img.setImageResource(R.drawable.med_icon_herb_sanfang_green);
            }
            if(isRed==false){
                img.setImageResource(R.drawable.med_icon_herb_sanfang_gray);
            }
        }else if(medicineType.equals("MED_TYPE_REBORN_CAPSULE")){
            if(isMorning()){
                img.setImageResource(R.drawable.med_icon_herb_cf_capsule_yellow);
            }else if(isNoon()){
                img.setImageResource(R.drawable.med_icon_herb_cf_capsule_orange);
            }else if(isEvening()){
                img.setImageResource(R.drawable.med_icon_herb_cf_capsule_blue);
            }else if(isNight()){
                img.setImageResource(R.drawable.med_icon_herb_cf_capsule_green);
            }
            if(isRed==false){
                img.setImageResource(R.drawable.med_icon_herb_cf_capsule_gray);
            }
        }else if(medicineType.equals("MED_TYPE_REBORN_DECOCTION")){
            if(isMorning()){
                img.setImageResource(R.drawable.med_icon_herb_cf_soup_yellow);
            }else if(isNoon()){
                img.setImageResource(R.drawable.med_icon_herb_cf_soup_orange);
            }else if(isEvening()){
                img.setImageResource(R.drawable.med_icon_herb_cf_soup_blue);
            }else if(isNight()){
                img.setImageResource(R.drawable.med_icon_herb_cf_soup_green);
            }

            if(isRed==false){
                img.setImageResource(R.drawable.med_icon_herb_cf_soup_gray);
            }
        }
    }

    /**
     * Keeps only the text after the last slash: "mg/tablet" gives "tablet" and "a/b/c" gives "c".
     * String.split drops trailing empty parts, so "mg/" gives "mg". unit must be non-null.
     */
    public String getUnit4Amount(){
        if(unit.contains("/")){
            String[] units = unit.split("/");
            String goodUnit = units[units.length-1];
            return goodUnit;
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
	 * Returns what NumUtil.numFormat makes of the stored string rather than the raw value. The
	 * setter stores its argument as given, so a get after a set returns the formatted result.
	 */
	public String getRealDosage() {
		return NumUtil.numFormat(realDosage);
    }

	public void setRealDosage(String realDosage) {
		this.realDosage = realDosage;
	}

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
	 * isIsTimedRemember and getTimedRemember read the same field, and setIsTimedRemember and
	 * setTimedRemember write it. Either pair can be used, and the getter returns null when the
	 * field was never set.
	 */
	public Boolean isIsTimedRemember() {
		return isTimedRemember;
	}

	public void setIsTimedRemember(Boolean isTimedRemember) {
		this.isTimedRemember = isTimedRemember;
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

	public void setUnderEdit(boolean isUnderEdit) {
		this.isUnderEdit = isUnderEdit;
	}

	/**
	 * Reads the same field as getSelfAdd, and that field is written by both setIsSelfAdd and
	 * setSelfAdd; it is null until set.
	 */
	public Boolean isIsSelfAdd() {
		return isSelfAdd;
	}

	public void setIsSelfAdd(Boolean isSelfAdd) {
		this.isSelfAdd = isSelfAdd;
	}

	/**
	 * Boxes the primitive isUnderEdit, so unlike the other Boolean getters it never returns null.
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
