/*
 * Calendar helpers built on Calendar.getInstance(). They read the current date and time fields,
 * give month lengths under the Gregorian leap rule, and build zero-padded yyyyMM and yyyyMMdd
 * strings. getDayOfMonthFormat ties the rest together into a 42-cell, Sunday-first month grid. It
 * takes the weekday of the 1st, turns it into leading cells with lastMonthShowDays, sizes this
 * month and the previous one with getDaysOfMonth and getLastDaysOfMonth, and fills the remaining
 * cells with the next month. Months are 1–12 throughout.
 */
package com.melnevel.igpsportandroidapp.common;

import android.annotation.SuppressLint;
import android.util.Log;

import com.melnevel.igpsportandroidapp.v4.bean.Day;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateUtils {

    /**
     * @Description 获取当前年份
     * @return
     */
    public static int getYear(){
        int  year=Calendar.getInstance().get(Calendar.YEAR);
        return year;
    }

    /**
     * @Description 获取当前月
     * @return
     */
    public static int getMonth(){
        // Calendar.MONTH is zero-based, with January as 0, so adding 1 gives the 1–12 numbering
        // used by every other method here.
        int month=(Calendar.getInstance().get(Calendar.MONTH))+1;
        return month;
    }

    /**
     * @Description 获取当前是本月份第几天 1-31
     * @return
     */
    public static int getCurrentDayOfMonth(){
        int day=Calendar.getInstance().get(Calendar.DATE);
        return day;
    }

    /**
     * @Description 获取当前是本星期的第几天  1-7
     * @return
     */
    public static int getCurrentDayOfWeek(){
        // Calendar.DAY_OF_WEEK numbers Sunday as 1 and Saturday as 7, whatever the locale's first
        // day of the week.
        int day=Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day;
    }

    /**
     * @Description 获取当前小时 0-23
     * @return
     */
    public static int getHour(){
        int hour=Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour;
    }

    /**
     * @Description 获取当前分钟
     * @return
     */
    public static int getMinute(){
        int minute=Calendar.getInstance().get(Calendar.MINUTE);
        return minute;
    }

    /**
     * 获取秒
     */
    public static int getSecond(){
        int second = Calendar.getInstance().get(Calendar.SECOND);
        return second;
    }

    /**
     * @Description 获取当前月的所有数据
     * @return
     */
    public static List<Day> getDayOfMonthFormat(int year, int month){
        // The 1-based month is converted to Calendar's 0-based form. The result is six rows of
        // seven Day cells, and the flag is true only for days of the requested month. Example: a
        // 30-day month whose 1st is a Wednesday (DAY_OF_WEEK 4), after a 31-day month, gives 3
        // leading cells (29, 30, 31), then 1–30, then 42−3−30 = 9 trailing cells (1–9).
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, 1);
        List<Day> days = new ArrayList<>();
        //该月第一天是一周的第几天
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        //应该放置的上月的几天
        int lastDaysOfMonth=lastMonthShowDays(dayOfWeek);
        int daysOfMonth = DateUtils.getDaysOfMonth(year, month);
        int daysOfLastMonth = DateUtils.getLastDaysOfMonth(year, month);

        for(int i = lastDaysOfMonth; i > 0; i--) {
            // i counts down, so the previous month's tail comes out in ascending order. With 31
            // days and 3 leading cells this adds 29, 30, 31.
            days.add(new Day(daysOfLastMonth - i + 1, false));
        }
        for(int i = 0; i < daysOfMonth; i++) {
            days.add(new Day(i+1, true));
        }
        //下月填充的天数，共显示42格
        int nextM = 42 - lastDaysOfMonth - daysOfMonth;
        for(int i = 0; i < nextM; i++) {
            days.add(new Day(i+1, false));
        }
        for (Day day:days){
        }
        return days;
    }



    /**
     * Maps a Calendar.DAY_OF_WEEK value to the number of cells before it in a Sunday-first row,
     * which is week − 1. For example, Wednesday (4) gives 3. Any input outside 1–7 leaves −1, and
     * each matched case also logs the weekday.
     */
    public static int lastMonthShowDays(int week){
        int days=-1;//需要上月填充的天数
        switch (week) {
            case 1:
                Log.i("lastMonthShowDays","今天是周日");
                days=0;
                break;
            case 2:
                Log.i("lastMonthShowDays","今天是周一");
                days=1;
                break;
            case 3:
                Log.i("lastMonthShowDays","今天是周二");
                days=2;
                break;
            case 4:
                Log.i("lastMonthShowDays","今天是周三");
                days=3;
                break;
            case 5:
                Log.i("lastMonthShowDays","今天是周四");
                days=4;
                break;
            case 6:
                Log.i("lastMonthShowDays","今天是周五");
                days=5;
                break;
            case 7:
                Log.i("lastMonthShowDays","今天是周六");
                days=6;
                break;
        }
        return days;
    }
    /**
     * @Description 获取该日期上个月的天数
     * @param year
     * @param month
     * @return
     */
    public static int getLastDaysOfMonth(int year,int month) {
        // January wraps to December of the previous year. For example, (2024, 1) uses (2023, 12),
        // giving 31, and (2024, 3) uses February 2024, giving 29.
        int days=-1;
        if(month==1){
            days=DateUtils.getDaysOfMonth(year-1, 12);
        }else{
            days=DateUtils.getDaysOfMonth(year, month-1);
        }
        return days;
    }

    /**
     * @Description 得到某月有多少天数
     * @param year
     * @param month
     * @return
     */
    public static int getDaysOfMonth(int year, int month) {
        // Months outside 1–12 return −1, and February is the only month whose length depends on
        // the year.
        int days=-1;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days=31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days=30;
                break;
            case 2:
                if(isLeap(year)){
                    days=29;
                }else{
                    days=28;
                }
                break;
        }
        return days;
    }


    /**
     * @Description 闰年
     * @param year
     * @return
     */
    public static boolean isLeap(int year) {
        // Gregorian rule: 2024 is a leap year (divisible by 4, not by 100), 1900 is not (divisible
        // by 100, not by 400), and 2000 is (divisible by 400).
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }


    /**
     * @Description 确定是否是当前月份
     * @param year
     * @param month
     * @return
     */
    public static boolean isCurrentMonth(int year, int month){

        // The comparison uses the device clock at the moment of the call.
        return year==getYear()&&month==getMonth();

    }

    /**
     * 拼接年月 (格式yyyyMM)
     * @param year
     * @param month
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String getDateOfYearMonth(int year, int month){
        // The month is padded to two digits but the year is not. For example, (2024, 3) gives
        // "202403".
        StringBuffer sb = new StringBuffer();
        sb.append(year);
        sb.append(String.format("%02d", month));
        return sb.toString();
    }

    /**
     * 拼接年月日 (格式yyyyMMdd)
     * @param year
     * @param month
     * @param day
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static String getDateOfYearMonthDay(int year, int month, int day){
        // For example, (2024, 3, 5) gives "20240305", with month and day each padded to two
        // digits.
        StringBuffer sb = new StringBuffer();
        sb.append(year);
        sb.append(String.format("%02d", month));
        sb.append(String.format("%02d", day));
        return sb.toString();
    }

}
