/*
 * Holds vertical speed in m/s and shows ft/s by multiplying by 3.281; dividing reverses it. For
 * example, 2 m/s formats as 6.56 ft/s.
 */
package com.melnevel.globalapp.util

class VerticalSpeedValueUnit(val data: Double, unitType: UnitType = UnitType.Metric) : ValueUnit<Double>(data, unitType) {
    override var unitMap: Map<UnitType, String> = mapOf(UnitType.Metric to "m/s", UnitType.Statute to "ft/s")

    override fun metricToStatute(data: Double): Double {
        return 3.281 * data
    }

    override fun statuteToMetric(data: Double): Double {
        return data / 3.281
    }
}
