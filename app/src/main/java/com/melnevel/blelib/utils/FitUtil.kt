package com.melnevel.blelib.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * FIT 时间从 1989-12-31 00:00 UTC 起以秒计
 */
object FitUtil {
    private const val FIT_EPOCH_OFFSET = 631065600L

    @JvmStatic
    fun convertFitTimeToString(fitTime: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).format(Date((fitTime + FIT_EPOCH_OFFSET) * 1000))

    @JvmStatic
    fun convertFitTimeToFilenameString(fitTime: Long): String =
        convertFitTimeToString(fitTime, "yyyy-MM-dd-HH-mm-ss")
}
