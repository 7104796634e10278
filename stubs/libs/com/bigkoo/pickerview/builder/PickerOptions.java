// Stand-in for Android-PickerView 4.1.x: the settings a picker builder collects.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public String textContentTitle = "", textContentConfirm = "OK", textContentCancel = "Cancel";
    public String[] labels = {"", "", "", "", "", ""};
    public int textColorTitle = Color.BLACK, textColorConfirm = Color.rgb(0x05, 0x7d, 0xff), textColorCancel = Color.rgb(0x05, 0x7d, 0xff);
    public int bgColorTitle = Color.rgb(0xf5, 0xf5, 0xf5), bgColorWheel = Color.WHITE, textColorCenter = Color.rgb(0x2a, 0x2a, 0x2a);
    public int dividerColor = Color.rgb(0xd5, 0xd5, 0xd5), backgroundId = 0x66000000;
    public int textSizeContent = 18, textSizeTitle = 18;
    public int option1, option2, option3;
    /**
     * isCenterLabel is read by no view in these stubs, unlike the library, where it decides where
     * the wheels draw their labels.
     */
    public boolean isCenterLabel = true, isRestoreItem, isDialog;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
}
