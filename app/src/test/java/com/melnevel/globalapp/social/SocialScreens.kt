package com.melnevel.globalapp.social

import android.content.Intent
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Two accounts on the cloud stand-in; the test is signed in as [me] the way the login screen keeps it. */
abstract class SocialScreens {
    val app = RuntimeEnvironment.getApplication()
    val host = "http://127.0.0.1:${System.getProperty("cloud.port")}"
    lateinit var me: String
    lateinit var otherKey: String
    lateinit var other: String

    @Before
    fun accounts() {
        val service = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        service.onBind(Intent(app, IGPDeviceService::class.java))
        MelnevelApp.igpDeviceService = IGPDeviceService.getInstance()
        otherKey = "t12b-${System.nanoTime()}@mail.example"
        other = register(otherKey)
        me = register("t12a-${System.nanoTime()}@mail.example")
        UserIdentity(app).apply { setUserId(id(me)); setUserIdEncrypted(me) }
    }

    fun register(key: String): String {
        val api = ApiService.create()
        api.userVerify(key).execute()
        val code = URL("$host/test/code?key=$key").readText()
        return api.register(key, "secret1", code).execute().body()!!.data.memberId
    }

    fun id(member: String) = AESUtils.getInstance().decrypt(member).toInt()

    fun cloud(path: String, member: String) = URL("$host/$path${if ('?' in path) '&' else '?'}memberid=${URLEncoder.encode(member, "UTF-8")}").readText()

    @After
    fun release() {
        MelnevelApp.igpDeviceService = null
    }
}

/**
 * Retrofit as on a device, where it finds its Android platform and hands callbacks to the main thread; call it from the
 * static start of a test class whose @Config(instrumentedPackages = ["retrofit2"]) gives it a sandbox of its own.
 */
fun retrofitAsOnADevice() {
    val vm = System.getProperty("java.vm.name")
    System.setProperty("java.vm.name", "Dalvik")
    try {
        Class.forName("retrofit2.Platform")
    } finally {
        System.setProperty("java.vm.name", vm)
    }
}
