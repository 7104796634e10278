/*
 * Holds a user profile: identity and contact text, body measures, heart-rate and fitness figures,
 * lifetime ride totals, bike data, social counts and five unit choices. Every field is public, and
 * each getter and setter reads or writes it directly with no checks, so direct field access and
 * the accessors behave the same. The class is Serializable with no explicit serialVersionUID, so
 * the JVM derives one from the class shape. Adding or removing a field changes that value, and
 * deserializing older stored instances then fails with InvalidClassException.
 */
package com.melnevel.globalapp.bean.v3;

import java.io.Serializable;

/**
 * 用户资料实体类
 */

public class UserInfoBean implements Serializable {

    /**
     * 字段 昵称
     */
    public String NickName;

    /**
     * 字段 头像
     */
    public String Avatar;

    /**
     * 字段 性别 0男，1女
     */
    public int Sex;

    /**
     * 字段 城市id
     */
    public int CityID;

    /**
     * 字段 城市名
     */
    public String CityName;

    /**
     * Stored as plain text next to CityID and CityName; nothing here keeps it consistent with the
     * chosen city.
     */
    public String ProvinceName;

    /**
     * 字段 E-Mail地址
     */
    public String Email;

    /**
     * 字段 身高
     */
    public double Height;

    /**
     * 字段 体重 kg
     */
    public double Weight;

    /**
     * 字段 出生年月
     */
    public String BirthDate;

    /**
     * 字段 最大心率
     */
    public int MHR;

    /**
     * 字段 乳酸阀值心率
     */
    public int LTHR;

    /**
     * 字段 历史骑行时间 秒
     */
    public int RideTime;

    /**
     * 字段 历史骑行距离 米
     */
    public int RideDistance;

    /**
     * 字段 历史骑行大卡
     */
    public int RideCalorie;

    /**
     * 字段 历史骑行次数
     */
    public int RideNum;

    /**
     * 字段 时区
     */
    public int TimeZone;

    /**
     * 自行车重量kg
     */
    public float BikeWeight;

    /**
     * 轮圈直径
     */
    public float BikeWheelSize;

    /**
     * 注册时间
     */
    public String RegTime;

    /**
     * 金币
     */
    public int Integral;

    /**
     * 最大摄氧
     */
    public int VO2max;

    /**
     * 功能阀值
     */
    public int Ftp;

    /**
     * 关注数量
     */
    public int Attention;

    /**
     * 粉丝数量
     */
    public int Fans;

    /**
     * Metric Unit: cm/kg/km
     * 0: Metric
     * 1: Imperial
     */
    public int UnitMetric;

    /**
     * Temperature Unit
     * 0: Degrees Celsius(°C)
     * 1: Fahrenheit(°F)
     */
    public int UnitTemperature;

    /**
     * Weight Unit
     * 0: kg
     * 1: lb(p)
     */
    public int UnitWeight;

    /**
     * Height unit
     * 0: m / cm
     * 1: ft / in
     */
    public int UnitHeight;

    /**
     * Length Unit
     * 0: km / m
     * 1: miles / yard
     */
    public int UnitLength;


    /**
     * Lists all the fields in declaration order. Float and double values use Java's default
     * conversion, so a BikeWheelSize of 26 prints as 26.0 and an unset Height as 0.0.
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
                ", RideCalorie=" + RideCalorie +
                ", RideNum=" + RideNum +
                ", TimeZone=" + TimeZone +
                ", BikeWeight=" + BikeWeight +
                ", BikeWheelSize=" + BikeWheelSize +
                ", RegTime='" + RegTime + '\'' +
                ", Integral=" + Integral +
                ", VO2max=" + VO2max +
                ", Ftp=" + Ftp +
                ", Attention=" + Attention +
                ", Fans=" + Fans +
                ", UnitMetric=" + UnitMetric +
                ", UnitTemperature=" + UnitTemperature +
                ", UnitWeight=" + UnitWeight +
                ", UnitHeight=" + UnitHeight +
                ", UnitLength=" + UnitLength +
                '}';
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public int getSex() {
        return Sex;
    }

    /**
     * The note on the field gives 0 and 1, but any int is stored unchanged.
     */
    public void setSex(int sex) {
        Sex = sex;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public double getHeight() {
        return Height;
    }

    public void setHeight(double height) {
        Height = height;
    }

    public double getWeight() {
        return Weight;
    }

    /**
     * The field note gives kg, and this setter converts nothing, so a number passed in lb is
     * stored as it is, whatever UnitWeight says.
     */
    public void setWeight(double weight) {
        Weight = weight;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public int getMHR() {
        return MHR;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would only write the parameter back to itself. No relation between MHR and LTHR
     * is enforced.
     */
    public void setMHR(int MHR) {
        this.MHR = MHR;
    }

    public int getLTHR() {
        return LTHR;
    }

    public void setLTHR(int LTHR) {
        this.LTHR = LTHR;
    }

    public int getRideTime() {
        return RideTime;
    }

    /**
     * The note gives seconds, so the int field can hold up to 2147483647 s, about 68 years of
     * riding, before it would overflow.
     */
    public void setRideTime(int rideTime) {
        RideTime = rideTime;
    }

    public int getRideDistance() {
        return RideDistance;
    }

    /**
     * The note gives metres, so the int limit of 2147483647 corresponds to about 2147483 km.
     */
    public void setRideDistance(int rideDistance) {
        RideDistance = rideDistance;
    }

    public int getRideCalorie() {
        return RideCalorie;
    }

    public void setRideCalorie(int rideCalorie) {
        RideCalorie = rideCalorie;
    }

    public int getRideNum() {
        return RideNum;
    }

    public void setRideNum(int rideNum) {
        RideNum = rideNum;
    }

    public int getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(int timeZone) {
        TimeZone = timeZone;
    }

    public float getBikeWeight() {
        return BikeWeight;
    }

    /**
     * BikeWeight is a float while Weight is a double, so it keeps only about 7 significant digits.
     */
    public void setBikeWeight(float bikeWeight) {
        BikeWeight = bikeWeight;
    }

    public float getBikeWheelSize() {
        return BikeWheelSize;
    }

    public void setBikeWheelSize(float bikeWheelSize) {
        BikeWheelSize = bikeWheelSize;
    }

    public String getRegTime() {
        return RegTime;
    }

    public void setRegTime(String regTime) {
        RegTime = regTime;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int integral) {
        Integral = integral;
    }

    public int getVO2max() {
        return VO2max;
    }

    /**
     * As with MHR, this. is needed because the parameter shadows the field.
     */
    public void setVO2max(int VO2max) {
        this.VO2max = VO2max;
    }

    public int getFtp() {
        return Ftp;
    }

    public void setFtp(int ftp) {
        Ftp = ftp;
    }

    public int getAttention() {
        return Attention;
    }

    public void setAttention(int attention) {
        Attention = attention;
    }

    public int getFans() {
        return Fans;
    }

    public void setFans(int fans) {
        Fans = fans;
    }

    public int getUnitMetric() {
        return UnitMetric;
    }

    /**
     * None of the unit setters converts Height, Weight or the ride totals, and none of them checks
     * that the value is 0 or 1.
     */
    public void setUnitMetric(int unitMetric) {
        UnitMetric = unitMetric;
    }

    public int getUnitTemperature() {
        return UnitTemperature;
    }

    public void setUnitTemperature(int unitTemperature) {
        UnitTemperature = unitTemperature;
    }

    public int getUnitWeight() {
        return UnitWeight;
    }

    public void setUnitWeight(int unitWeight) {
        UnitWeight = unitWeight;
    }

    public int getUnitHeight() {
        return UnitHeight;
    }

    public void setUnitHeight(int unitHeight) {
        UnitHeight = unitHeight;
    }

    public int getUnitLength() {
        return UnitLength;
    }

    /**
     * Like the other unit setters, this changes only the code; stored lengths and distances keep
     * their numbers.
     */
    public void setUnitLength(int unitLength) {
        UnitLength = unitLength;
    }
}
