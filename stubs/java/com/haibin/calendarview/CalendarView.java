// Stand-in for CalendarView: draws one month as a grid (scheme text under marked days, the
// selected day highlighted), moves between months and selects a tapped day, calling its listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A plain View here; CalendarView is a FrameLayout that holds month and week pagers.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private OnViewChangeListener viewChangeListener;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final View monthViewPager;
    private int year;
    private int month;
    private Calendar selected;
    private boolean weekViewScrollable = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthViewPager = new View(context);
        year = getCurYear();
        month = getCurMonth();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    /**
     * Only stored and read nowhere here; CalendarView uses it to allow or stop swiping of the week
     * pages.
     */
    public void setWeekViewScrollable(boolean scrollable) {
        weekViewScrollable = scrollable;
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The month pages; the stand-in shows months only, so this is always visible. */
    public View getMonthViewPager() {
        return monthViewPager;
    }

    public void addSchemeDate(Map<String, Calendar> map) {
        schemes.putAll(map);
        invalidate();
    }

    public void clearSingleSelect() {
        selected = null;
        invalidate();
    }

    /**
     * smoothScroll is ignored here and in the methods below; CalendarView animates the page turn
     * when it is true.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        scrollToCalendar(getCurYear(), getCurMonth(), getCurDay());
    }

    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month);
        select(year, month, day, false);
    }

    public void scrollToNext(boolean smoothScroll) {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void scrollToPre(boolean smoothScroll) {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    private void showMonth(int y, int m) {
        if (y == year && m == month) {
            return;
        }
        year = y;
        month = m;
        invalidate();
        if (monthListener != null) {
            monthListener.onMonthChange(y, m);
        }
    }

    private void select(int y, int m, int d, boolean isClick) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        Calendar marked = schemes.get(c.toString());
        if (marked != null) {
            c.setScheme(marked.getScheme());
        }
        selected = c;
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(c, isClick);
        }
    }

    private java.util.Calendar firstDay() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = w * 5 / 7;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            h = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            h = Math.min(h, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        java.util.Calendar first = firstDay();
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 6f;
        // Only days of the shown month get cells; by default CalendarView also draws the
        // neighbouring months' days in the leading and trailing cells and lets them be tapped.
        for (int d = 1; d <= days; d++) {
            int cell = lead + d - 1;
            float cx = (cell % 7 + 0.5f) * cellW;
            float top = (cell / 7) * cellH;
            boolean isSelected = selected != null && selected.getYear() == year && selected.getMonth() == month && selected.getDay() == d;
            if (isSelected) {
                paint.setColor(Color.parseColor("#4E84F2"));
                canvas.drawCircle(cx, top + cellH / 2, Math.min(cellW, cellH) / 2.2f, paint);
            }
            paint.setColor(isSelected ? Color.WHITE : Color.BLACK);
            paint.setTextSize(cellH / 3);
            canvas.drawText(String.valueOf(d), cx, top + cellH / 2, paint);
            Calendar marked = schemes.get(String.format(java.util.Locale.US, "%04d%02d%02d", year, month, d));
            if (marked != null && marked.getScheme() != null) {
                paint.setTextSize(cellH / 5);
                canvas.drawText(marked.getScheme(), cx, top + cellH * 0.85f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
            int cell = (int) (event.getY() / (getHeight() / 6f)) * 7 + (int) (event.getX() / (getWidth() / 7f));
            int d = cell - (firstDay().get(java.util.Calendar.DAY_OF_WEEK) - 1) + 1;
            if (d >= 1 && d <= firstDay().getActualMaximum(java.util.Calendar.DAY_OF_MONTH)) {
                select(year, month, d, true);
            }
        }
        return true;
    }
}
