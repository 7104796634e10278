/*
 * Pairs a city's int id with its name for the province picker's city lists; both are read-only and
 * toString prints them.
 */
package com.melnevel.igpsportandroidapp.v4.bean;

/**
 * 登录---省份选择器内的城市信息
 */

public class CityBean {
    private int CityID;
    private String CityName;


    public int getCityID() {
        return CityID;
    }

    public String getCityName() {
        return CityName;
    }

    @Override
    public String toString() {
        return "CityBean{" +
                "CityID=" + CityID +
                ", CityName='" + CityName + '\'' +
                '}';
    }
}
