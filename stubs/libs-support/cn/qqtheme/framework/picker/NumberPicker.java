// Stand-in for AndroidPicker (cn.qqtheme.framework.picker.NumberPicker): a bottom dialog with one wheel of numbers.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import cn.qqtheme.framework.popup.ConfirmPopup;

/**
 * Submit reports nothing in this stub, unlike the library, which hands the picked number to an
 * item-pick listener on submit. Here only the wheel listener sees the selection.
 */
public class NumberPicker extends ConfirmPopup {
    public interface OnWheelListener {
        void onWheeled(int index, Number item);
    }

    private Number[] items = new Number[0];
    private int selectedIndex = 0;
    private boolean cycleDisable;
    private String label = "";
    private OnWheelListener onWheelListener;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setItems(Number[] items) {
        this.items = items;
    }

    /** Selects the item equal to value, if there is one. */
    public void setSelectedItem(int value) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].intValue() == value) selectedIndex = i;
        }
    }

    public Object getSelectedItem() {
        return items.length == 0 ? null : items[selectedIndex];
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /** Wheel styling (colours, divider, visible rows) keeps the platform's look. */
    public void setTextColor(int selected, int normal) {
    }

    public void setDividerRatio(float ratio) {
    }

    public void setOffset(int offset) {
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
    }

    @Override
    protected View makeCenterView() {
        android.widget.NumberPicker wheel = new android.widget.NumberPicker(activity);
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++) names[i] = items[i] + label;
        if (names.length > 0) {
            wheel.setMinValue(0);
            wheel.setMaxValue(names.length - 1);
            wheel.setDisplayedValues(names);
            wheel.setValue(selectedIndex);
        }
        wheel.setWrapSelectorWheel(!cycleDisable);
        wheel.setOnValueChangedListener((p, old, now) -> {
            selectedIndex = now;
            if (onWheelListener != null) onWheelListener.onWheeled(now, items[now]);
        });
        return wheel;
    }

    @Override
    protected void onSubmit() {
    }
}
