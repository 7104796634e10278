/*
 * Pairs a numeric city id with its display name.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class City
{
    public int CityID;
    public String CityName;
}
