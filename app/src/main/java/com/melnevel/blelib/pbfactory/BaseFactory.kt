/*
 * Holds the state each service factory fills before it asks for a command header: the serialized
 * payload in data, the sub-service and command bytes, and a mainServiceType set per service.
 * confirmCommandByteArray packs these into 19 bytes, and updateCRC appends a checksum to make 20.
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.utils.CRC8
import com.melnevel.blelib.utils.StringUtils

open class BaseFactory {

    companion object {
        private const val ReservedByte = 0xFF.toByte()
        private const val RESERVED_BYTE_SIZE = 8
        private const val END_TYPE_PB = 0x01.toByte()

        private const val COMMAND_SIZE = 20

        /**
         * Copies the first 19 bytes, so the input needs at least 19, and appends CRC8 over them.
         */
        fun updateCRC(data: ByteArray): ByteArray{
            val needCRCBytes = ByteArray(19).apply {
                System.arraycopy(data, 0, this, 0, size)
            }
            return needCRCBytes.plus(CRC8.calcCrc8(needCRCBytes))
        }
    }

    private val firstCommand: Byte = 1

    protected lateinit var data: ByteArray

    open val mainServiceType: Common.service_type_index = Common.service_type_index.enum_SERVICE_TYPE_INDEX_INS

    protected var secondServiceByte = ReservedByte

    protected var mainCommandByte = ReservedByte

    protected var secondCommandByte = ReservedByte


    /***
     * 设置确认命令
     *
     */
    fun confirmCommandByteArray(): ByteArray {
        val dataSizeByteArray = StringUtils.unsignedShortToByte2(data.size)
        // Order: 0x01, service ordinal, sub-service, 0xFF, main command, second command, 0xFF, two
        // length bytes, payload CRC8, 0x01, then eight 0xFF; 19 bytes in all.
        val withOutCRCBytes = byteArrayOf(
            firstCommand, mainServiceType.ordinal.toByte(),
            secondServiceByte,
            ReservedByte,
            mainCommandByte,
            secondCommandByte,
            ReservedByte,
            *dataSizeByteArray,
            CRC8.calcCrc8(data),
            END_TYPE_PB,
            *ByteArray(RESERVED_BYTE_SIZE) { ReservedByte }
        )
        return updateCRC(withOutCRCBytes)
    }
}
