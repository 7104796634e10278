/*
 * Pairs a status code and message with the returned user information.
 */
package com.melnevel.globalapp.core

data class GetUserInformationResponseBean(
    val status: Int,
    val msg: String,
    val data: UserInformation
)
