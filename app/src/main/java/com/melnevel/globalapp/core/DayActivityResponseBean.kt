package com.melnevel.globalapp.core

/**
 * The list holds com.melnevel.globalapp.bean.api.DayActivity, not this package's DayActivity.
 */
data class DayActivityResponseBean(
    val status: Int,
    val msg: String,
    val data: List<com.melnevel.globalapp.bean.api.DayActivity>
)
