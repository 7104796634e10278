// Stand-in for Android-PickerView 4.1.x: wheels for the chosen date and time fields, kept within the range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Calendar mCurrent = Calendar.getInstance(), mStart = Calendar.getInstance(), mEnd = Calendar.getInstance();
    private final NumberPicker[] mWheelsByField = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        mStart.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        mEnd.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        if (options.startDate != null) mStart.setTimeInMillis(options.startDate.getTimeInMillis());
        if (options.endDate != null) mEnd.setTimeInMillis(options.endDate.getTimeInMillis());
        if (options.date != null) mCurrent.setTimeInMillis(options.date.getTimeInMillis());
        for (int i = 0; i < 6; i++) {
            if (options.type == null || i >= options.type.length || !options.type[i]) continue;
            final int field = FIELDS[i];
            NumberPicker wheel = addWheel(i < options.labels.length ? options.labels[i] : "");
            if (field != Calendar.YEAR) wheel.setFormatter(v -> String.format(Locale.getDefault(), "%02d", v));
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
                int day = mCurrent.get(Calendar.DAY_OF_MONTH);
                mCurrent.set(Calendar.DAY_OF_MONTH, 1);
                mCurrent.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                if (field != Calendar.DAY_OF_MONTH) day = Math.min(day, mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH));
                else day = newVal;
                mCurrent.set(Calendar.DAY_OF_MONTH, day);
                refresh();
                if (mPickerOptions.timeSelectChangeListener != null) mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(mCurrent.getTime());
            });
            mWheelsByField[i] = wheel;
        }
        refresh();
    }

    /** Keeps the time within the range and sets each wheel's bounds and value from it. */
    private void refresh() {
        if (mCurrent.before(mStart)) mCurrent.setTimeInMillis(mStart.getTimeInMillis());
        if (mCurrent.after(mEnd)) mCurrent.setTimeInMillis(mEnd.getTimeInMillis());
        // Only the year wheel follows the range here, and month, day and time wheels always span
        // their whole field, so a choice outside the range snaps back to the start or end, while
        // the library narrows those wheels in the boundary years.
        int[][] bounds = {{mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR)}, {1, 12},
                {1, mCurrent.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = mWheelsByField[i];
            if (wheel == null) continue;
            wheel.setMinValue(bounds[i][0]);
            wheel.setMaxValue(bounds[i][1]);
            wheel.setValue(FIELDS[i] == Calendar.MONTH ? mCurrent.get(Calendar.MONTH) + 1 : mCurrent.get(FIELDS[i]));
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(mCurrent.getTime(), v);
    }
}
