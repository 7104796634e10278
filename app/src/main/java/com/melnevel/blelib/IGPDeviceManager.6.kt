package com.melnevel.blelib

import android.util.Log
import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.bean.Config
import com.melnevel.blelib.bean.Factory
import com.melnevel.blelib.bean.Sensor
import com.melnevel.blelib.manager.CSCManager
import com.melnevel.blelib.pbfactory.ComputerConfigureServiceFactory
import com.melnevel.blelib.pbfactory.ManufacturerServiceFactory
import com.melnevel.blelib.pbfactory.SensorConnectionServiceFactory
import java.io.File

/**
 * Builds protobuf requests for the manufacturer, configuration and sensor services and sends each
 * one through writeUART, paired with its WriteCommand. Every call creates a fresh factory
 * instance, so no builder state is shared between requests.
 */
class IGPDeviceManager: CSCManager<IGPBleManagerCallback>() {

    //*************************************************************************************************
    // Manufacturer Service
    //*************************************************************************************************
    fun readSerialNumber() {
        // No payload is passed, so the callback's second argument is ignored. The timestamp l that
        // writeUART supplies is forwarded unchanged to the control command.
        writeUART(WriteCommand.ReadSerialNumber) { _, _: Any?, l ->
            writeProtoBufWithControlCommand(
                message = ManufacturerServiceFactory().getMessage(Factory.FACTORY_OPERATE_TYPE.enum_FACTORY_OPERATE_TYPE_SN_GET),
                timeStamp = l
            )
        }
    }
    fun writeSerialNumber(sn: String) {
        // The serial number goes through writeUART and comes back as s, which is what the SN_SET
        // message is built from.
        writeUART(WriteCommand.WriteSerialNumber,sn) { _, s, l ->
            writeProtoBufWithControlCommand(
                message = ManufacturerServiceFactory().getMessage(
                    Factory.FACTORY_OPERATE_TYPE.enum_FACTORY_OPERATE_TYPE_SN_SET,
                    s
                ), timeStamp = l
            )
        }
    }
    /**
     * This only stores the file reference. Nothing here opens, creates or writes to it.
     */
    fun setLogFile(file: File) {
        mLogFile = file
    }
    //*************************************************************************************************
    // User Manager Service
    //*************************************************************************************************
    // User Infomation Service
    fun writeUserInformation(config: Config.user_data_msg) {
        // As with the other writes, the config built into the message is the lambda's own
        // parameter, which shadows the method argument of the same name.
        writeUART(
            WriteCommand.WriteUserInformation, config
        ) { _, config, l ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_USER)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SET)
                            .setUserDataMessage(config).build()
                    ), timeStamp = l
                )
            }
    }
    /**
     * Reads carry no payload. The request sets only the service, config service and GET operation,
     * and leaves the data fields unset.
     */
    fun readUserInformation() {
        writeUART(
            WriteCommand.ReadUserInformation
        ) { _, _: Any?, l ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_USER)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_GET)
                            .build()
                    ), timeStamp = l
                )
            }
    }
    // Page Configure Service
    fun writePage(vararg config: Config.page_msg) {
        // The vararg arrives as an array and goes to writeUART as the payload. The callback gets
        // it back as a nullable value, so pageMsgs!! throws a NullPointerException if that value
        // is null. Calling with no arguments still sends a SET, just with an empty page list.
        writeUART(WriteCommand.WritePage,
            config
        ) { _, pageMsgs, l ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_PAGE)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SET)
                            .addAllPageMessage(pageMsgs!!.asIterable()).build()
                    ), timeStamp = l
                )
            }
    }
    /**
     * The page read mirrors readUserInformation and differs only in the PAGE config service type.
     */
    fun readPage() {
        writeUART( WriteCommand.ReadPage
        ) { _, _: Any?, l ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_PAGE)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_GET)
                            .build()
                    ), timeStamp = l
                )
            }
    }
    // Bike Infomation Service
    fun writeBikeInformation(vararg config: Config.bike_msg) {
        // All bike messages go out in one SET request. bikeMsgs!! throws if the callback passes
        // null, and an empty vararg sends a SET with no bikes.
        writeUART(
            WriteCommand.WriteBikeInformation, config
        ) { _, bikeMsgs, l ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_BIKE)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_SET)
                            .addAllBikeMessage(bikeMsgs!!.asIterable()).build()
                    ), timeStamp = l
                )
            }
    }
    /**
     * Same shape as writeBikeInformation but with the ADD operation, so every given bike is
     * carried in a single request.
     */
    fun addBikeInformation(vararg config: Config.bike_msg) {
        writeUART(
            WriteCommand.AddBikeInformation, config
        ) { _, bikeMsgs, l ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_BIKE)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_ADD)
                            .addAllBikeMessage(bikeMsgs!!.asIterable()).build()
                    ), timeStamp = l
                )
            }
    }
    /**
     * Same shape as writeBikeInformation but with the DEL operation. Which bikes are removed
     * depends only on the messages passed here.
     */
    fun deleteBikeInformation(vararg config: Config.bike_msg) {
        writeUART(
            WriteCommand.DeleteBikeInformation,
            config
        ) { _, bikeMsgs, l ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_BIKE)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_DEL)
                            .addAllBikeMessage(bikeMsgs!!.asIterable()).build()
                    ), timeStamp = l
                )
            }
    }
    /**
     * The bike read sends a GET with no bike messages, so it requests the list rather than one
     * entry.
     */
    fun readBikeInformation() {
        writeUART(
            WriteCommand.ReadBikeInformation
        ) { _, _: Any?, l ->
                writeProtoBufWithControlCommand(
                    message = ComputerConfigureServiceFactory().getMessage(
                        Config.config_msg.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
                            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_BIKE)
                            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_GET)
                            .build()
                    ), timeStamp = l
                )
            }
    }
    //*************************************************************************************************
    // Sensor Connection Service
    //*************************************************************************************************
    fun readSensorList() {
        // The sensor request sets only the service type and GET, with no sensor data attached.
        writeUART(WriteCommand.ReadSensorList
        ) { _, _: Any?, l ->
                writeProtoBufWithControlCommand(
                    message = SensorConnectionServiceFactory().getMessage(
                        Sensor.sensor_message.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR)
                            .setSensorOperateType(Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_GET)
                            .build()
                    ), timeStamp = l
                )
            }
    }
    fun connectSensor(sensorDataMsg: Sensor.sensor_data_message) {
        Log.e("connectSensor", "start connect sensor"+"+${sensorDataMsg.sensorType}")
        // The lambda parameter shadows the method argument, so the request is built from the value
        // writeUART hands back to the callback, not from the captured sensorDataMsg.
        writeUART(
            WriteCommand.ConnectSensor, sensorDataMsg
        ) { _, sensorDataMsg, l ->
                writeProtoBufWithControlCommand(
                    message = SensorConnectionServiceFactory().getMessage(
                        Sensor.sensor_message.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR)
                            .setSensorOperateType(Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_CONNECT)
                            .addSensorDataMsg(sensorDataMsg).build()
                    ), timeStamp = l
                )
            }
    }
    /**
     * Same as connectSensor except for the SET operation. Exactly one sensor message is added per
     * request.
     */
    fun setSensor(sensorDataMsg: Sensor.sensor_data_message) {
        writeUART(
            WriteCommand.SetSensor, sensorDataMsg
        ) { _, sensorDataMsg, l ->
                writeProtoBufWithControlCommand(
                    message = SensorConnectionServiceFactory().getMessage(
                        Sensor.sensor_message.newBuilder()
                            .setServiceType(Common.service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR)
                            .setSensorOperateType(Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_SET)
                            .addSensorDataMsg(sensorDataMsg).build()
                    ), timeStamp = l
                )
            }
    }
}
