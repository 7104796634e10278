/*
 * Read-only list row pairing a year with its selected flag; both are fixed once constructed.
 */
package com.melnevel.globalapp.bean;

/**
 * 年份列表的一项：年份和是否选中
 */
public class YearShowBean {
    private int year;
    private boolean selected;

    public YearShowBean(int year, boolean selected) {
        this.year = year;
        this.selected = selected;
    }

    public int getYear() {
        return year;
    }

    public boolean isSelected() {
        return selected;
    }
}
