/*
 * Minimal per-ride record of time, start time, status, ride id and integer distance.
 */
package com.melnevel.igpsportandroidapp.v2.beans;

public class MetaActivityBean {
    public int Time;
    public String StartTime;
    public int Status;
    public int RideId;
    public int RideDistance;
}
