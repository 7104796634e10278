// Stand-in for Android-PickerView 4.1.x: one or two linked wheels of options.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<? extends T> mOptions1;
    private List<? extends List<? extends T>> mOptions2;
    private NumberPicker mWheel1, mWheel2;

    public OptionsPickerView(PickerOptions options) { super(options); }

    public void setPicker(List<? extends T> options1) { setPicker(options1, null); }

    /**
     * At most two linked lists are accepted, so the third index passed to both listeners is always
     * 0, while the library can also link a third list on a third wheel.
     */
    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2) {
        mOptions1 = options1;
        mOptions2 = options2;
        mWheels.removeAllViews();
        mWheel1 = addWheel(mPickerOptions.labels[0]);
        mWheel2 = options2 == null ? null : addWheel(mPickerOptions.labels.length > 1 ? mPickerOptions.labels[1] : "");
        fill(mWheel1, options1);
        mWheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mWheel2 != null) {
                int keep = mPickerOptions.isRestoreItem ? 0 : mWheel2.getValue();
                fill(mWheel2, second(newVal));
                mWheel2.setValue(Math.min(keep, mWheel2.getMaxValue()));
            }
            changed();
        });
        if (mWheel2 != null) mWheel2.setOnValueChangedListener((picker, oldVal, newVal) -> changed());
        setSelectOptions(mPickerOptions.option1, mPickerOptions.option2);
    }

    private List<? extends T> second(int option1) {
        return mOptions2 == null || option1 < 0 || option1 >= mOptions2.size() ? null : mOptions2.get(option1);
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(1, n)];
        texts[0] = "";
        for (int i = 0; i < n; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
    }

    private void changed() {
        if (mPickerOptions.optionsSelectChangeListener != null)
            mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(mWheel1.getValue(), mWheel2 == null ? 0 : mWheel2.getValue(), 0);
    }

    public void setSelectOptions(int option1) { setSelectOptions(option1, 0); }

    public void setSelectOptions(int option1, int option2) {
        mPickerOptions.option1 = option1;
        mPickerOptions.option2 = option2;
        if (mWheel1 == null) return;
        mWheel1.setValue(Math.max(0, Math.min(option1, mWheel1.getMaxValue())));
        if (mWheel2 != null) {
            fill(mWheel2, second(mWheel1.getValue()));
            mWheel2.setValue(Math.max(0, Math.min(option2, mWheel2.getMaxValue())));
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (mPickerOptions.optionsSelectListener != null && mWheel1 != null)
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel1.getValue(), mWheel2 == null ? 0 : mWheel2.getValue(), 0, v);
    }
}
