package com.melnevel.globalapp.igs620

import android.content.Intent
import com.melnevel.blelib.ConnectStatus
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.stubdevice.FakeBikeComputer
import com.melnevel.superigsbtsearchcomponents.IgsDevice
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** A bike computer connected and bonded through the program's IGPDeviceService, as the connect screens do it. */
abstract class DeviceScreens {
    val app = RuntimeEnvironment.getApplication()
    lateinit var computer: FakeBikeComputer
    lateinit var service: IGPDeviceService

    @Before
    fun connect() {
        computer = FakeBikeComputer.install(app, "iGS620", "AA:BB:CC:DD:EE:14")
        service = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        service.onBind(Intent(app, IGPDeviceService::class.java))
        MelnevelApp.igpDeviceService = IGPDeviceService.getInstance()
        service.connectDevice(IgsDevice(computer.name, computer.address, -50))
        FakeBikeComputer.runUntil("bonded") { service.deviceConnectStatus == ConnectStatus.Bonded }
    }

    @After
    fun release() {
        MelnevelApp.igpDeviceService = null
    }
}
