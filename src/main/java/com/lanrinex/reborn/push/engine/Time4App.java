/*
 * Holds a single epoch-millisecond timestamp and converts it to and from the text forms the app
 * and server use. Constructors and setters fill timeStamp from the clock, a raw long, an "HH:mm"
 * string on today's date, or parsed "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" text; the getters and
 * to...Str methods read it back through a Calendar in the default time zone. Static helpers parse
 * server strings directly, build relative labels and compare ages. It also picks a default
 * medication Period4App from the current hour, while Period4App uses this class to build its
 * suggested entry times.
 */
package com.lanrinex.reborn.push.engine;

import com.lanrinex.reborn.App;
import com.lanrinex.reborn.util.AppUtil;
import com.lanrinex.reborn.util.QTimeUtil;
import com.lanrinex.reborn.util.StrFormatUtil;
import com.lanrinex.reborn.util.eNumber.PeriodType;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Time4App implements Serializable {
    /**
     * Milliseconds since the epoch; the only state, changed in place by the setters.
     */
    private long timeStamp;

    public Time4App() {
        this.timeStamp = System.currentTimeMillis();
    }

    /**
     * Text that is not exactly two digits, a colon and two digits falls back to the current time,
     * so "8:00" gives now rather than 08:00.
     */
    public Time4App(String time) {
        if(isHHmm(time)){
            this.timeStamp = getStampByHHmmStr(time);
        }else{
            this.timeStamp = System.currentTimeMillis();
        }

    }

    public Time4App(long time) {
        this.timeStamp = time;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Parses in the default time zone; on a ParseException the stack trace is printed and
     * timeStamp keeps its previous value.
     */
    public void setTimeStampByServerStr(String time) {
        //  Time   "yyyy-MM-dd HH:mm:ss"
        //data     yyyy-MM-dd
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = f.parse(time);
            this.timeStamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0, the epoch, when the text does not parse, so callers such as isOver then see a
     * very old time.
     */
    public static long getTimeStamp(String time) {
        //  Time   "yyyy-MM-dd HH:mm:ss"
        //data     yyyy-MM-dd
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = f.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Date-only variant; the result is midnight of that day in the default time zone, or 0 if
     * parsing fails.
     */
    public static long getTimeStampYMD(String time) {
        //  Time   "yyyy-MM-dd HH:mm:ss"
        //data     yyyy-MM-dd
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = f.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Sets midnight of the given date; on a parse failure the old value is kept.
     */
    public void setTimeStampByYYMMddStr(String time) {
        //  Time   "yyyy-MM-dd HH:mm:ss"
        //data     yyyy-MM-dd
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = f.parse(time);
            this.timeStamp = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public long getStamp() {
        return this.timeStamp;
    }


    //返回  1970-02-08 11:51:05  样式的值
    public String toServerStr() {
        return QTimeUtil.toDatetimeStr(timeStamp);
    }

    //返回  1970-02-08 样式的值
    public String toServerYMD() {

        return QTimeUtil.toYMDString(timeStamp);
    }

    private boolean isHHmm(String time) {
        // The pattern checks only the digit layout, not ranges, so "25:70" is accepted.
        Pattern pattern = Pattern.compile("^\\d{2}:\\d{2}$");
        Matcher matcher = pattern.matcher(time);
        boolean isMet =matcher.matches();
        return isMet;
    }

    private long getStampByHHmmStr(String time) {
        //HH:mm
        Calendar cal = QTimeUtil.toCalendarNoHour(System.currentTimeMillis());
        // Hour and minute are set on today's calendar from QTimeUtil.toCalendarNoHour; Calendar is
        // lenient by default, so out-of-range values roll over, for example "25:00" becomes 01:00
        // tomorrow.
        cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(time.split(":")[0].trim()));
            cal.set(Calendar.MINUTE, Integer.valueOf(time.split(":")[1].trim()));
        return cal.getTimeInMillis();
    }



    //返回 2016年02月08日 样式的值
    public String toYYMMDDStr() {
        // Calendar months are zero-based, hence the +1; month and day pass through StrFormatUtil.$
        // while the year is printed as is.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return AppUtil.isZh(App.instance) ?
                cal.get(Calendar.YEAR) + "年" +

                        StrFormatUtil.$(cal.get(Calendar.MONTH) + 1) + "月"
                        + StrFormatUtil.$(cal.get(Calendar.DAY_OF_MONTH))
                        + "日"

                :
                cal.get(Calendar.YEAR) + "年" +

                        StrFormatUtil.$(cal.get(Calendar.MONTH) + 1) + "月"
                        + StrFormatUtil.$(cal.get(Calendar.DAY_OF_MONTH))
                        + "日";
    }

    /**
     * Same layout without StrFormatUtil.$, so March 8 prints as 3月8日.
     */
    public String toYYMMDDStrNoZero() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return AppUtil.isZh(App.instance)?
                cal.get(Calendar.YEAR) + "年" +

                        (cal.get(Calendar.MONTH) + 1) + "月"
                        + cal.get(Calendar.DAY_OF_MONTH)
                        + "日"
                :
                cal.get(Calendar.YEAR) + "年" +

                        (cal.get(Calendar.MONTH) + 1) + "月"
                        + cal.get(Calendar.DAY_OF_MONTH)
                        + "日";
    }

    /**
     * Digits only with no separators: the year followed by the formatted month and day.
     */
    public String toYYMMDDStr2() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return AppUtil.isZh(App.instance) ?

                cal.get(Calendar.YEAR) +
                        StrFormatUtil.$(cal.get(Calendar.MONTH) + 1)
                        + StrFormatUtil.$(cal.get(Calendar.DAY_OF_MONTH))

                :
                cal.get(Calendar.YEAR) +
                        StrFormatUtil.$(cal.get(Calendar.MONTH) + 1)
                        + StrFormatUtil.$(cal.get(Calendar.DAY_OF_MONTH))
                ;
    }

    public String toYYMMDDStr3() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return AppUtil.isZh(App.instance) ?

                //yyyy-MM-dd
                cal.get(Calendar.YEAR) +"-"+
                        StrFormatUtil.$(cal.get(Calendar.MONTH) + 1) +"-"
                        + StrFormatUtil.$(cal.get(Calendar.DAY_OF_MONTH))

                :
                cal.get(Calendar.YEAR) + "-" +
                        StrFormatUtil.$(cal.get(Calendar.MONTH) + 1)+"-"
                        + StrFormatUtil.$(cal.get(Calendar.DAY_OF_MONTH))
                ;
    }




    //返回 10月20日 样式的值
    public String toMMDDStrWithZero() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return AppUtil.isZh(App.instance) ?


                StrFormatUtil.$(cal.get(Calendar.MONTH) + 1) + "月"
                        + StrFormatUtil.$(cal.get(Calendar.DAY_OF_MONTH))
                        + "日"
                :
                StrFormatUtil.$(cal.get(Calendar.MONTH) + 1) + "月"
                        + StrFormatUtil.$(cal.get(Calendar.DAY_OF_MONTH))
                        + "日";
    }

    //返回 10月20日 样式的值
    public String toMMDDStr() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return AppUtil.isZh(App.instance) ?
                cal.get(Calendar.MONTH) + 1 + "月"
                        + cal.get(Calendar.DAY_OF_MONTH)
                        + "日"
                :
                cal.get(Calendar.MONTH) + 1 + "月"
                        + cal.get(Calendar.DAY_OF_MONTH)
                        + "日"
                ;
    }

    //返回 10/20  样式的值
    public String toMMDDStr2() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return AppUtil.isZh(App.instance) ?

                StrFormatUtil.$(cal.get(Calendar.MONTH) + 1) + "/"
                        + StrFormatUtil.$(cal.get(Calendar.DAY_OF_MONTH))
                :
                StrFormatUtil.$(cal.get(Calendar.MONTH) + 1) + "/"
                        + StrFormatUtil.$(cal.get(Calendar.DAY_OF_MONTH))
                ;
    }

    //返回 22:23 样式的值
    public String toHHMMStr() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return AppUtil.isZh(App.instance) ?
                StrFormatUtil.$(cal.get(Calendar.HOUR_OF_DAY)) + ":" + StrFormatUtil.$(cal.get(Calendar.MINUTE))
                :
                StrFormatUtil.$(cal.get(Calendar.HOUR_OF_DAY)) + ":" + StrFormatUtil.$(cal.get(Calendar.MINUTE))
                ;
    }

    public int intYear() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return cal.get(Calendar.YEAR);
    }

    /**
     * Zero-based like Calendar.MONTH, so January is 0; set(int, int, int) expects the same base.
     */
    public int intMonth() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return cal.get(Calendar.MONTH);
    }

    public int intDay() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return cal.get(Calendar.DATE);
    }

    public int intHour() {
        Calendar cal = Calendar.getInstance();

        cal.setTimeInMillis(timeStamp);
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Reads the wall clock, not timeStamp, as does intCurrentMin below.
     */
    public int intCurrentHour() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    public int intMin() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        return cal.get(Calendar.MINUTE);
    }

    public int intCurrentMin() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        return cal.get(Calendar.MINUTE);
    }

    // Ymd
    public void set(int yyyy, int MM, int dd) {
        // Changes the date while keeping the time of day; MM is zero-based, and the lenient
        // Calendar rolls an invalid day forward, so month 1 day 30 becomes early March.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        cal.set(Calendar.YEAR, yyyy);
        cal.set(Calendar.MONTH, MM);
        cal.set(Calendar.DAY_OF_MONTH, dd);
        timeStamp = cal.getTimeInMillis();
    }


    // HH mm
    public void set(int hourOfDay, int minute) {
        // Keeps the date, sets the clock time and clears seconds and milliseconds, so the stamp
        // lands exactly on the minute.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp);
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        timeStamp = cal.getTimeInMillis();
    }

    /**
     * Copies year, month and day from another instance through the zero-based getters, leaving
     * this instance's clock time unchanged.
     */
    public void setYMD(Time4App tempDate) {
        set(tempDate.intYear(), tempDate.intMonth(), tempDate.intDay());
    }

    //判断是否是未来某一天
    public boolean isFutureDay() {
        // Compares against today at 23:59:59 with the current milliseconds left in place, so
        // anything from tomorrow on counts as future and later hours of today do not.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        return timeStamp > cal.getTimeInMillis();
    }


    //默认Period
    public Period4App getDefaultMedPeriod() {
        // Uses the current hour, not timeStamp. Hours 5 to 8 give before breakfast, 9 and 10 after
        // breakfast, 11 and 12 before lunch, 13 to 15 after lunch, 16 to 18 before dinner, 19 to
        // 21 after dinner, 2 to 4 night, and 22, 23, 0 and 1 fall through to before sleep.
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if (hour >= 5 && hour < 9) {
            return new Period4App(PeriodType.BEFORE_BREAKFAST);
        } else if (hour >= 9 && hour < 11) {
            return new Period4App(PeriodType.AFTER_BREAKFAST);

        } else if (hour >= 11 && hour < 13) {
            return new Period4App(PeriodType.BEFORE_LUNCH);

        } else if (hour >= 13 && hour < 16) {
            return new Period4App(PeriodType.AFTER_LUNCH);

        } else if (hour >= 16 && hour < 19) {
            return new Period4App(PeriodType.BEFORE_DINNER);

        } else if (hour >= 19 && hour < 22) {
            return new Period4App(PeriodType.AFTER_DINNER);

        } else if (hour < 22 && hour >= 2) {
            return new Period4App(PeriodType.NIGHT);
        }
        else {
            return new Period4App(PeriodType.BEFORE_SLEEP);
        }
    }


    public Time4App getTime4AppBefore(int amount) {
        // The long literals keep the product in long arithmetic so large day counts do not
        // overflow int; each day is a fixed 86,400,000 ms, so crossing a daylight-saving change
        // shifts the clock time by the offset.
        long ts = this.timeStamp - amount * 24L * 3600L * 1000L;
        return new Time4App(ts);
    }

    public Time4App getTime4AppAfter(int amount) {
        long ts = this.timeStamp + amount * 24L * 3600L * 1000L;
        return new Time4App(ts);
    }

    /**
     * Builds a relative Chinese label from a server datetime string; if parsing fails the stamp
     * stays at now, which yields "刚刚".
     */
    public static String setTime(String createTime) {

        Time4App mainActivity_time = new Time4App();
        mainActivity_time.setTimeStampByServerStr(createTime);
        // Elapsed whole seconds; a future time gives a negative value and also lands in "刚刚".
        // Example: 150 s gives 2分钟前, 7,300 s gives 2小时前, 200,000 s gives 2天前, and beyond seven
        // days the full date comes from toYYMMDDStr.
        long toCalendar = (System.currentTimeMillis() - mainActivity_time.getStamp()) / 1000;
        if (toCalendar <= 60) {
            return "刚刚";
        } else if (toCalendar > 60 && toCalendar <= 60 * 60) {
            return toCalendar / 60 + "分钟前";
        } else if (toCalendar > 60 * 60 && toCalendar <= 60 * 60 * 24) {
            return toCalendar / 3600 + "小时前";
        } else if (toCalendar > 60 * 60 * 24 && toCalendar <= 60 * 60 * 24 * 7) {
            return toCalendar / (60 * 60 * 24) + "天前";
        } else {
            return mainActivity_time.toYYMMDDStr();
        }
    }

    /**
     * Expects "yyyy-MM-dd" and copies the parts verbatim, so "2016-03-08" gives 2016年03月08日; fewer
     * than three parts throws ArrayIndexOutOfBoundsException.
     */
    public static String toNYR(String getConsultationSuccessful_time) {
        return getConsultationSuccessful_time.split("-")[0]
                + "年" + getConsultationSuccessful_time.split("-")[1] + "月"
                + getConsultationSuccessful_time.split("-")[2] + "日";

    }

    public static String toNYR1(String str) {

        // Drops everything from the first space on, so a full datetime string is reduced to its
        // date part first.
        String getLevykungfuInfo_time = str.split(" ")[0];
        return getLevykungfuInfo_time.split("-")[0] + "年"
                + getLevykungfuInfo_time.split("-")[1] + "月"
                + getLevykungfuInfo_time.split("-")[2] + "日";
    }


    /**
     * Uses only the first two dash-separated parts.
     */
    public static String toNY(String getConsultationSuccessful_time) {
        return getConsultationSuccessful_time.split("-")[0]
                + "年" + getConsultationSuccessful_time.split("-")[1] + "月"
        ;

    }

    /**
     * Appends the formatted datetime after the raw stamp.
     */
    @Override
    public String toString() {
        return "Time4App{" +
                "timeStamp=" + timeStamp +
                '}'+"   "+toServerStr();
    }


    /**
     * 传入 2016-03-18 12:12:12 格式
     * 早于今年的返回 2016-03-18 12:12
     * 今年内早于今天的返回 03月18日 12:12
     * 其余返回 12:12
     */
    public static String getConsultationDate(String consultationDate) {
        // Only the first four characters of the formatted current time are read below, so only the
        // year part of this pattern matters.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-mm-dd HH:mm:ss", Locale.getDefault());
        //参数日期格式的时间戳
        Long consultationDateTimeStamp = getTimeStamp(consultationDate);
        //现在日期
        String nowDate = format.format(System.currentTimeMillis());
        // The year comes straight from the input text, so the input must start with four digits.
        int consultationDateYear = Integer.parseInt(consultationDate.substring(0,4));
        //现在的年
        int nowDateYear = Integer.parseInt(nowDate.substring(0,4));
        //如果现在的年份大于咨询问题的年份返回 2016-03-18 12:12
        if (nowDateYear>consultationDateYear){
           // Earlier years keep the first 16 characters, "yyyy-MM-dd HH:mm".
           return consultationDate.substring(0,16);

        }
        //参数的   一年中的天
        SimpleDateFormat dayFormat =  new SimpleDateFormat("D", Locale.getDefault());

        // Within the same year the day-of-year numbers ("D" pattern) are compared, so a message
        // from 2016-03-18 read on 2016-03-20 shows 03月18日 HH:mm, while one from today shows only
        // HH:mm.
        int getConsultationDate = Integer.parseInt(dayFormat.format(consultationDateTimeStamp));
        //现在的   一年中的天
        int nowYearDate = Integer.parseInt(dayFormat.format(System.currentTimeMillis()));

        //判断现在时间 的   一年中的   天  如果大于咨询问题的天的返回03月18日 12:12
            if (nowYearDate>getConsultationDate){
                SimpleDateFormat format1 = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());
                return format1.format(consultationDateTimeStamp);
            }else{
                //返回 HH:mm
                SimpleDateFormat format1 = new SimpleDateFormat("HH:mm", Locale.getDefault());
                return format1.format(consultationDateTimeStamp);
            }

    }

    /**判断是不是超过多少秒
     *
     * @param time "yyyy-MM-dd HH:mm:ss" 格式的时间
     * @param loseTime 秒数
     */
    public static boolean isOver(String time, int loseTime) {
        // A string that fails to parse gives stamp 0, so the elapsed time is huge and the result
        // is true; the comparison is strict, so exactly loseTime seconds does not count as over.
        long stamp = getTimeStamp(time);
        long time1 = (System.currentTimeMillis() - stamp)/1000;
        if(time1>loseTime){
            return true;
        }else {
            return false;}
    }

    /**
     * Each call wraps the stamp in a new Date, so changing that Date leaves this object untouched.
     */
    public Date getDate() {
        return new Date(timeStamp);
    }
}
