/*
 * Builds outgoing device commands in two forms: fixed 20-byte frames (factory info, DFU start,
 * reset) and FIT-encoded buffers (activity and settings requests). It also reads the factory ID
 * back from a returned frame. Each 20-byte frame starts with 0xAA and packs its type and parameter
 * bytes from bit strings through StringUtils. Unused positions are padded with 0xFF, and byte 19
 * is a CRC8 over the first 19 bytes. FIT requests all go through getEncoderByEventType, and the
 * caller closes the encoder to get the bytes.
 */
package com.melnevel.blelib.utils

import android.util.Log
import com.garmin.fit.ActivityMesg
import com.garmin.fit.BikeProfileMesg
import com.garmin.fit.BufferEncoder
import com.garmin.fit.DateTime
import com.garmin.fit.DeviceSettingsMesg
import com.garmin.fit.Event
import com.garmin.fit.EventMesg
import com.garmin.fit.EventType
import com.garmin.fit.File
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.Gender
import com.garmin.fit.UserProfileMesg
import com.melnevel.blelib.bean.DeviceSettings

class Command {
    companion object {
        val TAG = "command class"

        /**
         * Stored as a lambda, so each invoke builds a new frame. Byte 2 is getParameterCommand(2,
         * 0), the bit string "00000010". Byte 3 is getFactoryInfoCmd(0, 0), type 0 and length 0,
         * so bytes 4 to 18 are all padding.
         */
        val readFactoryIdCommand:() -> ByteArray = {
            val commandByte = ByteArray(20)
            val CRC_byte = ByteArray(19)
            commandByte[0] = 0xAA.toByte()//数据类
            commandByte[1] = this.getCommandType(0, 0, "100")//类型
            commandByte[2] = this.getParameterCommand(2, 0)//操作模式
            commandByte[3] = this.getFactoryInfoCmd(0, 0)//数据长度和数据类型
            for (i in 4..18){//补全数据
                commandByte[i] = 0xFF.toByte()
            }
            System.arraycopy(commandByte, 0, CRC_byte, 0, CRC_byte.size)//拷贝
            commandByte[19] = CRC8.calcCrc8(CRC_byte)
            commandByte
        }

        /**
         * The type bits are getCommandType(0, 0, "011"), the string "00011000". This frame differs
         * from sendResetCommand only in byte 2 (0 here, 1 there), so byte 19 differs too.
         */
        val sendDfuCommand:() -> ByteArray = {
            val commandByte = ByteArray(20)
            val CRC_byte = ByteArray(19)
            commandByte[0] = 0xAA.toByte()//数据类
            commandByte[1] = this.getCommandType(0, 0, "011")//类型
            commandByte[2] = 0//开始升级
            for (i in 3..18){//补全数据
                commandByte[i] = 0xFF.toByte()
            }
            System.arraycopy(commandByte, 0, CRC_byte, 0, CRC_byte.size)//拷贝
            commandByte[19] = CRC8.calcCrc8(CRC_byte)
            Log.i(TAG, "sendDfuCommand: ${StringUtils.bytesToHexString(commandByte)}")
            commandByte
        }

        val sendResetCommand:() -> ByteArray = {
            val commandByte = ByteArray(20)
            val CRC_byte = ByteArray(19)
            commandByte[0] = 0xAA.toByte()//数据类
            commandByte[1] = this.getCommandType(0, 0, "011")//类型
            commandByte[2] = 1//次系统复位指令
            for (i in 3..18){//补全数据
                commandByte[i] = 0xFF.toByte()
            }
            System.arraycopy(commandByte, 0, CRC_byte, 0, CRC_byte.size)//拷贝
            commandByte[19] = CRC8.calcCrc8(CRC_byte)
            Log.i(TAG, "sendResetCommand: ${StringUtils.bytesToHexString(commandByte)}")
            commandByte
        }

        /**
         * 发送获取骑行记录的指令数据
         */
        fun sendReadActivityCommand(): ByteArray = getEncoderByEventType(1).close()

        /**
         * 发送获取活动fit文件命令
         * @param id 活动时间
         * */
        fun sendReadActivityFitFile(id: Long): ByteArray = getEncoderByEventType(2, id).close()

        /**
         * 发送删除活动fit文件命令
         * @param ids 活动时间列表
         */
        fun sendDeleteActivityFitFile(vararg ids: Long): ByteArray = getEncoderByEventType(4, *ids).close()

        /**
         * 获取读取设备当前数据的指令
         * @return fit ByteArray
         * */
        fun sendReadDeviceInformation(): ByteArray = getEncoderByEventType(5).close()

        /**
         * 获取设置设备信息的指令
         * @param settings 设备信息数据模型
         * @return fit ByteArray
         * */
        fun sendWriteDeviceInformation(settings: DeviceSettings): ByteArray {
            val settingsMesg = DeviceSettingsMesg()
            settingsMesg.utcOffset = settings.timezone.toLong()

            // Wheel size is divided by 1000 and written to both the auto and custom fields, so a
            // wheelSize of 2096 becomes 2.096 in each.
            val bicycleMesg = BikeProfileMesg()
            //自动轮径
            bicycleMesg.autoWheelsize = settings.wheelSize.toFloat() / 1000
            //自定义轮径
            bicycleMesg.customWheelsize = settings.wheelSize.toFloat() / 1000
            //车身体重
            bicycleMesg.bikeWeight = settings.bikeWeight.toFloat()

            // isGendar true maps to MALE and false to FEMALE. Height is divided by 100, so 175
            // becomes 1.75.
            val mesg = UserProfileMesg()
            //性别
            mesg.gender = if (settings.isGendar) Gender.MALE else Gender.FEMALE
            //年龄
            mesg.age = settings.age.toShort()
            //身高
            mesg.height = settings.height.toFloat() / 100
            //体重
            mesg.weight = settings.weight.toFloat()

            // The settings, bike and user messages follow the header messages already written for
            // event type 6. No write may follow close, because close returns the finished buffer.
            val encode = getEncoderByEventType(6)
            encode.write(settingsMesg)
            encode.write(bicycleMesg)
            encode.write(mesg)
            return encode.close()
        }

        /**
         * 根据事件类型拼接相应的指令
         * @param commandType 事件类型
         * @param activityIDs 获取的活动ID
         * @return Encoder
         * */
        private fun getEncoderByEventType(commandType: Short, vararg activityIDs: Long): BufferEncoder {
            // The command number travels in the event type of the single EventMesg, which has
            // timestamp DateTime(0). The callers here pass 1 to read activities, 2 to read one
            // file, 4 to delete, 5 to read device information and 6 to write it.
            val fileMesg = FileIdMesg()
            fileMesg.type = File.ACTIVITY_SUMMARY

            val mesg = EventMesg()
            mesg.timestamp = DateTime(0)
            mesg.event = Event.USER_MARKER
            mesg.eventType = EventType.getByValue(commandType)

            // One ActivityMesg is created per ID, with timestamp and local timestamp both set to
            // that ID. With no IDs, only the file ID and event messages are written. Duplicate IDs
            // produce duplicate messages.
            val events = activityIDs.map {
                val activityMesg = ActivityMesg()
                activityMesg.timestamp = DateTime(it)
                activityMesg.localTimestamp = it
                activityMesg
            }

            // The encoder is returned unclosed so that sendWriteDeviceInformation can append
            // messages before close.
            val encode = BufferEncoder(Fit.ProtocolVersion.V1_0)
            encode.write(fileMesg)
            encode.write(mesg)
            events.forEach { encode.write(it) }

            return encode
        }

        //数据位1：设备类型位 + 数据类位 + 3位命令类型 + "000"
        private fun getCommandType(d: Int, op: Int, t: String): Byte {
            // Concatenates d, op, the three-character type and "000". For example, 0, 0 and "100"
            // give "00100000".
            return StringUtils.bitToByte(StringBuffer().append(d).append(op).append(t).append("000").toString())
        }

        //获取请求或回应参数：最高位为操作模式，低7位为消息类型
        private fun getParameterCommand(msgType: Int, operationMode: Int): Byte {
            // The top bit comes from operationMode and the low seven from msgType. For example,
            // (2, 1) gives "10000010". A mode other than 0 or 1, or a type other than 1 or 2, adds
            // no characters, so the string is shorter than eight.
            val dataBitBuilder = StringBuffer()
            if (operationMode == 1) {
                dataBitBuilder.append("1")
            } else if (operationMode == 0) {
                dataBitBuilder.append("0")
            }
            if (msgType == 1) {
                dataBitBuilder.append("0000001")
            } else if (msgType == 2) {
                dataBitBuilder.append("0000010")
            }
            return StringUtils.bitToByte(dataBitBuilder.toString())
        }

        //获取厂家信息数据长度和数据类型的8个bit
        private fun getFactoryInfoCmd(dataLength: Int, msgType: Int): Byte {
            // msgType's binary digits come first and dataLength's follow, putting the type in the
            // high nibble. For example, a 3-byte name in modifyFactoryName gives type 1 and length
            // 3.
            return StringUtils.bitToByte(StringBuffer().append(StringUtils.toBinaryString(msgType, 4)).append(StringUtils.toBinaryString(dataLength, 4)).toString())
        }

        /**
         * 修改厂家名称的指令
         * @param factoryName 厂家名称
         * @return
         */
        fun modifyFactoryName(factoryName: String): ByteArray {
            // toByteArray uses UTF-8, so the limit counts encoded bytes, not characters.
            val bytes = factoryName.toByteArray()
            val byteLength = bytes.size
            // Bytes 4 to 18 have room for only 15 bytes, and the length shares a four-bit field
            // with the type. A longer name returns an empty array, and the message goes to
            // standard output rather than the log.
            if(byteLength > 15){
                print("厂家名称格式错误")
                return ByteArray(0)
            }
            val modifyFactoryNameByteArray = ByteArray(20)
            val crcByteArray = ByteArray(19)

            modifyFactoryNameByteArray[0] = 0xAA.toByte()//数据0类
            modifyFactoryNameByteArray[1] = this.getCommandType(0, 0, "100")//类型
            modifyFactoryNameByteArray[2] = this.getParameterCommand(2, 1)//数据2
            modifyFactoryNameByteArray[3] = this.getFactoryInfoCmd(byteLength, 1)//最后一个是低四位数据长度，是高四位是数据类型——操作数据的个数
            System.arraycopy(bytes, 0, modifyFactoryNameByteArray, 4, byteLength)//将bytes数组拷贝进modifyFactoryNameByteArray数组
            // Padding starts right after the name. An empty name leaves bytes 4 to 18 all 0xFF,
            // with length 0.
            for (i in 4+byteLength until 19){//补全数据
                modifyFactoryNameByteArray[i] = 0xFF.toByte()
            }
            System.arraycopy(modifyFactoryNameByteArray, 0, crcByteArray, 0, crcByteArray.size)//crcByteArray数组中的19个字节校验位
            modifyFactoryNameByteArray[19] = CRC8.calcCrc8(crcByteArray)//第20个字节为校验数据
            Log.i(TAG, "modifyFactoryName: $factoryName${StringUtils.bytesToHexString(modifyFactoryNameByteArray)}")

            return modifyFactoryNameByteArray
        }

        /**
         * 修改厂家ID的指令
         * @param etFactoryId 厂家ID
         * @return
         */
        fun modifyFactoryId(etFactoryId: String): ByteArray{
            // toInt throws NumberFormatException for non-numeric text or values outside the Int
            // range.
            val factoryId = StringUtils.intToByte4(etFactoryId.toInt())//4个字节
            Log.i(TAG, "modifyFactoryId: factoryId = ${StringUtils.bytesToHexString(factoryId)}")
            val modifyFactoryByteArray = ByteArray(20)
            val crcByteArray = ByteArray(19)

            modifyFactoryByteArray[0] = 0xAA.toByte()//数据0类
            modifyFactoryByteArray[1] = this.getCommandType(0, 0, "100")//类型
            modifyFactoryByteArray[2] = this.getParameterCommand(2, 1)//数据2
            modifyFactoryByteArray[3] = this.getFactoryInfoCmd(1, 0)//最后一个是低四位数据长度，是高四位是数据类型——操作数据的个数
            // Only the first of the four bytes from intToByte4 is sent, matching the length 1
            // written in byte 3.
            System.arraycopy(factoryId, 0, modifyFactoryByteArray, 4, 1)//将factoryId数组拷贝进modifyFactoryByteArray数组
            for (i in 5..18){//补全数据
                modifyFactoryByteArray[i] = 0xFF.toByte()
            }
            System.arraycopy(modifyFactoryByteArray, 0, crcByteArray, 0, crcByteArray.size)//crcByteArray数组中的19个字节校验位
            modifyFactoryByteArray[19] = CRC8.calcCrc8(crcByteArray)//第20个字节为校验数据
            Log.i(TAG, "modifyFactoryId: ${StringUtils.bytesToHexString(modifyFactoryByteArray)}")
            return modifyFactoryByteArray
        }

        /**
         * 从设备返回的数据中解析厂家ID
         * @param data 20个字节数组
         * @return 厂家ID
         */
        fun convertFactoryId(data: ByteArray): String {
            // data must hold at least five bytes or indexing throws. The values read before
            // data[4] are only logged, not returned.
            val bit = StringUtils.byteToBit(data[1])
            Log.i(TAG, "refreshFactoryId: bit = $bit")
            val dataLength = data[2]//数据位2
            val bit1 = StringUtils.byteToBit(data[3])//bit1数据位3是数据长度和
            Log.i(TAG, "refreshFactoryId: bit1 = $bit1")
            val dataLengthBit = bit1.substring(4,8)
            val and = StringUtils.binaryToDecimal(dataLengthBit)
            Log.i(TAG, "refreshFactoryId: dataLength = $and")
            // Masking with 0xFF reads the byte as unsigned, so 0xC8 gives "200" rather than "-56".
            val factoryId = (data[4].toInt() and 0xFF).toString()//变为10进制
            Log.i(TAG, "refreshFactoryId: factoryId = $factoryId")
            return factoryId
        }
    }

}
