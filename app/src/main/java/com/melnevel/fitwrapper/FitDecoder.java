/*
 * Decodes one FIT file from disk into a FitDecodeResult in a single pass. Listeners on a
 * MesgBroadcaster keep the file id's product and creation time, the first session and every
 * record. After the read, summarise derives the start, end, centre and bounding box, plus the
 * measured track length, from the positions. startDecode must run before getDecodeResult holds
 * anything. A second call appends the records again to the same result.
 */
package com.melnevel.fitwrapper;

import com.garmin.fit.Decode;
import com.garmin.fit.FileIdMesg;
import com.garmin.fit.FileIdMesgListener;
import com.garmin.fit.MesgBroadcaster;
import com.garmin.fit.RecordMesg;
import com.garmin.fit.RecordMesgListener;
import com.garmin.fit.SessionMesg;
import com.garmin.fit.SessionMesgListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Reads a ride FIT file: the product and creation time from its file id, the summary from its
 * first session, the track and series from its records.
 */
public class FitDecoder {

    /**
     * FIT positions are 32-bit semicircles, where 2^31 semicircles span 180 degrees, so 1073741824
     * converts to 90.0.
     */
    private static final double SEMICIRCLES_TO_DEGREES = 180.0 / 2147483648.0;

    private final String mFile;
    private final FitDecodeResult mResult = new FitDecodeResult();
    /**
     * Only the first session message is kept; later ones are ignored.
     */
    private SessionMesg mSession;

    public FitDecoder(String file) {
        mFile = file;
    }

    /**
     * Throws when the file cannot be read or is not a valid FIT file.
     */
    public void startDecode() throws IOException {
        Decode decode = new Decode();
        MesgBroadcaster broadcaster = new MesgBroadcaster(decode);
        broadcaster.addListener(new FileIdMesgListener() {
            @Override
            public void onMesg(FileIdMesg mesg) {
                mResult.product = mesg.getProduct();
                // The creation time is only a fallback; summarise overwrites it with the session's
                // start time when there is one.
                if (mResult.startTime == null && mesg.getTimeCreated() != null) {
                    mResult.startTime = mesg.getTimeCreated().getDate();
                }
            }
        });
        broadcaster.addListener(new SessionMesgListener() {
            @Override
            public void onMesg(SessionMesg mesg) {
                if (mSession == null) mSession = mesg;
            }
        });
        broadcaster.addListener(new RecordMesgListener() {
            @Override
            public void onMesg(RecordMesg mesg) {
                addRecord(mesg);
            }
        });
        // try-with-resources closes the stream even when decode.read throws, and in that case
        // summarise is skipped.
        try (InputStream in = new FileInputStream(mFile)) {
            decode.read(in, broadcaster, broadcaster);
        }
        summarise();
    }

    public FitDecodeResult getDecodeResult() {
        return mResult;
    }

    private void addRecord(RecordMesg r) {
        WaypointArray w = mResult.waypoints;
        // Records without a position still add a time and series values. coords can therefore be
        // shorter than the other lists, and its indices need not line up with theirs.
        if (r.getPositionLat() != null && r.getPositionLong() != null) {
            w.getCoords().add(new Point(r.getPositionLat() * SEMICIRCLES_TO_DEGREES,
                    r.getPositionLong() * SEMICIRCLES_TO_DEGREES));
        }
        w.getTimes().add(r.getTimestamp() == null ? null : r.getTimestamp().getDate().getTime());
        // Enhanced fields are preferred, with the plain field as fallback; if both are null, null
        // is added.
        w.getAltitudes().add(r.getEnhancedAltitude() != null ? r.getEnhancedAltitude() : r.getAltitude());
        w.getSpeed().add(r.getEnhancedSpeed() != null ? r.getEnhancedSpeed() : r.getSpeed());
        w.getCadence().add(r.getCadence());
        w.getCalorie().add(r.getCalories());
        w.getDistances().add(r.getDistance());
        w.getHeartRate().add(r.getHeartRate());
        w.getPower().add(r.getPower());
        w.getTemperature().add(r.getTemperature());
        w.getVerticalSpeed().add(r.getVerticalSpeed());
    }

    private void summarise() {
        List<Point> coords = mResult.waypoints.getCoords();
        double track = 0;
        // With no positions, all five points stay null and track stays 0.
        if (!coords.isEmpty()) {
            // Seeds are the extreme valid values, so the first point replaces each of them.
            double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
            Point last = null;
            for (Point p : coords) {
                minLat = Math.min(minLat, p.getLat());
                maxLat = Math.max(maxLat, p.getLat());
                minLon = Math.min(minLon, p.getLon());
                maxLon = Math.max(maxLon, p.getLon());
                if (last != null) {
                    // Sums great-circle legs between consecutive points in metres; two points
                    // 0.001 degrees of latitude apart add about 111 m.
                    track += GpsMath.distance(last.getLat(), last.getLon(), p.getLat(), p.getLon());
                }
                last = p;
            }
            mResult.startPoint = coords.get(0);
            mResult.endPoint = last;
            mResult.northeast = new Point(maxLat, maxLon);
            mResult.southwest = new Point(minLat, minLon);
            // Midpoint of the box, not the mean of the points.
            mResult.centerPoint = new Point((minLat + maxLat) / 2, (minLon + maxLon) / 2);
        }
        if (mSession != null) {
            if (mSession.getStartTime() != null) {
                mResult.startTime = mSession.getStartTime().getDate();
            }
            // Rounded to whole metres. With no session, rideActivity stays null and the measured
            // length is not kept.
            mResult.rideActivity = new RideActivityResult(mSession, (int) Math.round(track));
        }
    }
}
