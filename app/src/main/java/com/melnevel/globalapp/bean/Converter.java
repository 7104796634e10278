/*
 * Static helpers that data binding calls to move numbers between int fields and EditText text, and
 * to format birth dates and area names for display.
 */
package com.melnevel.globalapp.bean;

import android.widget.EditText;

import androidx.databinding.InverseMethod;

import com.melnevel.globalapp.common.ValueHelper;

/**
 * DataBinding的双向绑定的流转逻辑
 */
public class Converter {
    @InverseMethod("stringToInt")
    public static String intToString(EditText view, int old, int newValue) {
        // Concatenation gives decimal text, for example 42 becomes "42".
        return newValue + "";
    }

    @InverseMethod("stringToInt")
    public static String intToString(int newValue) {
        return newValue + "";
    }

    /**
     * For null, empty or non-numeric text the old value is kept; otherwise the parsed value is
     * returned.
     */
    public static int stringToInt(EditText view, int old, String newStr) {
        try {
            return Integer.valueOf(newStr);
        } catch (NumberFormatException e) {
            return old;
        }
    }

    public static int stringToInt(String newStr) {
        // Unlike the three-argument form, this one does not catch the NumberFormatException from
        // non-numeric text, so it reaches the caller.
        return Integer.valueOf(newStr);
    }

    public static String birthDateFormat(String oldDateStr) {
        return oldDateStr == null ? "" : ValueHelper.convertTime(oldDateStr, "yyyy/MM/dd", "yyyy.M.d");
    }

    public static String getDisplayAreaName(String city, String province) {
        // If either part is null the result is an empty string; otherwise city "A" and province
        // "B" give "A, B".
        return city == null || province == null ? "" : city + ", " + province;
    }
}
