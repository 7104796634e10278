/*
 * Wraps one workout detail response: payload, message text and status code.
 */
package com.melnevel.globalapp.igs620.bean

data class WorkoutDetailBean(
    val data: WorkoutDetailData,
    val msg: String,
    val status: Int
)
