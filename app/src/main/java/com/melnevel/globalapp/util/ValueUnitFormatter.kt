/*
 * Contract for a value that reports itself in a selected unit, converts between metric and
 * statute, and formats with its unit label.
 */
package com.melnevel.globalapp.util

interface ValueUnitFormatter<T> {

    val unit: String

    fun setValue(data: T): T

    val value: T

    fun getValueWithUnit(): String

    fun getValueIntegerWithUnit(): String
    fun metricToStatute(data: T): T
    fun statuteToMetric(data: T): T
}
