/*
 * Holds app-wide values that are read once when the class loads: server hosts, the store link,
 * parallel lookup tables for languages and time zones, device names and storage paths.
 */
package com.melnevel.globalapp.common;

import android.os.Environment;

import com.melnevel.globalapp.BuildConfig;

/**
 * 全局常量。服务器地址可由系统属性 melnevel.apihost / melnevel.analyzehost 指定（测试与本地运行指向 127.0.0.1）。
 */
public class Constants {
    /**
     * System.getProperty returns its second argument when the property is unset. Because the field
     * is static final, later changes to the property are not seen.
     */
    public static final String APIHOST = System.getProperty("melnevel.apihost", "http://appapi.vendor.example");
    public static final String ANALYZE_APIHOST = System.getProperty("melnevel.analyzehost", "http://www.vendor.example");

    public static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    /**
     * Built from the application id, so the link names this build's own package.
     */
    public static final String APP_MARKET_URI = "market://details?id=" + BuildConfig.APPLICATION_ID;

    /**
     * 语言：显示名、区域标签和服务器上的语言值按下标一一对应，下标 5 为中文
     */
    public static final String[] LANG_DISPLAY_LIST = {"English", "Deutsch", "Français", "Español", "Italiano", "简体中文"};
    public static final String[] LANG_LIST = {"en", "de", "fr", "es", "it", "zh"};
    /**
     * Each value is its index plus one, so "de" at index 1 maps to 2. The three arrays must keep
     * the same length and order.
     */
    public static final int[] LANG_VALUE_LIST = {1, 2, 3, 4, 5, 6};
    /**
     * Not final, so it can be reassigned at runtime; it starts from the build's language value.
     */
    public static String localLangInfo = BuildConfig.LANGUAGE;

    /**
     * 时区显示文本与偏移秒数按下标一一对应
     */
    public static final String[] TIME_ZONE_ARRAY = {"-12:00", "-11:00", "-10:00", "-9:00", "-8:00", "-7:00", "-6:00",
            "-5:00", "-4:30", "-4:00", "-3:30", "-3:00", "-2:00", "-1:00", "0:00", "+1:00", "+2:00", "+3:00", "+3:30",
            "+4:00", "+4:30", "+5:00", "+5:30", "+5:45", "+6:00", "+7:00", "+8:00", "+9:00", "+9:30", "+10:00",
            "+11:00", "+12:00", "+13:00"};
    /**
     * Each entry is the text at the same index expressed in seconds. For example, +5:45 is 5*3600
     * + 45*60 = 20700. Both arrays hold 33 entries.
     */
    public static final int[] TIME_ZONE_SECONDS_ARRAY = {-43200, -39600, -36000, -32400, -28800, -25200, -21600,
            -18000, -16200, -14400, -12600, -10800, -7200, -3600, 0, 3600, 7200, 10800, 12600,
            14400, 16200, 18000, 19800, 20700, 21600, 25200, 28800, 32400, 34200, 36000,
            39600, 43200, 46800};

    /**
     * 设备选择页列出的码表，搜索“其他”设备时排除这些名字
     */
    public static final String[] ALL_DEVICE = {"iGS520", "iGS620", "iGS618", "iGS60", "iGS50", "iGS216", "iGS20Plus", "iGS20"};

    /**
     * Resolved from external storage when the class loads. Every path below is a fixed suffix of
     * it; for example, the main database is ROOT_DIR/db/main.db.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/melnevel";
    public static final String MAP_LIST_IMAGE_CACHE_DIR = ROOT_DIR + "/mapcache";
    public static final String MAP_DB_DIR = ROOT_DIR + "/db";
    public static final String MAP_MAIN_DB_FILENAME = MAP_DB_DIR + "/main.db";
    public static final String FITS_DIR = ROOT_DIR + "/fits";
    public static final String COMMAND_DIR = ROOT_DIR + "/command";
}
