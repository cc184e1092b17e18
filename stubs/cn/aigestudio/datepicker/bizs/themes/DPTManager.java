// Replacement for the AigeStudio DatePicker (not served by any registry): only the members this
// project calls, written from its callers.
package cn.aigestudio.datepicker.bizs.themes;

public final class DPTManager {

    private static final DPTManager INSTANCE = new DPTManager();

    private DPTheme theme = new DPTheme() {
        public int colorBGCircle() { return 0x4400BFA5; }
        public int colorBG() { return 0xFFFFFFFF; }
        public int colorTitleBG() { return 0xFFEEEEEE; }
        public int colorF() { return 0xFF333333; }
        public int colorTitle() { return 0xFF333333; }
        public int colorWeekend() { return 0xFF888888; }
        public int colorHoliday() { return 0xFF333333; }
        public int colorToday() { return 0xFF00897B; }
        public int colorG() { return 0xFF333333; }
    };

    public static DPTManager getInstance() {
        return INSTANCE;
    }

    public void initCalendar(DPTheme theme) {
        this.theme = theme;
    }

    public DPTheme getTheme() {
        return theme;
    }
}
