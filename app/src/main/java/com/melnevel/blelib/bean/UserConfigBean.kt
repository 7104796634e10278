package com.melnevel.blelib.bean

/**
 * Nothing has a default, so every field including memberId must be supplied.
 */
data class UserConfigBean(
    //性别
    val sex: Int,
    //体重
    val weight: Int,
    //年龄
    val age: Int,
    //身高
    val height: Int,
    //车轮直径
    val wheelDia: Int,
    //车重
    val bikeWeight: Int,
    //时区
    val timeZone: Int,
    //会员id
    val memberId: String
)
