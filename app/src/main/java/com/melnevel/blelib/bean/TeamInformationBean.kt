/*
 * Holds one team member's nickname, latitude/longitude position and status code.
 */
package com.melnevel.blelib.bean

data class TeamInformationBean(
    val nick_name: String,
    val latitude: Double,
    val longitude: Double,
    val status: Int
)
