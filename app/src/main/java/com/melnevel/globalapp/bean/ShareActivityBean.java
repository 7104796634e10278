/*
 * Public fields describing a ride to share; since every field is a primitive or a String, the
 * object serializes directly.
 */
package com.melnevel.globalapp.bean;

import java.io.Serializable;

public class ShareActivityBean implements Serializable{

    public String ProvinceName;//省
    public int CityID;//城市ID
    public String CityName;//城市名称
    public String Title;//骑行活动标题
    public double AvgMovingSpeed;//平均速度
    public double RideDistance;//骑行里程
    public String ThumbPath;
}
