package com.melnevel.globalapp.bean.v3

import com.google.gson.annotations.SerializedName

/**
 * One entry of WeekData.dayList; date stays a String and is never parsed here.
 */
data class WeekDataBean(
    @SerializedName("Date") val date: String,
    @SerializedName("Dis") val dis: Int,
    @SerializedName("Time") val time: Int
)
