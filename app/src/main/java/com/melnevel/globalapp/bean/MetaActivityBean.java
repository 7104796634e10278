package com.melnevel.globalapp.bean;

/**
 * 蓝牙协议
 * 记录当前骑行数据
 */
public class MetaActivityBean {

    /**
     * Status : 80
     * RideId : 48815
     * StartTime : 1564543995
     * Time : 0
     * RideDistance : 0
     */

    public int Status;
    public int RideId;
    /**
     * StartTime is kept as a String although the sample value is all digits.
     */
    public String StartTime;
    public int Time;
    public int RideDistance;

}
