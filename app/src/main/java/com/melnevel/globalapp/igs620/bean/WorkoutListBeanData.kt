/*
 * One workout list entry with grade, id, image string and title, which Gson reads from the
 * capitalized JSON keys.
 */
package com.melnevel.globalapp.igs620.bean

import com.google.gson.annotations.SerializedName
data class WorkoutListBeanData(
    @SerializedName("Grade") val grade: Int,
    @SerializedName("Id") val id: Int,
    @SerializedName("Img") val img: String,
    @SerializedName("Title") val title: String
)
