package com.melnevel.globalapp.bean.v3

/**
 * One entry of WeekData.DayList; Date stays a String and is never parsed here.
 */
data class WeekDataBean(
    val Date: String,
    val Dis: Int,
    val Time: Int
)
