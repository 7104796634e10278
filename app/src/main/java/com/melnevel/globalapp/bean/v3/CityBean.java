/*
 * Read-only city entry with a numeric id and a name. It matches bean.api.v2.CityBean field for
 * field, but the two are distinct types and not assignable.
 */
package com.melnevel.globalapp.bean.v3;

public class CityBean {

    private int CityID;
    private String CityName;

    public int getCityID() {
        return CityID;
    }

    public String getCityName() {
        return CityName;
    }

    @Override
    public String toString() {
        return "CityBean{" +
                "CityID=" + CityID +
                ", CityName='" + CityName + '\'' +
                '}';
    }
}
