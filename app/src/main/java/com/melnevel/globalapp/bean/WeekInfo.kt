package com.melnevel.globalapp.bean

/**
 *  骑行情况类
 */
data class WeekInfo(val week:String,val day:String,val rideNum: Int,var isSelected:Boolean)
