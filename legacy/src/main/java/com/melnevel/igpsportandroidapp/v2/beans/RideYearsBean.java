/*
 * Per-year totals with a nested list of MothsBean month entries.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

import java.util.List;

public class RideYearsBean {
    public int Year;
    public int YearNum;
    public int YearDistance;
    public List<MothsBean> Months;
}
