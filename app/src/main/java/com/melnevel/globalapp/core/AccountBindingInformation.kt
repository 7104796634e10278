package com.melnevel.globalapp.core

/**
 * Binding flags only; unlike AccountBindingInformationCn, this has no Pwd field.
 */
data class AccountBindingInformation(
    val Email: Int,// 1 已绑定
    val Tel: Int,// 1 已绑定
    val Strava: Int,// 1 已绑定
    val QQ: Int,// 1 已绑定
    val Weibo: Int // 1 已绑定
)
