package com.melnevel.globalapp.igs620.service

/**
 * 数据传输状态
 */
enum class TransmissionStatus {
    /**
     * Constants are in declaration order, which fixes their ordinals.
     */
    NotStarted, // 未开始
    Synchronizing, // 同步中
    Finish, // 完成
    NetworkError, // 网络报错
    DataTransError, // 数据传输报错
    GetActivityListTimeout, // 获取列表超时
    SyncActivityTimeout, // 同步超时
    PleaseRestartDeviceAndApp, // 连接同步失败，建议重启码表和APP重新同步
}
