/*
 * Wraps a workout list response: a list of entries, message text and status code.
 */
package com.melnevel.globalapp.igs620.bean

data class WorkoutListBean(
    val data: List<WorkoutListBeanData>,
    val msg: String,
    val status: Int
)
