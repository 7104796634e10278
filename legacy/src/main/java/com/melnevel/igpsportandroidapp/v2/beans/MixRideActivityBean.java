/*
 * One entry in a list that mixes header rows and ride rows. It implements MultiItemEntity so a
 * multi-type BaseQuickAdapter can choose a layout from getItemType. The other fields hold a ride
 * list, the current activity, year, month, totals and a header name, with no logic linking them.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;
import com.melnevel.globalapp.bean.MetaActivityBean;

public class MixRideActivityBean implements MultiItemEntity
{
    /**
     * itemType is never checked against these two values, so any int given to the constructor or
     * setItemType is returned as it is.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_DATA   = 2;
    private int itemType;
    public boolean check;
    /**
     * MetaActivityBean here resolves to the explicitly imported class, not the same-named one in
     * this package, because a single-type import shadows same-package types.
     */
    public List<MetaActivityBean> Activity;
    private MetaActivityBean currentActivity;
    public int Year;
    public int Month;
    private double totalDistance;
    private int totalRecordsCount;
    public String pinnedHeaderName;

    public MixRideActivityBean(int itemType)
    {
        this.itemType = itemType;
    }

    /**
     * Delegates to the one-argument constructor, so itemType is set before the header name.
     */
    public MixRideActivityBean(int itemType,String pinnedHeaderName)
    {
        this(itemType);
        this.pinnedHeaderName = pinnedHeaderName;
    }

    @Override
    public int getItemType()
    {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public MetaActivityBean getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(MetaActivityBean currentActivity) {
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
