/*
 * Mutable calendar cell holding a day value and whether that day lies in the current month.
 */
package com.melnevel.globalapp.bean;

/**
 * 运动日历数据源 Day
 * 1、day 每天
 * 2、isCurrentMonth 是否在当前月中
 */
public class Day {
    private int day;
    private boolean isCurrentMonth;

    /**
     * Leaves day at 0 and isCurrentMonth false until the setters run.
     */
    public Day() {
    }

    public Day(int day, boolean isCurrentMonth) {
        this.day = day;
        this.isCurrentMonth = isCurrentMonth;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean getIsCurrentMonth() {
        return isCurrentMonth;
    }

    public void setIsCurrentMonth(boolean isCurrentMonth) {
        this.isCurrentMonth = isCurrentMonth;
    }

    @Override
    public String toString() {
        // Prints both fields, for example Day{day=5, isCurrentMonth=true}.
        return "Day{" +
                "day=" + day +
                ", isCurrentMonth=" + isCurrentMonth +
                '}';
    }
}
