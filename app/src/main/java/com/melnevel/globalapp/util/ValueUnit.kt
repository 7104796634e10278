/*
 * Base for values treated as metric in dataValue. The unitType fixed at construction decides
 * whether value passes through metricToStatute and which label unitMap supplies. The formatting
 * methods build on these two properties.
 */
package com.melnevel.globalapp.util

abstract class ValueUnit<T>(val dataValue: T, private val unitType: UnitType = UnitType.Metric): ValueUnitFormatter<T> {

    abstract val unitMap: Map<UnitType, String>

    final override val unit: String
        get() = unitMap[unitType] ?: error("")

    final override val value: T
        get() = dataValue.let {
            if (unitType == UnitType.Metric) {
                return dataValue
            } else {
                return metricToStatute(dataValue)
            }
        }

    /**
     * Converts input given in the selected unit back to metric and returns it; dataValue itself is
     * not changed.
     */
    final override fun setValue(data: T): T {
        if (unitType == UnitType.Metric) {
            return data
        } else {
            return statuteToMetric(data)
        }
    }

    final override fun getValueIntegerWithUnit(): String {
        // Casts value to Double, so only Double-based subclasses can use this; it rounds up, so
        // 62.1 becomes "63" plus the unit.
        return Math.ceil((this.value as Double)).toInt().toString() + this.unit

    }

    final override fun getValueWithUnit(): String {
        // Uses two decimals in the default locale's number format.
        return String.format("%.2f", this.value) + this.unit

    }
}
