/*
 * Robolectric tests that run IGPDeviceService against a FakeBikeComputer. Each test first uses the
 * shared helpers to sign a member in on the cloud and save a bonded device with a one-minute ride,
 * then starts the service. It polls FakeBikeComputer.runUntil until the service or the device
 * reaches a state, then checks what the device received in computer.received, what the cloud
 * reports, or the service's own fields. The tests cover reconnecting at start, syncing and
 * uploading, bonding, calls, texts and weather. EndedCalls replaces the TelecomManager shadow in
 * the call test so that the phone calls the service ends can be counted.
 */
package com.melnevel.globalapp.device

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import com.melnevel.blelib.ConnectStatus
import com.melnevel.blelib.bean.Back
import com.melnevel.blelib.bean.Ble
import com.melnevel.blelib.bean.Ins
import com.melnevel.globalapp.common.ValueHelper
import com.melnevel.globalapp.igs620.service.ActivityFileStatus
import com.melnevel.globalapp.igs620.service.ConstantConfigData
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.igs620.service.TransmissionStatus
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowTelecomManager

/** The device service on its own: reconnect at start, post-bond setup, auto-sync with upload, time zone, link loss. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeviceServiceTest {

    /**
     * The Robolectric application. Preferences, system services and broadcasts all go through it,
     * so the service started in each test sees what the test sets here.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun startReconnectsTheSavedDeviceSetsItUpAndUploadsItsNewRide() {
        // signIn registers the account through the cloud endpoints and stores the member id in
        // UserIdentity. The id is matched later against the upload check and the device's profile.
        val member = signIn(context, "t13-sync@test.org")
        // This installs the device, marks it bonded, saves it with Util.saveIgsDevice and gives it
        // 60 FIT records starting at 1_100_000_000. Auto-sync is not switched off here, so the
        // service is expected to fetch and upload the ride without a tap.
        val computer = savedBondedDevice(context, "iGS620", "AA:BB:CC:13:00:01", 1_100_000_000L)

        // The service is only created, not bound, and is not put in MelnevelApp. It has to find
        // and reconnect the saved device on its own.
        val service = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        // Both conditions are needed. The loop ends only when the transfer status reads Finish and
        // at least one activity has been listed.
        FakeBikeComputer.runUntil("the ride uploaded") {
            service.transmissionStatus == TransmissionStatus.Finish && service.mActivityList.isNotEmpty()
        }

        // single() also fails unless exactly one activity was fetched, the one ride added above.
        assertEquals(ActivityFileStatus.Uploaded, service.mActivityList.single().fileStatus)
        // The upload name is built from the activity's localTime through ValueHelper, with ".fit"
        // appended. The cloud check is asked for that name for this member and must return it.
        val name = ValueHelper.convertFitTimeToFilenameString(service.mActivityList.single().activity.localTime) + ".fit"
        assertTrue(cloud("activity/CheckIfUpload", "memberid" to member, "names" to name).contains(name))
        // The firmware code the device reports after setup. connectedService waits for the same
        // value.
        assertEquals(101, service.firmwareCode)

        // a time-zone change sends the profile with the zones
        context.sendBroadcast(Intent(Intent.ACTION_TIMEZONE_CHANGED))
        // The profile counts as sent once the device's stored user carries the signed-in member
        // id.
        FakeBikeComputer.runUntil("the profile") { computer.user.memberId == member }
        // A positive hrmCount shows that the zone section came with the profile.
        assertTrue(computer.user.sectionData.hrmCount > 0)

        // the link drops: the tasks and the finished sync are cleared
        computer.linkLoss()
        // After the link loss the transfer status must fall back to NotStarted. The next assertion
        // checks that the activity list was emptied too.
        FakeBikeComputer.runUntil("the loss seen") { service.transmissionStatus == TransmissionStatus.NotStarted }
        assertTrue(service.mActivityList.isEmpty())
    }

    @Test
    @Config(shadows = [EndedCalls::class])
    fun callsReachTheDeviceOnlyWhenNotificationsAreOn() {
        // The helper grants READ_CALL_LOG and READ_PHONE_STATE before the service is created, then
        // connects with auto-sync off.
        val (service, computer) = connectedWithPhoneAccess("t13-calls@test.org", "AA:BB:CC:13:00:03")
        val phone = shadowOf(context.getSystemService(TelephonyManager::class.java))
        // The notification flag is not set yet, so this ring and the idle after it must reach the
        // device as nothing.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "+4930123456")
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "")
        // The condition holds at once, so this wait ends at its first check. The assertion after
        // it expects that no ins_msg arrived.
        FakeBikeComputer.runUntil("a quiet moment") { true }
        assertTrue(computer.received.none { it is Ins.ins_msg })

        // Writes the flag into the service's own preferences file, named by spName. commit()
        // writes it before the next ring.
        context.getSharedPreferences(service.spName, Context.MODE_PRIVATE).edit().putBoolean("isNotificationOpened", true).commit()
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "+4930123456")
        FakeBikeComputer.runUntil("the ring") { computer.received.any { it is Ins.ins_msg } }
        val ring = computer.received.filterIsInstance<Ins.ins_msg>().single()
        assertEquals(Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_INCOMING_CALL, ring.insOperateType)
        // The incoming-call message carries the caller's number in telNum as UTF-8.
        assertEquals("+4930123456", ring.insDataMsg.telNum.toStringUtf8())
        val calls = phone.listener // the platform passes the number on with every state (READ_CALL_LOG granted); the shadow only with RINGING
        // Calling the listener directly passes the number with OFFHOOK and IDLE too. RINGING then
        // OFFHOOK is expected as an answer; RINGING then IDLE with no OFFHOOK is expected as a
        // reject.
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "+4930123456") // answered, then hung up
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "+4930123456")
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "+4930123456") // rung out unanswered
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "+4930123456")
        calls.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "+4930123456") // the next call queues behind the missed one's reject
        // The count reaches five when the first ring and the four messages from the sequence above
        // have all arrived.
        FakeBikeComputer.runUntil("answer, ring, reject, ring") { computer.received.count { it is Ins.ins_msg } >= 5 }
        // The expected order is ring, answer, ring, reject, ring. The last ring is listed after
        // the reject of the missed call.
        assertEquals(listOf(Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_INCOMING_CALL, Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_ANSWER_CALL,
            Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_INCOMING_CALL, Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_REJECT_CALL,
            Ins.INS_OPERATE_TYPE.enum_INS_OPERATE_TYPE_INCOMING_CALL),
            computer.received.filterIsInstance<Ins.ins_msg>().map { it.insOperateType })
        // Shadow.extract returns the EndedCalls instance that stands behind the TelecomManager, so
        // its ended counter can be read.
        val telecom = Shadow.extract<EndedCalls>(context.getSystemService(TelecomManager::class.java))
        assertEquals(0, telecom.ended) // the device confirming the missed call's reject ends no call

        // A reject coming from the device side must make the service end the phone call exactly
        // once.
        computer.rejectCall()
        FakeBikeComputer.runUntil("the call ended") { telecom.ended == 1 }
    }

    @Test
    fun anIncomingTextReachesTheDevice() {
        // Connects with call and phone-state permissions and auto-sync off. The notification flag
        // is then set, so the text is forwarded.
        val (service, computer) = connectedWithPhoneAccess("t13-sms@test.org", "AA:BB:CC:13:00:05")
        context.getSharedPreferences(service.spName, Context.MODE_PRIVATE).edit().putBoolean("isNotificationOpened", true).commit()
        // The SMS_RECEIVED intent carries one 3gpp PDU. Its hex string is split two characters at
        // a time into bytes.
        context.sendBroadcast(Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("format", "3gpp").putExtra("pdus",
            arrayOf<Any>("07917283010010F5040BC87238880900F10000993092516195800AE8329BFD4697D9EC37".chunked(2).map { it.toInt(16).toByte() }.toByteArray())))
        FakeBikeComputer.runUntil("the text") { computer.received.any { it is Ins.ins_msg } }
        val text = computer.received.filterIsInstance<Ins.ins_msg>().single()
        // A text goes out as a NOTE service message. Its content must be the decoded body,
        // "hellohello".
        assertEquals(Ins.INS_SERVICE_TYPE.enum_INS_SERVICE_TYPE_NOTE, text.insServiceType)
        assertEquals("hellohello", text.insDataMsg.content)
    }

    @Test
    fun aNewDeviceIsAskedToBondAndSetUpOnceThePhoneHasBonded() {
        signIn(context, "t13-bond@test.org")
        // Auto-sync is off so that only bonding and setup take place.
        ConstantConfigData(context).isAutoSync = false
        val computer = savedBondedDevice(context, "iGS620", "AA:BB:CC:13:00:06", 1_100_400_000L)
        // The device is saved in the app, but the phone side reports no bond. The service must
        // then go to BondingRequired and ask the device to bond.
        shadowOf(computer.device).setBondState(BluetoothDevice.BOND_NONE)
        val service = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        // Waits for both the status and a message on the device. The check below uses single(), so
        // the bond request must be the only message.
        FakeBikeComputer.runUntil("the bond request") { service.deviceConnectStatus == ConnectStatus.BondingRequired && computer.received.isNotEmpty() }
        assertEquals(Ble.BLE_OPERATE_TYPE.enum_BLE_OPERATE_TYPE_BOND_REQ, (computer.received.single() as Ble.ble_msg).bleOperateType)

        // The shadow's bond state is updated before the broadcast, so anything that reads the
        // device state on ACTION_BOND_STATE_CHANGED sees BONDED.
        shadowOf(computer.device).setBondState(BluetoothDevice.BOND_BONDED)
        context.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, computer.device)
            .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED).putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING))
        // Reaching Bonded with firmware code 101 shows that the post-bond setup ran after the
        // broadcast.
        FakeBikeComputer.runUntil("the post-bond setup") { service.deviceConnectStatus == ConnectStatus.Bonded && service.firmwareCode == 101 }
    }

    @Test
    fun theDeviceAskingForWeatherGetsTheWeatherAtThePhonesPlace() {
        val (_, computer) = connectedWithPhoneAccess("t13-weather@test.org", "AA:BB:CC:13:00:07")
        // Fine location permission is granted only after connecting and before the device asks for
        // weather.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val places = shadowOf(context.getSystemService(LocationManager::class.java))
        places.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Gives the GPS provider a fixed last known position, which the weather reply is expected
        // to be built from.
        places.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.4 })
        computer.requestEnvironment()
        FakeBikeComputer.runUntil("the weather") { computer.received.any { it is Back.back_msg } }
        // Exactly one back_msg must arrive, and it must be of the WEATHER type.
        assertEquals(Back.BACK_SERVICE_TYPE.enum_BACK_SERVICE_TYPE_WEATHER, computer.received.filterIsInstance<Back.back_msg>().single().backServiceType)
    }

    /**
     * Every caller of this helper uses the same ride start, 1_100_200_000, and only the address
     * and email change. The permissions are granted before bondedWithoutAutoSync creates the
     * service.
     */
    private fun connectedWithPhoneAccess(email: String, address: String): Pair<IGPDeviceService, FakeBikeComputer> {
        shadowOf(context as Application).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE)
        return bondedWithoutAutoSync(context, email, address, 1_100_200_000L)
    }
}

/** Counts the calls the program ends; Robolectric's own TelecomManager shadow ends none and answers false. */
@Implements(TelecomManager::class)
class EndedCalls : ShadowTelecomManager() {
    /**
     * Counts endCall calls on this shadow. callsReachTheDeviceOnlyWhenNotificationsAreOn reads it
     * after the device rejects a call.
     */
    var ended = 0

    @Implementation
    override fun endCall(): Boolean {
        // Counts the call and reports success, so the caller sees the call as ended.
        ended++
        return true
    }
}
