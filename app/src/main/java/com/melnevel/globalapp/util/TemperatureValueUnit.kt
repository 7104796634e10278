/*
 * Holds temperature in ℃ and shows ℉ as C × 9/5 + 32; the inverse subtracts 32 before scaling. For
 * example, 20 ℃ formats as 68.00 ℉.
 */
package com.melnevel.globalapp.util

class TemperatureValueUnit(val data: Double, unitType: UnitType = UnitType.Metric) : ValueUnit<Double>(data, unitType) {
    override var unitMap: Map<UnitType, String> = mapOf(UnitType.Metric to "℃", UnitType.Statute to "℉")

    override fun metricToStatute(data: Double): Double {
        return data * 9 / 5 + 32
    }

    override fun statuteToMetric(data: Double): Double {
        return (data - 32) * 5 / 9
    }
}
