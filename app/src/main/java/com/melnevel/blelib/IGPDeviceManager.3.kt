package com.melnevel.blelib

import android.util.Log
import com.melnevel.blelib.bean.Back
import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.DeviceSettings
import com.melnevel.blelib.bean.Ins
import com.melnevel.blelib.bean.RealTimeTrace
import com.melnevel.blelib.bean.UserConfig
import com.melnevel.blelib.bean.UserConfigBean
import com.melnevel.blelib.bean.UserPhone
import com.melnevel.blelib.bean.WeatherData
import com.melnevel.blelib.device.IGPDevice
import com.melnevel.blelib.manager.CSCManager
import com.melnevel.blelib.pbfactory.AlertNotificationServiceFactory
import com.melnevel.blelib.pbfactory.ConfirmCommand
import com.melnevel.blelib.pbfactory.EnvironmentInformationServiceFactory
import com.melnevel.blelib.pbfactory.RealTimeTraceServiceFactory
import com.melnevel.blelib.pbfactory.UserConfigureServiceFactory
import com.melnevel.blelib.utils.Command

class IGPDeviceManager : CSCManager<IGPBleManagerCallback>() {
    private var iGPDeviceType: IGPDevice? = null

    fun writeDeviceInformation(settings: DeviceSettings, memberID: String?) {
        // ProtoBuf devices take a UserConfigBean, older devices take the raw settings
        val userConfigBean: Any = if (iGPDeviceType?.isSupportProtoBuf == true) {
            settings.run {
                UserConfigBean(
                    if (isGendar) 1 else 0,
                    weight.toInt(),
                    age,
                    height.toInt(),
                    wheelSize.toInt(),
                    bikeWeight.toInt(),
                    timezone,
                    memberID!!
                )
            }
        } else settings
        writeUART(WriteCommand.WriteDeviceInformation, userConfigBean) { type, bean, mSn ->
            iGPDeviceType?.let {

                if (it.isSupportProtoBuf) {
                    // This cast holds only while the device type matches the branch that built the
                    // bean above.
                    bean as UserConfigBean
                    writeProtoBufWithControlCommand(
                        UserConfigureServiceFactory().getMessage(
                            UserConfig.USER_CONFIG_OPERATE_TYPE.enum_USER_CONFIG_OPERATE_TYPE_SET,
                            bean
                        ), mSn
                    )
                } else {
                    writeCharacteristic(
                        mRxCharacteristic,
                        Command.sendWriteDeviceInformation((bean as DeviceSettings))
                    ).split().enqueue()
                }

            }
        }
    }

    fun startAlertNotificationService(isOpen: Boolean) {
        writeUART(WriteCommand.StartNotificationService, isOpen) { type, bean, mSn ->
            writeProtoBufWithControlCommand(
                AlertNotificationServiceFactory().getMessage(
                    Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_MAIN,
                    Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_CTRL,
                    null,
                    bean as Boolean
                ), mSn
            )
        }
    }

    fun sendPhoneCallIncomingNotification(
        name: String?,
        tel: String?,
        content: String?,
        time: String?
    ) {
        writeUART(
            WriteCommand.PhoneCallIncomingNotification,
            UserPhone(tel, name, content, time)
        ) { type, bean, mSn ->
            writeProtoBufWithControlCommand(
                AlertNotificationServiceFactory().getMessage(
                    Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_CALL,//拨打电话
                    Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_INCOMING_CALL,//来电
                    bean as UserPhone,
                    null
                ), mSn
            )
        }
    }

    fun sendPhoneCallOperation(
        name: String?,
        tel: String?,
        content: String?,
        time: String?,
        operationType: Ins.INS_OPERATE_TYPE
    ) {
        writeUART(
            WriteCommand.PhoneCallOperation,
            UserPhone(tel, name, content, time, operationType)
        ) { type, bean, mSn ->
            writeProtoBufWithControlCommand(
                AlertNotificationServiceFactory().getMessage(
                    Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_CALL,
                    (bean as UserPhone).operationType,
                    bean,
                    null
                ), mSn
            )
        }
    }

    /**
     * 短信
     */
    fun sendMessageIncomingNotification(
        name: String?,
        tel: String?,
        content: String?,
        time: String?
    ) {
        // Content is split by UTF-8 bytes, not characters, into chunks of at most 150 bytes, and
        // each chunk goes out as its own notification with the same sender and time. A 400-byte
        // text sends three messages of 150, 150 and 100 bytes. Null or empty content sends
        // nothing.
        content?.toByteArray()?.toList()?.chunked(150)?.forEach {
            writeUART(
                WriteCommand.MessageIncomingNotification,
                UserPhone(tel, name, String(it.toByteArray()), time)
            ) { type, bean, mSn ->
                writeProtoBufWithControlCommand(
                    AlertNotificationServiceFactory().getMessage(
                        Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_NOTE,
                        Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_INCOMING_NOTE,
                        bean as UserPhone,
                        null
                    ), mSn
                )
            }
        }

    }

    fun sendMessageOperation(
        name: String?,
        tel: String?,
        content: String?,
        time: String?,
        operationType: Ins.INS_OPERATE_TYPE
    ) {
        writeUART(
            WriteCommand.MessageOperation,
            UserPhone(tel, name, content, time, operationType)
        ) { type, bean, mSn ->
            writeProtoBufWithControlCommand(
                AlertNotificationServiceFactory().getMessage(
                    Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_NOTE,
                    (bean as UserPhone).operationType,
                    bean,
                    null
                ), mSn
            )
        }
    }

    fun readRealTimeTrackData() {
        writeUART(WriteCommand.ReadRealTimeTrackData) { type, bean, mSn ->
            writeProtoBufWithControlCommand(
                RealTimeTraceServiceFactory().getMessage(
                    RealTimeTrace.REAL_TIME_TRACE_OPERATE_TYPE.enum_REAL_TIME_TRACE_OPERATE_TYPE_GET
                ), mSn
            )
        }
    }

    fun sendWeatherInformation(weather: WeatherData) {
        // This log line needs a non-null airPressure and a non-empty threeDayWeather, or it throws
        // before anything is written.
        log(Log.DEBUG, "sendWeatherInformation" + "weatherIndex = " + weather.threeDayWeather!![0].weatherIndex.toString() + " , Pres = " + weather.airPressure!!.airPressure.toString())
        writeUART(WriteCommand.WeatherInformation, weather) { type, bean, mSn ->
            writeProtoBufWithControlCommand(
                EnvironmentInformationServiceFactory().getMessage(
                    Back.BACK_SERVICE_TYPE.enum_BACK_SERVICE_TYPE_WEATHER,
                    Back.BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_SEND,
                    bean as WeatherData
                ), mSn
            )
        }
    }

    fun sendWeatherError(weatherErrorType: WeatherErrorType) {
        log(Log.DEBUG, "sendWeatherError" + weatherErrorType)
        // This reuses the weather command type, but the bean here is the error code byte rather
        // than WeatherData.
        writeUART(WriteCommand.WeatherInformation, weatherErrorType.code) { type, bean, mSn ->
            ConfirmCommand(
                Common.service_type_index.enum_SERVICE_TYPE_INDEX_BACK.ordinal.toByte(),
                0xff.toByte(),
                Back.BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_SEND.ordinal.toByte(),
                0xff.toByte(),
                bean as Byte
            ).byte.let {
                // The error code travels inside the confirm command bytes, so an empty protobuf
                // body is paired with it.
                writeProtoBufWithControlCommand(
                    ByteArray(0) to it,
                    mSn
                )
            }
        }
    }
}
