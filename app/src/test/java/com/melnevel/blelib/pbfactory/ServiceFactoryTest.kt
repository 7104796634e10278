/*
 * Tests that each protobuf service factory builds the message its arguments describe and pairs it
 * with a 20-byte confirm frame. Each getMessage returns the encoded message and that frame. The
 * frame helper decodes the frame with TransmitCompleteCommand and checks its service, operation,
 * size and CRC fields against the message. It then hands the message bytes to parseFrom, and the
 * tests read the fields back, including fields the factory must leave unset. A few calls skip the
 * frame check and parse only the first half of the pair.
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.AirPressure
import com.melnevel.blelib.bean.Back
import com.melnevel.blelib.bean.Ble
import com.melnevel.blelib.bean.BleData
import com.melnevel.blelib.bean.Common.service_type_index
import com.melnevel.blelib.bean.Config
import com.melnevel.blelib.bean.CyclingData
import com.melnevel.blelib.bean.DayWeather
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.DevVerInfo
import com.melnevel.blelib.bean.Factory
import com.melnevel.blelib.bean.Firmware
import com.melnevel.blelib.bean.FirmwareData
import com.melnevel.blelib.bean.Ins
import com.melnevel.blelib.bean.Map
import com.melnevel.blelib.bean.MapData
import com.melnevel.blelib.bean.RealTimeTrace
import com.melnevel.blelib.bean.RoutePlan
import com.melnevel.blelib.bean.Sensor
import com.melnevel.blelib.bean.TeamInfo
import com.melnevel.blelib.bean.TeamInformationBean
import com.melnevel.blelib.bean.Training
import com.melnevel.blelib.bean.UserConfig
import com.melnevel.blelib.bean.UserConfigBean
import com.melnevel.blelib.bean.UserPhone
import com.melnevel.blelib.bean.WeatherData
import com.melnevel.blelib.bean.Wifi
import com.melnevel.blelib.utils.CRC8
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ServiceFactoryTest {

    /** The confirm frame names the service and operation and carries the size and CRC of the message. */
    private fun frame(pair: Pair<ByteArray, ByteArray>, service: service_type_index, operation: Int, second: Int = 0xFF): ByteArray {
        val command = TransmitCompleteCommand(pair.second)
        assertEquals(20, pair.second.size)
        assertEquals(1.toByte(), command.commandType)
        assertEquals(service.ordinal.toByte(), command.mainService)
        // Factories without a sub-service are expected to put 0xFF in the second service byte,
        // which is the default of the second parameter.
        assertEquals(second.toByte(), command.secondService)
        assertEquals(operation.toByte(), command.mainOperation)
        assertEquals(pair.first.size, command.dataSize)
        // dataSize and protoBufCRC describe the first half of the pair, so the frame is tied to
        // that exact message.
        assertEquals(CRC8.calcCrc8(pair.first), command.protoBufCRC)
        assertEquals(1.toByte(), command.endType)
        // The last byte is CRC8 of the 19 bytes before it, so totalCRC is checked against a copy
        // without it.
        assertEquals(CRC8.calcCrc8(pair.second.copyOf(19)), command.totalCRC)
        // Returns the protobuf bytes so the caller can parse them once the frame passes.
        return pair.first
    }

    @Test
    fun transferFactoriesBuildTheirMessages() {
        // A single file flag with timestamp 1000, spread into the factory's vararg parameter
        // below.
        val flags = arrayOf(CyclingData.cycling_data_file_flag_message.newBuilder().setTimestamp(1000).build())
        var op = CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_GET
        // FILE_GET carries the flags, and the parsed message must keep both the operation and the
        // flag's timestamp.
        val cycling = CyclingData.cycling_data_msg.parseFrom(frame(CyclingDataServiceFactory().getMessage(op, *flags), service_type_index.enum_SERVICE_TYPE_INDEX_CYCLING_DATA, op.number))
        assertEquals(op, cycling.cyclingDataOperateType)
        assertEquals(1000, cycling.getCyclingDataFileFlagMsg(0).timestamp)

        val upload = CyclingData.cycling_data_auto_upload_message.newBuilder().setCyclingDataUrl("http://127.0.0.1/up").setStatus(1).build()
        op = CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_AUTO_UPLOAD
        // AUTO_UPLOAD takes its message through the named wifiUploadData argument, and only the
        // protobuf half is parsed. With no flags given, the repeated flag list stays empty.
        val auto = CyclingData.cycling_data_msg.parseFrom(CyclingDataServiceFactory().getMessage(op, wifiUploadData = upload).first)
        assertEquals("http://127.0.0.1/up", auto.cyclingDataAutoUploadMsg.cyclingDataUrl)
        assertEquals(0, auto.cyclingDataFileFlagMsgCount)

        val routeOp = RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_SEND
        // Line ids and extensions are passed as parallel arrays. The assert below expects them
        // joined with a dot, so "12" with "fit" gives "12.fit".
        val route = RoutePlan.route_plan_data_msg.parseFrom(frame(RoutePlanServiceFactory().getMessage(routeOp, arrayOf("12", "13"), arrayOf("fit", "gpx"), byteArrayOf(7, 8)),
            service_type_index.enum_SERVICE_TYPE_INDEX_ROUTE_PLAN, routeOp.ordinal))
        assertEquals(listOf("12.fit", "13.gpx"), route.lineIdList)
        assertArrayEquals(byteArrayOf(7, 8), route.fileContent.toByteArray())

        val fwOp = Firmware.FIRMWARE_OPERATE_TYPE.enum_FIRMWARE_OPERATE_TYPE_MCU_UPDATE
        // Only the MCU version, URL and progress are given, so the BLE version must stay unset, as
        // the last assert checks.
        val firmware = Firmware.firmware_msg.parseFrom(frame(FirmwareUpgradeServiceFactory().getMessage(fwOp, FirmwareData(mcuVersion = 205, url = "http://127.0.0.1/fw", progress = 40)),
            service_type_index.enum_SERVICE_TYPE_INDEX_FIRMWARE, fwOp.number)).firmwareDataMsg
        assertEquals(205, firmware.mcuFirmwareVer)
        assertEquals(40, firmware.process)
        assertEquals("http://127.0.0.1/fw", firmware.url)
        assertTrue(!firmware.hasBleFirmwareVer())

        val bleOp = Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_CONNECT_STATUS
        // BleData(1, "m-9") becomes the first repeated entry, with status 1 and member id "m-9".
        val ble = Ble.ble_msg.parseFrom(frame(PairBondServiceFactory().getMessage(bleOp, BleData(1, "m-9")), service_type_index.enum_SERVICE_TYPE_INDEX_BLE, bleOp.number))
        assertEquals("m-9", ble.getBleDataMsg(0).memberId)
        assertEquals(1, ble.getBleDataMsg(0).status)

        val rttOp = RealTimeTrace.REAL_TIME_TRACE_OPERATE_TYPE.enum_REAL_TIME_TRACE_OPERATE_TYPE_GET
        // A GET for the real-time trace takes no data, so the test only checks that the operation
        // survives the round trip.
        assertEquals(rttOp, RealTimeTrace.real_time_trace_msg.parseFrom(frame(RealTimeTraceServiceFactory().getMessage(rttOp),
            service_type_index.enum_SERVICE_TYPE_INDEX_REAL_TIME_TRACE, rttOp.number)).realTimeTraceOperateType)

        val trOp = Training.TRAINING_OPERATE_TYPE.enum_TRAINING_OPERATE_TYPE_SET
        // The workout id, name, extension and content are positional, and id 77 and the three
        // content bytes must come back unchanged.
        val workout = Training.training_message.parseFrom(frame(WorkoutServiceFactory().getMessage(trOp, 77L, "intervals", "fit", byteArrayOf(1, 2, 3)),
            service_type_index.enum_SERVICE_TYPE_INDEX_TRAINING, trOp.number)).trainingDataMsg
        assertEquals(77, workout.fileId)
        assertEquals("intervals", workout.fileName)
        assertArrayEquals(byteArrayOf(1, 2, 3), workout.fileContent.toByteArray())

        val mapOp = Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_DOWNLOAD
        // MapData is built without a URL, so the first map entry must report none.
        val map = Map.map_msg.parseFrom(frame(MapManagementServiceFactory().getMessage(mapOp, MapData(mapId = 3, areaId = "eu-1", areaType = 2)),
            service_type_index.enum_SERVICE_TYPE_INDEX_MAP, mapOp.ordinal)).getMapDataMsg(0)
        assertEquals(3, map.mapId)
        assertEquals("eu-1", map.areaId)
        assertTrue(!map.hasUrl())
    }

    @Test
    fun settingFactoriesBuildTheirMessages() {
        val insOp = Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_INCOMING_NOTE
        // For alert notifications the second service byte is expected to be the Ins service type,
        // here NOTE, rather than the 0xFF default.
        val ins = Ins.ins_msg.parseFrom(frame(AlertNotificationServiceFactory().getMessage(Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_NOTE, insOp, UserPhone("10086", "Ann", "hi", "12:00")),
            service_type_index.enum_SERVICE_TYPE_INDEX_INS, insOp.ordinal, Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_NOTE.ordinal))
        assertEquals("Ann", ins.insDataMsg.name)
        // The phone number is stored as bytes, so it is read back as UTF-8.
        assertEquals("10086", ins.insDataMsg.telNum.toStringUtf8())
        // A CTRL call with no UserPhone and true as the last argument must produce config 1. Its
        // frame is not checked.
        val ctrl = Ins.ins_msg.parseFrom(AlertNotificationServiceFactory().getMessage(Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_MAIN, Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_CTRL, null, true).first)
        assertEquals(1, ctrl.config)

        val page = Config.config_msg.newBuilder().setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG)
            .setConfigSeviceType(Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_PAGE)
            .setConfigOperateType(Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_GET).build()
        // The config factory sends a caller-built message as it is, so the parsed bytes must equal
        // the input. Its frame carries the config service type as the second byte.
        assertEquals(page, Config.config_msg.parseFrom(frame(ComputerConfigureServiceFactory().getMessage(page), service_type_index.enum_SERVICE_TYPE_INDEX_CONFIG,
            Config.CONFIG_OPERATE_TYPE.enum_CONFIG_OPERATE_TYPE_GET.ordinal, Config.CONFIG_SERVICE_TYPE.enum_CONFIG_SERVICE_TYPE_PAGE.ordinal)))

        val stOp = DevStatus.DEV_STATUS_OPERATE_TYPE.enum_DEV_STATUS_OPERATE_TYPE_GET
        // Status and version requests carry nothing but the operation, so the parsed message is
        // checked only for that.
        assertEquals(stOp, DevStatus.dev_status_msg.parseFrom(frame(DeviceStatusServiceFactory().getMessage(stOp), service_type_index.enum_SERVICE_TYPE_INDEX_DEV_STATUS, stOp.ordinal)).opType)
        val verOp = DevVerInfo.OPERATE_TYPE.enum_OPERATE_TYPE_GET
        assertEquals(verOp, DevVerInfo.dev_ver_info_msg.parseFrom(frame(DeviceVersionInfoServiceFactory().getMessage(verOp), service_type_index.enum_SERVICE_TYPE_INDEX_DEV_VER_INFO, verOp.ordinal)).operateType)

        // One day of weather with maximum temperature 25, plus pressure 1013, and no current
        // weather.
        val weather = WeatherData(threeDayWeather = listOf(DayWeather(3, 25, 14, 60, "2024-05-01")), airPressure = AirPressure(1013))
        val back = Back.back_msg.parseFrom(frame(EnvironmentInformationServiceFactory().getMessage(Back.BACK_SERVICE_TYPE.enum_BACK_SERVICE_TYPE_WEATHER, Back.BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_SEND, weather),
            service_type_index.enum_SERVICE_TYPE_INDEX_BACK, Back.BACK_OPERATE_TYPE.enum_BACK_OPERATE_TYPE_SEND.ordinal, Back.BACK_SERVICE_TYPE.enum_BACK_SERVICE_TYPE_WEATHER.ordinal))
        assertEquals(25, back.getThreeDaysMsg(0).maxTemp)
        assertEquals(1013, back.airPressureMsg.airPressure)
        assertTrue(!back.hasCurMsg())

        val snOp = Factory.FACTORY_OPERATE_TYPE.enum_FACTORY_OPERATE_TYPE_SN_SET
        // The factory SN set wraps the serial in a repeated entry, and the first one must read
        // "SN42".
        assertEquals("SN42", Factory.factory_msg.parseFrom(frame(ManufacturerServiceFactory().getMessage(snOp, "SN42"), service_type_index.enum_SERVICE_TYPE_INDEX_FACTORY, snOp.ordinal)).getFactoryDataMsg(0).sn)

        val sensor = Sensor.sensor_message.newBuilder().setServiceType(service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR)
            .setSensorOperateType(Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_GET).build()
        assertEquals(sensor, Sensor.sensor_message.parseFrom(frame(SensorConnectionServiceFactory().getMessage(sensor), service_type_index.enum_SERVICE_TYPE_INDEX_SENSOR,
            Sensor.SENSOR_OPERATE_TYPE.enum_SENSOR_OPERATE_TYPE_GET.ordinal)))

        // The team factory takes only the member list, and its frame is expected to carry the SET
        // operation.
        val team = TeamInfo.team_info_msg.parseFrom(frame(TeamInformationServiceFactory().getMessage(listOf(TeamInformationBean("Bo", 30.5, 114.25, 1))),
            service_type_index.enum_SERVICE_TYPE_INDEX_TEAM_INFO, TeamInfo.TEAM_INFO_OPERATE_TYPE.enum_TEAM_INFO_OPERATE_TYPE_SET.ordinal))
        assertEquals("Bo", team.getTeamInfoDataMessage(0).nickName)

        val ucOp = UserConfig.USER_CONFIG_OPERATE_TYPE.enum_USER_CONFIG_OPERATE_TYPE_SET
        val user = UserConfig.user_config_msg.parseFrom(frame(UserConfigureServiceFactory().getMessage(ucOp, UserConfigBean(1, 70, 30, 178, 2100, 9, 28800, "m-1")),
            service_type_index.enum_SERVICE_TYPE_INDEX_USER_CONFIG, ucOp.ordinal)).userConfigDataMessage
        // Weight 70 and bike weight 9 come back as 700 and 90, so the factory scales both by ten.
        assertEquals(700, user.weight)
        assertEquals(90, user.bikeWeight)
        assertEquals("m-1", user.memberId)

        val wifiOp = Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_ASSIGN_SSID
        // The Wi-Fi data message is built by the caller, and the first repeated entry must keep
        // its SSID and key.
        val wifi = Wifi.wifi_msg.parseFrom(frame(WiFiSettingServiceFactory().getMessage(wifiOp, Wifi.wifi_data_message.newBuilder().setSsid("home").setKey("pw").build()),
            service_type_index.enum_SERVICE_TYPE_INDEX_WIFI, wifiOp.ordinal)).getWifiDataMsg(0)
        assertEquals("home", wifi.ssid)
        assertEquals("pw", wifi.key)
    }
}
