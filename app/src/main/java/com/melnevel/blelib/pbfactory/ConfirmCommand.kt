package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.utils.CRC8

/***
 * 指令 的Proto定义 通过Command发送
 * 如需拓展 需先在Proto中进行拓展 然后修改此处逻辑
 * @param mainService 主要 服务类型 [Common.service_type_index]
 * @param secondService 子服务类型 [CONFIG_SERVICE_TYPE] [STRAVA_SERVICE_TYPE] [BACK_SERVICE_TYPE] [INS_SERVICE_TYPE] [DEV_STATUS_OPERATE_TYPE] [OPERATE_TYPE]
 * @param mainOperation 主操作命令 [CONFIG_OPERATE_TYPE] [STRAVA_OPERATE_TYPE] [BACK_OPERATE_TYPE] [INS_OPERATE_TYPE] [DEV_STATUS_OPERATE_TYPE] [OPERATE_TYPE]
 * @param secondOperation 次操作命令
 * @param status status 回传 Command 状态 [INS_OPERATE_ERROR_TYPE]等
 * @param crc 命令校验值
 *
 */
class ConfirmCommand constructor(
    val mainService: Byte, val secondService: Byte,
    val mainOperation: Byte, val secondOperation: Byte = ReservedByte,
    val status: Byte, val crc: Byte = 0
) {
    /**
     * Reads a received frame. Input shorter than 20 bytes throws. Byte 0, the reserved bytes 3 and
     * 6, and bytes 8 to 18 are ignored.
     */
    constructor(data: ByteArray) : this(data[1], data[2], data[4], data[5], data[7], data[19])

    companion object {
        private const val ReservedByte = 0xFF.toByte()
        private const val RESERVED_BYTE_SIZE = 11

        private const val COMMAND_SIZE = 20
    }

    val byte: ByteArray get() {
        // Eight header bytes plus 11 reserved bytes make 19. Their CRC8 is written at index 19.
        // The crc property is not used here.
        val confirmCommand = byteArrayOf(
            0x02.toByte(),
            mainService,
            secondService,
            ReservedByte,
            mainOperation,
            secondOperation,
            ReservedByte,
            status,
            *ByteArray(RESERVED_BYTE_SIZE) { ReservedByte }
        )
        val confirmByteArray = ByteArray(COMMAND_SIZE)
        System.arraycopy(confirmCommand, 0, confirmByteArray, 0, confirmCommand.size)
        confirmByteArray[19] = CRC8.calcCrc8(confirmCommand)
        return confirmByteArray
    }
}
