/*
 * Mutable sports-calendar cell holding a day timestamp, a current-month flag, an activity count
 * and a selection flag, read and changed through getters and setters.
 */
package com.melnevel.globalapp.bean;

/**
 * 运动日历数据源 DateBean
 * 1、dayTime 每天的时间戳
 * 2、isCurrentMonth 是否在当前月中
 * 3、num 活动次数
 */
public class DateBean {
    /**
     * Stored as an int, so any timestamp kept here must fit within 2147483647.
     */
    private int dayTime;
    private boolean isCurrentMonth;
    private int num;
    private boolean isSelected;

    public DateBean(int dayTime, boolean isCurrentMonth, int num, boolean isSelected) {
        this.dayTime = dayTime;
        this.isCurrentMonth = isCurrentMonth;
        this.num = num;
        this.isSelected = isSelected;
    }

    public DateBean(int dayTime, boolean isCurrentMonth, int num) {
        // Delegates to the four-argument constructor with isSelected false, so cells built this
        // way start unselected.
        this(dayTime, isCurrentMonth, num, false);
    }

    /**
     * Leaves dayTime and num at 0 and both flags false until the setters run.
     */
    public DateBean() {
    }

    public int getDayTime() {
        return dayTime;
    }

    public void setDayTime(int dayTime) {
        this.dayTime = dayTime;
    }

    public boolean getIsCurrentMonth() {
        return isCurrentMonth;
    }

    public void setIsCurrentMonth(boolean isCurrentMonth) {
        this.isCurrentMonth = isCurrentMonth;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // Renders all four fields, including isSelected.
        return "DateBean{" +
                "dayTime=" + dayTime +
                ", isCurrentMonth=" + isCurrentMonth +
                ", num=" + num +
                ", isSelected=" + isSelected +
                '}';
    }
}
