/*
 * Opens DeviceConnectHelpActivity on the help URL returned by the cloud help endpoint. It checks
 * that the WebView loads that URL and that the page's JavaScript bridge, named app, leads to
 * AboutUsActivity.
 */
package com.melnevel.globalapp.device

import android.content.Intent
import android.webkit.WebView
import com.google.gson.JsonParser
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.DeviceConnectHelpActivity
import com.melnevel.globalapp.activity.v3.AboutUsActivity
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeviceConnectHelpActivityTest {

    @Test
    fun helpPageOpensAndItsLinkLeadsToAbout() {
        // Created, bound and placed on the app-wide field before the screen is built.
        MelnevelApp.igpDeviceService = Robolectric.buildService(IGPDeviceService::class.java).create().bind().get()
        // The URL is read from data.Url in the endpoint's JSON reply.
        val url = JsonParser.parseString(cloud("v4.4/device/Help", "lang" to "1", "type" to "1")).asJsonObject
            .getAsJsonObject("data").get("Url").asString
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceConnectHelpActivity::class.java).putExtra("WEB_VIEW_URL_ARG", url)
        val activity = Robolectric.buildActivity(DeviceConnectHelpActivity::class.java, intent).setup().get()

        val web = shadowOf(activity.findViewById<WebView>(R.id.webViewWebFrameModuleSimple))
        assertEquals(url, web.lastLoadedUrl)
        (web.getJavascriptInterface("app") as DeviceConnectHelpActivity.DeviceConnectHelpWebCallback).GetWebHelp(1)
        assertEquals(AboutUsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
