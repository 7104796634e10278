/*
 * Pairs an authorization flag with the last authorization time as a Long.
 */
package com.melnevel.globalapp.igs620.bean

data class AuthorizationInfo(
    val isAuthorized: Boolean, val lastAuthorizationDate: Long
)
