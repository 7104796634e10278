/*
 * Takes a distance in metres and passes it to ValueUnit as kilometres (data / 1000). It converts
 * km and miles by 0.621.
 */
package com.melnevel.globalapp.util

class DistanceValueUnitKm(val data: Double, unitType: UnitType = UnitType.Metric) :
    ValueUnit<Double>(data / 1000, unitType) {
    override var unitMap = mapOf(
        UnitType.Metric to "km", UnitType.Statute to "mile"
    )

    override fun metricToStatute(data: Double) = data * 0.621

    override fun statuteToMetric(data: Double) = data / 0.621
}
