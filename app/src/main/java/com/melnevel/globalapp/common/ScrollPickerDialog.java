/*
 * Shows a modal dialog with one scroll wheel and passes the chosen value to a callback. The wheel
 * offers either an integer range or an array of labels. Both public methods set up a
 * MaterialNumberPicker.Builder with the same text size and colours, then hand it to showDialog.
 * showDialog builds the picker, centres it in a layout and wraps it in an AlertDialog whose OK
 * button reads the wheel. The caller's Id comes back unchanged with the value, so one callback can
 * serve several pickers.
 */
package com.melnevel.globalapp.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import com.melnevel.globalapp.R;

public class ScrollPickerDialog {

    private Activity mActivity;

    public ScrollPickerDialog(Activity activity ) {
        this.mActivity = activity;
    }

    /**
     * Receives the selected wheel value and the Id given when the dialog was opened; for the item
     * picker the value is an array index.
     */
    public interface PickerCallback
    {
        public void onPicked(int value,int id);

    }

    /**
     * defaultVal, min and max are not read here because the builder already carries them. Only a
     * positive button is set, so closing the dialog any other way never calls the callback.
     */
    private void showDialog(String title, int defaultVal, final int min, final int max, final int Id ,MaterialNumberPicker.Builder builder, final PickerCallback callback)
    {
        RelativeLayout layout = new RelativeLayout(mActivity.getApplicationContext());
        RelativeLayout.LayoutParams lpp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lpp);

        // Range, default value and any formatter all come from the caller's builder.
        final MaterialNumberPicker picker  = builder.build();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        picker.setLayoutParams(layoutParams);
        layout.addView(picker);

        new AlertDialog.Builder(mActivity)
                .setView(layout)
                .setTitle(title)
                .setPositiveButton(mActivity.getString(R.string.string_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The value is read when OK is clicked, so it reflects the wheel's final
                        // position.
                        callback.onPicked(picker.getValue(),Id);
                    }
                }).create()
                .show();
    }

    public void showNumberPickerDialog(String title, int defaultVal, final int min, final int max, final int Id , final PickerCallback callback)
    {
        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(mActivity.getApplicationContext());
        builder.minValue(min)
                .maxValue(max)
                .defaultValue(defaultVal)
                .textSize(14)
                .separatorColor(ContextCompat.getColor(mActivity.getApplicationContext(),R.color.colorAccent))
                .textColor(ContextCompat.getColor(mActivity.getApplicationContext(),R.color.colorText));
        showDialog(title,defaultVal, min, max,Id, builder,callback);
    }

    /**
     * Wheel positions 0 to items.length-1 stand for the array entries, and defaultVal is an index.
     * For example, items {"A","B","C"} gives the range 0..2, and picking "C" reports 2, not the
     * string.
     */
    public void showItemPickerDialog(String title, final String [] items, int defaultVal, final int Id , final PickerCallback callback)
    {
        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(mActivity.getApplicationContext());
        builder.minValue(0)
                .maxValue(items.length-1)
                .defaultValue(defaultVal)
                .textSize(14)
                .separatorColor(ContextCompat.getColor(mActivity.getApplicationContext(),R.color.colorAccent))
                .textColor(ContextCompat.getColor(mActivity.getApplicationContext(),R.color.colorText))
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int i) {
                        // The wheel position is used directly as the array index for the label.
                        return items[i];
                    }
                });
        showDialog(title,defaultVal, 0, items.length-1,Id, builder,callback);
    }
}
