// Stand-in for the AMap location SDK's fix (com.amap.api.location): an Android Location with an error code and its place.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** 0: a fix; 12: no location permission or no fix to give */
    private int errorCode;
    private String city = "";
    private String address = "";

    public AMapLocation(Location fix) {
        super(fix);
    }

    public AMapLocation(String provider, int errorCode) {
        super(provider);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
}
