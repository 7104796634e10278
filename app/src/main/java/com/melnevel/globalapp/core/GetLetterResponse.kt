/*
 * Pairs a numeric status and message with a PrivateLetterListBean payload in data.
 */
package com.melnevel.globalapp.core

import com.melnevel.globalapp.bean.v3.PrivateLetterListBean

data class GetLetterResponse(
    val status: Int,
    val msg: String,
    val data: PrivateLetterListBean
)
