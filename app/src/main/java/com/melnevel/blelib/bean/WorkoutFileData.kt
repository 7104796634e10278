/*
 * Holds a workout file's id, name, type and bytes; as a data class, equality compares fileData by
 * array identity, not by content.
 */
package com.melnevel.blelib.bean

data class WorkoutFileData(
    val id: Long,
    val name: String,
    val fileType: String,
    val fileData: ByteArray
)
