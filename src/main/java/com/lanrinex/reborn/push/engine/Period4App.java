/*
 * Wraps one PeriodType, a daily slot around meals, sleep, night or a temporary reading, together
 * with the string the server stores for it. Built from the enum, setFieldByInt derives the server
 * string; built from a string, setFieldByStr accepts either the server code or the localized label
 * from App.instance resources and sets the enum. The object then turns that period into a display
 * label, a server code, a suggested entry timestamp built with Time4App, or a color for a glucose
 * reading judged against period-specific limits.
 */
package com.lanrinex.reborn.push.engine;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.R;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.eNumber.PeriodType;

import java.util.Calendar;

public class Period4App {

    /**
     * Drives every switch below; it stays null when the string constructor matches nothing, and
     * the later switches on it then throw NullPointerException.
     */
    PeriodType period;
    /**
     * Kept exactly as passed to the string constructor, so it may hold a localized label rather
     * than a server code; the enum constructor fills it with the server code instead.
     */
    private String periodStr;//服务器保存的字符串
    /**
     * Selects which set of default clock times getInputTime uses: TYPE_GLU gets the glucose
     * defaults, and TYPE_MED or any other value gets the medication defaults.
     */
    public static int TYPE_GLU = 0,TYPE_MED=1;

    public Period4App(PeriodType _period) {
        this.period = _period;
        setFieldByInt(_period);
    }

    public Period4App(String _periodStr) {
        this.periodStr = _periodStr;
        setFieldByStr(_periodStr);
    }


    /**
     * The label comes from string resources, so the text follows the device language;
     * setFieldByStr accepts the same labels back.
     */
    public String toString() {
        switch (period) {
            case NIGHT:
                return App.instance.getResources().getString(R.string.period_night);
            case BEFORE_BREAKFAST:
                return App.instance.getResources().getString(R.string.period_breakfast_before);
            case AFTER_BREAKFAST:
                return App.instance.getResources().getString(R.string.period_breakfast_after);
            case BEFORE_LUNCH:
                return App.instance.getResources().getString(R.string.period_lunch_before);
            case AFTER_LUNCH:
                return App.instance.getResources().getString(R.string.period_lunch_after);
            case BEFORE_DINNER:
                return App.instance.getResources().getString(R.string.period_supper_before);
            case AFTER_DINNER:
                return App.instance.getResources().getString(R.string.period_supper_after);
            case BEFORE_SLEEP:
                return App.instance.getResources().getString(R.string.period_sleep_before);
            case TEMP:
                return App.instance.getResources().getString(R.string.period_temp);
            default:
                return "";
        }
    }

    /**
     * Same codes that setFieldByInt writes; TEMP maps to "TEMPORARY" rather than its enum name,
     * and setFieldByStr reads that back as TEMP.
     */
    public String toServerStr() {
        switch (period) {
            case NIGHT:
                return "NIGHT";
            case BEFORE_BREAKFAST:
                return "BEFORE_BREAKFAST";
            case AFTER_BREAKFAST:
                return "AFTER_BREAKFAST";
            case BEFORE_LUNCH:
                return "BEFORE_LUNCH";
            case AFTER_LUNCH:
                return "AFTER_LUNCH";
            case BEFORE_DINNER:
                return "BEFORE_DINNER";
            case AFTER_DINNER:
                return "AFTER_DINNER";
            case BEFORE_SLEEP:
                return "BEFORE_SLEEP";
            case TEMP:
                return "TEMPORARY";
            default:
                return "";
        }
    }

    //日期默认为 今天
    public long getInputTime(int type) {
        // Delegates with isFuture false, so the current time is used whenever it falls inside the
        // period's hour window.
        return getInputTime(type,false);

    }

    public long getInputTime(int type,boolean isFuture) {

        // Read once so the window test and the returned stamp refer to the same moment.
        Time4App now = new Time4App(System.currentTimeMillis());
        // A temporary reading is always stamped with the current time and has no default time.
        if (period == PeriodType.TEMP) {
            return now.getStamp();
        }

        switch (period) {
            case BEFORE_BREAKFAST:
                Time4App defaultTime;
                // Glucose defaults sit later than medication defaults, e.g. 08:00 versus 07:00
                // before breakfast; each Time4App("HH:mm") resolves to that clock time on today's
                // date.
                if (type == Period4App.TYPE_GLU) {
                    defaultTime = new Time4App("08:00");
                } else {
                    defaultTime = new Time4App("07:00");
                }
                // For a future entry the default time is returned without looking at the clock.
                if(isFuture) return defaultTime.getStamp();
                // The window is hour-based, start inclusive and end exclusive: at 06:40 the entry
                // is stamped now, while at 14:00 it gets today at 08:00 for glucose or 07:00 for
                // medication.
                return (now.intHour() >= 5 && now.intHour() < 10 ?

                        now.getStamp() : defaultTime.getStamp());

            case AFTER_BREAKFAST:
                if (type == Period4App.TYPE_GLU) {
                    defaultTime = new Time4App("10:00");
                } else {
                    defaultTime = new Time4App("09:00");
                }
                if(isFuture) return defaultTime.getStamp();
                return (now.intHour() >= 7 && now.intHour() < 12 ?

                        now.getStamp() : defaultTime.getStamp());
            case BEFORE_LUNCH:
                if (type == Period4App.TYPE_GLU) {
                    defaultTime = new Time4App("13:00");
                } else {
                    defaultTime = new Time4App("12:30");
                }
                if(isFuture) return defaultTime.getStamp();
                return (now.intHour() >= 10 && now.intHour() < 15 ?

                        now.getStamp() : defaultTime.getStamp());
            case AFTER_LUNCH:
                if (type == Period4App.TYPE_GLU) {
                    defaultTime = new Time4App("15:00");
                } else {
                    defaultTime = new Time4App("13:00");
                }
                if(isFuture) return defaultTime.getStamp();
                return (now.intHour() >= 12 && now.intHour() < 17 ?

                        now.getStamp() : defaultTime.getStamp());
            case BEFORE_DINNER:
                if (type == Period4App.TYPE_GLU) {
                    defaultTime = new Time4App("19:00");
                } else {
                    defaultTime = new Time4App("17:00");
                }
                if(isFuture) return defaultTime.getStamp();
                return (now.intHour() >= 16 && now.intHour() < 21 ?

                        now.getStamp() : defaultTime.getStamp());
            case AFTER_DINNER:
                if (type == Period4App.TYPE_GLU) {
                    defaultTime = new Time4App("21:00");
                } else {
                    defaultTime = new Time4App("19:30");
                }
                if(isFuture) return defaultTime.getStamp();
                return (now.intHour() >= 18 && now.intHour() < 23 ?

                        now.getStamp() : defaultTime.getStamp());
            case BEFORE_SLEEP:
                if (type == Period4App.TYPE_GLU) {
                    defaultTime = new Time4App("23:00");
                } else {
                    defaultTime = new Time4App("22:30");
                }
                if(isFuture) return defaultTime.getStamp();
                // This window has no upper bound, so from 21:00 through 23:59 the current time is
                // used.
                return (now.intHour() >= 21 ?

                        now.getStamp() : defaultTime.getStamp());
            case NIGHT:
                if (type == Period4App.TYPE_GLU) {
                    defaultTime = new Time4App("03:00");
                } else {
                    defaultTime = new Time4App("03:00");
                }
                if(isFuture) return defaultTime.getStamp();
                // Night covers hours 0 to 4; at 02:15 the stamp is now, at 09:00 it is today at
                // 03:00, and both types share that default.
                return (now.intHour() < 5 ?

                        now.getStamp() : defaultTime.getStamp());

            default:
                return now.getStamp();
        }
    }

    public PeriodType getPeriod() {
        return period;
    }


    public String getPeriodStr() {
        return periodStr;
    }

    /**
     * Formats the non-future stamp through QTimeUtil.toDatetimeStr.
     */
    public String getInputTimeStr(int type) {
        return QTimeUtil.toDatetimeStr(getInputTime(type));
    }

    /**
     * Hour and minute are read from a Calendar in the default time zone; both language branches
     * build the same text.
     */
    public String getInputTimeStrHHmm(int type,boolean isFuture) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(getInputTime(type,isFuture));
        return AppUtil.isZh(App.instance) ?
                StrFormatUtil.$(cal.get(Calendar.HOUR_OF_DAY)) + ":" + StrFormatUtil.$(cal.get(Calendar.MINUTE))
                :
                StrFormatUtil.$(cal.get(Calendar.HOUR_OF_DAY)) + ":" + StrFormatUtil.$(cal.get(Calendar.MINUTE));

    }

    //取时间段相关控制颜色
    public int getGluColor(String _gluStr) {
        // Null, empty, "0" and "0.0" mean no reading and give gray; other text goes to
        // Double.parseDouble, which throws NumberFormatException when it is not a number. Each
        // limit below is an inclusive upper bound.
        if (_gluStr == null || _gluStr.equals("0") || _gluStr.equals("0.0") || _gluStr.equals("")) {
            return App.instance.getResources().getColor(R.color.text_gray);
        }
        double glu = Double.parseDouble(_gluStr);

        // Night, the before-meal slots and before sleep use the tightest band: normal is above 4.3
        // up to 6.1, so 6.5 here gives glu_high.
        if (period == PeriodType.NIGHT || period == PeriodType.BEFORE_BREAKFAST || period == PeriodType.BEFORE_LUNCH ||
                period == PeriodType.BEFORE_DINNER || period == PeriodType.BEFORE_SLEEP) {


            if (glu <= 3.8) {
                return App.instance.getResources().getColor(R.color.glu_too_low);
            } else if (glu <= 4.3) {
                return App.instance.getResources().getColor(R.color.glu_low);
            } else if (glu <= 6.1) {
                return App.instance.getResources().getColor(R.color.glu_normal);
            } else if (glu <= 7.7) {
                return App.instance.getResources().getColor(R.color.glu_high);
            } else {
                return App.instance.getResources().getColor(R.color.glu_too_high);
            }

        } else if (period == PeriodType.TEMP) {
            // Temporary readings keep the same low limits but count up to 7.8 as normal and up to
            // 11.0 as high.
            if (glu <= 3.8) {
                return App.instance.getResources().getColor(R.color.glu_too_low);
            } else if (glu <= 4.3) {
                return App.instance.getResources().getColor(R.color.glu_low);
            } else if (glu <= 7.8) {
                return App.instance.getResources().getColor(R.color.glu_normal);
            } else if (glu <= 11.0) {
                return App.instance.getResources().getColor(R.color.glu_high);
            } else {
                return App.instance.getResources().getColor(R.color.glu_too_high);
            }
        } else {

            // After-meal periods raise the low limits (too low at or below 4.3, low up to 4.9) and
            // count up to 7.8 as normal, so 6.5 after lunch is glu_normal.
            if (glu <= 4.3) {
                return App.instance.getResources().getColor(R.color.glu_too_low);
            } else if (glu <= 4.9) {
                return App.instance.getResources().getColor(R.color.glu_low);
            } else if (glu <= 7.8) {
                return App.instance.getResources().getColor(R.color.glu_normal);
            } else if (glu <= 11.0) {
                return App.instance.getResources().getColor(R.color.glu_high);
            } else {
                return App.instance.getResources().getColor(R.color.glu_too_high);
            }
        }

    }

    //根据枚举值 为服务器字符串赋值
    private void setFieldByInt(PeriodType _period) {
        // Mirrors toServerStr; a null argument throws NullPointerException at the switch before
        // anything is assigned.
        switch (_period) {
            case NIGHT:
                periodStr = "NIGHT";
                break;
            case BEFORE_BREAKFAST:
                periodStr = "BEFORE_BREAKFAST";
                break;
            case AFTER_BREAKFAST:
                periodStr = "AFTER_BREAKFAST";
                break;
            case BEFORE_LUNCH:
                periodStr = "BEFORE_LUNCH";
                break;
            case AFTER_LUNCH:
                periodStr = "AFTER_LUNCH";
                break;
            case BEFORE_DINNER:
                periodStr = "BEFORE_DINNER";
                break;
            case AFTER_DINNER:
                periodStr = "AFTER_DINNER";
                break;
            case BEFORE_SLEEP:
                periodStr = "BEFORE_SLEEP";
                break;
            case TEMP:
                periodStr = "TEMPORARY";
                break;
        }
    }

    //根据服务器字符串或显示文字 为枚举值赋值
    private void setFieldByStr(String _periodStr) {
        // Tests each server code and its localized label in turn and the first match wins; a null
        // string throws NullPointerException and an unmatched one leaves period null.
        if (_periodStr.equals("BEFORE_BREAKFAST") || _periodStr.equals(App.instance.getResources().getString(R.string.period_breakfast_before))) {
            period = PeriodType.BEFORE_BREAKFAST;
        } else if (_periodStr.equals("AFTER_BREAKFAST") || _periodStr.equals(App.instance.getResources().getString(R.string.period_breakfast_after))) {
            period = PeriodType.AFTER_BREAKFAST;
        } else if (_periodStr.equals("BEFORE_LUNCH") || _periodStr.equals(App.instance.getResources().getString(R.string.period_lunch_before))) {
            period = PeriodType.BEFORE_LUNCH;
        } else if (_periodStr.equals("AFTER_LUNCH") || _periodStr.equals(App.instance.getResources().getString(R.string.period_lunch_after))) {
            period = PeriodType.AFTER_LUNCH;
        } else if (_periodStr.equals("BEFORE_DINNER") || _periodStr.equals(App.instance.getResources().getString(R.string.period_supper_before))) {
            period = PeriodType.BEFORE_DINNER;
        } else if (_periodStr.equals("AFTER_DINNER") || _periodStr.equals(App.instance.getResources().getString(R.string.period_supper_after))) {
            period = PeriodType.AFTER_DINNER;
        } else if (_periodStr.equals("BEFORE_SLEEP") || _periodStr.equals(App.instance.getResources().getString(R.string.period_sleep_before))) {
            period = PeriodType.BEFORE_SLEEP;
        } else if (_periodStr.equals("NIGHT") || _periodStr.equals(App.instance.getResources().getString(R.string.period_night))) {
            period = PeriodType.NIGHT;
        } else if (_periodStr.equals("TEMPORARY") || _periodStr.equals(App.instance.getResources().getString(R.string.period_temp))) {
            period = PeriodType.TEMP;
        }
    }
}
