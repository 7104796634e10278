/*
 * Turns an encoded polyline string back into a list of LatLng points. Each point is read as two
 * variable-length signed deltas, latitude then longitude. The deltas are added to running integer
 * totals, and each total is scaled by 1e-5 to give degrees.
 */
package com.melnevel.gmap;

import java.util.ArrayList;
import java.util.List;

public class PolylineDecoder {
    public static List<LatLng> decode(String encoded) {
        int length = encoded.length();
        int shift = 0;
        List<LatLng> points = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;

        while (index < length) {
            // Each value is a zigzag-encoded varint of 5-bit chunks, offset by 63
            int result = 1;
            int chunk;
            while (true) {
                // If the string ends partway through a value, charAt throws
                // StringIndexOutOfBoundsException.
                chunk = encoded.charAt(index) - 63 - 1;
                index++;
                result += chunk << shift;
                shift += 5;
                if (chunk < 31) {
                    break;
                }
            }

            int deltaLat;
            if ((result & 1) != 0) {
                // Odd results are negative: result 3 decodes to ~1 = -2, while result 2 decodes to
                // 1.
                deltaLat = ~(result >> 1);
            } else {
                deltaLat = result >> 1;
            }

            lat += deltaLat;
            result = 1;
            shift = 0;

            while (true) {
                chunk = encoded.charAt(index) - 63 - 1;
                index++;
                result += chunk << shift;
                shift += 5;
                if (chunk < 31) {
                    break;
                }
            }

            int deltaLng;
            if ((result & 1) != 0) {
                deltaLng = ~(result >> 1);
            } else {
                deltaLng = result >> 1;
            }

            lng += deltaLng;
            points.add(new LatLng((double) lat * 1.0E-5D, (double) lng * 1.0E-5D));
            shift = 0;
        }
        return points;
    }
}
