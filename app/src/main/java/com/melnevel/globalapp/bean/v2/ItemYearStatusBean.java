/*
 * Same pattern as ItemMonthStatusBean, with a RideYearsBean year beside the public select flag.
 */
package com.melnevel.globalapp.bean.v2;

import com.melnevel.globalapp.bean.RideYearsBean;

public class ItemYearStatusBean {
    public boolean select;
    public RideYearsBean year;
}
