/*
 * Holds the summary of one ride activity as plain fields, each with its own getter and setter.
 * V3ApiHelper.v3_getRideActivityDescription names this class as the result type of the summary
 * request, so its callback receives an instance. No method does more than read or write its own
 * field. Nothing checks ranges or derives one value from another, unset numbers read as 0, and
 * unset strings read as null.
 */
package com.melnevel.igpsportandroidapp.v3.beans;

public class V3RideActivityDescriptionBean {
    //region activity basic information
    private String StartTime;
    /**
     * The start and end times are kept as strings rather than parsed dates, so any ordering or
     * duration math has to parse them first. TotalTime and MovingTime are not computed from these
     * two strings.
     */
    private String EndTime;
    private String MemberName;
    private String MemberImg;
    private String Title;
    private String Descr;
    /**
     * AltitudeOffset is a signed int with no range, so a negative offset is stored unchanged.
     */
    private int AltitudeOffset;
    private int CityID;
    private int Calorie;
    private double Fraction;
    /**
     * Distances use three types: FlatDistance and RideDistance are long, UpslopeDistance is int
     * and DownslopeDistance is double. So FlatDistance + UpslopeDistance + DownslopeDistance
     * evaluates as a double; values of 1000, 200 and 150.5 give 1350.5. Nothing here checks that
     * sum against RideDistance.
     */
    private long FlatDistance;
    private double FlatAvgSpeed;
    private double FlatMaxSpeed;
    /**
     * FlatTime, UpslopeTime and DownslopeTime are all int, so unlike the distances their sum stays
     * an int. No code here relates that sum to TotalTime or MovingTime.
     */
    private int FlatTime;
    /**
     * MemberId is a long while CityID and Status are int, so member ids above 2147483647 still fit
     * here.
     */
    private long MemberId;
    private long RideDistance;
    /**
     * Status is a bare int with no range check. V3ApiHelper.v3_editActivity, by contrast, forwards
     * a status only when it is 0, 1 or 2.
     */
    private int Status;
    private int TotalTime;
    private int MovingTime;
    /**
     * The overall speeds are doubles stored as received. AvgSpeed and AvgMovingSpeed are not
     * derived from distance and time, so they can disagree with RideDistance divided by TotalTime.
     */
    private double AvgMovingSpeed;
    private double MaxSpeed;
    private double AvgSpeed;
    private String CityName;
    private String ProvinceName;
    //endregion activity basic information
    //region power
    private int AvgPower;
    private int MaxPower;
    private int FlatAvgPower;
    private int FlatMaxPower;
    private int UpslopeAvgPower;
    private int UpslopeMaxPower;
    private int DownslopeAvgPower;
    private int DownslopeMaxPower;
    //endregion power
    //region height
    private int AvgAltitude;
    /**
     * Minimum, average and maximum altitude are independent ints, and nothing enforces MinAltitude
     * <= AvgAltitude <= MaxAltitude.
     */
    private int MinAltitude;
    private int MaxAltitude;
    /**
     * The maximum grades are doubles, so fractional grades such as 7.5 are kept. The average
     * grades are in the chaodu region further down.
     */
    private double UpslopeMaxGrade;
    private double DownslopeMaxGrade;
    private int TotalAscent;
    private int TotalDescent;
    //endregion height
    //region zhuanshu
    private int AvgCad;
    private int FlatAvgCad;
    private int UpslopeAvgCad;
    private int DownslopeAvgCad;
    private int MaxCad;
    private int FlatMaxCad;
    private int UpslopeMaxCad;
    private int DownslopeMaxCad;
    //endregion zhuanshu
    //region xinlv
    private int MinHrm;
    private int AvgHrm;
    private int MaxHrm;
    private int FlatAvgHrm;
    private int UpslopeAvgHrm;
    private int DownslopeAvgHrm;
    private int FlatMaxHrm;
    private int UpslopeMaxHrm;
    private int DownslopeMaxHrm;
    //endregion xinlv
    //region wendu
    private int AvgTemperature;
    private int MaxTemperature;
    //endregion wendu
    //region chaodu
    private double UpslopeAvgGrade;
    private double DownslopeAvgGrade;
    private int UpslopeTime;
    private int DownslopeTime;
    /**
     * UpslopeDistance is int while DownslopeDistance is double, so a fractional upslope distance
     * cannot be stored without a cast that drops the fraction.
     */
    private int UpslopeDistance;
    private double DownslopeDistance;
    private double UpslopeAvgSpeed;
    private double DownslopeAvgSpeed;
    private double UpslopeMaxSpeed;
    private double DownslopeMaxSpeed;
    //endregion chaodu
    //region suzhi
    private int UpslopeAvgVerticalSpeed;
    private int DownslopeAvgVerticalSpeed;
    private int UpslopeMaxVerticalSpeed;
    private int DownslopeMaxVerticalSpeed;
    //endregion suzhi
    //region device
    private int productType;
    private String productName;
    /**
     * SoftwareVersion is a double, so 1.10 and 1.1 are the same stored value and trailing zeros
     * cannot be kept.
     */
    private double SoftwareVersion;
    //endregion device

    public long getMemberId() {
        return MemberId;
    }

    /**
     * Setters assign the argument directly without validation, so a negative id or a null string
     * is stored as given.
     */
    public void setMemberId(long memberId) {
        MemberId = memberId;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getMemberImg() {
        return MemberImg;
    }

    public void setMemberImg(String memberImg) {
        MemberImg = memberImg;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescr() {
        return Descr;
    }

    public void setDescr(String descr) {
        Descr = descr;
    }

    /**
     * CityID, CityName and ProvinceName are separate fields, and setting one does not update the
     * other two.
     */
    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Returns the raw double with no rounding, so display code has to choose the precision itself.
     */
    public double getFraction() {
        return Fraction;
    }

    public void setFraction(double fraction) {
        Fraction = fraction;
    }

    public int getAltitudeOffset() {
        return AltitudeOffset;
    }

    public void setAltitudeOffset(int altitudeOffset) {
        AltitudeOffset = altitudeOffset;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getSoftwareVersion() {
        return SoftwareVersion;
    }

    public void setSoftwareVersion(double softwareVersion) {
        SoftwareVersion = softwareVersion;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * Returns 0 until setTotalTime is called, because int fields default to 0. A caller cannot
     * tell an unset time from a zero one.
     */
    public int getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(int totalTime) {
        TotalTime = totalTime;
    }

    public int getMovingTime() {
        return MovingTime;
    }

    public void setMovingTime(int movingTime) {
        MovingTime = movingTime;
    }

    /**
     * Returns a long, so assigning the result to an int needs a cast, and the cast wraps for
     * values above 2147483647.
     */
    public long getRideDistance() {
        return RideDistance;
    }

    public void setRideDistance(long rideDistance) {
        RideDistance = rideDistance;
    }

    public int getCalorie() {
        return Calorie;
    }

    public void setCalorie(int calorie) {
        Calorie = calorie;
    }

    public double getAvgSpeed() {
        return AvgSpeed;
    }

    public void setAvgSpeed(double avgSpeed) {
        AvgSpeed = avgSpeed;
    }

    public double getAvgMovingSpeed() {
        return AvgMovingSpeed;
    }

    public void setAvgMovingSpeed(double avgMovingSpeed) {
        AvgMovingSpeed = avgMovingSpeed;
    }

    public double getMaxSpeed() {
        return MaxSpeed;
    }

    public void setMaxSpeed(double maxSpeed) {
        MaxSpeed = maxSpeed;
    }

    /**
     * 0 is both the default value and a value that can be stored, so by itself it cannot mark a
     * missing heart-rate minimum.
     */
    public int getMinHrm() {
        return MinHrm;
    }

    public void setMinHrm(int minHrm) {
        MinHrm = minHrm;
    }

    public int getAvgHrm() {
        return AvgHrm;
    }

    public void setAvgHrm(int avgHrm) {
        AvgHrm = avgHrm;
    }

    public int getMaxHrm() {
        return MaxHrm;
    }

    public void setMaxHrm(int maxHrm) {
        MaxHrm = maxHrm;
    }

    public int getAvgCad() {
        return AvgCad;
    }

    public void setAvgCad(int avgCad) {
        AvgCad = avgCad;
    }

    public int getMaxCad() {
        return MaxCad;
    }

    public void setMaxCad(int maxCad) {
        MaxCad = maxCad;
    }

    public int getAvgPower() {
        return AvgPower;
    }

    public void setAvgPower(int avgPower) {
        AvgPower = avgPower;
    }

    public int getMaxPower() {
        return MaxPower;
    }

    public void setMaxPower(int maxPower) {
        MaxPower = maxPower;
    }

    public int getAvgAltitude() {
        return AvgAltitude;
    }

    public void setAvgAltitude(int avgAltitude) {
        AvgAltitude = avgAltitude;
    }

    public int getMinAltitude() {
        return MinAltitude;
    }

    public void setMinAltitude(int minAltitude) {
        MinAltitude = minAltitude;
    }

    public int getMaxAltitude() {
        return MaxAltitude;
    }

    public void setMaxAltitude(int maxAltitude) {
        MaxAltitude = maxAltitude;
    }

    /**
     * Returns a double, unlike the int altitude getters around it, so the grade keeps its
     * fraction.
     */
    public double getUpslopeMaxGrade() {
        return UpslopeMaxGrade;
    }

    public void setUpslopeMaxGrade(double upslopeMaxGrade) {
        UpslopeMaxGrade = upslopeMaxGrade;
    }

    public double getDownslopeMaxGrade() {
        return DownslopeMaxGrade;
    }

    public void setDownslopeMaxGrade(double downslopeMaxGrade) {
        DownslopeMaxGrade = downslopeMaxGrade;
    }

    public int getUpslopeAvgVerticalSpeed() {
        return UpslopeAvgVerticalSpeed;
    }

    public void setUpslopeAvgVerticalSpeed(int upslopeAvgVerticalSpeed) {
        UpslopeAvgVerticalSpeed = upslopeAvgVerticalSpeed;
    }

    public int getUpslopeMaxVerticalSpeed() {
        return UpslopeMaxVerticalSpeed;
    }

    public void setUpslopeMaxVerticalSpeed(int upslopeMaxVerticalSpeed) {
        UpslopeMaxVerticalSpeed = upslopeMaxVerticalSpeed;
    }

    public int getDownslopeAvgVerticalSpeed() {
        return DownslopeAvgVerticalSpeed;
    }

    public void setDownslopeAvgVerticalSpeed(int downslopeAvgVerticalSpeed) {
        DownslopeAvgVerticalSpeed = downslopeAvgVerticalSpeed;
    }

    public int getDownslopeMaxVerticalSpeed() {
        return DownslopeMaxVerticalSpeed;
    }

    public void setDownslopeMaxVerticalSpeed(int downslopeMaxVerticalSpeed) {
        DownslopeMaxVerticalSpeed = downslopeMaxVerticalSpeed;
    }

    public int getAvgTemperature() {
        return AvgTemperature;
    }

    public void setAvgTemperature(int avgTemperature) {
        AvgTemperature = avgTemperature;
    }

    public int getMaxTemperature() {
        return MaxTemperature;
    }

    public void setMaxTemperature(int maxTemperature) {
        MaxTemperature = maxTemperature;
    }

    public int getUpslopeTime() {
        return UpslopeTime;
    }

    public void setUpslopeTime(int upslopeTime) {
        UpslopeTime = upslopeTime;
    }

    /**
     * Returns int while getDownslopeDistance returns double. Code that handles the two alike
     * widens the int, so 200 becomes 200.0.
     */
    public int getUpslopeDistance() {
        return UpslopeDistance;
    }

    public void setUpslopeDistance(int upslopeDistance) {
        UpslopeDistance = upslopeDistance;
    }

    public double getUpslopeAvgSpeed() {
        return UpslopeAvgSpeed;
    }

    public void setUpslopeAvgSpeed(double upslopeAvgSpeed) {
        UpslopeAvgSpeed = upslopeAvgSpeed;
    }

    public double getUpslopeMaxSpeed() {
        return UpslopeMaxSpeed;
    }

    public void setUpslopeMaxSpeed(double upslopeMaxSpeed) {
        UpslopeMaxSpeed = upslopeMaxSpeed;
    }

    public int getUpslopeAvgCad() {
        return UpslopeAvgCad;
    }

    public void setUpslopeAvgCad(int upslopeAvgCad) {
        UpslopeAvgCad = upslopeAvgCad;
    }

    public int getUpslopeMaxCad() {
        return UpslopeMaxCad;
    }

    public void setUpslopeMaxCad(int upslopeMaxCad) {
        UpslopeMaxCad = upslopeMaxCad;
    }

    public int getUpslopeAvgHrm() {
        return UpslopeAvgHrm;
    }

    public void setUpslopeAvgHrm(int upslopeAvgHrm) {
        UpslopeAvgHrm = upslopeAvgHrm;
    }

    public int getUpslopeMaxHrm() {
        return UpslopeMaxHrm;
    }

    public void setUpslopeMaxHrm(int upslopeMaxHrm) {
        UpslopeMaxHrm = upslopeMaxHrm;
    }

    public int getUpslopeAvgPower() {
        return UpslopeAvgPower;
    }

    public void setUpslopeAvgPower(int upslopeAvgPower) {
        UpslopeAvgPower = upslopeAvgPower;
    }

    public int getUpslopeMaxPower() {
        return UpslopeMaxPower;
    }

    public void setUpslopeMaxPower(int upslopeMaxPower) {
        UpslopeMaxPower = upslopeMaxPower;
    }

    public int getTotalAscent() {
        return TotalAscent;
    }

    public void setTotalAscent(int totalAscent) {
        TotalAscent = totalAscent;
    }

    public double getUpslopeAvgGrade() {
        return UpslopeAvgGrade;
    }

    public void setUpslopeAvgGrade(double upslopeAvgGrade) {
        UpslopeAvgGrade = upslopeAvgGrade;
    }

    public int getDownslopeTime() {
        return DownslopeTime;
    }

    public void setDownslopeTime(int downslopeTime) {
        DownslopeTime = downslopeTime;
    }

    /**
     * The only distance getter that returns double; the other three return int or long.
     */
    public double getDownslopeDistance() {
        return DownslopeDistance;
    }

    public void setDownslopeDistance(double downslopeDistance) {
        DownslopeDistance = downslopeDistance;
    }

    public double getDownslopeAvgSpeed() {
        return DownslopeAvgSpeed;
    }

    public void setDownslopeAvgSpeed(double downslopeAvgSpeed) {
        DownslopeAvgSpeed = downslopeAvgSpeed;
    }

    public double getDownslopeMaxSpeed() {
        return DownslopeMaxSpeed;
    }

    public void setDownslopeMaxSpeed(double downslopeMaxSpeed) {
        DownslopeMaxSpeed = downslopeMaxSpeed;
    }

    public int getDownslopeAvgCad() {
        return DownslopeAvgCad;
    }

    public void setDownslopeAvgCad(int downslopeAvgCad) {
        DownslopeAvgCad = downslopeAvgCad;
    }

    public int getDownslopeMaxCad() {
        return DownslopeMaxCad;
    }

    public void setDownslopeMaxCad(int downslopeMaxCad) {
        DownslopeMaxCad = downslopeMaxCad;
    }

    public int getDownslopeAvgHrm() {
        return DownslopeAvgHrm;
    }

    public void setDownslopeAvgHrm(int downslopeAvgHrm) {
        DownslopeAvgHrm = downslopeAvgHrm;
    }

    public int getDownslopeMaxHrm() {
        return DownslopeMaxHrm;
    }

    public void setDownslopeMaxHrm(int downslopeMaxHrm) {
        DownslopeMaxHrm = downslopeMaxHrm;
    }

    public int getDownslopeAvgPower() {
        return DownslopeAvgPower;
    }

    public void setDownslopeAvgPower(int downslopeAvgPower) {
        DownslopeAvgPower = downslopeAvgPower;
    }

    public int getDownslopeMaxPower() {
        return DownslopeMaxPower;
    }

    public void setDownslopeMaxPower(int downslopeMaxPower) {
        DownslopeMaxPower = downslopeMaxPower;
    }

    public int getTotalDescent() {
        return TotalDescent;
    }

    public void setTotalDescent(int totalDescent) {
        TotalDescent = totalDescent;
    }

    public double getDownslopeAvgGrade() {
        return DownslopeAvgGrade;
    }

    public void setDownslopeAvgGrade(double downslopeAvgGrade) {
        DownslopeAvgGrade = downslopeAvgGrade;
    }

    /**
     * Returns int like TotalTime and MovingTime, even though the matching FlatDistance is a long.
     */
    public int getFlatTime() {
        return FlatTime;
    }

    public void setFlatTime(int flatTime) {
        FlatTime = flatTime;
    }

    /**
     * Returns long, matching RideDistance rather than the int UpslopeDistance.
     */
    public long getFlatDistance() {
        return FlatDistance;
    }

    public void setFlatDistance(long flatDistance) {
        FlatDistance = flatDistance;
    }

    public double getFlatAvgSpeed() {
        return FlatAvgSpeed;
    }

    public void setFlatAvgSpeed(double flatAvgSpeed) {
        FlatAvgSpeed = flatAvgSpeed;
    }

    public double getFlatMaxSpeed() {
        return FlatMaxSpeed;
    }

    public void setFlatMaxSpeed(double flatMaxSpeed) {
        FlatMaxSpeed = flatMaxSpeed;
    }

    public int getFlatAvgCad() {
        return FlatAvgCad;
    }

    public void setFlatAvgCad(int flatAvgCad) {
        FlatAvgCad = flatAvgCad;
    }

    public int getFlatMaxCad() {
        return FlatMaxCad;
    }

    public void setFlatMaxCad(int flatMaxCad) {
        FlatMaxCad = flatMaxCad;
    }

    public int getFlatAvgHrm() {
        return FlatAvgHrm;
    }

    public void setFlatAvgHrm(int flatAvgHrm) {
        FlatAvgHrm = flatAvgHrm;
    }

    public int getFlatMaxHrm() {
        return FlatMaxHrm;
    }

    public void setFlatMaxHrm(int flatMaxHrm) {
        FlatMaxHrm = flatMaxHrm;
    }

    public int getFlatAvgPower() {
        return FlatAvgPower;
    }

    public void setFlatAvgPower(int flatAvgPower) {
        FlatAvgPower = flatAvgPower;
    }

    public int getFlatMaxPower() {
        return FlatMaxPower;
    }

    public void setFlatMaxPower(int flatMaxPower) {
        FlatMaxPower = flatMaxPower;
    }

    /**
     * These four coordinate accessors come before the fields they use, which Java allows because
     * field order within a class does not restrict access. The fields start at 0.0, so an unset
     * position reads as latitude 0, longitude 0.
     */
    public double getStartPosLat() {
        return StartPosLat;
    }

    public void setStartPosLat(double startPosLat) {
        StartPosLat = startPosLat;
    }

    public double getStartPosLon() {
        return StartPosLon;
    }

    public void setStartPosLon(double startPosLon) {
        StartPosLon = startPosLon;
    }

    public double getEndPosLat() {
        return EndPosLat;
    }

    public void setEndPosLat(double endPosLat) {
        EndPosLat = endPosLat;
    }

    public double getEndPosLon() {
        return EndPosLon;
    }

    public void setEndPosLon(double endPosLon) {
        EndPosLon = endPosLon;
    }

    /**
     * The coordinates are doubles with no range check, so the setters accept any value, including
     * NaN or a latitude beyond 90.
     */
    private double StartPosLat;
    private double StartPosLon;
    private double EndPosLat;
    private double EndPosLon;


}
