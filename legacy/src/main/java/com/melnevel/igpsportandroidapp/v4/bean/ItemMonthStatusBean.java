package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 骑行统计页面 月数据
 * 月份数据 && 对应选择状态
 * */
public class ItemMonthStatusBean {
    /**
     * Public mutable fields, so select starts false and month starts null until assigned.
     */
    public MothsBean month;
    public boolean select;
}
