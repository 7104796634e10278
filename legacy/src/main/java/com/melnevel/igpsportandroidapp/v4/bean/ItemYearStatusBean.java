package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 骑行统计页面 年数据
 * 年份数据 && 对应选择状态
 * */
public class ItemYearStatusBean {
    /**
     * Public mutable fields, so select starts false and year starts null until assigned.
     */
    public RideYearsBean year;
    public boolean select;
}
