/*
 * Holds one real-time tracking record list, with no logic beyond data-class members.
 */
package com.melnevel.globalapp.igs620.bean

data class RealTimeTrackingInfo(
    val record: List<RealTimeTrackingRecord>
)
