package com.melnevel.igpsportandroidapp.v2.beans;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so changing the fields changes the serialized form.
 */
public class ShareActivityBean implements Serializable
{
    public String Title;//标题
    public String ThumbPath;//路径
    public String CityName;//城市
    public String ProvinceName;//省份
    public int CityID;//城市ID
    public double RideDistance;//骑行距离
    public double AvgMovingSpeed;//平均速度
}
