/*
 * Writes a small ride as a FIT file with the Garmin SDK, decodes it through FitDecodeAsync, and
 * checks the summary, track bounds and per-record series in the result. The callback stores either
 * the result or the error in a one-slot array while the test pumps the main looper. One record has
 * no position, which shows that the track keeps only located points. The time and heart rate
 * series still keep an entry for every record.
 */
package com.melnevel.fitwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garmin.fit.DateTime;
import com.garmin.fit.FileEncoder;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.Fit;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.SessionMesg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.melnevel.globalapp.common.FitDecodeAsync;

import java.io.File;

/** Through common/FitDecodeAsync, which decodes on its own thread and answers on the main one. */
@RunWith(RobolectricTestRunner.class)
public class FitDecoderTest {

    /**
     * Semicircles per degree, the FIT position unit: 2^31 divided by 180, so 30° becomes
     * 357913941.
     */
    private static final double DEG = 2147483648.0 / 180.0;
    private static final long START = 1_000_000_000L; // FIT seconds

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a record at START plus the given seconds, with position, cumulative distance, heart
     * rate and a fixed speed of 5 m/s.
     */
    private static RecordMesg record(int second, double lat, double lon, float distance, short heartRate) {
        RecordMesg r = new RecordMesg();
        r.setTimestamp(new DateTime(START + second));
        r.setPositionLat((int) Math.round(lat * DEG));
        r.setPositionLong((int) Math.round(lon * DEG));
        r.setDistance(distance);
        r.setSpeed(5f);
        r.setHeartRate(heartRate);
        return r;
    }

    @Test
    public void decodesRideToSummaryPointsAndSeries() throws Exception {
        File file = folder.newFile("ride.fit");
        FileEncoder encoder = new FileEncoder(file, Fit.ProtocolVersion.V1_0);
        FileIdMesg fileId = new FileIdMesg();
        fileId.setType(com.garmin.fit.File.ACTIVITY);
        fileId.setProduct(50);
        fileId.setTimeCreated(new DateTime(START));
        encoder.write(fileId);
        encoder.write(record(0, 30.0, 120.0, 0f, (short) 120));
        encoder.write(record(60, 30.0, 120.01, 963f, (short) 130));
        // Only a timestamp, with no position, distance or heart rate.
        RecordMesg noFix = new RecordMesg();
        noFix.setTimestamp(new DateTime(START + 90));
        encoder.write(noFix);
        encoder.write(record(120, 30.01, 120.01, 2075f, (short) 140));
        SessionMesg session = new SessionMesg();
        session.setStartTime(new DateTime(START));
        // 125.4 and 119.6 seconds are expected back as 125 and 120, so the decoder rounds these
        // times rather than truncating them.
        session.setTotalElapsedTime(125.4f);
        session.setTotalTimerTime(119.6f);
        session.setTotalDistance(2075.3f);
        session.setAvgSpeed(5f);
        encoder.write(session);
        encoder.close();

        Object[] out = new Object[1];
        FitDecodeAsync.decodeFile(file.getAbsolutePath(), new FitDecodeAsync.FitDecodeEvents() {
            @Override
            public void onDecodeComplete(FitDecodeResult result) {
                out[0] = result;
            }

            @Override
            public void onError(Throwable throwable) {
                out[0] = throwable;
            }
        });
        // Runs queued main-thread work every 10 ms until a callback fills the slot or ten seconds
        // pass.
        for (long end = System.currentTimeMillis() + 10_000; out[0] == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
        // If decoding failed, the slot holds a Throwable and this cast throws.
        FitDecodeResult result = (FitDecodeResult) out[0];

        RideActivityResult ride = result.getRideActivity();
        assertEquals(Integer.valueOf(2075), ride.getTotalDistance());
        assertEquals(Integer.valueOf(125), ride.getTotalElapsedTime());
        assertEquals(Integer.valueOf(120), ride.getTotalTimerTime());
        assertEquals(5f, ride.getAvgSpeed(), 0f);
        // No record carries power, so the maximum stays null.
        assertNull(ride.getMaxPower());
        // 0.01° of longitude at 30° N is about 963 m, 0.01° of latitude about 1113 m
        assertEquals(2076, ride.getTrackDistance(), 5);
        assertEquals(Integer.valueOf(50), result.getProduct());
        assertEquals(new DateTime(START).getDate(), result.getStartTime());

        WaypointArray waypoints = result.getWaypoints();
        // Three records have a position, and the record without one is left out of the track.
        assertEquals(3, waypoints.getCoords().size());
        assertEquals(30.0, result.getStartPoint().getLat(), 1e-6);
        assertEquals(120.01, result.getEndPoint().getLon(), 1e-6);
        assertEquals(30.01, result.getNortheast().getLat(), 1e-6);
        assertEquals(120.0, result.getSouthwest().getLon(), 1e-6);
        // Center latitude is the midpoint of 30.0 and 30.01.
        assertEquals(30.005, result.getCenterPoint().getLat(), 1e-6);
        // Four times, one per record, including the record without a fix.
        assertEquals(4, waypoints.getTimes().size());
        assertEquals(Long.valueOf(new DateTime(START + 60).getDate().getTime()), waypoints.getTimes().get(1));
        assertEquals(963f, waypoints.getDistances().get(1), 0.01f);
        // Index 2 is the record without a fix, so its heart rate is null.
        assertNull(waypoints.getHeartRate().get(2));
        assertEquals(Short.valueOf((short) 140), waypoints.getHeartRate().get(3));
    }
}
