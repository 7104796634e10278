/*
 * Formats FIT timestamps as text by shifting them to Unix time.
 */
package com.melnevel.blelib.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * FIT 时间从 1989-12-31 00:00 UTC 起以秒计
 */
object FitUtil {
    /**
     * Seconds between the Unix and FIT epochs, so fitTime 0 formats as the FIT epoch itself.
     */
    private const val FIT_EPOCH_OFFSET = 631065600L

    /**
     * Locale.US fixes digits and names whatever the device locale; Java also gets an overload that
     * uses the default zone.
     */
    @JvmStatic
    @JvmOverloads
    fun convertFitTimeToString(fitTime: Long, pattern: String, timeZone: TimeZone = TimeZone.getDefault()): String =
        SimpleDateFormat(pattern, Locale.US).apply { this.timeZone = timeZone }.format(Date((fitTime + FIT_EPOCH_OFFSET) * 1000))

    /**
     * Uses dashes only, so the text fits in a file name.
     */
    @JvmStatic
    fun convertFitTimeToFilenameString(fitTime: Long): String =
        convertFitTimeToString(fitTime, "yyyy-MM-dd-HH-mm-ss")
}
