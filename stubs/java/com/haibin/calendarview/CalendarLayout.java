// Stand-in for CalendarView's CalendarLayout: a vertical layout around the calendar and its
// content that keeps its expanded state and month/week mode.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expand = true;
    private boolean onlyMonthView;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean expand() {
        expand = true;
        return true;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setModeOnlyMonthView() {
        onlyMonthView = true;
        expand = true;
    }

    public void setModeBothMonthWeekView() {
        onlyMonthView = false;
    }
}
