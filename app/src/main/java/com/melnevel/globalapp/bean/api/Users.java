/*
 * Account record as public fields with no methods: identity, social-login ids and access tokens,
 * heart-rate figures and goals, body and bike figures, totals and dates. Dates such as BirthDate,
 * RegDate and TokenExpireDate are plain strings, so no format is enforced here.
 */
package com.melnevel.globalapp.bean.api;

/**
 * ClassName Users
 **/

public class Users {
    public int Id;
    public int Gender;
    public String NickName;
    public String Email;
    public String Password;
    public String FacebookOpenID;
    public String GoogleOpenID;
    public String TwitterOpenID;
    public String StravaOpenId;
    public String FacebookAccessToken;
    public String GoogleAccessToken;
    public String TwitterAccessToken;
    public String StravaAccessToken;
    public int Country;
    public int MHR;
    public int LTHR;
    public double MonthAims;
    public double WeekAims;
    public double YearAims;
    /**
     * Weight and Height are int, while BikeWeight and BikeWheelSize are double.
     */
    public int Weight;
    public int Height;
    public String Avatar;
    public String BirthDate;
    public int AccountStatus;
    public String TokenExpireDate;
    public String Token;
    public int TotalRideTime;
    public int TotalRideDistance;
    public int TimeZone;
    public double BikeWheelSize;
    public double BikeWeight;
    public int TotalRideCalories;
    public String RegDate;
    public String LastLoginDate;
}
