package com.melnevel.globalapp.core

/**
 * Profile sent by setUserInformation; the zone strings list the zone lower bounds from the highest
 * zone down, closed by 0.
 */
data class UserDataRequestBean(
    val birthDate: String?,
    val areaId: Int,
    val ftp: Int,
    val gender: Int,
    val height: Int,
    val lthr: Int,
    val mhr: Int,
    val hrZone: String,
    val nickName: String?,
    val powerZone: String,
    val weight: Int
)
