package com.melnevel.globalapp.igs620.bean

/**
 * One workout list entry with its id, title, image and grade.
 */
data class WorkoutListBeanData(
    val Grade: Int,
    val Id: Int,
    val Img: String,
    val Title: String
)
