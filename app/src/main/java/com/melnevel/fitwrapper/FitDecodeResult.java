package com.melnevel.fitwrapper;

import java.util.Date;

/**
 * What FitDecoder read from a ride file. The points are null when the ride has no positions, the
 * ride activity when the file has no session.
 */
public class FitDecodeResult {

    RideActivityResult rideActivity;
    WaypointArray waypoints = new WaypointArray();
    Integer product;
    Date startTime;
    Point startPoint;
    Point endPoint;
    Point centerPoint;
    Point northeast;
    Point southwest;

    public RideActivityResult getRideActivity() {
        return rideActivity;
    }

    public WaypointArray getWaypoints() {
        return waypoints;
    }

    public Integer getProduct() {
        return product;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Point getStartPoint() {
        return startPoint;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public Point getCenterPoint() {
        return centerPoint;
    }

    public Point getNortheast() {
        return northeast;
    }

    public Point getSouthwest() {
        return southwest;
    }
}
