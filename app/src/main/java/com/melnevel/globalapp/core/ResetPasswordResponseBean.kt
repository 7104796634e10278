/*
 * Bundles an integer status and a message with a UserInformation payload in data.
 */
package com.melnevel.globalapp.core

data class ResetPasswordResponseBean(val status: Int,val msg: String,val data: UserInformation)
