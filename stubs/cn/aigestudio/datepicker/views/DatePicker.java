// Replacement for the AigeStudio DatePicker (not served by any registry): only the members this
// project calls, written from its callers.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.Calendar;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.bizs.themes.DPTManager;
import cn.aigestudio.datepicker.bizs.themes.DPTheme;
import cn.aigestudio.datepicker.cons.DPMode;

/**
 * A month calendar: a title row with the month and arrows to the next and previous month (a
 * horizontal swipe does the same), a week row starting on Sunday, and the days. In SINGLE mode a
 * tapped day is picked and reported as "yyyy-M-d".
 */
public class DatePicker extends LinearLayout {

    public interface OnDatePickedListener {
        void onDatePicked(String date);
    }

    public interface OnMonthOrYearChang {
        void monthChang(int month);

        void yearChang(int year);
    }

    private final TextView title;
    private final MonthView monthView;
    private int year;
    private int month;
    private String picked;
    private DPMode mode;
    private DPDecor decor;
    private boolean festivalDisplay = true;
    private OnDatePickedListener onDatePickedListener;
    private OnMonthOrYearChang onMonthOrYearChang;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        LinearLayout titleRow = new LinearLayout(context);
        TextView previous = titleText(context, "<");
        title = titleText(context, "");
        TextView next = titleText(context, ">");
        titleRow.addView(previous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        titleRow.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        monthView = new MonthView(context);
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyTheme();
    }

    private static TextView titleText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        return view;
    }

    private void applyTheme() {
        DPTheme theme = DPTManager.getInstance().getTheme();
        ((View) title.getParent()).setBackgroundColor(theme.colorTitleBG());
        LinearLayout titleRow = (LinearLayout) title.getParent();
        for (int i = 0; i < titleRow.getChildCount(); i++) {
            ((TextView) titleRow.getChildAt(i)).setTextColor(theme.colorTitle());
        }
        setBackgroundColor(theme.colorBG());
        title.setText(year + "-" + month);
        monthView.invalidate();
    }

    /** month is 1 to 12. */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        applyTheme();
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    public void setDPDecor(DPDecor decor) {
        this.decor = decor;
        monthView.invalidate();
    }

    /** No festival data is kept, so nothing changes either way. */
    public void setFestivalDisplay(boolean festivalDisplay) {
        this.festivalDisplay = festivalDisplay;
    }

    public void setOnDatePickedListener(OnDatePickedListener listener) {
        onDatePickedListener = listener;
    }

    public void setOnMonthOrYearChang(OnMonthOrYearChang listener) {
        onMonthOrYearChang = listener;
    }

    private void moveMonth(int delta) {
        int oldYear = year;
        int index = year * 12 + (month - 1) + delta;
        year = index / 12;
        month = index % 12 + 1;
        applyTheme();
        if (onMonthOrYearChang != null) {
            onMonthOrYearChang.monthChang(month);
            if (year != oldYear) onMonthOrYearChang.yearChang(year);
        }
    }

    private class MonthView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String[] weekdays = new String[7];
        private final GestureDetector detector;

        MonthView(Context context) {
            super(context);
            String[] shortWeekdays = new DateFormatSymbols().getShortWeekdays();
            for (int i = 0; i < 7; i++) {
                weekdays[i] = shortWeekdays[Calendar.SUNDAY + i];
            }
            paint.setTextAlign(Paint.Align.CENTER);
            detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    pick(e.getX(), e.getY());
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (Math.abs(velocityX) > Math.abs(velocityY)) {
                        moveMonth(velocityX < 0 ? 1 : -1);
                        return true;
                    }
                    return false;
                }
            });
        }

        private float cell() {
            return getWidth() / 7f;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, resolveSize((int) (width / 7f * 6.5f), heightMeasureSpec));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return detector.onTouchEvent(event);
        }

        private void pick(float x, float y) {
            int row = (int) ((y - cell() / 2) / cell());
            int column = (int) (x / cell());
            int day = row * 7 + column - DPCManager.getInstance().getMonthLayout(year, month)[0] + 1;
            if (y < cell() / 2 || mode != DPMode.SINGLE || day < 1
                    || day > DPCManager.getInstance().getMonthLayout(year, month)[1]) {
                return;
            }
            picked = year + "-" + month + "-" + day;
            invalidate();
            if (onDatePickedListener != null) onDatePickedListener.onDatePicked(picked);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            DPTheme theme = DPTManager.getInstance().getTheme();
            float cell = cell();
            float header = cell / 2;
            paint.setColor(theme.colorTitleBG());
            canvas.drawRect(0, 0, getWidth(), header, paint);
            paint.setTextSize(cell / 4);
            paint.setColor(theme.colorTitle());
            for (int i = 0; i < 7; i++) {
                canvas.drawText(weekdays[i], cell * (i + 0.5f), header * 0.7f, paint);
            }
            Calendar now = Calendar.getInstance();
            String today = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE);
            int[] layout = DPCManager.getInstance().getMonthLayout(year, month);
            paint.setTextSize(cell / 3);
            for (int day = 1; day <= layout[1]; day++) {
                int slot = layout[0] + day - 1;
                int column = slot % 7;
                float left = column * cell;
                float top = header + (slot / 7) * cell;
                int inset = (int) (cell * 0.1f);
                Rect square = new Rect((int) left + inset, (int) top + inset, (int) (left + cell) - inset, (int) (top + cell) - inset);
                String date = year + "-" + month + "-" + day;
                if (decor != null && DPCManager.DECOR_CACHE_BG.contains(date)) {
                    decor.drawDecorBG(canvas, square, paint);
                }
                if (date.equals(picked)) {
                    paint.setColor(theme.colorBGCircle());
                    canvas.drawCircle(square.exactCenterX(), square.exactCenterY(), square.width() / 2f, paint);
                }
                if (decor != null && DPCManager.DECOR_CACHE_TR.contains(date)) {
                    int size = square.width() / 4;
                    decor.drawDecorTR(canvas, new Rect(square.right - size, square.top, square.right, square.top + size), paint);
                }
                paint.setColor(date.equals(today) ? theme.colorToday()
                        : column == 0 || column == 6 ? theme.colorWeekend() : theme.colorG());
                canvas.drawText(String.valueOf(day), square.exactCenterX(),
                        square.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
    }
}
