/*
 * Public-field record of a member's profile, body values and ride totals, with a toString that
 * prints every field.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class UserInfoBean
{
    public String NickName;
    public String Avatar;
    public boolean Sex;
    public int CityID;
    public String CityName;
    public String ProvinceName;
    public String Email;
    public int Height;
    public int Weight;
    public String BirthDate;
    public int MHR;
    public int LTHR;
    public int VO2max;
    public int Ftp;
    public int RideTime;
    public int RideDistance;
    public int RideCalorie;
    public int RideNum;
    public int TimeZone;
    public int BikeWeight;
    public int BikeWheelSize;
    public String RegTime;
    public int Integral;
    public int Attention;
    public int Fans;

    /**
     * Lists all 25 fields in declaration order, with string fields in single quotes, e.g.
     * UserInfoBean{NickName='rider', Avatar='null', Sex=true, .... A null string prints as 'null',
     * which looks the same as the text "null". A field added to the class shows up here only once
     * it is added by hand.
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
                ", VO2max=" + VO2max +
                ", Ftp=" + Ftp +
                ", RideTime=" + RideTime +
                ", RideDistance=" + RideDistance +
                ", RideCalorie=" + RideCalorie +
                ", RideNum=" + RideNum +
                ", TimeZone=" + TimeZone +
                ", BikeWeight=" + BikeWeight +
                ", BikeWheelSize=" + BikeWheelSize +
                ", RegTime='" + RegTime + '\'' +
                ", Integral=" + Integral +
                ", Attention=" + Attention +
                ", Fans=" + Fans +
                '}';
    }
}
