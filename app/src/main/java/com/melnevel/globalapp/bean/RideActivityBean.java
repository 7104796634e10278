/*
 * Holds the summary of one recorded ride as a mutable set of private fields, each with a getter
 * and a setter, plus a constructor that fills all 49 in one call. Every field is an object type,
 * so each can be null, and the no-argument constructor leaves them all null. Nothing in the class
 * computes or checks values: totals, averages, bounds and the coordinate text are stored as given
 * and read back unchanged. Callers that read a getter into a primitive must handle null, because
 * unboxing null throws NullPointerException.
 */
package com.melnevel.globalapp.bean;

/**
 * 骑行历史
 * 骑行记录image的bean
 */
public class RideActivityBean {

    /**
     * 记录ID
     */
    private Long id;

    /**
     * 车机型号
     */
    private Integer product;

    /**
     * 开始时间
     */
    private java.util.Date startTime;

    /**
     * 开始时间，本地时间戳
     */
    private Long localTime;

    /**
     * 开始经纬度
     */
    private Double startPostionLat;
    /**
     * Paired with startPostionLat, but each has its own setter, so a record can hold one
     * coordinate without the other.
     */
    private Double startPostionLong;

    /**
     * 结束经纬度
     */
    private Double endPostionLat;
    /**
     * Read together with endPostionLat as the end point; a caller updating the end position must
     * call both setters, because neither updates the other.
     */
    private Double endPostionLong;

    /**
     * 中心点经纬度
     */
    private Double centerPostionLat;
    /**
     * Longitude partner of centerPostionLat. Unlike the start and end pairs its name ends in Lon,
     * so its accessors are getCenterPostionLon and setCenterPostionLon.
     */
    private Double centerPostionLon;

    /**
     * 总时间,从start到stop的时间间隔
     */
    private Integer totalElapsedTime;

    /**
     * 活动总时间，仅活动（未暂停）记录时间
     */
    private Integer totalTimerTime;

    /**
     * 总里程
     */
    private Integer totalDistance;

    /**
     * 轨迹距离
     */
    private Integer trackDistance;

    /**
     * 经纬范围，东北角
     */
    private Double necLat;
    /**
     * Together with necLat this gives the northeast corner; the class does not check it against
     * swcLong or any other bound.
     */
    private Double necLong;

    /**
     * 经纬范围，西南角
     */
    private Double swcLat;
    /**
     * Together with swcLat this gives the southwest corner; all four of necLat, necLong, swcLat
     * and swcLong must be non-null for both corners to be complete.
     */
    private Double swcLong;

    /**
     * 总移动时间
     */
    private Integer totalMovingTime;

    /**
     * 总消耗热量
     */
    private Integer totalCalories;

    /**
     * 平均移动速度
     */
    private Float avgSpeed;

    /**
     * 最大移动速度
     */
    private Float maxSpeed;

    /**
     * 平均功率
     */
    private Integer avgPower;

    /**
     * 最大功率
     */
    private Integer maxPower;

    /**
     * 总上升量
     */
    private Integer totalAscent;

    /**
     * 总下降量
     */
    private Integer totalDescent;

    /**
     * 平均海拔
     */
    private Float avgAltitude;

    /**
     * 最大海拔
     */
    private Float maxAltitude;

    /**
     * 最小海拔
     */
    private Float minAltitude;

    /**
     * 平均坡度
     */
    private Float avgGrade;

    /**
     * 平均正坡度
     */
    private Float avgPosGrade;

    /**
     * 平均负坡度
     */
    private Float avgNegGrade;

    /**
     * 平均正垂直速度
     */
    private Float avgPosVerticalSpeed;

    /**
     * 平均负垂直速度
     */
    private Float avgNegVerticalSpeed;

    /**
     * 最大正垂直速度
     */
    private Float maxPosVerticalSpeed;

    /**
     * 最大负垂直速度
     */
    private Float maxNegVerticalSpeed;

    /**
     * 心率：平均、最大、最小
     */
    private Short avgHeartRate;
    /**
     * Short holds values from -32768 to 32767; the bean stores whatever is passed, including null.
     */
    private Short maxHeartRate;
    /**
     * Stored independently of avgHeartRate and maxHeartRate; the class does not enforce
     * minHeartRate <= avgHeartRate <= maxHeartRate.
     */
    private Short minHeartRate;

    /**
     * 踏频：平均、最高
     */
    private Short avgCadence;
    /**
     * Same Short range as the heart-rate fields; maxCadence is neither derived from avgCadence nor
     * checked against it.
     */
    private Short maxCadence;

    /**
     * 平均、最高温度
     */
    private Byte avgTemperature;
    /**
     * Byte limits temperatures to -128..127; a caller narrowing a larger int with a (byte) cast
     * wraps around, for example 130 becomes -126.
     */
    private Byte maxTemperature;

    /**
     * 增强型-平均、最大移动速度
     */
    private Float enhancedAvgSpeed;
    /**
     * Kept alongside avgSpeed and maxSpeed rather than replacing them; both pairs have separate
     * accessors, so they may differ or be null independently.
     */
    private Float enhancedMaxSpeed;

    /**
     * 增强型-平均、最大、最小海拔
     */
    private Float enhancedAvgAltitude;
    /**
     * Like the enhanced speeds, these sit next to avgAltitude, maxAltitude and minAltitude as
     * separate fields with their own accessors.
     */
    private Float enhancedMaxAltitude;
    /**
     * No order between enhancedMinAltitude and enhancedMaxAltitude is enforced.
     */
    private Float enhancedMinAltitude;

    /**
     * Assigns the 49 arguments to the fields of the same names in parameter order. Many
     * neighbouring parameters share a type, such as the Double coordinates or the Float speeds and
     * altitudes, so swapping two of them compiles without error and stores values in the wrong
     * fields; for example, passing endPostionLat where startPostionLat is expected is not caught.
     */
    public RideActivityBean(Long id, Integer product, java.util.Date startTime, Long localTime, Double startPostionLat, Double startPostionLong, Double endPostionLat, Double endPostionLong, Double centerPostionLat, Double centerPostionLon, Integer totalElapsedTime, Integer totalTimerTime, Integer totalDistance, Integer trackDistance, Double necLat, Double necLong, Double swcLat, Double swcLong, Integer totalMovingTime, Integer totalCalories, Float avgSpeed, Float maxSpeed, Integer avgPower, Integer maxPower, Integer totalAscent, Integer totalDescent, Float avgAltitude, Float maxAltitude, Float minAltitude, Float avgGrade, Float avgPosGrade, Float avgNegGrade, Float avgPosVerticalSpeed, Float avgNegVerticalSpeed, Float maxPosVerticalSpeed, Float maxNegVerticalSpeed, Short avgHeartRate, Short maxHeartRate, Short minHeartRate, Short avgCadence, Short maxCadence, Byte avgTemperature, Byte maxTemperature, Float enhancedAvgSpeed, Float enhancedMaxSpeed, Float enhancedAvgAltitude, Float enhancedMaxAltitude, Float enhancedMinAltitude, String coordString) {
        this.id = id;
        this.product = product;
        // The caller's Date is kept by reference, so later changes the caller makes to that Date
        // are visible in this record.
        this.startTime = startTime;
        this.localTime = localTime;
        this.startPostionLat = startPostionLat;
        this.startPostionLong = startPostionLong;
        this.endPostionLat = endPostionLat;
        this.endPostionLong = endPostionLong;
        this.centerPostionLat = centerPostionLat;
        this.centerPostionLon = centerPostionLon;
        this.totalElapsedTime = totalElapsedTime;
        this.totalTimerTime = totalTimerTime;
        this.totalDistance = totalDistance;
        this.trackDistance = trackDistance;
        this.necLat = necLat;
        this.necLong = necLong;
        this.swcLat = swcLat;
        this.swcLong = swcLong;
        this.totalMovingTime = totalMovingTime;
        this.totalCalories = totalCalories;
        this.avgSpeed = avgSpeed;
        this.maxSpeed = maxSpeed;
        this.avgPower = avgPower;
        this.maxPower = maxPower;
        this.totalAscent = totalAscent;
        this.totalDescent = totalDescent;
        this.avgAltitude = avgAltitude;
        this.maxAltitude = maxAltitude;
        this.minAltitude = minAltitude;
        this.avgGrade = avgGrade;
        this.avgPosGrade = avgPosGrade;
        this.avgNegGrade = avgNegGrade;
        this.avgPosVerticalSpeed = avgPosVerticalSpeed;
        this.avgNegVerticalSpeed = avgNegVerticalSpeed;
        this.maxPosVerticalSpeed = maxPosVerticalSpeed;
        this.maxNegVerticalSpeed = maxNegVerticalSpeed;
        this.avgHeartRate = avgHeartRate;
        this.maxHeartRate = maxHeartRate;
        this.minHeartRate = minHeartRate;
        this.avgCadence = avgCadence;
        this.maxCadence = maxCadence;
        this.avgTemperature = avgTemperature;
        this.maxTemperature = maxTemperature;
        this.enhancedAvgSpeed = enhancedAvgSpeed;
        this.enhancedMaxSpeed = enhancedMaxSpeed;
        this.enhancedAvgAltitude = enhancedAvgAltitude;
        this.enhancedMaxAltitude = enhancedMaxAltitude;
        this.enhancedMinAltitude = enhancedMinAltitude;
        // coordString is the last parameter even though its field is declared after all the
        // accessors; where the field sits in the source does not affect this assignment.
        this.coordString = coordString;
    }

    /**
     * Leaves every field null; callers fill the record through the setters, and any field never
     * set stays null.
     */
    public RideActivityBean() {
    }

    /**
     * Returns null when the record was built with the no-argument constructor and setId was never
     * called.
     */
    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getProduct() {
        return this.product;
    }

    public void setProduct(Integer product) {
        this.product = product;
    }

    /**
     * Returns the stored Date itself, not a copy, so mutating the returned object changes this
     * record's startTime.
     */
    public java.util.Date getStartTime() {
        return this.startTime;
    }

    /**
     * Stores the reference passed in, with no copy made.
     */
    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    /**
     * Independent of startTime: setting one does not update the other, so the two can disagree if
     * only one is set.
     */
    public Long getLocalTime() {
        return this.localTime;
    }

    public void setLocalTime(Long localTime) {
        this.localTime = localTime;
    }

    public Double getStartPostionLat() {
        return this.startPostionLat;
    }

    public void setStartPostionLat(Double startPostionLat) {
        this.startPostionLat = startPostionLat;
    }

    public Double getStartPostionLong() {
        return this.startPostionLong;
    }

    public void setStartPostionLong(Double startPostionLong) {
        this.startPostionLong = startPostionLong;
    }

    public Double getEndPostionLat() {
        return this.endPostionLat;
    }

    public void setEndPostionLat(Double endPostionLat) {
        this.endPostionLat = endPostionLat;
    }

    public Double getEndPostionLong() {
        return this.endPostionLong;
    }

    public void setEndPostionLong(Double endPostionLong) {
        this.endPostionLong = endPostionLong;
    }

    public Double getCenterPostionLat() {
        return this.centerPostionLat;
    }

    public void setCenterPostionLat(Double centerPostionLat) {
        this.centerPostionLat = centerPostionLat;
    }

    public Double getCenterPostionLon() {
        return this.centerPostionLon;
    }

    public void setCenterPostionLon(Double centerPostionLon) {
        this.centerPostionLon = centerPostionLon;
    }

    public Integer getTotalElapsedTime() {
        return this.totalElapsedTime;
    }

    public void setTotalElapsedTime(Integer totalElapsedTime) {
        this.totalElapsedTime = totalElapsedTime;
    }

    /**
     * totalElapsedTime and totalTimerTime are set separately; no check keeps totalTimerTime at or
     * below totalElapsedTime.
     */
    public Integer getTotalTimerTime() {
        return this.totalTimerTime;
    }

    public void setTotalTimerTime(Integer totalTimerTime) {
        this.totalTimerTime = totalTimerTime;
    }

    public Integer getTotalDistance() {
        return this.totalDistance;
    }

    public void setTotalDistance(Integer totalDistance) {
        this.totalDistance = totalDistance;
    }

    /**
     * totalDistance and trackDistance are stored separately; neither is derived from the other or
     * from coordString.
     */
    public Integer getTrackDistance() {
        return this.trackDistance;
    }

    public void setTrackDistance(Integer trackDistance) {
        this.trackDistance = trackDistance;
    }

    public Double getNecLat() {
        return this.necLat;
    }

    public void setNecLat(Double necLat) {
        this.necLat = necLat;
    }

    public Double getNecLong() {
        return this.necLong;
    }

    public void setNecLong(Double necLong) {
        this.necLong = necLong;
    }

    public Double getSwcLat() {
        return this.swcLat;
    }

    public void setSwcLat(Double swcLat) {
        this.swcLat = swcLat;
    }

    public Double getSwcLong() {
        return this.swcLong;
    }

    public void setSwcLong(Double swcLong) {
        this.swcLong = swcLong;
    }

    /**
     * Independent of totalTimerTime and totalElapsedTime; the class does not relate the three time
     * values.
     */
    public Integer getTotalMovingTime() {
        return this.totalMovingTime;
    }

    public void setTotalMovingTime(Integer totalMovingTime) {
        this.totalMovingTime = totalMovingTime;
    }

    public Integer getTotalCalories() {
        return this.totalCalories;
    }

    public void setTotalCalories(Integer totalCalories) {
        this.totalCalories = totalCalories;
    }

    /**
     * Only stored: avgSpeed is not computed here from totalDistance and a time field, so it may
     * disagree with them.
     */
    public Float getAvgSpeed() {
        return this.avgSpeed;
    }

    public void setAvgSpeed(Float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public Float getMaxSpeed() {
        return this.maxSpeed;
    }

    public void setMaxSpeed(Float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    /**
     * Power values are boxed Integers and may be null like every other field.
     */
    public Integer getAvgPower() {
        return this.avgPower;
    }

    public void setAvgPower(Integer avgPower) {
        this.avgPower = avgPower;
    }

    public Integer getMaxPower() {
        return this.maxPower;
    }

    public void setMaxPower(Integer maxPower) {
        this.maxPower = maxPower;
    }

    /**
     * Reading totalAscent into an int while it is null throws NullPointerException on unboxing.
     */
    public Integer getTotalAscent() {
        return this.totalAscent;
    }

    public void setTotalAscent(Integer totalAscent) {
        this.totalAscent = totalAscent;
    }

    public Integer getTotalDescent() {
        return this.totalDescent;
    }

    public void setTotalDescent(Integer totalDescent) {
        this.totalDescent = totalDescent;
    }

    public Float getAvgAltitude() {
        return this.avgAltitude;
    }

    public void setAvgAltitude(Float avgAltitude) {
        this.avgAltitude = avgAltitude;
    }

    public Float getMaxAltitude() {
        return this.maxAltitude;
    }

    public void setMaxAltitude(Float maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public Float getMinAltitude() {
        return this.minAltitude;
    }

    public void setMinAltitude(Float minAltitude) {
        this.minAltitude = minAltitude;
    }

    /**
     * avgGrade, avgPosGrade and avgNegGrade are three independent stored values; avgGrade is not
     * computed from the other two.
     */
    public Float getAvgGrade() {
        return this.avgGrade;
    }

    public void setAvgGrade(Float avgGrade) {
        this.avgGrade = avgGrade;
    }

    public Float getAvgPosGrade() {
        return this.avgPosGrade;
    }

    public void setAvgPosGrade(Float avgPosGrade) {
        this.avgPosGrade = avgPosGrade;
    }

    public Float getAvgNegGrade() {
        return this.avgNegGrade;
    }

    public void setAvgNegGrade(Float avgNegGrade) {
        this.avgNegGrade = avgNegGrade;
    }

    /**
     * The four vertical-speed fields are stored separately, and the class does not check that any
     * maximum is at least its average.
     */
    public Float getAvgPosVerticalSpeed() {
        return this.avgPosVerticalSpeed;
    }

    public void setAvgPosVerticalSpeed(Float avgPosVerticalSpeed) {
        this.avgPosVerticalSpeed = avgPosVerticalSpeed;
    }

    public Float getAvgNegVerticalSpeed() {
        return this.avgNegVerticalSpeed;
    }

    public void setAvgNegVerticalSpeed(Float avgNegVerticalSpeed) {
        this.avgNegVerticalSpeed = avgNegVerticalSpeed;
    }

    public Float getMaxPosVerticalSpeed() {
        return this.maxPosVerticalSpeed;
    }

    public void setMaxPosVerticalSpeed(Float maxPosVerticalSpeed) {
        this.maxPosVerticalSpeed = maxPosVerticalSpeed;
    }

    public Float getMaxNegVerticalSpeed() {
        return this.maxNegVerticalSpeed;
    }

    public void setMaxNegVerticalSpeed(Float maxNegVerticalSpeed) {
        this.maxNegVerticalSpeed = maxNegVerticalSpeed;
    }

    /**
     * These getters return Short objects; comparing two of them with == compares references, so
     * use equals or unbox first.
     */
    public Short getAvgHeartRate() {
        return this.avgHeartRate;
    }

    public void setAvgHeartRate(Short avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public Short getMaxHeartRate() {
        return this.maxHeartRate;
    }

    public void setMaxHeartRate(Short maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public Short getMinHeartRate() {
        return this.minHeartRate;
    }

    public void setMinHeartRate(Short minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public Short getAvgCadence() {
        return this.avgCadence;
    }

    public void setAvgCadence(Short avgCadence) {
        this.avgCadence = avgCadence;
    }

    public Short getMaxCadence() {
        return this.maxCadence;
    }

    public void setMaxCadence(Short maxCadence) {
        this.maxCadence = maxCadence;
    }

    /**
     * Unboxed byte arithmetic is promoted to int, so summing several temperatures does not wrap at
     * 127.
     */
    public Byte getAvgTemperature() {
        return this.avgTemperature;
    }

    public void setAvgTemperature(Byte avgTemperature) {
        this.avgTemperature = avgTemperature;
    }

    public Byte getMaxTemperature() {
        return this.maxTemperature;
    }

    public void setMaxTemperature(Byte maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    /**
     * The enhanced getters return their own fields and never fall back to the plain speed or
     * altitude values when null.
     */
    public Float getEnhancedAvgSpeed() {
        return this.enhancedAvgSpeed;
    }

    public void setEnhancedAvgSpeed(Float enhancedAvgSpeed) {
        this.enhancedAvgSpeed = enhancedAvgSpeed;
    }

    public Float getEnhancedMaxSpeed() {
        return this.enhancedMaxSpeed;
    }

    public void setEnhancedMaxSpeed(Float enhancedMaxSpeed) {
        this.enhancedMaxSpeed = enhancedMaxSpeed;
    }

    public Float getEnhancedAvgAltitude() {
        return this.enhancedAvgAltitude;
    }

    public void setEnhancedAvgAltitude(Float enhancedAvgAltitude) {
        this.enhancedAvgAltitude = enhancedAvgAltitude;
    }

    public Float getEnhancedMaxAltitude() {
        return this.enhancedMaxAltitude;
    }

    public void setEnhancedMaxAltitude(Float enhancedMaxAltitude) {
        this.enhancedMaxAltitude = enhancedMaxAltitude;
    }

    public Float getEnhancedMinAltitude() {
        return this.enhancedMinAltitude;
    }

    public void setEnhancedMinAltitude(Float enhancedMinAltitude) {
        this.enhancedMinAltitude = enhancedMinAltitude;
    }

    /**
     * Returns the raw string as stored; this class does not parse or validate its content.
     */
    public String getCoordString() {
        return this.coordString;
    }

    public void setCoordString(String coordString) {
        this.coordString = coordString;
    }

    /**
     * Declared after the accessors but otherwise like the other fields: null until set by the full
     * constructor or by setCoordString.
     */
    private String coordString;
}
