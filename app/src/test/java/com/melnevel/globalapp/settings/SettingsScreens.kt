/*
 * Serves as the base for the settings tests. Before each test it places a device service built by
 * Robolectric in MelnevelApp and signs in a new member, storing the numeric id as the login does;
 * after each test it clears the service again. The helpers open screens fully set up, read the
 * member's settings from the cloud, return the next intent a screen started, and find dialogs and
 * views. waitFor hands conditions to FakeBikeComputer.runUntil.
 */
package com.melnevel.globalapp.settings

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.device.cloud
import com.melnevel.globalapp.device.signIn
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.stubdevice.FakeBikeComputer
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A signed-in user (as the login keeps it) and the device service the app binds; screen helpers. */
abstract class SettingsScreens {
    val app = RuntimeEnvironment.getApplication()
    lateinit var member: String
    lateinit var email: String

    @Before
    fun signedIn() {
        // The static field outlives the test, so release sets it back to null.
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().get()
        // nanoTime gives each test a new address, so no two tests share an account.
        email = "set${System.nanoTime()}@mail.example"
        member = signIn(app, email)
        // signIn returns the member id encrypted; the decrypted text is stored as the numeric user
        // id.
        UserIdentity(app).userId = AESUtils.getInstance().decrypt(member).toInt()
    }

    @After
    fun release() {
        MelnevelApp.igpDeviceService = null
    }

    /**
     * setup takes the activity through creation until it is resumed and visible.
     */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(cls, intent).setup().get()

    fun sysSetting() = cloud("more/GetSysSetting", "memberid" to member)

    /** The next screen the activity started. */
    fun started(a: Activity): Intent {
        // Idling first runs queued work, so starts posted by a click are recorded. Each intent is
        // returned once, and null is returned when none is left.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(a).nextStartedActivity
    }

    /**
     * Only dialogs still showing count, and of those the newest is returned, cast to the requested
     * type.
     */
    fun <T : Dialog> shownDialog(type: Class<T>): T? = ShadowDialog.getShownDialogs().lastOrNull { type.isInstance(it) && it.isShowing }?.let(type::cast)

    /**
     * Searches depth-first in child order and compares the whole text as strings; the first match
     * wins, and null means no view matched.
     */
    fun textView(root: View, text: CharSequence): TextView? = when {
        root is TextView && root.text.toString() == text.toString() -> root
        root is ViewGroup -> (0 until root.childCount).asSequence().mapNotNull { textView(root.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * Checks the view itself before its children, depth-first; returns null when nothing of the
     * type is found.
     */
    fun <T : View> View.first(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { g.getChildAt(it).first(type) }.firstOrNull() }

    fun waitFor(what: String, condition: () -> Boolean) = FakeBikeComputer.runUntil(what) { condition() }
}

/** Publishes an app version on the cloud stand-in (type 1: an update for everyone). */
fun publish(code: String, name: String, point: String = "Current version.") =
    cloud("test/appversion", "VerCode" to code, "VerName" to name, "UpgradePoint" to point, "Type" to "1")
