/*
 * Turns date strings, second counts and titles into display text. judgeDateFormat tries five
 * strict SimpleDateFormat patterns and reports the first that parses. getDisplayDate cuts month,
 * day, year and time out of the string at fixed positions. getDisplayDateCn passes the matched
 * pattern from dateTypeMap to ValueHelper.convertTime. The list and Cn formats drop the year when
 * the string's first four characters equal DateUtils.getYear().
 */
package com.melnevel.globalapp.util

import android.content.Context
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.DateUtils
import com.melnevel.globalapp.common.ValueHelper
import java.nio.charset.Charset
import java.text.ParseException
import java.text.SimpleDateFormat

object DigitalDisplayUtil {


    /**
     * Two-digit month field mapped to a string resource; no method shown here reads it.
     */
    val monthMap = mapOf(
        "01" to R.string.jan,
        "02" to R.string.feb,
        "03" to R.string.mar,
        "04" to R.string.apr,
        "05" to R.string.may1,
        "06" to R.string.jun,
        "07" to R.string.july1,
        "08" to R.string.aug,
        "09" to R.string.sep,
        "10" to R.string.octo,
        "11" to R.string.nov,
        "12" to R.string.dec
    )

    /**
     * Two-digit month field (characters 5–6 of every accepted pattern) mapped to the resource that
     * getDisplayDate shows.
     */
    val monthMapAbbreviation = mapOf(
        "01" to R.string.january,
        "02" to R.string.february,
        "03" to R.string.march,
        "04" to R.string.april,
        "05" to R.string.may,
        "06" to R.string.june,
        "07" to R.string.july,
        "08" to R.string.august,
        "09" to R.string.september,
        "10" to R.string.october,
        "11" to R.string.november,
        "12" to R.string.december
    )


    /**
     * The inverse of monthMapAbbreviation: resource id back to the two-digit month.
     */
    val monthMapOfShortening = mapOf(
        R.string.january to "01",
        R.string.february to "02",
        R.string.march to "03",
        R.string.april to "04",
        R.string.may to "05",
        R.string.june to "06",
        R.string.july to "07",
        R.string.august to "08",
        R.string.september to "09",
        R.string.october to "10",
        R.string.november to "11",
        R.string.december to "12"
    )

    /**
     * 今年：MM/dd HH:mm
     * 往年：yyyy/MM/dd HH:mm
     */
    fun getDisplayTimeInList(originalDate: String): String {
        // The input must be in yyyy-MM-dd HH:mm:ss form, because that source pattern is fixed here
        // whatever judgeDateFormat would report.
        return if (isWithinThatYear(originalDate)) {
            ValueHelper.convertTime(originalDate, "yyyy-MM-dd HH:mm:ss", "MM/dd HH:mm")
        } else {
            ValueHelper.convertTime(originalDate, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm")
        }
    }

    /**
     * 月份名称 + 日 + 年（带时间的格式再追加时间部分）
     */
    fun getDisplayDate(context: Context, originalDate: String): String {
        return when (judgeDateFormat(originalDate)) {
            DateType.TYPE1, DateType.TYPE2 -> {
                val stringBuilder = StringBuilder()
                // The month resource is followed directly by the day with no separator. A month
                // key outside 01–12 makes error throw IllegalStateException.
                stringBuilder.append(context.getString(monthMapAbbreviation[(originalDate.substring(5, 7))] ?: error("")))
                stringBuilder.append(originalDate.substring(8, 10)).append(' ')
                stringBuilder.append(originalDate.substring(0, 4)).append(' ')
                // substring(11) is the time part: HH:mm:ss for TYPE1 and HH:mm for TYPE2.
                stringBuilder.append(originalDate.substring(11)).toString()
            }

            DateType.TYPE3, DateType.TYPE4, DateType.TYPE5 -> {
                val stringBuilder = StringBuilder()
                stringBuilder.append(context.getString(monthMapAbbreviation[(originalDate.substring(5, 7))] ?: error("")))
                stringBuilder.append(originalDate.substring(8, 10)).append(' ')
                stringBuilder.append(originalDate.substring(0, 4)).toString()
            }
            else -> {
                "unknown"
            }
        }
    }

    /**
     * 今年：MM-dd HH:mm
     * 往年：yyyy-MM-dd HH:mm
     */
    fun getDisplayDateCn(context: Context, originalDate: String): String {
        // The source pattern follows the detected type, so dash, dot and slash dates are all
        // accepted here.
        return ValueHelper.convertTime(originalDate,
            dateTypeMap[judgeDateFormat(originalDate)],
            if (isWithinThatYear(originalDate)) "MM-dd HH:mm" else "yyyy-MM-dd HH:mm"
        )
    }

    /**
     * TYPE1–TYPE5 match the patterns in dateTypeMap in order. UNKNOWN has no entry there.
     */
    enum class DateType {
        TYPE1,
        TYPE2,
        TYPE3,
        TYPE4,
        TYPE5,
        UNKNOWN
    }

    val dateTypeMap = mapOf(
        Pair(DateType.TYPE1, "yyyy-MM-dd HH:mm:ss"),
        Pair(DateType.TYPE2, "yyyy.MM.dd HH:mm"),
        Pair(DateType.TYPE3, "yyyy-MM-dd"),
        Pair(DateType.TYPE4, "yyyy.MM.dd"),
        Pair(DateType.TYPE5, "yyyy/MM/dd")
    )

    fun judgeDateFormat(dateString: String): DateType {
        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss") // 格式一：yyyy-MM-dd HH:mm:ss
        // DateFormat.parse(String) needs only a leading match, so trailing text is ignored. That
        // is why the longer patterns are tried first. Otherwise yyyy-MM-dd would claim a
        // yyyy-MM-dd HH:mm:ss string as TYPE3.
        try {
            // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
            // over.
            sdf1.isLenient = false
            sdf1.parse(dateString)
            return DateType.TYPE1
        } catch (e: ParseException) {
        }
        val sdf2 = SimpleDateFormat("yyyy.MM.dd HH:mm") // 格式二：yyyy.MM.dd HH:mm
        try {
            sdf2.isLenient = false
            sdf2.parse(dateString)
            return DateType.TYPE2
        } catch (e: ParseException) {
        }

        val sdf3 = SimpleDateFormat("yyyy-MM-dd") // 格式三：yyyy-MM-dd
        try {
            sdf3.isLenient = false
            sdf3.parse(dateString)
            return DateType.TYPE3
        } catch (e: ParseException) {
        }

        val sdf4 = SimpleDateFormat("yyyy.MM.dd") // 格式四：yyyy.MM.dd
        try {
            sdf4.isLenient = false
            sdf4.parse(dateString)
            return DateType.TYPE4
        } catch (e: ParseException) {
        }

        val sdf5 = SimpleDateFormat("yyyy/MM/dd") // 格式五：yyyy/MM/dd
        try {
            sdf5.isLenient = false
            sdf5.parse(dateString)
            return DateType.TYPE5
        } catch (e: ParseException) {
        }

        return DateType.UNKNOWN
    }


    fun secondToTime(second: Int): String {
        // Under an hour the result is mm:ss, otherwise HH:mm:ss. For example, 59 → "00:59" and
        // 3725 → 3725/3600 = 1, 125/60 = 2, 5 → "01:02:05".
        return if (second < 3600) {
            String.format("%02d", second / 60) + ":" + String.format("%02d", second % 60)
        } else {
            String.format("%02d", second / 3600) +
                    ":" + String.format("%02d", second % 3600 / 60) +
                    ":" + String.format("%02d", second % 3600 % 60)
        }
    }

    /**
     * Only the first four characters are read, which hold the year in all five patterns.
     * Non-digits there make toInt throw NumberFormatException.
     */
    private fun isWithinThatYear(originalDate: String) =
        originalDate.substring(0, 4).toInt() == DateUtils.getYear()

    /**
     * 截取字符串
     */
    fun interceptString(title: String, size: Int) : String {
        // Removes one character per call until the UTF-8 encoding is strictly shorter than size.
        // For example, "abc" with size 3 is 3 bytes, which gives "ab".
        val bytes = title.toByteArray(Charset.forName("utf-8"))
        return if (bytes.size >= size) {
            interceptString(title.dropLast(1), size)
        } else {
            title
        }
    }
}
