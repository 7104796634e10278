package com.melnevel.globalapp.core

import java.io.Serializable

/**
 * Serializable holds because every field is an Int or a String.
 */
data class MsgCenterBean(
    val Id: Int,
    val Type: Int,
    val ObjId: Int,
    val Title: String,
    val Img: String,
    val Descr: String,
    val SendTime: String,
    val IsRead: Int
) : Serializable
