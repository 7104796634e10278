/*
 * Static, stateless helpers. gcj_encrypt shifts a WGS-84 position by the polynomial offsets from
 * transformLat and transformLng, scaled to the ellipsoid at that latitude. gcj_decrypt inverts the
 * shift with one correction step. calWGS84toBD09 applies a further rotation and offset on top of
 * GCJ-02, and distance is a haversine on a sphere.
 */
package com.melnevel.fitwrapper;

/**
 * Coordinate conversions between WGS-84 (GPS), GCJ-02 (maps of China) and BD-09, and distances
 * in metres. Positions go in and come out as (lat, lng), arrays as [lat, lng].
 */
public class GpsMath {

    /**
     * WGS-84 equatorial radius in metres, used by distance as the sphere radius.
     */
    private static final double EARTH_RADIUS = 6378137.0;
    // Krasovsky 1940 ellipsoid used by GCJ-02
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * A rectangle test, not a border; only points inside the box get transformed.
     */
    public static boolean outOfChina(double lat, double lng) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    /**
     * WGS-84 to GCJ-02; a position outside China is returned unchanged.
     */
    public static double[] gcj_encrypt(double lat, double lng) {
        if (outOfChina(lat, lng)) return new double[]{lat, lng};
        // Offsets are computed relative to the point (105, 35), passed as x = lng - 105 and y =
        // lat - 35.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Converts both offsets to degrees using the meridian and parallel radii of curvature at
        // this latitude.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lng + dLng};
    }

    /**
     * GCJ-02 back to WGS-84 (to within a few metres).
     */
    public static double[] gcj_decrypt(double lat, double lng) {
        double[] gcj = gcj_encrypt(lat, lng);
        // Subtracts the shift seen at the input point itself: if encrypting moves p by d, the
        // result is p - d. This is exact only when d is the same at both points.
        return new double[]{lat * 2 - gcj[0], lng * 2 - gcj[1]};
    }

    public static double[] calWGS84toBD09(double lat, double lng) {
        double[] gcj = gcj_encrypt(lat, lng);
        // x is longitude and y is latitude for the polar step.
        double x = gcj[1], y = gcj[0];
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        // The result is [lat, lng] again: sin gives latitude and cos gives longitude, each with
        // its fixed offset.
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1), radLat2 = Math.toRadians(lat2);
        double sinLat = Math.sin((radLat2 - radLat1) / 2);
        double sinLng = Math.sin(Math.toRadians(lng2 - lng1) / 2);
        double h = sinLat * sinLat + Math.cos(radLat1) * Math.cos(radLat2) * sinLng * sinLng;
        // min(1, ...) stops rounding from pushing asin's argument above 1 for near-antipodal
        // points.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
