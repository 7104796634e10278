package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * A day cell of the calendar month (the program's Day under this version's name).
 */
public class Day extends com.melnevel.globalapp.bean.Day {
    public Day(int day, boolean isCurrentMonth) {
        super(day, isCurrentMonth);
    }
}
