package com.melnevel.globalapp.bean.v3

/**
 * Weekly summary; DayList holds one WeekDataBean per entry, all totals are Int.
 */
data class WeekData(
    val DayList: List<WeekDataBean>,
    val MaxDis: Int,
    val RideDistance: Int,
    val RideTime: Int
)
