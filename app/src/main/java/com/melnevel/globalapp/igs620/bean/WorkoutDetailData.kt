/*
 * Holds a workout's title, description, file path, total and record list, which Gson fills from
 * the capitalized JSON keys; it implements Serializable so Java serialization can write it.
 */
package com.melnevel.globalapp.igs620.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WorkoutDetailData(
        @SerializedName("Descr") val descr: String,
        @SerializedName("FilePath") val filePath: String,
        @SerializedName("Record") val record: List<Record>,
        @SerializedName("Title") val title: String,
        @SerializedName("Total") val total: String
) : Serializable
