/*
 * Holds an altitude in metres for ValueUnit, labelled m or ft, and converts metres and feet by the
 * factor 3.281.
 */
package com.melnevel.globalapp.util

class AltitudeValueUnit(val data: Double, unitType: UnitType = UnitType.Metric) :
    ValueUnit<Double>(data, unitType) {
    override var unitMap = mapOf(
        UnitType.Metric to "m", UnitType.Statute to "ft"
    )

    override fun metricToStatute(data: Double) = data * 3.281

    override fun statuteToMetric(data: Double) = data / 3.281
}
