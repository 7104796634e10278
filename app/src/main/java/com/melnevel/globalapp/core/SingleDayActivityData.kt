/*
 * Gson fills these properties from the capitalised keys Previous, Next, ThisWeek and Activity
 * named by SerializedName.
 */
package com.melnevel.globalapp.core

import com.google.gson.annotations.SerializedName

data class SingleDayActivityData(@SerializedName("Previous") val previous:String, @SerializedName("Next") val next:String, @SerializedName("ThisWeek") val thisWeek:List<DayActivity>,@SerializedName("Activity") val activity:List<RideActivity>)
