package com.melnevel.globalapp.igs620.bean

import java.io.Serializable

/**
 * Serializable, so every Record element must also be serializable or writing fails.
 */
data class WorkoutDetailData(
        val Descr: String,
        val FilePath: String,
        val Record: List<Record>,
        val Title: String,
        val Total: String
) : Serializable
