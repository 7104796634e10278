/*
 * Maps device status bytes to Chinese messages or status names, and maps cycling data errors to
 * messages. Looking up a key that is not listed returns null.
 */
package com.melnevel.blelib.utils

class ErrorCode {
    /**
     * Only NotFitFile and PBCheckFail have entries in cyclingData, so WiFiUsing and UploadingFail
     * look up as null.
     */
    enum class CyclingDataError{
        NotFitFile,
        PBCheckFail,
        WiFiUsing,
        UploadingFail
    }

    /**
     * Keys are converted with toByte so they match Byte values taken from device data; a boxed Int
     * key would never equal a Byte.
     */
    companion object{

        /**
         * 下载方面失败返回码
         */
        val downloadMap = mapOf<Byte, String>(
            0x00.toByte() to "成功",
            0x01.toByte() to "不支持此命令",
            0x02.toByte() to "BLE传输错误",
            0x03.toByte() to "WIFI未连接",
            0x04.toByte() to "存储空间不够",
            0x05.toByte() to "WIFI下载失败",
            0x06.toByte() to "WIFI更新失败",
            0x07.toByte() to "服务器访问失败",
            0x08.toByte() to "WIFI密码错误",
            0x09.toByte() to "WIFI连接超时",
            0x0A.toByte() to "删除操作异常"
        )

        /**
         * 接收到设备限制
         */
        val cyclingData = mapOf(
            CyclingDataError.NotFitFile to "不是Fit文件",
            CyclingDataError.PBCheckFail to "4K校验失败"
        )

        /**
         * WiFi状态
         */
        val wifiStatus = mapOf<Byte,String>(
            0x00.toByte() to "STATUS_DECODING_SUCCESSFUL",
            0x01.toByte() to "STATUS_DATA_ERROR",
            0x10.toByte() to "STATUS_CONNECT_SUCCESSFUL",
            0x11.toByte() to "STATUS_WRONG_PASSWORD",
            0x12.toByte() to "STATUS_CONNECT_TIME_OUT",
            0x13.toByte() to "STATUS_NOT_CONNECTED",
            0x14.toByte() to "STATUS_PLEASE_ENTER_PASSWORD",
        )
    }
}
