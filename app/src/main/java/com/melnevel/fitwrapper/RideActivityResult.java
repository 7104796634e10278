/*
 * Wraps the first session of a decoded ride and reads each value from it on every call. The
 * exception is the track length, which FitDecoder measures and passes in. Time and distance floats
 * are rounded to whole numbers; every other value comes back in the SDK's boxed type, so callers
 * must handle null.
 */
package com.melnevel.fitwrapper;

import com.garmin.fit.SessionMesg;

/**
 * The summary of a ride, from its session: times in whole seconds, distances in whole metres,
 * speeds in m/s, altitudes in m, grades in %. The track distance is measured along the recorded
 * positions. A value the session does not hold is null.
 */
public class RideActivityResult {

    /**
     * Held by reference, so later changes to the message show through the getters.
     */
    private final SessionMesg session;
    /**
     * Rounded sum of position legs in metres. It can differ from getTotalDistance, which comes
     * from the session itself.
     */
    private final Integer trackDistance;

    /**
     * Package-private, so only code in this package, such as FitDecoder, builds one.
     */
    RideActivityResult(SessionMesg session, Integer trackDistance) {
        this.session = session;
        this.trackDistance = trackDistance;
    }

    /**
     * Null passes through. Otherwise Math.round(float) rounds half up, so 12.5 gives 13 and -12.5
     * gives -12.
     */
    private static Integer round(Float value) {
        return value == null ? null : Math.round(value);
    }

    public Integer getTotalElapsedTime() {
        return round(session.getTotalElapsedTime());
    }

    public Integer getTotalTimerTime() {
        return round(session.getTotalTimerTime());
    }

    public Integer getTotalDistance() {
        return round(session.getTotalDistance());
    }

    public Integer getTrackDistance() {
        return trackDistance;
    }

    /**
     * Rounded like the other times; null when the session holds no moving time.
     */
    public Integer getTotalMovingTime() {
        return round(session.getTotalMovingTime());
    }

    public Integer getTotalCalories() {
        return session.getTotalCalories();
    }

    /**
     * Plain and enhanced speeds and altitudes are separate fields, returned as stored. Neither
     * falls back to the other, unlike FitDecoder's record series.
     */
    public Float getAvgSpeed() {
        return session.getAvgSpeed();
    }

    public Float getMaxSpeed() {
        return session.getMaxSpeed();
    }

    public Integer getAvgPower() {
        return session.getAvgPower();
    }

    public Integer getMaxPower() {
        return session.getMaxPower();
    }

    public Integer getTotalAscent() {
        return session.getTotalAscent();
    }

    public Integer getTotalDescent() {
        return session.getTotalDescent();
    }

    public Float getAvgAltitude() {
        return session.getAvgAltitude();
    }

    public Float getMaxAltitude() {
        return session.getMaxAltitude();
    }

    public Float getMinAltitude() {
        return session.getMinAltitude();
    }

    /**
     * Grades are returned as stored, in percent, without rounding.
     */
    public Float getAvgGrade() {
        return session.getAvgGrade();
    }

    public Float getAvgPosGrade() {
        return session.getAvgPosGrade();
    }

    public Float getAvgNegGrade() {
        return session.getAvgNegGrade();
    }

    public Float getAvgPosVerticalSpeed() {
        return session.getAvgPosVerticalSpeed();
    }

    public Float getAvgNegVerticalSpeed() {
        return session.getAvgNegVerticalSpeed();
    }

    public Float getMaxPosVerticalSpeed() {
        return session.getMaxPosVerticalSpeed();
    }

    public Float getMaxNegVerticalSpeed() {
        return session.getMaxNegVerticalSpeed();
    }

    public Short getAvgHeartRate() {
        return session.getAvgHeartRate();
    }

    public Short getMaxHeartRate() {
        return session.getMaxHeartRate();
    }

    public Short getMinHeartRate() {
        return session.getMinHeartRate();
    }

    public Short getAvgCadence() {
        return session.getAvgCadence();
    }

    public Short getMaxCadence() {
        return session.getMaxCadence();
    }

    /**
     * Byte limits these to -128 to 127 degrees.
     */
    public Byte getAvgTemperature() {
        return session.getAvgTemperature();
    }

    public Byte getMaxTemperature() {
        return session.getMaxTemperature();
    }

    public Float getEnhancedAvgSpeed() {
        return session.getEnhancedAvgSpeed();
    }

    public Float getEnhancedMaxSpeed() {
        return session.getEnhancedMaxSpeed();
    }

    public Float getEnhancedAvgAltitude() {
        return session.getEnhancedAvgAltitude();
    }

    public Float getEnhancedMaxAltitude() {
        return session.getEnhancedMaxAltitude();
    }

    public Float getEnhancedMinAltitude() {
        return session.getEnhancedMinAltitude();
    }
}
