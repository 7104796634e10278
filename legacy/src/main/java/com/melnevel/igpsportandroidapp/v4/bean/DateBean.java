/*
 * Holds an int dayTime, an isCurrentMonth flag and an int num, all changeable through setters. The
 * two constructors let callers set all three at once or start empty and fill them later, and
 * toString prints all three.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

public class DateBean {

    private int dayTime;
    private boolean isCurrentMonth;
    private int num;

    public DateBean(int dayTime, boolean isCurrentMonth, int num) {
        this.dayTime = dayTime;
        this.isCurrentMonth = isCurrentMonth;
        this.num = num;
    }

    /**
     * Leaves dayTime and num at 0 and isCurrentMonth false until the setters are called.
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

    @Override
    public String toString() {
        return "DateBean{" +
                "dayTime=" + dayTime +
                ", isCurrentMonth=" + isCurrentMonth +
                ", num=" + num +
                '}';
    }
}
