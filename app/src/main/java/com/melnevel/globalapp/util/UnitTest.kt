/*
 * Builds a 10000.0 distance under the Statute setting through DistanceValueUnitKm and prints its
 * two-decimal text with the unit.
 */
package com.melnevel.globalapp.util

class UnitTest {
    val distance = 10000.0
    val distanceSystemSetting = UnitType.Statute

    fun getDistance(): ValueUnit<Double> {
        val distance = DistanceValueUnitKm(distance, distanceSystemSetting)
        return distance
    }

    fun test() {
        print(getDistance().getValueWithUnit())
    }
}
