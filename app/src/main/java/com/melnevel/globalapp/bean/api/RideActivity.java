/*
 * Full ride record as 42 public fields with no methods. It covers ride totals, device and phone
 * details, coordinates, file and upload data, and flags.
 */
package com.melnevel.globalapp.bean.api;

/**
 * ClassName RideActivity
 **/

public class RideActivity {
    public int Id;
    public int UserId;
    public String Title;
    public String StartTime;
    public int TrackDistance;
    public int RideDistance;
    public int TotalAscent;
    public int MinAltitude;
    public int MaxAltitude;
    public int AvgAltitude;
    public int AltitudeOffset;
    public int Calorie;
    public double SoftwareVersion;
    /**
     * Product is int and SerialNumber is a String here, while FitMetaResult holds both as long, so
     * values copied between them need conversion.
     */
    public int Product;
    public String MobileModel;
    public String MobileVersion;
    public String SerialNumber;
    public double MaxSpeed;
    public double AvgMovingSpeed;
    public int MovingTime;
    public int TotalTime;
    public int RecordTime;
    public int AvgPower;
    public int MaxPower;
    public int AvgCad;
    public int MaxCad;
    public int AvgHrm;
    public int MaxHrm;
    public double StartPosLat;
    public double StartPosLon;
    public double EndPosLat;
    public double EndPosLon;
    public String FilePath;
    public String GPSCoords;
    public String UploadTime;
    public int Source;
    public int Status;
    public int IsDel;
    public int IsOpen;
    public int Praise;
    public String Tags;
    public String Descr;
}
