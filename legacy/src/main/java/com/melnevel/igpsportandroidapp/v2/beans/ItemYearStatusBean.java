/*
 * Pairs a RideYearsBean with the select flag that YearRideActivityAdapter uses to style the year.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class ItemYearStatusBean
{
    public RideYearsBean year;
    public boolean select;
}
