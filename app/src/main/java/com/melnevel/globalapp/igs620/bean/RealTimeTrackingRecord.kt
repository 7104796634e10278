package com.melnevel.globalapp.igs620.bean

/**
 * Lat, Lng and Alt are Doubles, but Time, Speed, Cad, Hr and Power stay Strings.
 */
data class RealTimeTrackingRecord (
    val Time: String,   // 时间
    val Lat: Double,  // 纬度
    val Lng: Double,  // 经度
    val Alt: Double,  // 海拔
    val Speed: String,  // 速度
    val Cad: String,    // 踏频
    val Hr: String, // 心率
    val Power: String,  // 功率
)
