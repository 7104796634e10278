/*
 * Holds wheel diameter in mm and shows inches with the factor 0.0394, so 700 mm formats as 27.58
 * in and, rounded up, as 28in.
 */
package com.melnevel.globalapp.util

class WheelDiameterValueUnit(val data: Double, unitType: UnitType = UnitType.Metric) : ValueUnit<Double>(data, unitType) {
    override var unitMap: Map<UnitType, String> = mapOf(UnitType.Metric to "mm", UnitType.Statute to "in")

    override fun metricToStatute(data: Double): Double {
        return 0.0394 * data
    }

    override fun statuteToMetric(data: Double): Double {
        return data / 0.0394
    }
}
