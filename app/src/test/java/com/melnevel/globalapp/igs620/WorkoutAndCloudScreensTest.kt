/*
 * Exercises three screens that talk to both the cloud and the fake bike computer: sending a server
 * workout to the device, revoking a third-party app authorisation, and pushing local weather. Each
 * test builds the activity and waits with runUntil for asynchronous loads. It then acts through
 * views or public screen members and asserts on what the computer received or what the local
 * server serves. The host field builds the server address from the cloud.port system property.
 */
package com.melnevel.globalapp.igs620

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.igs620.workout.WorkoutActivity
import com.melnevel.stubdevice.FakeBikeComputer
import android.Manifest
import com.melnevel.blelib.bean.Back
import com.melnevel.blelib.bean.Common
import com.melnevel.blelib.pbfactory.ConfirmCommand
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.melnevel.globalapp.igs620.thirdpart.ThirdPartAuthorizeActivity
import com.melnevel.globalapp.igs620.weather.WeatherTestActivity
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkoutAndCloudScreensTest : DeviceScreens() {

    @Test
    fun sendsAServerWorkoutToTheDevice() {
        val screen = Robolectric.buildActivity(WorkoutActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        FakeBikeComputer.runUntil("the workouts") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking a workout pushes its detail onto the fragment back stack, so one back-stack
        // entry means the detail is open.
        FakeBikeComputer.runUntil("the workout detail") { screen.supportFragmentManager.backStackEntryCount == 1 }
        screen.findViewById<ImageView>(R.id.sendImageButton).performClick()
        FakeBikeComputer.runUntil("the workout on the device") { computer.workouts.isNotEmpty() }
        // The single stored payload, read as text, must end with the workout file's download path.
        assertTrue(String(computer.workouts.values.single()).endsWith("download/workouts/endurance60.fit"))
    }

    @Test
    fun revokesAnAppAndOpensTheAuthorisationPage() {
        val member = signIn()
        // The response is discarded; only the call's effect on the server matters for the app list
        // the screen loads next.
        URL("$host/more/appauth?type=1&memberid=${URLEncoder.encode(member, "UTF-8")}").readText()
        val screen = Robolectric.buildActivity(ThirdPartAuthorizeActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.list)
        FakeBikeComputer.runUntil("the apps") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Status 0 on the first app in the view model marks the revoke as done.
        FakeBikeComputer.runUntil("the app revoked") { screen.thirdPartAuthorizeViewModel.thirdPartList.value?.get(0)?.status == 0 }
        // A second tap on the now-revoked row opens the authorisation web page instead of the
        // dialog.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        FakeBikeComputer.runUntil("the web page") { screen.findViewById<WebView>(R.id.webViewWebFrameModuleSimple) != null }
        val page = shadowOf(screen.findViewById<WebView>(R.id.webViewWebFrameModuleSimple)).lastLoadedUrl
        // The shadow WebView only records the URL, so the page body is fetched straight from the
        // server.
        assertTrue(URL(page).readText().contains("authorised"))
    }

    @Test
    fun pushesLocalWeatherToTheDeviceOrTellsItWhyNot() {
        val screen = Robolectric.buildActivity(WeatherTestActivity::class.java).setup().get()
        // The first refresh runs without location permission; the device must then get a
        // ConfirmCommand on the back service, which tells it the weather failed.
        screen.onRefresh()
        FakeBikeComputer.runUntil("the weather error") { computer.received.any { it is ConfirmCommand && it.mainService.toInt() == Common.service_type_index.enum_SERVICE_TYPE_INDEX_BACK.number } }
        // Granting fine location, enabling GPS and setting a last known position gives the second
        // refresh coordinates to fetch weather for.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2; longitude = 121.5 })
        screen.onRefresh()
        FakeBikeComputer.runUntil("the weather") { screen.mWeatherData != null }
        // Clearing what the computer received makes the next check match only messages sent by the
        // send button.
        computer.received.clear()
        screen.findViewById<android.view.View>(R.id.sendToDeviceButton).performClick()
        FakeBikeComputer.runUntil("the weather on the device") { computer.received.any { it is Back.back_msg && it.backServiceType == Back.BACK_SERVICE_TYPE.enum_BACK_SERVICE_TYPE_WEATHER } }
    }

    private val host = "http://127.0.0.1:${System.getProperty("cloud.port")}"
}
