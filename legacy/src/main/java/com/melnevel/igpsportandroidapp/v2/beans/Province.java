/*
 * Groups a province id and name with its City list. The list stays null unless it is assigned.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

import java.util.List;

public class Province
{
    public int ProvinceID;
    public String ProvinceName;
    public List<City> Cities;
}
