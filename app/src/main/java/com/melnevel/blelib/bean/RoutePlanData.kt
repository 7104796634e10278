/*
 * Carries one route-plan file (id, type label and optional raw bytes), compared and hashed by
 * content.
 */
package com.melnevel.blelib.bean

data class RoutePlanData(
    val id: Long,
    val fileType: String,
    //文件内容
    val fileData: ByteArray? = null,
) {
    // 文件内容按字节比较，而不是按数组引用
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RoutePlanData

        if (id != other.id) return false
        if (fileType != other.fileType) return false
        // Two null arrays count as equal; one null and one non-null never do.
        if (fileData != null) {
            if (other.fileData == null) return false
            if (!fileData.contentEquals(other.fileData)) return false
        } else if (other.fileData != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + fileType.hashCode()
        // Null bytes hash as 0, matching equals treating two nulls as equal.
        result = 31 * result + (fileData?.contentHashCode() ?: 0)
        return result
    }
}
