/*
 * Pairs a month number with that month's ride records, serializably.
 */
package com.melnevel.globalapp.personal

import java.io.Serializable

data class YearDetailResponseItem(
            val Activity: List<YearDetailMonthBean>,
            val Month: Int
        ) : Serializable
