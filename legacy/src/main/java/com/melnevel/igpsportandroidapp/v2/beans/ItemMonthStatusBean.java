/*
 * Pairs a MothsBean with a select flag, the month counterpart of ItemYearStatusBean.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class ItemMonthStatusBean
{
    public MothsBean month;
    public boolean select;
}
