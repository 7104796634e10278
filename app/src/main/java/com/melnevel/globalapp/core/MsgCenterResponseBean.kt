/*
 * Wraps a list of message center entries with message and status.
 */
package com.melnevel.globalapp.core

import java.io.Serializable

data class MsgCenterResponseBean(
    val data: List<MsgCenterBean>,
    val msg: String,
    val status: Int
) : Serializable
