// Stand-in for Android-PickerView 4.1.x: builds a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final PickerOptions mOptions = new PickerOptions();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mOptions.context = context;
        mOptions.timeSelectListener = listener;
    }

    public TimePickerBuilder setTitleText(String text) { mOptions.textContentTitle = text; return this; }
    public TimePickerBuilder setSubmitText(String text) { mOptions.textContentConfirm = text; return this; }
    public TimePickerBuilder setCancelText(String text) { mOptions.textContentCancel = text; return this; }
    public TimePickerBuilder setTitleColor(int color) { mOptions.textColorTitle = color; return this; }
    public TimePickerBuilder setSubmitColor(int color) { mOptions.textColorConfirm = color; return this; }
    public TimePickerBuilder setCancelColor(int color) { mOptions.textColorCancel = color; return this; }
    public TimePickerBuilder setTitleBgColor(int color) { mOptions.bgColorTitle = color; return this; }
    public TimePickerBuilder setBgColor(int color) { mOptions.bgColorWheel = color; return this; }
    public TimePickerBuilder setTextColorCenter(int color) { mOptions.textColorCenter = color; return this; }
    public TimePickerBuilder setDividerColor(int color) { mOptions.dividerColor = color; return this; }
    public TimePickerBuilder setBackgroundId(int color) { mOptions.backgroundId = color; return this; }
    public TimePickerBuilder setContentTextSize(int size) { mOptions.textSizeContent = size; return this; }
    public TimePickerBuilder setTitleSize(int size) { mOptions.textSizeTitle = size; return this; }
    /**
     * The flag is only stored, and no stub view reads it, while the library's wheels use it to
     * place their labels.
     */
    public TimePickerBuilder isCenterLabel(boolean centerLabel) { mOptions.isCenterLabel = centerLabel; return this; }
    /** True shows the picker in a Dialog; false lays it over the bottom of the activity. */
    public TimePickerBuilder isDialog(boolean isDialog) { mOptions.isDialog = isDialog; return this; }
    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) { mOptions.timeSelectChangeListener = listener; return this; }
    /** Which of year, month, day, hours, minutes and seconds get a wheel. */
    public TimePickerBuilder setType(boolean[] type) { mOptions.type = type; return this; }
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        mOptions.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }
    public TimePickerBuilder setDate(Calendar date) { mOptions.date = date; return this; }
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) { mOptions.startDate = startDate; mOptions.endDate = endDate; return this; }

    public TimePickerView build() { return new TimePickerView(mOptions); }
}
