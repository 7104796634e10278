/*
 * Pairs a day string with an integer count, num.
 */
package com.melnevel.globalapp.core

data class DayActivity(val day: String, val num: Int)
