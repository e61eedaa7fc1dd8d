// Stand-in for Android-PickerView 3.x's TimePickerView: wheels for the date fields chosen by
// setType (year, month, day, hour, minute, second) within the given range; returnData() hands the
// picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar start;
        private Calendar end;
        private Calendar date;
        private boolean[] type = {true, true, true, false, false, false};
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.start = startDate;
            this.end = endDate;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /**
         * Ignored here, as is setLineSpacingMultiplier, while the library uses them for label
         * placement and row spacing.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    TimePickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, "timepicker");
        this.builder = builder;
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            if (i < builder.type.length && builder.type[i]) {
                NumberPicker wheel = addWheel(false);
                int f = FIELDS[i];
                // Only the year wheel is bounded by the range; the others span the field's full
                // span for the starting date and are never updated, so starting in February 2023
                // leaves the day wheel at 1 to 28 even after March is picked, unlike the library,
                // which redraws the days for each month.
                int min = f == Calendar.YEAR ? (builder.start != null ? builder.start.get(f) : 1900) : date.getActualMinimum(f);
                int max = f == Calendar.YEAR ? (builder.end != null ? builder.end.get(f) : 2100) : date.getActualMaximum(f);
                int shift = f == Calendar.MONTH ? 1 : 0;
                wheel.setMinValue(min + shift);
                wheel.setMaxValue(max + shift);
                wheel.setValue(date.get(f) + shift);
                wheels[i] = wheel;
            }
        }
    }

    @Override
    public void returnData() {
        Calendar picked = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                int value = wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                if (FIELDS[i] == Calendar.MONTH || FIELDS[i] == Calendar.YEAR) {
                    picked.set(Calendar.DAY_OF_MONTH, 1);
                }
                picked.set(FIELDS[i], value);
            }
        }
        if (builder.start != null && picked.before(builder.start)) {
            picked = (Calendar) builder.start.clone();
        }
        if (builder.end != null && picked.after(builder.end)) {
            picked = (Calendar) builder.end.clone();
        }
        if (builder.listener != null) {
            builder.listener.onTimeSelect(picked.getTime(), rootView);
        }
    }
}
