/*
 * Read-only city entry holding a numeric id and a name. With no setters, both stay 0 or null
 * unless set by reflection; toString prints the pair.
 */
package com.melnevel.globalapp.bean.api.v2;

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
