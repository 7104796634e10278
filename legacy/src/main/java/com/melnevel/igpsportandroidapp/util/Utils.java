/*
 * Formats the current moment with the caller's SimpleDateFormat pattern in the default locale.
 */
package com.melnevel.igpsportandroidapp.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    public static String getCurrentTimeByFormat(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }
}
