// Replacement for the AigeStudio DatePicker (not served by any registry): only the members this
// project calls, written from its callers.
package cn.aigestudio.datepicker.bizs.calendars;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Marked days ("yyyy-M-d", no zero padding) and a cache of month layouts. */
public final class DPCManager {

    /** "yyyy-M" to {weekday offset of day 1 (Sunday 0), days in month}. */
    public static final Map<String, int[]> DATE_CACHE = new HashMap<>();
    public static final Set<String> DECOR_CACHE_BG = new HashSet<>();
    public static final Set<String> DECOR_CACHE_TR = new HashSet<>();

    private static final DPCManager INSTANCE = new DPCManager();

    public static DPCManager getInstance() {
        return INSTANCE;
    }

    public void setDecorBG(List<String> dates) {
        DECOR_CACHE_BG.addAll(dates);
    }

    public void setDecorTR(List<String> dates) {
        DECOR_CACHE_TR.addAll(dates);
    }

    /** month is 1 to 12. */
    public int[] getMonthLayout(int year, int month) {
        String key = year + "-" + month;
        int[] layout = DATE_CACHE.get(key);
        if (layout == null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, 1);
            layout = new int[]{calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY,
                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH)};
            DATE_CACHE.put(key, layout);
        }
        return layout;
    }
}
