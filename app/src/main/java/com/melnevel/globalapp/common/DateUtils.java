/*
 * Static calendar helpers: current date and time fields from the default Calendar, month lengths
 * and leap years, date strings, and a 42-cell month grid. getDayOfMonthFormat builds the grid from
 * three helpers: lastMonthShowDays gives the number of leading cells, getDaysOfMonth the month's
 * own days, and getLastDaysOfMonth the day numbers for the leading cells. Month arguments are
 * 1-based (1 = January) everywhere, and only getDayOfMonthFormat converts them to Calendar's
 * 0-based month.
 */
package com.melnevel.globalapp.common;

import android.util.Log;

import com.melnevel.globalapp.bean.Day;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateUtils {
    /**
     * Each getter builds a new Calendar, so reading year, month and day through separate calls can
     * straddle a midnight or month change.
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH is 0-based, so 1 is added to give 1..12, matching the month arguments of the
     * other methods.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    public static int getHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }

    /**
     * 返回指定年、月、显示的所有日期，包含上月和下月在日历控件显示的，一共 42 项。
     *
     * @param month 月份为传入值，如 2016，4
     */
    public static List<Day> getDayOfMonthFormat(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1; the day is set to 1 so that DAY_OF_WEEK
        // below is the weekday of the first of the month.
        calendar.set(year, month - 1, 1);
        List<Day> days = new ArrayList<>();
        int lastMonthDays = lastMonthShowDays(calendar.get(Calendar.DAY_OF_WEEK));
        int currentMonthDays = getDaysOfMonth(year, month);
        int lastDaysOfMonth = getLastDaysOfMonth(year, month);
        // Counting down makes the previous month's last days appear in ascending order: with 3
        // leading cells and a 30-day previous month, i = 3, 2, 1 gives 28, 29, 30.
        for (int i = lastMonthDays; i > 0; i--) {
            days.add(new Day(lastDaysOfMonth - (i - 1), false));
        }
        for (int i = 0; i < currentMonthDays; i++) {
            days.add(new Day(i + 1, true));
        }
        // Fills the grid to 6 rows of 7. In April 2016 the 1st is a Friday, so 5 leading cells
        // plus 30 days leaves 7 trailing cells numbered 1..7; the largest case, 6 + 31, still
        // leaves 5.
        int nextMonthDays = 42 - lastMonthDays - currentMonthDays;
        for (int i = 0; i < nextMonthDays; i++) {
            days.add(new Day(i + 1, false));
        }
        for (Day day : days) {
        }
        return days;
    }

    /**
     * 当月第一天距离开始周，需要显示上一月末尾的天数。如当月的 1 日为周三，则周一和周二要在日历上控件上要显示。
     * 记数从 0 开始。
     */
    public static int lastMonthShowDays(int dayOfWeek) {
        // Maps the weekday of the 1st to the number of previous-month cells in a grid whose weeks
        // start on Sunday: Sunday gives 0, Wednesday gives 3 (Sunday to Tuesday) and Saturday
        // gives 6.
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                Log.i("lastMonthShowDays", "今天是周日");
                return 0;
            case Calendar.MONDAY:
                Log.i("lastMonthShowDays", "今天是周一");
                return 1;
            case Calendar.TUESDAY:
                Log.i("lastMonthShowDays", "今天是周二");
                return 2;
            case Calendar.WEDNESDAY:
                Log.i("lastMonthShowDays", "今天是周三");
                return 3;
            case Calendar.THURSDAY:
                Log.i("lastMonthShowDays", "今天是周四");
                return 4;
            case Calendar.FRIDAY:
                Log.i("lastMonthShowDays", "今天是周五");
                return 5;
            case Calendar.SATURDAY:
                Log.i("lastMonthShowDays", "今天是周六");
                return 6;
            default:
                return -1;
        }
    }

    /**
     * 返回指定月的上一个月的天数。
     *
     * @param month 当前月份
     */
    public static int getLastDaysOfMonth(int year, int month) {
        // January wraps to December of the previous year, e.g. (2016, 1) returns the 31 days of
        // December 2015.
        if (month == 1) {
            return getDaysOfMonth(year - 1, 12);
        }
        return getDaysOfMonth(year, month - 1);
    }

    /**
     * 返回指定年份和月的天数。
     *
     * @param month 要查找的月份
     */
    public static int getDaysOfMonth(int year, int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                if (isLeap(year)) {
                    return 29;
                } else {
                    return 28;
                }
            // Months outside 1..12 return -1 rather than throwing.
            default:
                return -1;
        }
    }

    /**
     * 判断是否是闰年
     */
    public static boolean isLeap(int year) {
        // Gregorian rule: 2016 and 2000 are leap years, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * 判断指定年月是否是当月。
     *
     * @param year 指定年份
     * @param month 指定月份
     */
    public static boolean isCurrentMonth(int year, int month) {
        return year == getYear() && month == getMonth();
    }

    /**
     * 返回年 + 月。如 201604
     */
    public static String getDateOfYearMonth(int year, int month) {
        // Only the month is zero-padded: (2016, 4) gives 201604, and the year is appended as is.
        return new StringBuffer().append(year).append(String.format("%02d", month)).toString();
    }

    /**
     * 获得年、月、日日期，注意：月和日不足 2 位数字时，要补零
     */
    public static String getDateOfYearMonthDay(int year, int month, int day) {
        // (2016, 4, 5) gives 2016-04-05; the year is not padded.
        return new StringBuffer().append(year).append("-").append(String.format("%02d", month)).append("-").
                append(String.format("%02d", day)).toString();
    }
}
