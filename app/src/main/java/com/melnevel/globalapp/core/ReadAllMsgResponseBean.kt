/*
 * Carries a plain string payload alongside a message and an integer status.
 */
package com.melnevel.globalapp.core

data class ReadAllMsgResponseBean(val data:String,val msg:String,val status: Int)
