package com.melnevel.blelib.pbfactory

import no.nordicsemi.android.ble.data.Data

//接口返回值TransmitCompleteCommand
class TransmitCompleteCommand(byteArray: ByteArray) {

    /**
     * The array needs at least 20 bytes, since the initialisers read index 19 and throw otherwise.
     * It is not copied, so byteArray and setEndType share it with the caller.
     */
    private val mByteArray = byteArray

    //byteArray[0]: 命令类型
    val commandType = byteArray[0]

    //byteArray[1]: 主服务类型
    val mainService = byteArray[1]

    //byteArray[2]: 副服务类型
    val secondService = byteArray[2]

    //byteArray[4]: 主命令类型
    //byteArray[5]: 副命令类型
    val mainOperation = byteArray[4]
    val secondOperation = byteArray[5]

    //byteArray[9]: protobuf CRC 信息
    val protoBufCRC = byteArray[9]

    //byteArray[10]: 结束类型
    val endType = byteArray[10]

    //byteArray[7]、byteArray[8]: protobuf 数据长度（高位在前，低位在后，按无符号字节计算）
    val dataSize
        get() = (mByteArray[7].toInt() and 0xFF) * 256 + (mByteArray[8].toInt() and 0xFF)

    //byteArray[19]: CRC
    val totalCRC = byteArray[19]

    val byteArray: ByteArray get() = mByteArray

    //转换为 Data
    fun toData(): Data = toData(mByteArray)

    //修改结束类型（byteArray[10]）
    public fun setEndType(type: Byte) {
        // Changes the shared array, so byteArray and toData() see it, but endType keeps the value
        // read at construction.
        this.mByteArray[10] = type
    }
}
