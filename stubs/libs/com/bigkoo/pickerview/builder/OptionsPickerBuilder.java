// Stand-in for Android-PickerView 4.1.x: builds an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final PickerOptions mOptions = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mOptions.context = context;
        mOptions.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) { mOptions.textContentTitle = text; return this; }
    public OptionsPickerBuilder setSubmitText(String text) { mOptions.textContentConfirm = text; return this; }
    public OptionsPickerBuilder setCancelText(String text) { mOptions.textContentCancel = text; return this; }
    public OptionsPickerBuilder setTitleColor(int color) { mOptions.textColorTitle = color; return this; }
    public OptionsPickerBuilder setSubmitColor(int color) { mOptions.textColorConfirm = color; return this; }
    public OptionsPickerBuilder setCancelColor(int color) { mOptions.textColorCancel = color; return this; }
    public OptionsPickerBuilder setTitleBgColor(int color) { mOptions.bgColorTitle = color; return this; }
    public OptionsPickerBuilder setBgColor(int color) { mOptions.bgColorWheel = color; return this; }
    public OptionsPickerBuilder setTextColorCenter(int color) { mOptions.textColorCenter = color; return this; }
    public OptionsPickerBuilder setDividerColor(int color) { mOptions.dividerColor = color; return this; }
    public OptionsPickerBuilder setBackgroundId(int color) { mOptions.backgroundId = color; return this; }
    public OptionsPickerBuilder setContentTextSize(int size) { mOptions.textSizeContent = size; return this; }
    public OptionsPickerBuilder setTitleSize(int size) { mOptions.textSizeTitle = size; return this; }
    /**
     * The flag is only stored: no stub view reads it, whereas the library uses it to decide
     * whether a wheel's label is drawn once beside the centre item.
     */
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) { mOptions.isCenterLabel = centerLabel; return this; }
    /** True shows the picker in a Dialog; false lays it over the bottom of the activity. */
    public OptionsPickerBuilder isDialog(boolean isDialog) { mOptions.isDialog = isDialog; return this; }
    /**
     * The third label is stored but never shown, since the stub picker has at most two wheels,
     * while the library shows it on its third wheel.
     */
    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        mOptions.labels = new String[]{label1, label2, label3};
        return this;
    }
    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) { mOptions.optionsSelectChangeListener = listener; return this; }
    public OptionsPickerBuilder setSelectOptions(int option1) { mOptions.option1 = option1; return this; }
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) { mOptions.option1 = option1; mOptions.option2 = option2; return this; }
    /** True puts the second wheel back to its first item when the first wheel turns. */
    public OptionsPickerBuilder isRestoreItem(boolean restoreItem) { mOptions.isRestoreItem = restoreItem; return this; }

    public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(mOptions); }
}
