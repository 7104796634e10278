/*
 * Plain holder for a ride's title, description, ride id, member id and status.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class ActivityInfoBean
{
    public String Title;//标题
    public String Description;
    public int RideId;
    public int MemberId;
    public int Status;
}
