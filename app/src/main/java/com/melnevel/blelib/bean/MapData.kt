/*
 * Holds one map package's id, link, size and upgrade state, every field optional and null by
 * default.
 */
package com.melnevel.blelib.bean

import java.io.Serializable

/**
 * Serializable works here because every property is an Int or String.
 */
data class MapData(
    //地图包id（32位）
    val mapId: Int? = null,
    //当前地图id
    val areaId: String? = null,
    //当前地图版本号
    val version: Int? = null,
    //下载地图信息的链接
    val url: String? = null,
    //当前更新包大小
    val size: Int? = null,
    //当前更新包地图是哪种地图
    val areaType: Int? = null,
    //当前地图升级进度
    val progress: Int? = null,
    //当前地图升级状态
    val config: Int? = null,
) :Serializable
