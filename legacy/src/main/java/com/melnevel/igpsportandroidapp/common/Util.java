/*
 * Static helpers whose only shared state is one SharedPreferences file, written by saveIgsDevice
 * and read back into an IgsDevice by getSavedIgsDevice. The date helpers use the default time
 * zone. getDate falls back to the current time on bad input, and getAgeByBirthDay inherits that
 * fallback. The two version lookups share one PackageManager query and give 0 or an empty name
 * when the package is not found.
 */
package com.melnevel.igpsportandroidapp.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melnevel.igpsportandroidapp.R;
import com.melnevel.igpsportandroidapp.v4.bean.PersonalBestRecord;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;
import com.melnevel.tools.BytesTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Util {
    /**
     * The keys name, address and rssi written under this file must match the ones read in
     * getSavedIgsDevice.
     */
    private static final String SP_DEVICE = "savedIgsDevice";
    /**
     * Index 0 is January, so getMonthName subtracts one from its 1-based month.
     */
    private static final int[] MONTH_NAMES = {R.string.january, R.string.february, R.string.march, R.string.april,
            R.string.may, R.string.june, R.string.july, R.string.august, R.string.september, R.string.october,
            R.string.november, R.string.december};

    /** Saves the device last connected; null clears it. */
    public static void saveIgsDevice(Context context, IgsDevice device) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE).edit();
        if (device == null) {
            // clear() empties the whole file, so getSavedIgsDevice then finds no address and
            // returns null.
            editor.clear();
        } else {
            editor.putString("name", device.getName()).putString("address", device.getAddress()).putInt("rssi", device.getRssi());
        }
        editor.apply();
    }

    public static IgsDevice getSavedIgsDevice(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        String address = sp.getString("address", null);
        // The address alone decides whether a device is saved; a missing rssi reads as 0.
        return address == null ? null : new IgsDevice(sp.getString("name", null), address, sp.getInt("rssi", 0));
    }

    public static String bytes2HexString(byte[] bytes) {
        return BytesTool.bytes2HexString(bytes);
    }

    /** date is yyyy-MM-dd. */
    public static boolean isToday(String date) {
        // This is an exact string match with today in yyyy-MM-dd, so a value with a time part,
        // another separator, or null gives false.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()).equals(date);
    }

    /** The current time when date does not parse. */
    public static Date getDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /** Whole years since a birthday given as yyyy/MM/dd HH:mm:ss (or with '-'). */
    public static int getAgeByBirthDay(String birthDay) {
        Calendar birth = Calendar.getInstance();
        // Dashes become slashes so both forms parse. A date without the time part fails to parse,
        // becomes now, and so gives age 0.
        birth.setTime(getDate(birthDay.replace('-', '/'), "yyyy/MM/dd HH:mm:ss"));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Take one year off when this year's birthday is still ahead: born 20 May and checked on
        // 19 May thirty-four years later gives 34 - 1 = 33.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) age--;
        return age;
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** Calendar days from from to to (positive when to is later). */
    public static int differentDays(Date from, Date to) {
        // Both ends move to local noon, so the time of day is ignored and rounding absorbs 23- or
        // 25-hour daylight-saving days; 23:00 one day to 01:00 the next gives 1.
        return (int) Math.round((noon(to) - noon(from)) / (24.0 * 3600 * 1000));
    }

    private static long noon(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** month is 1 to 12. */
    public static String getMonthName(Context context, int month) {
        // A month outside 1 to 12 throws ArrayIndexOutOfBoundsException.
        return context.getString(MONTH_NAMES[month - 1]);
    }

    public static int getMaxNum(int... nums) {
        // With no arguments the result is Integer.MIN_VALUE.
        int max = Integer.MIN_VALUE;
        for (int n : nums) max = Math.max(max, n);
        return max;
    }

    public static int findIndex(List<Integer> list, int value) {
        return list.indexOf(value);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether a service of this class name is running in this app. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        // Compares full class names exactly, so pass Class.getName(), not the simple name.
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) return true;
        }
        return false;
    }

    /** Records keyed by their type. */
    public static Map<String, PersonalBestRecord> convertBestRecordListToMap(List<PersonalBestRecord> records) {
        // A later record with the same type replaces the earlier value but keeps the key's first
        // position.
        Map<String, PersonalBestRecord> map = new LinkedHashMap<>();
        for (PersonalBestRecord record : records) map.put(record.getType(), record);
        return map;
    }
}
