/*
 * List item for a ride-history RecyclerView that mixes month headers with data rows. getItemType
 * returns the int given at construction or through setItemType; the two constants are 1 and 2, and
 * the MultiItemEntity adapter uses this value to pick a row layout. pinnedHeaderName, Year, Month,
 * Activity and the totals are plain fields set by callers.
 */
package com.melnevel.globalapp.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melnevel.globalapp.bean.api.RideActivityRecord;

import java.util.List;

/**
 * 骑行历史
 * 实体类
 */
public class MixRideActivityBean implements MultiItemEntity {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA = 2;

    private int itemType;
    public String pinnedHeaderName;// 标记每一个月
    public boolean check;// 用户选中标记

    /**
     * Set only through setTotalDistance; this class does not sum it from Activity.
     */
    private double totalDistance; // 总骑行距离
    private int totalRecordsCount;// 总骑行次数

    public int Year;
    public int Month;
    public List<RideActivityRecord> Activity;// 明细list
    private RideActivityRecord currentActivity;// 当前activity

    public MixRideActivityBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Chains to the one-argument constructor, then sets pinnedHeaderName; every other field keeps
     * its default value.
     */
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

    public RideActivityRecord getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Holds a reference to one record, kept apart from the Activity list; nothing here checks that
     * the record is in that list.
     */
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
