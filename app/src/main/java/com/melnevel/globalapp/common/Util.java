/*
 * Holds app-wide helpers: a flavor check, storing the last connected device, date and age
 * arithmetic, version lookup, a notification-access check, saving bitmaps to the gallery, and
 * indexing best records by type. The device lives in one preferences file under the keys name,
 * address and rssi. saveIgsDevice writes those keys and getSavedIgsDevice reads them back,
 * treating a present address as proof that a device was saved. The date helpers parse with
 * Locale.US and compute in the default time zone through Calendar.
 */
package com.melnevel.globalapp.common;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.NotificationManagerCompat;

import com.melnevel.globalapp.BuildConfig;
import com.melnevel.globalapp.R;
import com.melnevel.globalapp.bean.api.PersonalBestRecord;
import com.melnevel.superigsbtsearchcomponents.IgsDevice;

import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Util {
    /**
     * 转发到码表的通知所属应用：WhatsApp、微信、QQ、LINE
     */
    public static final List<String> PACKAGES_SHOULD_BE_NOTIFIED = Arrays.asList(
            "com.whatsapp", "com.tencent.mm", "com.tencent.mobileqq", "jp.naver.line.android");

    /**
     * This preferences file is shared by saveIgsDevice and getSavedIgsDevice, so both must use the
     * same keys.
     */
    private static final String SP_DEVICE = "savedIgsDevice";
    /**
     * The array is indexed by month minus one, so getMonthName needs 1 to 12; 0 or 13 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] MONTH_NAMES = {R.string.january, R.string.february, R.string.march, R.string.april,
            R.string.may, R.string.june, R.string.july, R.string.august, R.string.september, R.string.october,
            R.string.november, R.string.december};

    /**
     * 国际版（非 cn 渠道）
     */
    public static boolean isGlobal() {
        // Any flavor other than exactly "cn" counts as global.
        return !"cn".equals(BuildConfig.FLAVOR);
    }

    /**
     * 保存最近连接的设备；传 null 清除
     */
    public static void saveIgsDevice(Context context, IgsDevice device) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE).edit();
        if (device == null) {
            // Null clears the whole file, so getSavedIgsDevice then finds no address and returns
            // null.
            editor.clear();
        } else {
            editor.putString("name", device.getName()).putString("address", device.getAddress()).putInt("rssi", device.getRssi());
        }
        // apply writes to disk in the background, but reads in the same process already see the
        // new values.
        editor.apply();
    }

    public static IgsDevice getSavedIgsDevice(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_DEVICE, Context.MODE_PRIVATE);
        String address = sp.getString("address", null);
        // A missing address means nothing is saved; otherwise rssi defaults to 0 and name may be
        // null.
        return address == null ? null : new IgsDevice(sp.getString("name", null), address, sp.getInt("rssi", 0));
    }

    /**
     * date 为 yyyy-MM-dd
     */
    public static boolean isToday(String date) {
        // Compares against today in the default time zone, so any other format, or null, gives
        // false.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()).equals(date);
    }

    /**
     * 生日为 yyyy/MM/dd HH:mm:ss（或 yyyy-MM-dd HH:mm:ss），按周岁计算
     */
    public static int getAgeByBirthDay(String birthDay) {
        Calendar birth = Calendar.getInstance();
        // Dashes become slashes so both accepted formats parse with one pattern; unparsable text
        // makes getDate return now, and the age then comes out as 0.
        birth.setTime(getDate(birthDay.replace('-', '/'), "yyyy/MM/dd HH:mm:ss"));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One is subtracted when this year's birthday is still ahead: for a birthday on day 20 of
        // a month, day 19 of that month gives one less than day 20.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * 保留月日时间，把年份改为使生日对应 age 岁的年份
     */
    public static String getCurrentBirthDay(int age, String birthDay) {
        // Keeps everything after the first four characters, so birthDay must start with a
        // four-digit year; with age 30, the current year minus 30 replaces it.
        return (Calendar.getInstance().get(Calendar.YEAR) - age) + birthDay.substring(4);
    }

    /**
     * 解析失败时返回当前时间
     */
    public static Date getDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /**
     * 两个日期相差的自然日数（to 晚于 from 为正）
     */
    public static int differentDays(Date from, Date to) {
        // Both dates are moved to noon, so a 23- or 25-hour day across a clock change still rounds
        // to one day; 23:00 to 01:00 the next day gives 1.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (24.0 * 3600 * 1000));
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Noon rather than midnight keeps a shifted clock from moving a date into the neighbouring
        // day.
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * month 为 1 到 12
     */
    public static String getMonthName(Context context, int month) {
        return context.getString(MONTH_NAMES[month - 1]);
    }

    public static String format(double value) {
        // Keeps up to one decimal with half-even rounding and drops a trailing zero: 2.0 gives "2"
        // and 2.25 gives "2.2"; separators follow the default locale.
        return new DecimalFormat("0.#").format(value);
    }

    public static int findIndex(List<Integer> list, int value) {
        // value is boxed and matched with equals; the result is -1 when it is absent.
        return list.indexOf(value);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // This looks up the app's own package; NameNotFoundException becomes null for both
            // version getters.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 本应用是否已获得通知使用权
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        // True only when this package is in the set the user enabled for notification access.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * 以 JPEG 存入系统相册
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String fileName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH is a MediaStore column from API 29 and places the image under Pictures.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        // Insert creates the gallery entry first; a null Uri means it was refused, and the method
        // returns false.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        // Try-with-resources closes the stream; a null stream or a failed compress returns false.
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 按记录类型（Type）建立索引
     */
    public static Map<String, PersonalBestRecord> convertBestRecordListToMap(List<PersonalBestRecord> records) {
        Map<String, PersonalBestRecord> map = new LinkedHashMap<>();
        for (PersonalBestRecord record : records) {
            // A later record of the same type replaces an earlier one but keeps the first one's
            // position in iteration order.
            map.put(record.getType(), record);
        }
        return map;
    }
}
