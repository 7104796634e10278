/*
 * Chooses which of a ValueUnit's two representations, metric or statute, value and unit report.
 */
package com.melnevel.globalapp.util

enum class UnitType {
    Metric,
    Statute
}
