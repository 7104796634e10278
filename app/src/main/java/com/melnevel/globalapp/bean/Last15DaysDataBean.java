/*
 * Public fields hold one ride summary under the sample's key names. arrDay and arrDis are kept as
 * Strings, so the bracketed lists in the sample are not split into numbers here.
 */
package com.melnevel.globalapp.bean;

/**
 * 中心受力表格的bean类
 */
public class Last15DaysDataBean {

    /**
     * StartTime : 2019-08-20T00:34:29.000Z
     * EndTime : 2019-08-20T00:34:29.000Z
     * RideTime : 5998
     * RideDistance : 33660
     * TotalAscent : 195
     * arrDis : [75336,33836,15936,40392,65360,29456,38824,2712,47960,1984]
     * arrDay : [20,21,22,23,24,25,26,27,29,30,31]
     */

    public String StartTime;
    public String EndTime;
    public int RideTime;
    public int RideDistance;
    public int TotalAscent;
    public String arrDay;
    public String arrDis;
}
