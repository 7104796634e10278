/*
 * Lists ride states; device status values that match no known status map to Unknown.
 */
package com.melnevel.blelib

/**
 * 码表骑行状态
 */
enum class CyclingStatus {
    IDLE,
    Started,
    Pause,
    Finish,
    Unknown
}
