/*
 * Upload reply holding an error code and reason, the ride id assigned, and a long local time.
 */
package com.melnevel.globalapp.bean.api;

/**
 * ClassName UploadResult
 **/

public class UploadResult {
    public int error;
    public String reason;
    public int rideID;
    public long localTime;
}
