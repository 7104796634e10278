package com.melnevel.globalapp.bean.v3

import com.google.gson.annotations.SerializedName

/**
 * Weekly summary; dayList holds one WeekDataBean per entry, all totals are Int.
 */
data class WeekData(
    @SerializedName("DayList") val dayList: List<WeekDataBean>,
    @SerializedName("MaxDis") val maxDis: Int,
    @SerializedName("RideDistance") val rideDistance: Int,
    @SerializedName("RideTime") val rideTime: Int
)
