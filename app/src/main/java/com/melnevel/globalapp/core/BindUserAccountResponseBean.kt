/*
 * Holds a bind-account response: status, message and resulting UserInformation.
 */
package com.melnevel.globalapp.core

data class BindUserAccountResponseBean(
    val status: Int,
    val msg: String,
    val data: UserInformation
)
