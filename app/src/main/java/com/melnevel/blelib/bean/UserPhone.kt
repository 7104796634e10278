/*
 * Describes a call or text-message event; text defaults to empty, operation type to NONE.
 */
package com.melnevel.blelib.bean

data class UserPhone(
    val telNumber: String? = "",
    val name: String? = "",
    val content: String? = "",
    val time: String? = "",
    //短信 电话
    val operationType: Ins.INS_OPERATE_TYPE = Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_NONE
)
