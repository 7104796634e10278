/*
 * Carries a login result's status, message and user information.
 */
package com.melnevel.globalapp.core

data class LoginResponseBean(val status: Int, val msg: String, val data: UserInformation)
