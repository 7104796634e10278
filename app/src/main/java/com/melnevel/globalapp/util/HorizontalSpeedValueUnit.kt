/*
 * Holds speed in km/h and converts it to mile/h by multiplying by 0.621, or back by dividing, so
 * 100 km/h formats as 62.10 mile/h.
 */
package com.melnevel.globalapp.util

class HorizontalSpeedValueUnit(val data: Double, unitType: UnitType = UnitType.Metric) : ValueUnit<Double>(data, unitType) {
    override var unitMap: Map<UnitType, String> = mapOf(UnitType.Metric to "km/h", UnitType.Statute to "mile/h")

    override fun metricToStatute(data: Double): Double {
        return 0.621 * data
    }

    override fun statuteToMetric(data: Double): Double {
        return data / 0.621
    }
}
