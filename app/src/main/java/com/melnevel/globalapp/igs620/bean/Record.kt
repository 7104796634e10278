package com.melnevel.globalapp.igs620.bean

import java.io.Serializable

/**
 * Serializable, so it can pass through Java serialization; all four fields are plain Ints.
 */
data class Record(
    val Duration: Int,
    val Step: Int,  //在哪一步开始
    val Target: Int,    //此步骤的目标值
    val TargetType: Int,
): Serializable
