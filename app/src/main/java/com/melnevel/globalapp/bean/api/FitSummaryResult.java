/*
 * Totals and averages for one decoded ride, split into overall figures and Flat, Upslope and
 * Downslope groups that repeat much the same set of fields. Many quantities appear twice, as a raw
 * number and in a second form: Distance and DistanceKm, Speed and Speed_kmh, or a long time and
 * its TimeString. Both halves of each pair are plain fields filled separately, so nothing keeps a
 * pair in agreement and changing one never updates the other.
 */
package com.melnevel.globalapp.bean.api;

/**
 * ClassName FitSummaryResult
 **/

public class FitSummaryResult {
    public String StartTime;
    /**
     * Times here are long, while RideActivity stores MovingTime, RecordTime and TotalTime as int,
     * so copying them across needs a narrowing cast.
     */
    public long RecordTime;
    public long MovingTime;
    public String RecordTimeString;
    public String MovingTimeString;
    public double TrackDistance;
    public double RideDistance;
    public double TrackDistanceKm;
    public double RideDistanceKm;
    public int TotalAscent;
    public int TotalDescent;
    public int MaxAltitude;
    public int MinAltitude;
    public int AvgAltitude;
    public int Calorie;
    public double AvgSpeed;
    public double AvgSpeed_kmh;
    public double MaxSpeed;
    public double MaxSpeed_kmh;
    public double AvgMovingSpeed;
    public double AvgMovingSpeed_kmh;
    public int AvgPower;
    public int MaxPower;
    public int AvgHrm;
    public int MaxHrm;
    public int MinHrm;
    public double FlatDistance;
    public long FlatTime;
    public double FlatAvgSpeed;
    public double FlatAvgSpeed_kmh;
    public double FlatMaxSpeed;
    public double FlatMaxSpeed_kmh;
    public int FlatAvgPower;
    public int FlatMaxPower;
    public int FlatAvgHrm;
    public int FlatMaxHrm;
    public int FlatAvgCad;
    public int FlatMaxCad;
    public double FlatDistanceKm;
    public String FlatTimeString;
    public double UpslopeDistance;
    public long UpslopeTime;
    public int UpslopeAvgPower;
    public int UpslopeMaxPower;
    public int UpslopeAvgVerticalSpeed;
    public int UpslopeMaxVerticalSpeed;
    public int UpslopeAvgHrm;
    public int UpslopeMaxHrm;
    public double UpslopeAvgGrade;
    public double UpslopeMaxGrade;
    public double UpslopeAvgSpeed;
    public double UpslopeAvgSpeed_kmh;
    public double UpslopeMaxSpeed;
    public double UpslopeMaxSpeed_kmh;
    public int UpslopeAvgCad;
    public int UpslopeMaxCad;
    public double UpslopeDistanceKm;
    public String UpslopeTimeString;
    public double DownslopeDistance;
    public long DownslopeTime;
    public int DownslopeAvgPower;
    public int DownslopeMaxPower;
    public int DownslopeAvgVerticalSpeed;
    public int DownslopeMaxVerticalSpeed;
    public int DownslopeAvgHrm;
    public int DownslopeMaxHrm;
    public double DownslopeAvgGrade;
    public double DownslopeMaxGrade;
    public double DownslopeAvgSpeed;
    public double DownslopeAvgSpeed_kmh;
    public double DownslopeMaxSpeed;
    public double DownslopeMaxSpeed_kmh;
    public int DownslopeAvgCad;
    public int DownslopeMaxCad;
    public double DownslopeDistanceKm;
    public String DownslopeTimeString;
    /**
     * Temperature, heart rate, cadence and power figures are int fields that default to 0 when
     * unset, which reads the same as a real zero.
     */
    public int MaxTemperature;
    public int AvgTemperature;
    public int AvgCad;
    public int MaxCad;
    public long TotalTime;
    public String TotalTimeString;
}
