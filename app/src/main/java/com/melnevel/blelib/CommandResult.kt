/*
 * Names the three ways a command can end: success, failure or timeout.
 */
package com.melnevel.blelib

/**
 * 命令执行结果
 */
enum class CommandResult {
    Success,
    Fail,
    TimeOut
}
