/*
 * Prepares chart and map data. filterInvalidChartData pairs distances with values and drops the
 * -65535.0 marker. compressLatAndLonPoints halves a point sequence until it fits a limit.
 */
package com.melnevel.globalapp.util

object DataHandleUtil {

    fun filterInvalidChartData(
        distanceList: List<Double>,
        dataList: List<Double>
    ): List<Pair<Double, Double>> {
        val invalidValue = -65535.0
        val filterDataList = mutableListOf<Pair<Double, Double>>()
        // dataList is read at each index of distanceList, so it must be at least as long.
        distanceList.forEachIndexed { index, distance ->
            val data = dataList[index]
            if (distance != invalidValue && data != invalidValue) {
                filterDataList.add(distance to data)
            }
        }
        return filterDataList
    }

    /**
     * 保证是目标点数目
     */
    fun compressLatAndLonPoints(originalPoints: Sequence<List<String>>, maxCount: Int): Sequence<List<String>> {
        // Each pass keeps the even indices, which rounds up half the count, and it stops once
        // count ≤ maxCount. For example, 10 points with a limit of 3 go 10 → 5 → 3, and with a
        // limit of 6 go 10 → 5. The result can fall well below maxCount.
        return if (originalPoints.count() > maxCount) {
            val sequence = originalPoints.filterIndexed { index, points -> index % 2 == 0 }
            compressLatAndLonPoints(sequence, maxCount)
        } else {
            originalPoints
        }
    }

}
