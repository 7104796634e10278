/*
 * Mutable calendar day that prints as zero-padded yyyy-MM-dd text and can be reset from such text.
 */
package com.melnevel.globalapp.bean

import java.io.Serializable
import java.util.Locale

/**
 * 日历上的一天，month 为 1 到 12；date 为 yyyy-MM-dd
 */
class Date(var year: Int, var month: Int, var day: Int) : Serializable {
    val date: String
        get() = String.format(Locale.US, "%04d-%02d-%02d", year, month, day)

    fun refreshDate(date: String) {
        // Needs three dash-separated numbers; otherwise it throws, possibly after earlier fields
        // changed.
        val parts = date.split("-")
        year = parts[0].toInt()
        month = parts[1].toInt()
        day = parts[2].toInt()
    }

    override fun toString() = date
}
