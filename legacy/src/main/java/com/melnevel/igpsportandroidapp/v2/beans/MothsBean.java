/*
 * Month entry holding three ints: Month, MonthNum and MonthDistance.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class MothsBean {
    public int Month;
    public int MonthNum;
    public int MonthDistance;
}
