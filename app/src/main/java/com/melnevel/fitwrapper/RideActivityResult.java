package com.melnevel.fitwrapper;

import com.garmin.fit.SessionMesg;

/**
 * The summary of a ride, from its session: times in whole seconds, distances in whole metres,
 * speeds in m/s, altitudes in m, grades in %. The track distance is measured along the recorded
 * positions. A value the session does not hold is null.
 */
public class RideActivityResult {

    private final SessionMesg s;
    private final Integer trackDistance;

    RideActivityResult(SessionMesg session, Integer trackDistance) {
        this.s = session;
        this.trackDistance = trackDistance;
    }

    private static Integer round(Float value) {
        return value == null ? null : Math.round(value);
    }

    public Integer getTotalElapsedTime() {
        return round(s.getTotalElapsedTime());
    }

    public Integer getTotalTimerTime() {
        return round(s.getTotalTimerTime());
    }

    public Integer getTotalDistance() {
        return round(s.getTotalDistance());
    }

    public Integer getTrackDistance() {
        return trackDistance;
    }

    public Integer getTotalMovingTime() {
        return round(s.getTotalMovingTime());
    }

    public Integer getTotalCalories() {
        return s.getTotalCalories();
    }

    public Float getAvgSpeed() {
        return s.getAvgSpeed();
    }

    public Float getMaxSpeed() {
        return s.getMaxSpeed();
    }

    public Integer getAvgPower() {
        return s.getAvgPower();
    }

    public Integer getMaxPower() {
        return s.getMaxPower();
    }

    public Integer getTotalAscent() {
        return s.getTotalAscent();
    }

    public Integer getTotalDescent() {
        return s.getTotalDescent();
    }

    public Float getAvgAltitude() {
        return s.getAvgAltitude();
    }

    public Float getMaxAltitude() {
        return s.getMaxAltitude();
    }

    public Float getMinAltitude() {
        return s.getMinAltitude();
    }

    public Float getAvgGrade() {
        return s.getAvgGrade();
    }

    public Float getAvgPosGrade() {
        return s.getAvgPosGrade();
    }

    public Float getAvgNegGrade() {
        return s.getAvgNegGrade();
    }

    public Float getAvgPosVerticalSpeed() {
        return s.getAvgPosVerticalSpeed();
    }

    public Float getAvgNegVerticalSpeed() {
        return s.getAvgNegVerticalSpeed();
    }

    public Float getMaxPosVerticalSpeed() {
        return s.getMaxPosVerticalSpeed();
    }

    public Float getMaxNegVerticalSpeed() {
        return s.getMaxNegVerticalSpeed();
    }

    public Short getAvgHeartRate() {
        return s.getAvgHeartRate();
    }

    public Short getMaxHeartRate() {
        return s.getMaxHeartRate();
    }

    public Short getMinHeartRate() {
        return s.getMinHeartRate();
    }

    public Short getAvgCadence() {
        return s.getAvgCadence();
    }

    public Short getMaxCadence() {
        return s.getMaxCadence();
    }

    public Byte getAvgTemperature() {
        return s.getAvgTemperature();
    }

    public Byte getMaxTemperature() {
        return s.getMaxTemperature();
    }

    public Float getEnhancedAvgSpeed() {
        return s.getEnhancedAvgSpeed();
    }

    public Float getEnhancedMaxSpeed() {
        return s.getEnhancedMaxSpeed();
    }

    public Float getEnhancedAvgAltitude() {
        return s.getEnhancedAvgAltitude();
    }

    public Float getEnhancedMaxAltitude() {
        return s.getEnhancedMaxAltitude();
    }

    public Float getEnhancedMinAltitude() {
        return s.getEnhancedMinAltitude();
    }
}
