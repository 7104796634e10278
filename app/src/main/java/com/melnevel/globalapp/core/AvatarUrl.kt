/*
 * Holds one avatar value, read from the JSON key Avatar.
 */
package com.melnevel.globalapp.core

data class AvatarUrl(
    val Avatar: String
)
