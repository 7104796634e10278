/*
 * Produces the polyline text that PolylineDecoder reads. Coordinates are rounded to integers in
 * units of 1e-5 degree. Each integer is written as a zigzag signed value in 5-bit chunks offset by
 * 63.
 */
package com.melnevel.gmap;

import java.util.Iterator;
import java.util.List;

public class PolylineEncoder {
    private static void encode(long value, StringBuffer buffer) {
        // Zigzag step: 17 becomes 34, while -1 becomes ~(-2) = 1, so small magnitudes of either
        // sign stay small.
        long shifted = value << 1;
        long zigzag = shifted;
        if (value < 0L) {
            zigzag = ~shifted;
        }

        while (zigzag >= 32L) {
            // Every chunk but the last has bit 32 set to mark continuation; 34 writes (2|32)+63 =
            // 'a' and then 1+63 = '@'.
            char[] chunk = Character.toChars((int) ((zigzag & 31L | 32L) + 63L));
            buffer.append(chunk);
            zigzag >>= 5;
        }

        char[] last = Character.toChars((int) (zigzag + 63L));
        buffer.append(last);
    }

    public static String encode(double value) {
        StringBuffer buffer = new StringBuffer();
        encode(Math.round(value * 1.0E5D), buffer);
        return buffer.toString();
    }

    public static String encode(List<LatLng> points) {
        StringBuffer buffer = new StringBuffer();
        Iterator<LatLng> iterator = points.iterator();

        long prevLat = 0L;
        long prevLng = 0L;
        while (iterator.hasNext()) {
            LatLng point = iterator.next();
            long lat = Math.round(point.getLat() * 1.0E5D);
            long lng = Math.round(point.getLon() * 1.0E5D);
            // Deltas are taken between already-rounded values, so rounding error does not build up
            // along the line; the first point is relative to 0,0.
            encode(lat - prevLat, buffer);
            encode(lng - prevLng, buffer);
            prevLat = lat;
            prevLng = lng;
        }

        return buffer.toString();
    }
}
