/*
 * Holds a named file's raw bytes, and overrides equality and hashing so that instances compare by
 * name and byte content.
 */
package com.melnevel.blelib.bean

data class Ephemeris(val fileName: String, val contents: ByteArray) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Ephemeris

        if (fileName != other.fileName) return false
        // A data class's default equals would compare array references, so this compares the
        // arrays element by element.
        if (!contents.contentEquals(other.contents)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + contents.contentHashCode()
        return result
    }
}
