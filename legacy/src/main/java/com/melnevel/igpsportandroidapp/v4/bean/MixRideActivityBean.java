/*
 * Models one row of a ride history list that mixes header rows and data rows. It implements
 * MultiItemEntity so the adapter library picks a layout from getItemType. The two constructors set
 * the item type, and the second also stores the pinned header name. The same class carries
 * per-ride fields (the current record) and aggregate fields (total distance, count, month, year,
 * activity list and check flag), and which ones a row uses depends on its type.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Description:骑行活动历史数据 list 列表bean
 */
public class MixRideActivityBean implements MultiItemEntity{
    private int itemType;
    public static final int TYPE_HEADER = 1;//头布局
    /**
     * The constructors and setter accept any int, so getItemType returns TYPE_HEADER or TYPE_DATA
     * only when callers pass those values.
     */
    public static final int TYPE_DATA = 2;
    public MixRideActivityBean(int itemType) {
        this.itemType = itemType;
    }

    public MixRideActivityBean(int itemType, String pinnedHeaderName) {
        this(itemType);
        this.pinnedHeaderName = pinnedHeaderName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private RideActivityRecord currentActivity;  //当前骑行活动记录
    private double totalDistance;//累计距离
    private int totalRecordsCount;//累计骑行次数
    public String pinnedHeaderName;
    public int Month;//当前月份
    public int Year;//当前年份
    /**
     * Activity is public and never initialised here, so it stays null until something assigns it.
     */
    public List<RideActivityRecord> Activity;
    public boolean check;

    public RideActivityRecord getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(RideActivityRecord currentActivity) {
        this.currentActivity = currentActivity;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalRecordsCount() {
        return totalRecordsCount;
    }

    public void setTotalRecordsCount(int totalRecordsCount) {
        this.totalRecordsCount = totalRecordsCount;
    }
}
