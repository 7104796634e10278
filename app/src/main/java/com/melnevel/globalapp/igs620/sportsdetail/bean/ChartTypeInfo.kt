/*
 * Pairs a name with a mutable selection flag that can be toggled in place.
 */
package com.melnevel.globalapp.igs620.sportsdetail.bean

data class ChartTypeInfo(val name: String, var isSelected: Boolean)
