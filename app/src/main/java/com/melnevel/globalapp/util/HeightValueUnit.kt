/*
 * Holds a height in centimetres for ValueUnit, labelled cm or in, and converts centimetres and
 * inches by 0.394.
 */
package com.melnevel.globalapp.util

class HeightValueUnit(val data: Double, unitType: UnitType = UnitType.Metric) :
    ValueUnit<Double>(data, unitType) {
    override var unitMap = mapOf(
        UnitType.Metric to "cm" , UnitType.Statute to "in"
    )

    override fun metricToStatute(data: Double) = data * 0.394 // 厘米到英寸

    override fun statuteToMetric(data: Double) = data / 0.394 //英寸到厘米
}
