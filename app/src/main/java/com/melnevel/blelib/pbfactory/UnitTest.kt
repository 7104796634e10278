/*
 * Builds sample BLE command pairs through the service factories and prints both byte arrays as hex
 * for manual inspection. Each test calls a factory's getMessage and hands the pair to
 * printCommand, which shows the first array as PB content and the second as confirm content. A few
 * tests also decode the first array with the generated parseFrom and print the result. testAll
 * finds the other methods by reflection and invokes them on the companion one after another.
 */
package com.melnevel.blelib.pbfactory

import com.melnevel.blelib.bean.CyclingData
import com.melnevel.blelib.bean.Ins
import com.melnevel.blelib.bean.Map
import com.melnevel.blelib.bean.RoutePlan
import com.melnevel.blelib.bean.UserPhone
import com.melnevel.blelib.bean.Wifi
import com.melnevel.blelib.utils.StringUtils

class UnitTest {
    companion object {

        fun testANCS() {
            val message = UserPhone("Test User", "10000000000", "This is a test content\uD83D\uDE02", "2019-04-08 14：21")
            // Service type NOTE with operate type INCOMING_NOTE wraps the UserPhone record into
            // the pair that printCommand prints.
            val messageBytes =
                AlertNotificationServiceFactory().getMessage(Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_NOTE,
                    Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_INCOMING_NOTE,
                    message)
            println(message)
            println("\n")
            printCommand(messageBytes)
        }

        /**
         * A null pair prints nothing and returns at once; otherwise each array is rendered by
         * StringUtils.bytesToHexString under its own header.
         */
        private fun printCommand(commandPair: Pair<ByteArray, ByteArray>?) {
            if (commandPair == null) return
            // 1、协议内容

            println("UART 1 PB Content:\n")
            val protol = StringUtils.bytesToHexString(commandPair.first)
            println(protol)
            println("\n")
            println("~~~~~~~~~~~~~\n")
            // 3、确认命令内容
            println("UART 2 Confirm Content:\n")
            val confirm = StringUtils.bytesToHexString(commandPair.second)
            println(confirm)
            println("\n\n")

        }


        /**
         * Sends the CTRL operation twice, status 0 under the off label and status 1 under the on
         * label, so the two encodings can be compared side by side.
         */
        fun testWifiStatus() {
            val commandPair =
                WiFiSettingServiceFactory().getMessage(Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_CTRL,
                    Wifi.wifi_data_message.newBuilder().setStatus(0).build()
                )
            println("wifi 关:\n")
            printCommand(commandPair)

            val commandPair2 =
                WiFiSettingServiceFactory().getMessage(Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_CTRL,
                    Wifi.wifi_data_message.newBuilder().setStatus(1).build()
                )
            println("wifi 开:\n")
            printCommand(commandPair2)

        }

        fun testWifiList() {
            val commandPair =
                WiFiSettingServiceFactory().getMessage(Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_LIST_GET,null)
            printCommand(commandPair)
        }

        fun testConnectWifi() {
            val commandPair =
                WiFiSettingServiceFactory().getMessage(Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_ASSIGN_SSID,
                    Wifi.wifi_data_message.newBuilder().setSsid("test1").setKey("123456").build())
            printCommand(commandPair)

            // This second command sets no key, so the key field stays unset in the data message.
            val commandPair2 =
                WiFiSettingServiceFactory().getMessage(Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_ASSIGN_SSID,
                    Wifi.wifi_data_message.newBuilder().setSsid("test2").build())
            printCommand(commandPair2)
        }

        fun testReadMapList() {
            val commandPair =
                MapManagementServiceFactory().getMessage(Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_LIST_GET)
            printCommand(commandPair)
        }

        fun testReadMapUpdateProgress() {
            val commandPair =
                MapManagementServiceFactory().getMessage(Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_TYPE_PROGRESS_GET)
            printCommand(commandPair)
        }

        fun testCancelDownloadMap() {
            val commandPair =
                MapManagementServiceFactory().getMessage(Map.MAP_OPERATE_TYPE.enum_MAP_OPERATE_YPTE_CANCEL_DOWNLOAD)
            printCommand(commandPair)
        }


        fun testSetRoadPlan() {
            val command = RoutePlanServiceFactory().getMessage(RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILE_USE, arrayOf("123123"))
            printCommand(command)
        }


        fun testAll() {
            this::class.java.declaredMethods.forEach {
                // Runs every declared method except testAll and printCommand
                if (!((it.name != "testAll") xor (it.name != "printCommand"))) {
                    it.returnType
                    println(it.name + "\n")
                    // Each method is invoked with the companion as receiver and no arguments, in
                    // whatever order declaredMethods returns, which reflection does not fix.
                    it.invoke(Companion)
                }

            }

        }

        fun testDeleteRoadPlanByID() {
            val ls = longArrayOf(123123, 2234)
            // Each Long id becomes its decimal string, so 123123 and 2234 become "123123" and
            // "2234", the same string-array form testSetRoadPlan passes.
            val command = RoutePlanServiceFactory().getMessage(RoutePlan.ROUTE_PLAN_OPERATE_TYPE.enum_ROUTE_PLAN_OPERATE_TYPE_FILES_DEL,
                ls.map { it.toString() }.toTypedArray())
            printCommand(command)
            // Decodes the first array as route_plan_data_msg and prints it, showing the ids the
            // payload carries.
            print(RoutePlan.route_plan_data_msg.parseFrom(command.first))

        }

        fun testActivityByID() {
            // The anonymous object's enclosing method is this test, so its own name is printed as
            // a header.
            println(object {}.javaClass.enclosingMethod?.name)
            val ls = longArrayOf(868095628L)
            // Each id becomes a file flag whose timestamp is the id narrowed to Int; 868095628
            // fits in Int and stays unchanged, while larger ids would keep only their low 32 bits.
            // The spread operator passes the flags as separate varargs.
            val command = CyclingDataServiceFactory().getMessage(CyclingData.CYCLING_DATA_OPERATE_TYPE.enum_CYCLING_DATA_OPERATE_TYPE_FILE_DEL,
                *ls.map {
                    CyclingData.cycling_data_file_flag_message.newBuilder()
                        .setTimestamp(it.toInt()).build()
                }.toTypedArray())
            printCommand(command)
            print(CyclingData.cycling_data_msg.parseFrom(command.first))
        }

        fun testSetWifi() {
            val commandPair =
                WiFiSettingServiceFactory().getMessage(Wifi.WIFI_OPERATE_TYPE.enum_WIFI_OPERATE_TYPE_CTRL,Wifi.wifi_data_message.newBuilder().setOpenStatus(1).build() )
            printCommand(commandPair)
            // The first array is the wifi_msg serialized by getMessage, so parsing it prints the
            // built message with openStatus 1.
            print(Wifi.wifi_msg.parseFrom(commandPair.first))
        }
    }
}
