package com.melnevel.igpsportandroidapp.v4.bean;

import java.io.Serializable;
import java.util.Locale;

/**
 * A calendar day, month 1 to 12; getDate() gives it as yyyy-MM-dd.
 */
public class Date implements Serializable {
    private final int year;
    private final int month;
    private final int day;

    public Date(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public String getDate() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /** As the day's list shows it in its title. */
    public String getDateString() {
        return String.format(Locale.US, "%d年%d月%d日", year, month, day);
    }
}
