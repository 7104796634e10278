/*
 * Robolectric tests of the work the device service does by itself for a bonded computer. It
 * answers a settings request with the member's body and bike data and forwards chat notifications
 * as message alerts, splitting long text. On a ride's end it sends the live-track data and syncs
 * at once. A further test hands a firmware zip to the Nordic DFU service. The tests shape the
 * member in the cloud or the service's own state, trigger an event on FakeBikeComputer or call a
 * service entry point, and then check the messages the computer received. The shared
 * MelnevelApp.igpDeviceService is cleared after each test.
 */
package com.melnevel.globalapp.device

import android.app.Application
import android.app.Notification
import android.content.Context
import android.os.Process
import android.service.notification.StatusBarNotification
import android.text.SpannableString
import com.garmin.fit.BufferEncoder
import com.garmin.fit.DateTime
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.RecordMesg
import com.melnevel.blelib.IGPDeviceManager
import com.melnevel.blelib.WriteCommand
import com.melnevel.blelib.bean.DevStatus
import com.melnevel.blelib.bean.RealTimeTrace
import com.melnevel.blelib.bean.Ins
import com.melnevel.blelib.bean.UserConfig
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.service.ActivityFileStatus
import com.melnevel.globalapp.igs620.service.ConstantConfigData
import com.melnevel.globalapp.igs620.service.DfuService
import com.melnevel.globalapp.igs620.service.TransmissionStatus
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.stubdevice.FakeBikeComputer
import no.nordicsemi.android.dfu.DfuBaseService
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** What the device service does on its own for a bonded device: settings it is asked for, message alerts, a ride's end; DFU. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeviceServiceJobsTest {

    /**
     * The application context for the member, the device and the services.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun release() {
        // Clears the static service so later tests do not reach this test's connection.
        MelnevelApp.igpDeviceService = null
    }

    /**
     * Gives a bonded service and computer with auto-sync off and a ride at 1_101_000_000.
     */
    private fun connected(email: String, address: String) = bondedWithoutAutoSync(context, email, address, 1_101_000_000L)

    @Test
    fun theDeviceAskingForItsSettingsGetsTheMembersBodyAndBikeData() {
        val (service, computer) = connected("t13-settings@test.org", "AA:BB:CC:13:06:01")
        // The member's data is changed in the cloud before the device asks, so the answer must
        // carry these values and not ones from setup.
        cloud("member/EditMemberInfo", "memberid" to UserIdentity(context).userIdEncrypted, "Weight" to "68", "Height" to "181",
            "BikeWeight" to "8", "BikeWheelSize" to "2105")
        // the device asks once the post-bond commands (the last: its status) are answered
        FakeBikeComputer.runUntil("the device idle") { computer.received.any { it is DevStatus.dev_status_msg } &&
            service.manager!!.getTaskSize() == 0 && service.manager!!.getCurrentTaskStatus() == WriteCommand.IDLE }
        // The computer asks for its settings only now, after the post-bond commands are done.
        computer.offerSettings()
        FakeBikeComputer.runUntil("the member's data written") { computer.received.any { it is UserConfig.user_config_msg } }
        // Worked values: weight 68 kg becomes 680 and bike weight 8 kg becomes 80, both in tenths.
        // Height 181 and wheel 2105 pass through unchanged.
        assertEquals(listOf(680, 80, 181, 2105), computer.userConfig.run { listOf(weight, bikeWeight, height, wheelDia) })
    }

    @Test
    fun aWeChatMessageReachesTheDeviceWhenAlertsAreOn() {
        val (service, computer) = connected("t13-wechat@test.org", "AA:BB:CC:13:06:02")
        // commit writes synchronously, so the alert setting is already on when the notification
        // arrives.
        context.getSharedPreferences(service.spName, Context.MODE_PRIVATE).edit().putBoolean("isNotificationOpened", true).commit()
        val message = Notification.Builder(context, "chat").setContentTitle("Anna").setContentText("At the bridge at 8").build()
        // The notification is posted under the chat app's package, with id 7, uid 1000 and the
        // current post time; the listener's ranking map is null.
        service.onNotificationPosted(StatusBarNotification("com.tencent.mm", "com.tencent.mm", 7, null, 1000, 0, message,
            Process.myUserHandle(), null, System.currentTimeMillis()), null)
        FakeBikeComputer.runUntil("the message") { computer.received.any { it is Ins.ins_msg } }
        val alert = computer.received.filterIsInstance<Ins.ins_msg>().single()
        assertEquals(Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_INCOMING_NOTE, alert.insOperateType)
        // The alert carries the notification's text, not its title.
        assertEquals("At the bridge at 8", alert.insDataMsg.content)
        // a chat app's styled text (not a plain String) is forwarded too
        val styled = Notification.Builder(context, "chat").setContentTitle(SpannableString("Ben"))
            .setContentText(SpannableString("Running late")).build()
        service.onNotificationPosted(StatusBarNotification("com.tencent.mm", "com.tencent.mm", 8, null, 1000, 0, styled,
            Process.myUserHandle(), null, System.currentTimeMillis()), null)
        // The count is cumulative: two alerts in total, so the styled one was forwarded as a
        // second message.
        FakeBikeComputer.runUntil("the styled message") { computer.received.filterIsInstance<Ins.ins_msg>().size == 2 }
        assertEquals("Running late", computer.received.filterIsInstance<Ins.ins_msg>().last().insDataMsg.content)
        // a Chinese text over 150 bytes goes out in parts split between whole characters
        val long = "周六8点在桥边集合，" + "我们一起骑到山顶再回来，路上注意安全。".repeat(4)
        val chinese = Notification.Builder(context, "chat").setContentTitle("Anna").setContentText(long).build()
        service.onNotificationPosted(StatusBarNotification("com.tencent.mm", "com.tencent.mm", 9, null, 1000, 0, chinese,
            Process.myUserHandle(), null, System.currentTimeMillis()), null)
        // The long text adds exactly two alerts, taking the total from 2 to 4.
        FakeBikeComputer.runUntil("the long message") { computer.received.filterIsInstance<Ins.ins_msg>().size == 4 }
        // Joining the two parts gives back the full text, so no character was dropped or cut at
        // the split.
        assertEquals(long, computer.received.filterIsInstance<Ins.ins_msg>().drop(2).joinToString("") { it.insDataMsg.content })
    }

    @Test
    fun aFinishedRideIsAskedForItsLiveTrackAndSyncedAtOnce() {
        val member = signIn(context, "t13-rideend@test.org")
        // Auto-sync is on, because the ride's end has to start a sync without a manual call.
        ConstantConfigData(context).isAutoSync = true
        val computer = savedBondedDevice(context, "iGS620", "AA:BB:CC:13:06:03", 1_101_500_000L)
        val service = connectedService()
        // The first sync must finish before the ride starts, so the upload checked later comes
        // from the ride's end.
        FakeBikeComputer.runUntil("the first sync") { service.transmissionStatus == TransmissionStatus.Finish }
        computer.changeCyclingStatus(DevStatus.DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_DOING)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) // the ride under way
        // Turns on live tracking with a local URL and track id 0, so the service has live-track
        // data to send to the device.
        service.mLiveTrackInformation.run { isEnableRealTimeTrack = true; realTimeTrackURL = "http://127.0.0.1/track"; realTimeTrackID = 0L }

        val ride = 1_101_600_000L
        computer.addRide(kotlin.io.path.createTempFile().toFile().apply {
            writeBytes(BufferEncoder(Fit.ProtocolVersion.V1_0).run {
                write(FileIdMesg().apply { type = com.garmin.fit.File.ACTIVITY; timeCreated = DateTime(ride) })
                write(RecordMesg().apply { timestamp = DateTime(ride); heartRate = 130 }); close()
            })
        })
        // Moving the computer from DOING to FREE is the ride's end that the service reacts to.
        computer.changeCyclingStatus(DevStatus.DEV_CYCLING_STATUS.DEV_CYCLING_STATUS_FREE)
        FakeBikeComputer.runUntil("the new ride uploaded") {
            service.mActivityList.any { it.activity.localTime == ride && it.fileStatus == ActivityFileStatus.Uploaded }
        }
        // The device was sent the live-track message during this flow.
        assertTrue(computer.received.any { it is RealTimeTrace.real_time_trace_msg })
        // The cloud file name is the ride's local time converted by ValueHelper plus ".fit", and
        // the upload check must list that name.
        val name = ValueHelper.convertFitTimeToFilenameString(service.mActivityList.first { it.activity.localTime == ride }.activity.localTime) + ".fit"
        assertTrue(cloud("activity/CheckIfUpload", "memberid" to member, "names" to name).contains(name))
    }

    @Test
    fun aBluetoothFirmwareFileGoesToNordicsDfuWhichChecksIt() {
        val computer = FakeBikeComputer.install(context, "iGS620", "AA:BB:CC:13:06:04")
        // The zip's content is the text the cloud serves for that firmware path.
        val zip = kotlin.io.path.createTempFile(suffix = ".zip").toFile().apply { writeText(cloud("download/firmware/ble-1.0.0.zip")) }
        val errors = mutableListOf<Int>()
        // Every error code the DFU library reports through the listener is collected in errors.
        IGPDeviceManager.upgradeByDFU(context, zip.path, DfuService::class.java, object : DfuProgressListenerAdapter() {
            override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) { errors += error }
        }, "iGS620", computer.address)
        // upgradeByDFU only requests the service, so the started intent is taken from the shadow
        // application.
        val started = shadowOf(context as Application).nextStartedService
        assertEquals(DfuService::class.java.name, started.component!!.className)
        // Robolectric does not run a started service by itself, so the DfuService is created and
        // given that intent with start id 1.
        Robolectric.buildService(DfuService::class.java, started).create().startCommand(0, 1)
        FakeBikeComputer.runUntil("Nordic's verdict on the file") { errors.isNotEmpty() }
        assertEquals(listOf(DfuBaseService.ERROR_FILE_NOT_FOUND), errors) // the stand-in's file holds no firmware image
    }
}
