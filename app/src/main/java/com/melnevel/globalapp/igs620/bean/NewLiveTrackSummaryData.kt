package com.melnevel.globalapp.igs620.bean

/**
 * Every metric is a String, so callers must parse numbers themselves; equality covers all fields,
 * so snapshots differing only in UpdateTime compare unequal.
 */
data class NewLiveTrackSummaryData(
    val AvgCadence: String,     // 平均踏频
    val AvgHeartrate: String,   // 平均心率
    val AvgPower: String,       // 平均功率
    val AvgSpeed: String,       // 平均速度
    val CurrentCadence: String, // 当前踏频
    val CurrentHeartrate: String, // 当前心率
    val CurrentPower: String,   // 当前功率
    val CurrentSlope: String,   // 当前坡度
    val CurrentSpeed: String,   // 当前速度
    val MaxCadence: String,     // 最大踏频
    val MaxHeartrate: String,   // 最大心率
    val MaxPower: String,       // 最大功率
    val MaxSpeed: String,       // 最大速度
    val StartTime: String,      // 开始时间
    val Status: String,         // 状态
    val TotalAscent: String,    // 总上升
    val TotalDistance: String,  // 总距离
    val TotalTime: String,      // 总时间
    val UpdateTime: String      // 更新时间
)
