package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 骑行统计页面 全年数据
 * 全年数据 && 对应选择状态
 * */
public class ItemYearStatisticsStatusBean {
    /**
     * Public mutable fields, so select starts false and yearStatistics starts null until assigned.
     */
    public YearStatistics yearStatistics;
    public boolean select;
}
