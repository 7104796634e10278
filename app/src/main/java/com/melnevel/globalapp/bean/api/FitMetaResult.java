/*
 * Device and file metadata for one decoded FIT file, held in public fields with no logic.
 */
package com.melnevel.globalapp.bean.api;

/**
 * ClassName FitMetaResult
 * Description fit meta数据
 **/

public class FitMetaResult {
    public long Product;
    public long Manufacturer;
    public long SerialNumber;
    public int AltitudeOffset;
    public int TimeZoneSecondsOffset;
    public String DecoderVersion;
    public String CreateTime;
    public String StartDateTime;
    /**
     * A boxed Double array, so both the array and its elements can be null.
     */
    public Double[] FirstValidGPScoordinate;
    public double SoftwareVersion;
    public double HardwareVersion;
}
