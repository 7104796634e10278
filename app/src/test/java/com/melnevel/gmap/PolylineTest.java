/*
 * Round-trips three points through the polyline encoder and decoder, checking a fixed encoding and
 * each decoded coordinate to within 1e-9.
 */
package com.melnevel.gmap;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class PolylineTest {

    @Test
    public void encodesAndDecodesKnownPoints() {
        List<LatLng> points = Arrays.asList(new LatLng(38.5, -120.2), new LatLng(40.7, -120.95),
                new LatLng(43.252, -126.453));
        String encoded = PolylineEncoder.encode(points);
        assertEquals("_p~iF~ps|U_ulLnnqC_mqNvxq`@", encoded);

        List<LatLng> decoded = PolylineDecoder.decode(encoded);
        assertEquals(points.size(), decoded.size());
        for (int i = 0; i < points.size(); i++) {
            assertEquals(points.get(i).getLat(), decoded.get(i).getLat(), 1e-9);
            assertEquals(points.get(i).getLon(), decoded.get(i).getLon(), 1e-9);
        }
        // The encoder also encodes one coordinate alone; -120.2 must give this fixed string.
        assertEquals("~ps|U", PolylineEncoder.encode(-120.2));
    }
}
