package com.melnevel.globalapp.device

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.garmin.fit.BufferEncoder
import com.garmin.fit.DateTime
import com.garmin.fit.FileIdMesg
import com.garmin.fit.Fit
import com.garmin.fit.RecordMesg
import com.google.gson.JsonParser
import com.melnevel.blelib.ConnectStatus
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.igs620.service.ConstantConfigData
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.stubdevice.FakeBikeComputer
import com.melnevel.superigsbtsearchcomponents.IgsDevice
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Registers the account on the cloud stand-in and keeps its id as the login does; returns the member id. */
fun signIn(context: Context, email: String): String {
    cloud("account/userverify", "key" to email)
    val code = cloud("test/code", "key" to email)
    val member = JsonParser.parseString(cloud("account/register", "key" to email, "password" to "secret1", "code" to code))
        .asJsonObject.getAsJsonObject("data").get("MemberId").asString
    UserIdentity(context).userIdEncrypted = member
    return member
}

fun cloud(path: String, vararg params: Pair<String, String>): String {
    val query = params.joinToString("&") { it.first + "=" + URLEncoder.encode(it.second, "UTF-8") }
    val c = URL("http://127.0.0.1:${System.getProperty("cloud.port")}/$path?$query").openConnection() as HttpURLConnection
    return c.inputStream.bufferedReader().readText()
}

/** A device paired earlier and saved as the program saves it, with a ride of one minute. */
fun savedBondedDevice(context: Context, name: String, address: String, rideStart: Long): FakeBikeComputer {
    val computer = FakeBikeComputer.install(context, name, address)
    shadowOf(computer.device).setBondState(BluetoothDevice.BOND_BONDED)
    Util.saveIgsDevice(context, IgsDevice(name, address, -50))
    computer.addRide(kotlin.io.path.createTempFile().toFile().apply {
        writeBytes(BufferEncoder(Fit.ProtocolVersion.V1_0).run {
            write(FileIdMesg().apply { type = com.garmin.fit.File.ACTIVITY; timeCreated = DateTime(rideStart) })
            (0 until 60).forEach { write(RecordMesg().apply { timestamp = DateTime(rideStart + it); heartRate = 120 }) }
            close()
        })
    })
    return computer
}

/** A signed-in member whose saved device [name] (with a ride at [rideStart]) the service has bonded, auto-sync off. */
fun bondedWithoutAutoSync(context: Context, email: String, address: String, rideStart: Long, name: String = "iGS620"): Pair<IGPDeviceService, FakeBikeComputer> {
    signIn(context, email)
    ConstantConfigData(context).isAutoSync = false
    val computer = savedBondedDevice(context, name, address, rideStart)
    return connectedService() to computer
}

/** The device service started and bound as the app binds it, once it has bonded the saved device. */
fun connectedService(): IGPDeviceService {
    val service = Robolectric.buildService(IGPDeviceService::class.java).create().bind().get()
    MelnevelApp.igpDeviceService = service // what the app's service connection does
    FakeBikeComputer.runUntil("the device bonded") { service.deviceConnectStatus == ConnectStatus.Bonded && service.firmwareCode == 101 }
    return service
}
