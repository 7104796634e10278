/*
 * Carries one chart's type, its max and average labels with their values, and the points to plot
 * as pairs of Doubles, and it implements Serializable.
 */
package com.melnevel.globalapp.igs620.sportsdetail.bean

import com.melnevel.globalapp.igs620.sportsdetail.fragment.SportsChartFragment

import java.io.Serializable

import kotlin.Pair

data class ChartInfo(
    val type: SportsChartFragment.ChartType,
    val dataTypeName: String,
    val maxDataTypeName: String,
    val maxDataValue: Double,
    val avgDataTypeName: String,
    val avgDataValue: Double,
    val pointList: List<Pair<Double,Double>>
): Serializable
