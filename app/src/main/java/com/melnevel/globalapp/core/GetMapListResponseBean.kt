/*
 * Pairs a status and message with data holding a list of MapInfo.
 */
package com.melnevel.globalapp.core

import com.melnevel.globalapp.igs620.bean.MapInfo

data class GetMapListResponseBean(
    val status: Int,
    val msg: String,
    val data: List<MapInfo>
)
