/*
 * Phone call states (unknown, idle, ringing, off-hook), visible only within this module.
 */
package com.melnevel.globalapp.igs620.service

internal enum class CallStatus {
    STATE_UNKNOWN,
    STATE_IDLE,
    STATE_RINGING,
    STATE_OFFHOOK,
}
