/*
 * Period totals plus arrDay and arrDis, which are kept as raw strings with no parsing here.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class Last15DaysDataBean
{
    public String StartTime;
    public String EndTime;
    public int RideTime;
    public int RideDistance;
    public int TotalAscent;
    public String arrDay;
    public String arrDis;
}
