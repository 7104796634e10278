/*
 * Holds one message center entry. Each property is read from the capitalized JSON key named in its
 * SerializedName, and Serializable lets instances pass through Java serialization.
 */
package com.melnevel.globalapp.core

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MsgCenterBean(
    @SerializedName("Id") val id: Int,
    @SerializedName("Type") val type: Int,
    @SerializedName("ObjId") val objId: Int,
    @SerializedName("Title") val title: String,
    @SerializedName("Img") val img: String,
    @SerializedName("Descr") val descr: String,
    @SerializedName("SendTime") val sendTime: String,
    @SerializedName("IsRead") val isRead: Int
) : Serializable
