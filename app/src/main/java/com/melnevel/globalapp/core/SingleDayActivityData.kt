package com.melnevel.globalapp.core

/**
 * Constructor order Previous, Next, ThisWeek, Activity fixes the componentN order for
 * destructuring.
 */
data class SingleDayActivityData(val Previous:String, val Next:String, val ThisWeek:List<DayActivity>,val Activity:List<RideActivity>)
