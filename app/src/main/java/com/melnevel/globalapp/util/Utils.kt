/*
 * Formats and parses times in the device's default locale and time zone, and checks whether a
 * package is installed.
 */
package com.melnevel.globalapp.util

import android.content.Context
import android.content.pm.PackageManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Utils {
    @JvmStatic
    fun getCurrentTimeByFormat(format: String): String = convertTimeToSpecifiedFormat(System.currentTimeMillis(), format)

    /**
     * A new formatter is built on each call, so no formatter is shared between threads.
     */
    @JvmStatic
    fun convertTimeToSpecifiedFormat(timeInMillis: Long, format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(Date(timeInMillis))

    /**
     * "yyyy/MM/dd HH:mm:ss" 转时间戳（毫秒）
     */
    @JvmStatic
    fun parseDate(date: String): Long = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).parse(date)!!.time

    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
