/*
 * Holds one medication entry being added (drug id, type, dose value and units, a time, a period
 * and a push flag) and maps its period to display styling. Four predicates sort the Period4App
 * period into morning, noon, evening and night groups; setTittlePic combines those groups with the
 * medicine type to pick a colored icon, and setTextColor picks a matching text color. Both styling
 * methods test morning, noon and evening in that order and fall back to their last choice when
 * none matches, which includes the case where no period is set.
 */
package com.lanrinex.reborn.net.req;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.push.engine.Period4App;
import com.lanrinex.reborn.push.engine.Time4App;
import com.lanrinex.reborn.util.eNumber.PeriodType;

public class MedAddReq {

	private Long medId;            //药品id

	private String medicineType; // 药品类型


    private String value;          //数值

	private String unit;
	private String unit4Amount;

	private Time4App time4App;

	private Period4App period4App;

	/**
	 * New requests push by default until setShouldPush(false) is called.
	 */
	private boolean shouldPush = true; //是否推送

	/**
	 * medicineType is set only here and has no setter; setTittlePic compares it against fixed type
	 * strings.
	 */
	public MedAddReq(String medicineType) {
		this.medicineType = medicineType;
	}

	public Long getMedId() {
		return medId;
	}

	public void setMedId(Long medId) {
		this.medId = medId;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Time4App getTime4App() {
		return time4App;
	}

	public void setTime4App(Time4App time4App) {
		this.time4App = time4App;
	}

	public Period4App getPeriod4App() {
		return period4App;
	}

	public void setPeriod4App(Period4App period4App) {
		this.period4App = period4App;
	}

	public boolean isShouldPush() {
		return shouldPush;
	}

	public void setShouldPush(boolean shouldPush) {
		this.shouldPush = shouldPush;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit4Amount() {
		return unit4Amount;
	}

	public void setUnit4Amount(String unit4Amount) {
		this.unit4Amount = unit4Amount;
	}


	/**
	 * Morning covers both before and after breakfast; a null period4App belongs to no group, so
	 * every predicate returns false for it.
	 */
	public boolean isMorning() {

		if (period4App == null) {
			return false;
		}
		return period4App.getPeriod() == PeriodType.BEFORE_BREAKFAST ||
				period4App.getPeriod() == PeriodType.AFTER_BREAKFAST;
	}

	public boolean isNoon() {

		if (period4App == null) {
			return false;
		}
		return period4App.getPeriod() == PeriodType.BEFORE_LUNCH ||
				period4App.getPeriod() == PeriodType.AFTER_LUNCH;
	}


	public boolean isEvening() {

		if (period4App == null) {
			return false;
		}
		return period4App.getPeriod() == PeriodType.BEFORE_DINNER ||
				period4App.getPeriod() == PeriodType.AFTER_DINNER;
	}


	/**
	 * The styling methods below never call isNight; NIGHT and BEFORE_SLEEP periods reach them only
	 * through their fallback branch.
	 */
	public boolean isNight() {

		if (period4App == null) {
			return false;
		}
		return period4App.getPeriod() == PeriodType.NIGHT ||
				period4App.getPeriod() == PeriodType.BEFORE_SLEEP;
	}



	/**
	 * Picks the icon in two steps: first a color from the period group (yellow for morning, orange
	 * for noon, blue for evening, green otherwise), then a gray icon replaces it when enabled is
	 * false. A medicineType matching none of the five strings leaves the ImageView unchanged.
	 */
	public void setTittlePic( ImageView imageView,boolean enabled){

		// Exact, case-sensitive match; each branch below repeats the same color logic with its own
		// drawable set.
		if(medicineType.equals("MED_TYPE_INSULIN")){

			if(isMorning()){
				imageView.setImageResource(R.drawable.med_icon_insulin_yellow);
			}else if(isNoon()){
				imageView.setImageResource(R.drawable.med_icon_insulin_orange);
			}else if(isEvening()){
				imageView.setImageResource(R.drawable.med_icon_insulin_blue);
			}else{
				imageView.setImageResource(R.drawable.med_icon_insulin_green);
			}
			// Runs after the colored icon is set, so a disabled entry always ends up gray; e.g. a
			// morning insulin entry with enabled false shows med_icon_insulin_gray.
			if(!enabled){
				imageView.setImageResource(R.drawable.med_icon_insulin_gray);
			}

		}else if(medicineType.equals("MED_TYPE_WEST_MEDICINE")){

			if(isMorning()){
				imageView.setImageResource(R.drawable.med_icon_west_med_yellow);
			}else if(isNoon()){
				imageView.setImageResource(R.drawable.med_icon_west_med_orange);
			}else if(isEvening()){
				imageView.setImageResource(R.drawable.med_icon_west_med_blue);
			}else{
				imageView.setImageResource(R.drawable.med_icon_west_med_green);
			}
			if(!enabled){
				imageView.setImageResource(R.drawable.med_icon_west_med_gray);
			}

		}else if(medicineType.equals("MED_TYPE_HERB")){

			if(isMorning()){
				imageView.setImageResource(R.drawable.med_icon_herb_sanfang_yellow);
			}else if(isNoon()){
				imageView.setImageResource(R.drawable.med_icon_herb_sanfang_orange);
			}else if(isEvening()){
				imageView.setImageResource(R.drawable.med_icon_herb_sanfang_blue);
			}else{
				imageView.setImageResource(R.drawable.med_icon_herb_sanfang_green);
			}
			if(!enabled){
				imageView.setImageResource(R.drawable.med_icon_herb_sanfang_gray);
			}

		}else if(medicineType.equals("MED_TYPE_REBORN_CAPSULE")){

			if(isMorning()){
				imageView.setImageResource(R.drawable.med_icon_herb_cf_capsule_yellow);
			}else if(isNoon()){
				imageView.setImageResource(R.drawable.med_icon_herb_cf_capsule_orange);
			}else if(isEvening()){
				imageView.setImageResource(R.drawable.med_icon_herb_cf_capsule_blue);
			}else{
				imageView.setImageResource(R.drawable.med_icon_herb_cf_capsule_green);
			}
			if(!enabled){
				imageView.setImageResource(R.drawable.med_icon_herb_cf_capsule_gray);
			}

		}else if(medicineType.equals("MED_TYPE_REBORN_DECOCTION")){

			if(isMorning()){
				imageView.setImageResource(R.drawable.med_icon_herb_cf_soup_yellow);
			}else if(isNoon()){
				imageView.setImageResource(R.drawable.med_icon_herb_cf_soup_orange);
			}else if(isEvening()){
				imageView.setImageResource(R.drawable.med_icon_herb_cf_soup_blue);
			}else{
				imageView.setImageResource(R.drawable.med_icon_herb_cf_soup_green);
			}
			if(!enabled){
				imageView.setImageResource(R.drawable.med_icon_herb_cf_soup_gray);
			}

		}
	}


	/**
	 * Uses the same group order as the icon, so a night period and a null period both get
	 * med_night.
	 */
	public void setTextColor( TextView tv){

		if(isMorning()){
			// Colors are resolved through the App.instance application resources, so that instance
			// must exist before this is called.
			tv.setTextColor(App.instance.getResources().getColor(R.color.med_morning));
		}else if(isNoon()){
			tv.setTextColor(App.instance.getResources().getColor(R.color.med_noon));
		}else if(isEvening()){
			tv.setTextColor(App.instance.getResources().getColor(R.color.med_evening));
		}else{
			tv.setTextColor(App.instance.getResources().getColor(R.color.med_night));
		}
	}


}
