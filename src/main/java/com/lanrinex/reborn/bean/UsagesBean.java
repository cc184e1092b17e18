/*
 * Holds one medication-usage entry: the medicine's identity and type, dose strings, unit, range
 * strings, and flags for reminders, self-adding, editing and push origin. The period checks turn
 * dayPeriod into a PeriodType through a fresh Period4App and test it against pairs of meal-related
 * periods. setTittlePic and setTextColor build on those checks: the first picks an icon by
 * medicine type and period, the second picks a text colour by period. The dose getters pass the
 * stored strings through NumUtil.numFormat, while toString prints the raw values.
 */
package com.lanrinex.reborn.bean;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.push.engine.Period4App;
import com.lanrinex.reborn.util.eNumber.PeriodType;
import com.lanrinex.reborn.util.math.NumUtil;

public class UsagesBean extends BaseBean {


    private boolean isFromPush;// 这一项表明是否来自专属药品的推送
    private Long pushId;// 指代推送唯一id
    private Long id;
    private Long uid;
    private String time;//服药的时间
    /**
     * setTittlePic compares this value with exact strings such as "TYPE_INSULIN". Any other value,
     * including a differently cased one, leaves the ImageView untouched, and a null value throws
     * NullPointerException there.
     */
    private String medicineType;//药品类型 ： 中成药（TYPE_REBORN_DECOCTION，TYPE_REBORN_CAPSULE）、中草药（TYPE_HERB）、西药（TYPE_WEST_MEDICINE）、胰岛素（TYPE_INSULIN）
    /**
     * Not parsed when set. Every call to getPeriod4App or to one of the period checks wraps it in
     * a new Period4App, so a change takes effect on the next call.
     */
    private String dayPeriod;//时间段  参考枚举  PeriodType
    private Integer medicineId;
    /**
     * Stored unformatted. The getter formats it on each read, and toString shows the raw text.
     */
    private String realDosage;
    private String adviceDosage;
    private String unit;
    private String insTypeName;
    private boolean isTimedRemember;   //是否提醒
    private boolean isSelfAdd;//是否由我添加
    private boolean isUnderEdit;
    private String medicineName; // 药名
    private String tablet;
    private String min;
    private String max;
    /**
     * Written only by setPeriod4App and read only by toString; getPeriod4App ignores it.
     */
    private Period4App period4App;

    public Period4App getPeriod4App() {
        // Returns a new Period4App built from dayPeriod on each call. Two results are never the
        // same instance, and changes made to a returned object are not kept.
        return new Period4App(dayPeriod);
    }

    public void setPeriod4App(Period4App period4App) {
        this.period4App = period4App;
    }

    /**
     * 判断是否为早晨，早晨划分为早餐前和早餐后
     *
     * @return true代表是，false则否
     */
    public boolean isMorning() {
        // Re-derived on each call rather than cached, so the answer follows the current dayPeriod.
        Period4App period4App = new Period4App(dayPeriod);
        PeriodType period = period4App.getPeriod();
        return period == PeriodType.BEFORE_BREAKFAST || period == PeriodType.AFTER_BREAKFAST;
    }

    /**
     * 判断是否为中午，中午划分为午餐前和午餐后
     *
     * @return true代表是，false则否
     */
    public boolean isNoon() {
        Period4App period4App = new Period4App(dayPeriod);
        PeriodType period = period4App.getPeriod();
        return period == PeriodType.BEFORE_LUNCH || period == PeriodType.AFTER_LUNCH;
    }

    /**
     * 判断是否为晚上，晚上划分为晚餐前和晚餐后
     *
     * @return true代表是，false则否
     */
    public boolean isEvening() {
        Period4App period4App = new Period4App(dayPeriod);
        PeriodType period = period4App.getPeriod();
        return period == PeriodType.BEFORE_DINNER || period == PeriodType.AFTER_DINNER;
    }

    /**
     * 判断是否为夜晚，夜晚划分为夜间和睡前
     *
     * @return true代表是，false则否
     */
    public boolean isNight() {
        Period4App period4App = new Period4App(dayPeriod);
        PeriodType period = period4App.getPeriod();
        // If the period is none of the eight values tested by the four checks, all four return
        // false.
        return period == PeriodType.NIGHT || period == PeriodType.BEFORE_SLEEP;
    }

    /**
     * 根据药品类型、用药时间和状态，设置对应的图片
     *
     * @param imageView 要设置图片的控件
     * @param status    为false时显示灰色图片
     */
    public void setTittlePic(ImageView imageView, boolean status) {
        // Checks periods in the order morning, noon, evening, night, so at most one coloured icon
        // is set. When none matches, the image already in the view is left as it was.
        if (medicineType.equals("TYPE_INSULIN")) {
            if (isMorning()) { //胰岛素早上用药，黄色
                imageView.setImageResource(R.drawable.med_icon_insulin_yellow);
            } else if (isNoon()) {//胰岛素中午用药，橙色
                imageView.setImageResource(R.drawable.med_icon_insulin_orange);
            } else if (isEvening()) {//胰岛素傍晚用药，蓝色
                imageView.setImageResource(R.drawable.med_icon_insulin_blue);
            } else if (isNight()) {//胰岛素夜间用药，绿色
                imageView.setImageResource(R.drawable.med_icon_insulin_green);
            }
            // Runs after the period choice, so with status false the gray icon wins even when a
            // period matched, and gray is still set when none matched. Example: insulin after
            // lunch with status false sets orange, then replaces it with gray.
            if (!status) {//状态优先级最高，覆盖为灰色
                imageView.setImageResource(R.drawable.med_icon_insulin_gray);
            }

        } else if (medicineType.equals("TYPE_WEST_MEDICINE")) {
            if (isMorning()) {//西药早上用药，黄色
                imageView.setImageResource(R.drawable.med_icon_west_med_yellow);
            } else if (isNoon()) {//西药中午用药，橙色
                imageView.setImageResource(R.drawable.med_icon_west_med_orange);
            } else if (isEvening()) {//西药傍晚用药，蓝色
                imageView.setImageResource(R.drawable.med_icon_west_med_blue);
            } else if (isNight()) {//西药夜间用药，绿色
                imageView.setImageResource(R.drawable.med_icon_west_med_green);
            }
            if (!status) {//状态优先级最高，覆盖为灰色
                imageView.setImageResource(R.drawable.med_icon_west_med_gray);
            }

        } else if (medicineType.equals("TYPE_HERB")) {
            if (isMorning()) {//中草药早上用药，黄色
                imageView.setImageResource(R.drawable.med_icon_herb_sanfang_yellow);
            } else if (isNoon()) {//中草药中午用药，橙色
                imageView.setImageResource(R.drawable.med_icon_herb_sanfang_orange);
            } else if (isEvening()) {//中草药傍晚用药，蓝色
                imageView.setImageResource(R.drawable.med_icon_herb_sanfang_blue);
            } else if (isNight()) {//中草药夜间用药，绿色
                imageView.setImageResource(R.drawable.med_icon_herb_sanfang_green);
            }
            if (!status) {//状态优先级最高，覆盖为灰色
                imageView.setImageResource(R.drawable.med_icon_herb_sanfang_gray);
            }


        } else if (medicineType.equals("TYPE_REBORN_CAPSULE")) {
            // Uses the same colour order as the branches above: morning yellow, noon orange,
            // evening blue, night green, and gray when status is false.
            if (isMorning()) {
                imageView.setImageResource(R.drawable.med_icon_herb_cf_capsule_yellow);
            } else if (isNoon()) {
                imageView.setImageResource(R.drawable.med_icon_herb_cf_capsule_orange);
            } else if (isEvening()) {
                imageView.setImageResource(R.drawable.med_icon_herb_cf_capsule_blue);
            } else if (isNight()) {
                imageView.setImageResource(R.drawable.med_icon_herb_cf_capsule_green);
            }
            if (!status) {//状态优先级最高，覆盖为灰色
                imageView.setImageResource(R.drawable.med_icon_herb_cf_capsule_gray);
            }


        } else if (medicineType.equals("TYPE_REBORN_DECOCTION")) {
            if (isMorning()) {
                imageView.setImageResource(R.drawable.med_icon_herb_cf_soup_yellow);
            } else if (isNoon()) {
                imageView.setImageResource(R.drawable.med_icon_herb_cf_soup_orange);
            } else if (isEvening()) {
                imageView.setImageResource(R.drawable.med_icon_herb_cf_soup_blue);
            } else if (isNight()) {
                imageView.setImageResource(R.drawable.med_icon_herb_cf_soup_green);
            }
            if (!status) {//状态优先级最高，覆盖为灰色
                imageView.setImageResource(R.drawable.med_icon_herb_cf_soup_gray);
            }
        }

    }


    /**
     * 取单位中最后一个“/”之后的部分，作为用药总量的单位
     */
    public String getUnit4Amount() {
        // Requires a non-null unit. Splits on "/" and keeps the last piece: "mg/tablet" gives
        // "tablet" and "ml/kg/day" gives "day". "mg/" gives "mg" because String.split drops
        // trailing empty strings. A unit without "/" is returned unchanged.
        if (unit.contains("/")) {
            String[] splits = unit.split("/");
            return splits[splits.length - 1];
        }
        return unit;
    }


    public boolean isFromPush() {
        return isFromPush;
    }

    /**
     * Named without the "is" prefix of the field, but writes the same flag that isFromPush()
     * reads.
     */
    public void setFromPush(boolean fromPush) {
        isFromPush = fromPush;
    }

    public Long getPushId() {
        return pushId;
    }

    public void setPushId(Long pushId) {
        this.pushId = pushId;
    }

    /**
     * Leaves every field null or false. medicineType and unit must be set before setTittlePic or
     * getUnit4Amount is called.
     */
    public UsagesBean() {

    }


    public Long getId() {
        return this.id;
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


    public String getRealDosage() {
        // Formats on each read through NumUtil.numFormat; the string stored by setRealDosage is
        // kept as given.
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
     * setTimedRemember both write it, so either naming pair works.
     */
    public boolean isIsTimedRemember() {
        return this.isTimedRemember;
    }

    public void setIsTimedRemember(boolean isTimedRemember) {
        this.isTimedRemember = isTimedRemember;
    }

    public Integer getMedicineId() {
        return medicineId;
    }

    public void setMedicineId(Integer medicineId) {
        this.medicineId = medicineId;
    }

    /**
     * isUnderEdit and getUnderEdit return the same field.
     */
    public boolean isUnderEdit() {
        return this.isUnderEdit;
    }

    public void setUnderEdit(boolean isUnderEdit) {
        this.isUnderEdit = isUnderEdit;
    }

    /**
     * isIsSelfAdd and getSelfAdd read the same field, and setIsSelfAdd and setSelfAdd both write
     * it.
     */
    public boolean isIsSelfAdd() {
        return this.isSelfAdd;
    }

    public void setIsSelfAdd(boolean isSelfAdd) {
        this.isSelfAdd = isSelfAdd;
    }

    public boolean getUnderEdit() {
        return this.isUnderEdit;
    }

    public boolean getTimedRemember() {
        return this.isTimedRemember;
    }

    public void setTimedRemember(boolean timedRemember) {
        isTimedRemember = timedRemember;
    }

    public boolean getSelfAdd() {
        return this.isSelfAdd;
    }

    public void setSelfAdd(boolean selfAdd) {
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

    /**
     * Falls through to the night colour whenever the period is not morning, noon or evening. An
     * unrecognised dayPeriod therefore still gets night colouring, while setTittlePic sets no
     * coloured icon for it. Colours are read through App.instance, so that instance must exist
     * before this is called.
     */
    public void setTextColor(TextView textView) {
        //根据时间段，改变文字的颜色
        if (isMorning()) {
            textView.setTextColor(App.instance.getResources().getColor(R.color.med_morning));
        } else if (isNoon()) {
            textView.setTextColor(App.instance.getResources().getColor(R.color.med_noon));
        } else if (isEvening()) {
            textView.setTextColor(App.instance.getResources().getColor(R.color.med_evening));
        } else {
            textView.setTextColor(App.instance.getResources().getColor(R.color.med_night));
        }
    }

    @Override
    public String toString() {
        // Prints the raw dose strings and the stored period4App field, not the formatted getter
        // values or a freshly built Period4App.
        return "UsagesBean{" +
                "isFromPush=" + isFromPush +
                ", pushId=" + pushId +
                ", id=" + id +
                ", uid=" + uid +
                ", time='" + time + '\'' +
                ", medicineType='" + medicineType + '\'' +
                ", dayPeriod='" + dayPeriod + '\'' +
                ", medicineId=" + medicineId +
                ", realDosage='" + realDosage + '\'' +
                ", adviceDosage='" + adviceDosage + '\'' +
                ", unit='" + unit + '\'' +
                ", insTypeName='" + insTypeName + '\'' +
                ", isTimedRemember=" + isTimedRemember +
                ", isSelfAdd=" + isSelfAdd +
                ", isUnderEdit=" + isUnderEdit +
                ", medicineName='" + medicineName + '\'' +
                ", tablet='" + tablet + '\'' +
                ", min='" + min + '\'' +
                ", max='" + max + '\'' +
                ", period4App=" + period4App +
                '}';
    }
}
