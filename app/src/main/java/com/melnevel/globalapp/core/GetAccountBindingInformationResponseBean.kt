/*
 * Pairs a numeric status and message with an AccountBindingInformation payload in data.
 */
package com.melnevel.globalapp.core

data class GetAccountBindingInformationResponseBean(
    val status: Int,
    val msg: String,
    val data: AccountBindingInformation
)
