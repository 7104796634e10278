/*
 * Wraps a single track data bean, whose field stays null until setTrackData is called.
 */
package com.melnevel.igpsportandroidapp.v3.beans;

public class V3RideActivityTrackObjectBean {

    private V3RideActivityTrackDataBean trackData;

    public V3RideActivityTrackDataBean getTrackData() {
        return trackData;
    }

    public void setTrackData(V3RideActivityTrackDataBean trackData) {
        this.trackData = trackData;
    }
}
