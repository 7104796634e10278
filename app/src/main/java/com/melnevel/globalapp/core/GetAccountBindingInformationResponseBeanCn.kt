/*
 * Same status and message envelope, but data is an AccountBindingInformationCn instead.
 */
package com.melnevel.globalapp.core

data class GetAccountBindingInformationResponseBeanCn(
    val status: Int,
    val msg: String,
    val data: AccountBindingInformationCn
)
