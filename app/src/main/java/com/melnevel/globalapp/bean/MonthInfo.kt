package com.melnevel.globalapp.bean

/**
 * 每个月的信息类
 * 文本、值、是否被选中
 */
data class MonthInfo(val text:String,val value: String,var isSelected:Boolean)
