/*
 * Holds one live snapshot of activity figures (distance, time, ascent, altitude, speed, heart
 * rate, cadence and power) with current, average and maximum values, plus update time and status.
 */
package com.melnevel.globalapp.igs620.bean

/**
 * Every field is a non-null String, so numeric readings are carried as text and must be parsed
 * before arithmetic.
 */
data class RealTimeTrackingSummary(
    val StratTime:String,
    val TotalDistance:String,
    val TotalTime:String,
    val TotalAscent:String,
    val AvgVerticalSpeed:String,
    val CurrentSlope:String,
    val CurrentAltitude:String,
    val AvgAlt:String,
    val MaxAlt:String,
    val CurrentSpeed:String,
    val AvgSpeed:String,
    val MaxSpeed:String,
    val CurrentHeartrate:String,
    val AvgHeartrate:String,
    val MaxHeartrate:String,
    val CurrentCadence:String,
    val AvgCadence:String,
    val MaxCadence:String,
    val CurrentPower:String,
    val AvgPower:String,
    val MaxPower:String,
    val UpdateTime:String,
    val Status:String,
)
