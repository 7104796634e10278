/*
 * Plain holder of a ride's Status, MemberId, Title, Description and RideId.
 */
package com.melnevel.globalapp.bean;

/**
 * 记录当前骑行记录
 */
public class ActivityInfoBean {

    public int Status;
    public int MemberId;
    public String Title;
    public String Description;
    public int RideId;

}
