package com.melnevel.globalapp.core

/***
 * day list data class**/
data class RideActivity(
    val RideID:Int,
    val StartTime:String,
    val RideDistance:Int,
    val TotalAscent:Int,
    val RecordTime:Int,
    val Calorie:Int,
    val GPSCoords:String,
    val Fraction:Double,
    val Status:Int



)
