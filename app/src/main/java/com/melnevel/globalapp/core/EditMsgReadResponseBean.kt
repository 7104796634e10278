/*
 * Holds a status, a message and a plain non-null String as data.
 */
package com.melnevel.globalapp.core

data class EditMsgReadResponseBean(
    val data: String,
    val msg: String,
    val status: Int
)
