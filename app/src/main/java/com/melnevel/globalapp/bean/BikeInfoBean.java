/*
 * Public fields bikeWeight and bikeWheelsize, named exactly as the sample keys.
 */
package com.melnevel.globalapp.bean;

/**
 * 获取单车信息
 */
public class BikeInfoBean {

    /**
     * bikeWeight : 9.0
     * bikeWheelsize : 2232
     */

    public double bikeWeight;
    public int bikeWheelsize;

}
