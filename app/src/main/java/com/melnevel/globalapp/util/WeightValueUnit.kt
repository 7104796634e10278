/*
 * Holds weight in kg and shows lbs by multiplying by 2.205; dividing converts back. For example,
 * 10 kg formats as 22.05 lbs.
 */
package com.melnevel.globalapp.util

class WeightValueUnit(val data: Double, unitType: UnitType = UnitType.Metric) : ValueUnit<Double>(data, unitType) {
    override var unitMap: Map<UnitType, String> = mapOf(UnitType.Metric to "kg", UnitType.Statute to "lbs")

    override fun metricToStatute(data: Double): Double {
        return 2.205 * data
    }

    override fun statuteToMetric(data: Double): Double {
        return data / 2.205
    }
}
