/*
 * Static helpers that turn raw numbers into display text: range and index checks, distances,
 * durations from seconds, and dates, including FIT timestamps. Every method is stateless, so each
 * can be called from any thread in any order; only the date formatters are built per call.
 */
package com.melnevel.globalapp.common;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 值处理类
 */

public class ValueHelper {

    private static final String TAG = ValueHelper.class.getSimpleName();

    /**
     * Both bounds are exclusive, as in every overload: inRange(5, 5, 10) is false and inRange(6,
     * 5, 10) is true.
     */
    public static boolean inRange(int val, int min, int max) {
        return val > min && val < max ? true : false;
    }

    public static boolean inRange(byte val, byte min, byte max) {
        return val > min && val < max ? true : false;
    }

    public static boolean inRange(long val, long min, long max) {
        return val > min && val < max ? true : false;
    }

    public static boolean inRange(float val, float min, float max) {
        return val > min && val < max ? true : false;
    }

    public static boolean inRange(double val, double min, double max) {
        return val > min && val < max ? true : false;
    }


    /**
     * Returns the index of the first match, or -1 when the value is absent or the array is empty.
     */
    public static int findIndex(int[] arr, int val) {
        int ret = -1;
        for (int i = 0; i < arr.length; i++) {
            if (val == arr[i]) {
                ret = i;
                break;
            }
        }

        return ret;
    }

    /**
     * val must not be null, since equals is called on it; null entries in arr are simply skipped
     * as non-matches.
     */
    public static int findIndex1(String[] arr, String val) {
        int ret = -1;
        for (int i = 0; i < arr.length; i++) {
            if (val.equals(arr[i])) {
                ret = i;
                break;
            }
        }

        return ret;
    }

    public static String toKm(long meters) {
        // The division is in floating point, so 1250 m gives 1.25 and prints as "1.3"; the decimal
        // separator follows the default locale.
        double d = (float) meters / 1000;
        return String.format("%.1f", d);
    }


    /**
     * Leftover seconds are dropped: 3725 s gives hour 1, minute (3725 - 3600) / 60 = 2, so
     * "01:02"; zero or negative input gives "00:00".
     */
    public static String secToHH_mm(int sec) {
        String timeStr = "00:00";
        int hour = 0;
        int minute = 0;

        if (sec <= 0) {
            return timeStr;
        } else {
            hour = sec / 3600;
            if (hour > 0) {
                minute = (sec - (hour * 3600)) / 60;
            } else {
                minute = sec / 60;
            }

            timeStr = unitFormat(hour) + ":" + unitFormat(minute);
        }

        return timeStr;
    }

    public static String secToTime(int time) {
        String timeStr = "00:00:00";
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return timeStr;
        else {
            // Under an hour the hour field stays "00": 125 s gives "00:02:05", while 3725 s gives
            // minute 62, then hour 1, minute 2, second 5, so "01:02:05".
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = "00:" + unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads only 0 to 9 with a zero; larger and negative values pass through as they are.
     */
    private static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }


    /**
     * Uses the default locale's grouping and rounding, so 1234.567 with 2 digits prints as
     * "1,234.57" in a US locale.
     */
    public static String getDoubleNumString(double value, int digits) {
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(digits);
        return formatter.format(value);
    }

    /**
     * 转换成时间  21:23:07
     */
    @SuppressLint("DefaultLocale")
    public static String getTimeString(long second) {
        long day = second / (24 * 3600);
        // Whole days are folded back into the hour, so hours can pass 24: 90061 s gives day 1,
        // hour 1 + 24 = 25, minute 1, second 1, so "25:01:01"; under an hour only mm:ss is
        // printed.
        long hour = (second % (24 * 3600)) / 3600 + 24 * day;
        long minute = (second % 3600) / 60;
        long s = second % 60;

        String time;
        if(hour > 0) {
            time = String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", s);
        }else{
            time = String.format("%02d", minute) + ":" + String.format("%02d", s);
        }
        return time;
    }

    /**
     * 转换成时长文本，如 21小时23分钟
     */
    @SuppressLint("DefaultLocale")
    public static String getTimeString1(long second) {
        long day = second / (24 * 3600);
        // Same split as getTimeString, but the seconds are computed and then left out of the text.
        long hour = (second % (24 * 3600)) / 3600 + 24 * day;
        long minute = (second % 3600) / 60;
        long s = second % 60;

        String time;
        if(hour > 0){
            time = hour +"小时" + minute + "分钟";
        }else{
            time = minute + "分钟";
        }
        return time;
    }

    /**
     * 将原时间格式转化为指定格式
     * @param originalTime    原时间字符串
     * @param beforeFormat    原时间字符串的格式
     * @param afterFormat     转化后时间的格式
     * @return                转化后的时间字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static String convertTime(String originalTime, String beforeFormat, String afterFormat) {
        Log.i(TAG, "convertTime: originalTime = " + originalTime + " , beforeFormat = " + beforeFormat + " , afterFormat = " + afterFormat);
        // Stays empty when the input does not match beforeFormat, so callers get "" rather than an
        // exception.
        String timeOfConverted = "";
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat(beforeFormat);
            Date date = sdf1.parse(originalTime);
            SimpleDateFormat sdf2 = new SimpleDateFormat(afterFormat);
            timeOfConverted = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "convertTime: timeOfConverted = " + timeOfConverted);
        return timeOfConverted;
    }

    /**
     * 转换成英文时长文本，如 1h23min
     */
    public static String getTimeStringEnglish(int second) {
        // 4980 s gives hour 1 and minute 23, so "1h23min"; leftover seconds are dropped.
        int hour = second / 3600;
        int minute = (second % 3600) / 60;
        return hour > 0 ? hour + "h" + minute + "min" : minute + "min";
    }

    @SuppressLint("SimpleDateFormat")
    public static String getFormattedTimeString(Date date) {
        // Formats in the device's default time zone, unlike the FIT helpers below, which use UTC.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    /**
     * FIT 时间转为 2020-01-02 03:04:05
     */
    public static String convertFitTimeToStandardString(long fitTime) {
        return convertFitTime(fitTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * FIT 时间转为文件名 2020-01-02-03-04-05
     */
    public static String convertFitTimeToFilenameString(long fitTime) {
        return convertFitTime(fitTime, "yyyy-MM-dd-HH-mm-ss");
    }

    /**
     * FIT 时间从 1989-12-31 00:00 UTC 起以秒计，按 UTC 输出
     */
    private static String convertFitTime(long fitTime, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 631065600 is the number of seconds from the Unix epoch to the FIT epoch; the sum is
        // multiplied by 1000 because Date takes milliseconds, and Locale.US keeps the digits
        // ASCII.
        return format.format(new Date((fitTime + 631065600L) * 1000));
    }

}
