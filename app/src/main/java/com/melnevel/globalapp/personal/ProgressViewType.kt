/*
 * Chooses whether a progress view covers a whole year or one month.
 */
package com.melnevel.globalapp.personal

enum class ProgressViewType {
    YearView,
    MonthView
}
