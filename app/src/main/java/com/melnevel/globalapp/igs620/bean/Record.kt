/*
 * Holds four Int step settings, mapped by Gson from capitalized JSON keys, and is Serializable so
 * instances can be passed whole.
 */
package com.melnevel.globalapp.igs620.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Record(
    @SerializedName("Duration") val duration: Int,
    @SerializedName("Step") val step: Int,  //在哪一步开始
    @SerializedName("Target") val target: Int,    //此步骤的目标值
    @SerializedName("TargetType") val targetType: Int,
): Serializable
