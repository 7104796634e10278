/*
 * Serializable page wrapper that ACache stores and loadInitial reads back.
 */
package com.melnevel.globalapp.base

import java.io.Serializable

data class BasePagingResponseBean<T>(
    val data: List<T>,
    val msg: String,
    val status: Int
) : Serializable
