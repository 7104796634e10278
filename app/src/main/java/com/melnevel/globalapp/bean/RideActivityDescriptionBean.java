/*
 * Holds the summary of one ride as private fields, each with a getter and setter pair: rider,
 * title and description, location, start and end coordinates, device details, times, distance,
 * speed, heart rate, cadence, power, altitude and temperature. The same families of figures are
 * also kept separately for upslope, downslope and flat sections, along with status and link
 * strings. No method computes or checks anything: every getter returns its field and every setter
 * stores the given value unchanged, so keeping related figures consistent is up to whoever fills
 * the object. Because the class is Serializable, an instance can be written out and read back
 * whole through Java serialization.
 */
package com.melnevel.globalapp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping any field changes it, and instances serialized before that change then fail to
 * deserialize with an InvalidClassException. Every field is a primitive or a String, so the object
 * serializes without extra handling.
 */
public class RideActivityDescriptionBean implements Serializable {

	/**
	 * The member id is a long while CityID and most counts are ints; if a field's type changes,
	 * its getter and setter types must change with it.
	 */
	private long MemberId;
	/**
	 * String fields that are never set stay null, and nothing here replaces them with an empty
	 * string, so code that displays them must handle null.
	 */
	private String MemberName;
	private String MemberImg;
	private String Title;
	private String Descr;
	private int CityID;
	private String CityName;
	private String ProvinceName;
	/**
	 * OpenStatus, like Status and ErrorType further down, is a bare int with no constants or
	 * checks in this class; whatever codes it carries are defined by the code that sets and reads
	 * it.
	 */
	private int OpenStatus;
	private double Fraction;
	private double StartPosLat;
	private double StartPosLon;
	private double EndPosLat;
	private double EndPosLon;
	private int AltitudeOffset;
	private int productType;
	private String productName;
	/**
	 * The software version is held as a double, so values compare numerically rather than part by
	 * part, and 1.10 and 1.1 are stored as the same value.
	 */
	private double SoftwareVersion;
	/**
	 * Start and end times are kept as strings with no parsing or format check here, and TotalTime
	 * and MovingTime are separate ints that are not derived from them.
	 */
	private String StartTime;
	private String EndTime;
	private int TotalTime;
	private int MovingTime;
	/**
	 * Ride distance is a long, while UpslopeDistance is an int, DownslopeDistance a double and
	 * FlatDistance a long; nothing in the class sums the section distances or compares them with
	 * this total.
	 */
	private long RideDistance;
	private int Calorie;
	private double AvgSpeed;
	private double AvgMovingSpeed;
	private double MaxSpeed;

	/**
	 * Primitive fields that are never set read as 0, so a ride with no heart rate, cadence or
	 * power data looks the same as one where those readings were zero; for example, a bean filled
	 * only through setRideDistance returns 0 from getMaxHrm.
	 */
	private int AvgHrm;
	private int MaxHrm;
	private int MinHrm;
	private int AvgCad;
	private int MaxCad;
	private int AvgPower;
	private int MaxPower;
	private int AvgAltitude;
	private int MinAltitude;
	private int MaxAltitude;

	/**
	 * Grades are doubles but the vertical speeds below are ints, so callers must round or truncate
	 * fractional vertical speeds before passing them to those setters.
	 */
	private double UpslopeMaxGrade;
	private double DownslopeMaxGrade;
	private int UpslopeAvgVerticalSpeed;
	private int UpslopeMaxVerticalSpeed;
	private int DownslopeAvgVerticalSpeed;
	private int DownslopeMaxVerticalSpeed;

	
	private int AvgTemperature;
	private int MaxTemperature;
	
	/**
	 * Setters store their argument without validation, so minimum, average and maximum values are
	 * never checked against each other; for example, setMaxSpeed accepts a value below AvgSpeed.
	 */
	public long getMemberId() {
		return MemberId;
	}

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

	public int getOpenStatus() {
		return OpenStatus;
	}

	public void setOpenStatus(int openStatus) {
		OpenStatus = openStatus;
	}

	public double getFraction() {
		return Fraction;
	}

	public void setFraction(double fraction) {
		Fraction = fraction;
	}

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
		// productType and productName start with a lowercase letter, unlike the other fields, so
		// their setters need this. to avoid assigning the parameter to itself. Renaming any
		// capitalized field to match its lowercase parameter would need the same change.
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

	/**
	 * This getter and the ones after it read fields declared near the end of the class. Java
	 * allows a method body to use a field declared later, so moving those declarations does not
	 * change behaviour.
	 */
	public int getUpslopeTime() {
		return UpslopeTime;
	}

	public void setUpslopeTime(int upslopeTime) {
		UpslopeTime = upslopeTime;
	}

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
	 * This getter returns a double while getUpslopeDistance returns an int and getFlatDistance a
	 * long, so code that adds the section distances must widen them to a common type first.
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

	public int getFlatTime() {
		return FlatTime;
	}

	public void setFlatTime(int flatTime) {
		FlatTime = flatTime;
	}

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
	 * JsonUrl and ShareUrl are stored exactly as given; nothing in this class fetches, validates
	 * or builds them.
	 */
	public String getJsonUrl() {
		return JsonUrl;
	}

	public void setJsonUrl(String jsonUrl) {
		JsonUrl = jsonUrl;
	}

	/**
	 * A fresh object reports 0 for both Status and ErrorType, because no initial values are
	 * assigned.
	 */
	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getErrorType() {
		return ErrorType;
	}

	public void setErrorType(int errorType) {
		ErrorType = errorType;
	}

	/**
	 * Upslope, downslope and flat sections each carry the same ten figures (time, distance,
	 * average and max speed, cadence, heart rate and power); total ascent or descent and average
	 * grade are kept only for the two sloped sections.
	 */
	private int UpslopeTime;
	private int UpslopeDistance;
	private double UpslopeAvgSpeed;
	private double UpslopeMaxSpeed;
	private int UpslopeAvgCad;
	private int UpslopeMaxCad;
	private int UpslopeAvgHrm;
	private int UpslopeMaxHrm;
	private int UpslopeAvgPower;
	private int UpslopeMaxPower;
	
	/**
	 * TotalAscent and TotalDescent are ints stored apart from the altitude fields; the class does
	 * not derive them from MinAltitude, MaxAltitude or any other value.
	 */
	private int TotalAscent;
	
	private double UpslopeAvgGrade;

	private int DownslopeTime;
	private double DownslopeDistance;
	private double DownslopeAvgSpeed;
	private double DownslopeMaxSpeed;
	private int DownslopeAvgCad;
	private int DownslopeMaxCad;
	private int DownslopeAvgHrm;
	private int DownslopeMaxHrm;
	private int DownslopeAvgPower;
	private int DownslopeMaxPower;
	
	private int TotalDescent;
	
	private double DownslopeAvgGrade;
	

	private int FlatTime;
	private long FlatDistance;
	private double FlatAvgSpeed;
	private double FlatMaxSpeed;
	private int FlatAvgCad;
	private int FlatMaxCad;
	private int FlatAvgHrm;
	private int FlatMaxHrm;
	private int FlatAvgPower;
	private int FlatMaxPower;

	private String JsonUrl;
	
	private int Status;
	private int ErrorType;
	private String ShareUrl;
	/**
	 * Returns null until setShareUrl is called, since this field has no initial value.
	 */
	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}
}
