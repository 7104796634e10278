/*
 * Base for the device screen tests: before each test it installs a fake iGS620, marks it bonded,
 * and connects it through a bound IGPDeviceService until the service reports Bonded; after each
 * test it clears the app-wide service reference. signIn registers a fresh cloud account and stores
 * its identity.
 */
package com.melnevel.globalapp.igs620

import android.bluetooth.BluetoothDevice
import android.content.Intent
import com.melnevel.blelib.ConnectStatus
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import java.net.URL
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.stubdevice.FakeBikeComputer
import com.melnevel.superigsbtsearchcomponents.IgsDevice
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A bike computer paired with the phone earlier, connected and bonded through the program's IGPDeviceService, as the connect screens do it. */
abstract class DeviceScreens {
    val app = RuntimeEnvironment.getApplication()
    lateinit var computer: FakeBikeComputer
    lateinit var service: IGPDeviceService

    @Before
    fun connect() {
        computer = FakeBikeComputer.install(app, "iGS620", "AA:BB:CC:DD:EE:14")
        shadowOf(computer.device).setBondState(BluetoothDevice.BOND_BONDED)
        service = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        service.onBind(Intent(app, IGPDeviceService::class.java))
        // The app-wide reference is taken from IGPDeviceService.getInstance(), not from the local
        // service value.
        MelnevelApp.igpDeviceService = IGPDeviceService.getInstance()
        service.connectDevice(IgsDevice(computer.name, computer.address, -50))
        FakeBikeComputer.runUntil("bonded") { service.deviceConnectStatus == ConnectStatus.Bonded }
    }

    /** Registers an account on the cloud stand-in and keeps its identity as the login screen does. */
    fun signIn(): String {
        val api = ApiService.create()
        // nanoTime makes each key unique, so each call registers a new account.
        val key = "t14-${System.nanoTime()}@mail.example"
        api.userVerify(key).execute()
        // Reads the verification code from the local test server on the port given by the
        // cloud.port property.
        val code = URL("http://127.0.0.1:${System.getProperty("cloud.port")}/test/code?key=$key").readText()
        val info = api.register(key, "secret1", code).execute().body()!!.data
        // Stores the member id both decrypted to an int and in its encrypted form; the encrypted
        // form is what signIn returns.
        UserIdentity(app).apply { setUserId(AESUtils.getInstance().decrypt(info.memberId).toInt()); setUserIdEncrypted(info.memberId) }
        return info.memberId
    }

    @After
    fun release() {
        MelnevelApp.igpDeviceService = null
    }
}
