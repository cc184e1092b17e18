// Replacement for the AigeStudio DatePicker (not served by any registry): only the members this
// project calls, written from its callers.
package cn.aigestudio.datepicker.bizs.themes;

/** Colours of the DatePicker. */
public abstract class DPTheme {

    /** Circle behind the picked day. */
    public abstract int colorBGCircle();

    public abstract int colorBG();

    /** Background of the title and week rows. */
    public abstract int colorTitleBG();

    /** Festival text (festivals are not shown here). */
    public abstract int colorF();

    public abstract int colorTitle();

    public abstract int colorWeekend();

    /** Holiday text (holidays are not shown here). */
    public abstract int colorHoliday();

    public abstract int colorToday();

    /** Day numbers. */
    public abstract int colorG();
}
