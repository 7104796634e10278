package com.melnevel.globalapp.core

/**
 * {
 * "Errcode": 0,
 * "Errmsg": string,
 * "Data": {
 * "Email": 0, //0: 未绑定 1：已绑定
 * "Tel": 0, //0: 未绑定 1：已绑定
 * "Strava": 0, //0: 未绑定 1：已绑定
 * "QQ": 0, //0: 未绑定 1：已绑定
 * "Weibo": 0, //0: 未绑定 1：已绑定
 * "Pwd": 0 //0: 未设置 1：已设置
 * }
 * }
 */
data class AccountBindingInformationCn(
    val Email: Int,// 1 已绑定
    val Tel: Int,// 1 已绑定
    val Strava: Int,// 1 已绑定
    val QQ: Int,// 1 已绑定
    val Weibo: Int, // 1 已绑定
     val Pwd: Int // 1 已设置
)
