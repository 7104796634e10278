/*
 * Shows a MaterialNumberPicker in a confirm dialog and passes the chosen value plus a caller's int
 * tag to a callback. The two public methods only configure a picker builder: one for a numeric
 * range, one that maps indexes to strings. Both hand the builder to showDialog, which centres the
 * built picker in a RelativeLayout and reads its value when the positive button is pressed. The
 * callback is not called if the dialog is dismissed any other way.
 */
package com.melnevel.igpsportandroidapp.v2.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

public class ScrollPickerDialog {

    private Activity mActivity;


    public ScrollPickerDialog(Activity activity) {
        this.mActivity = activity;
    }

    private void showDialog(String title, final int current, final int min, final int max, final int parent, MaterialNumberPicker.Builder builder, final PickerCallback cb) {
        RelativeLayout relativeLayout = new RelativeLayout(mActivity.getApplicationContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(params);

        // A new picker is built on each call, so no selection carries over between dialogs.
        final MaterialNumberPicker picker = builder.build();
        RelativeLayout.LayoutParams paramsPicker = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsPicker.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsPicker.addRule(RelativeLayout.CENTER_VERTICAL);
        picker.setLayoutParams(paramsPicker);
        relativeLayout.addView(picker);

        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setView(relativeLayout)
                .setTitle(title)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The value is read when the button is pressed, so the wheel's last
                        // position at that moment is what gets reported.
                        int selectedValue = picker.getValue();
                        cb.onPicked(selectedValue, parent);
                    }
                })
                .create();

        dialog.show();
    }

    /**
     * 数值选择
     *
     * @param current 默认选中的值，如果不需要则可传入max，这样就会默认选中最后一项
     */
    public void showNumberPickerDialog(String title, final int current, final int min, final int max, final int parent, final PickerCallback cb) {
        // Example: min 1, max 10 and current 5 opens on 5, and confirming after two steps up
        // reports 7.
        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(mActivity.getApplicationContext())
                .minValue(min)
                .maxValue(max)
                .defaultValue(current)
                .textSize(14)
                .separatorColor(Color.parseColor("#000000"))
                .textColor(Color.parseColor("#000000"));
        showDialog(title, current, min, max, parent, builder, cb);
    }

    /**
     * 静态文本选择，以NumberPicker显示
     */
    public void showItemPickerDialog(String title, final String[] items, final int current, final int parent, final PickerCallback cb) {
        // The picker's values are item indexes 0 to length-1 and the formatter shows items[value],
        // so the callback gets an index. With items {"Off","On"}, choosing "On" reports 1.
        MaterialNumberPicker.Builder builder = new MaterialNumberPicker.Builder(mActivity.getApplicationContext())
                .minValue(0)
                .maxValue(items.length - 1)
                .defaultValue(current)
                .textSize(14)
                .separatorColor(Color.parseColor("#FF0030"))
                .textColor(Color.parseColor("#000000"))
                .formatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return items[value];
                    }
                });

        showDialog(title, current, 0, items.length - 1, parent, builder, cb);
    }

    public interface PickerCallback {
        void onPicked(int value, int parent);
    }
}
