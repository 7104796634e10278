/*
 * Pairs a UserInfo base with two nested integer lists, mhr and pow.
 */
package com.melnevel.globalapp.core

import com.melnevel.globalapp.igs620.bean.UserInfo

data class Data(
    val base: UserInfo,
    val mhr: List<List<Int>>,
    val pow: List<List<Int>>
)
