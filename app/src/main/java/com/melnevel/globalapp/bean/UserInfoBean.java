/*
 * Holds a user's profile and cumulative ride figures as public fields; toString prints every
 * field, and getBirthDate is the only accessor.
 */
package com.melnevel.globalapp.bean;

public class UserInfoBean {
    public String NickName;//昵称
    public String Avatar;//头像url
    public int Sex;
    public int CityID;//城市ID
    public String CityName;//城市名称
    public String ProvinceName;//省
    public String Email;//邮箱
    public int Height;//身高
    public int Weight;//体重
    public String BirthDate;//出生年月
    public int MHR;//最大心率
    public int LTHR;//乳酸阈值心率
    public int RideTime;//骑行累计时间
    /**
     * RideDistance here is an int, while the per-activity summary stores its RideDistance as a
     * long.
     */
    public int RideDistance;//骑行累计里程
    public int RideNum;//骑行活动数
    public int TimeZone;//时区
    public int BikeWeight;//车重量
    public int BikeWheelSize;//车轮
    public String RegTime;//注册时间
    public int Attention;//关注的人数
    public int Fans;//粉丝数量

    /**
     * String fields are printed inside single quotes and numbers are not, so an unset string shows
     * as the word null inside quotes, for example NickName='null'.
     */
    @Override
    public String toString() {
        return "UserInfoBean{" +
                "NickName='" + NickName + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", Sex=" + Sex +
                ", CityID=" + CityID +
                ", CityName='" + CityName + '\'' +
                ", ProvinceName='" + ProvinceName + '\'' +
                ", Email='" + Email + '\'' +
                ", Height=" + Height +
                ", Weight=" + Weight +
                ", BirthDate='" + BirthDate + '\'' +
                ", MHR=" + MHR +
                ", LTHR=" + LTHR +
                ", RideTime=" + RideTime +
                ", RideDistance=" + RideDistance +
                ", RideNum=" + RideNum +
                ", TimeZone=" + TimeZone +
                ", BikeWeight=" + BikeWeight +
                ", BikeWheelSize=" + BikeWheelSize +
                ", RegTime='" + RegTime + '\'' +
                ", Attention=" + Attention +
                ", Fans=" + Fans +
                '}';
    }

    /**
     * Returns the same value as reading the public BirthDate field directly.
     */
    public String getBirthDate() {
        return BirthDate;
    }
}
