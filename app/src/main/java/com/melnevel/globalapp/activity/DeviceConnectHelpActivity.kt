/*
 * Shows a help page from a URL in a WebView and lets that page open native screens. Callers start
 * it through jump, which stores the URL as an extra. onCreate reads the URL back, configures the
 * WebView, registers a JavaScript bridge under the name app and loads the URL. A WebViewClient
 * swaps the progress bar for the WebView once a page finishes. The bridge's GetWebHelp maps a
 * numeric code sent by the page to the FAQ or about-us activity.
 */
package com.melnevel.globalapp.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProviders
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.AboutUsActivity
import com.melnevel.globalapp.activity.v3.FAQActivity
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.base.UIBaseActivity
import com.melnevel.globalapp.model.DeviceConnectHelpViewModel

/**
 * 设备连接帮助
 */
class DeviceConnectHelpActivity : UIBaseActivity<DeviceConnectHelpViewModel>() {
    companion object{
        private const val TAG = "DeviceConnectHelpActivity"
        private const val WEB_VIEW_URL_ARG = "WEB_VIEW_URL_ARG"

        /**
         * Any Activity can start this screen. The url is put under the same key that onCreate
         * reads back with a non-null assertion.
         */
        @JvmStatic
        fun jump(yourActivity: Activity, url: String) {
            val intent = Intent(yourActivity, DeviceConnectHelpActivity::class.java)
            intent.putExtra(WEB_VIEW_URL_ARG, url)
            yourActivity.startActivity(intent)
        }
    }

    /**
     * The factory receives the app's device service asserted non-null, so creating the view model
     * throws if that service was never set.
     */
    override fun initViewModel(): DeviceConnectHelpViewModel {
        return ViewModelProviders.of(
            this,
            BaseViewModelFactory(
                MelnevelApp.igpDeviceService!!,
                ApiService.create()
            )
        ).get(DeviceConnectHelpViewModel::class.java)
    }

    lateinit var url: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_connect_help)

        // Throws if the activity was started without this extra, so any launch path other than
        // jump must supply the same key.
        url = intent.getStringExtra(WEB_VIEW_URL_ARG)!!
        Log.e(TAG, "URL = $url")

        findViewById<ImageView>(R.id.ic_back).setOnClickListener {
            finish()
        }


        val settings = findViewById<WebView>(R.id.webViewWebFrameModuleSimple)
            .settings
        //设置WebView的UA
        settings.userAgentString = "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) igpsportapp AppleWebKit/537.36 (KHTML, like Gecko) Chrome/61.0.3159.5 Mobile Safari/537.36"
        settings.allowContentAccess = true
        settings.allowFileAccess = true
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        // JavaScript must stay enabled for the page to reach the bridge added below. LOAD_NO_CACHE
        // makes each load fetch the page from the network instead of reusing a cached copy.
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.setAppCacheEnabled(true)
        settings.setGeolocationEnabled(true)
        settings.setSupportZoom(false)

        // Exposes the callback to page scripts as the global object app, so a page can call
        // app.GetWebHelp(0) to open the FAQ.
        findViewById<WebView>(R.id.webViewWebFrameModuleSimple)
            .addJavascriptInterface(DeviceConnectHelpWebCallback(), "app")

        // 页面加载完成后隐藏进度条并显示WebView
        findViewById<WebView>(R.id.webViewWebFrameModuleSimple)
            .webViewClient = object : WebViewClient() {
            // Runs after every finished page load, including later navigations inside the WebView,
            // and each repeat only reapplies the same visibility. The url parameter here shadows
            // the activity's field.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.pbWebFrameModuleSimple)!!.visibility = View.GONE
                findViewById<WebView>(R.id.webViewWebFrameModuleSimple)
                    ?.visibility = View.VISIBLE
            }
        }

        findViewById<WebView>(R.id.webViewWebFrameModuleSimple)
            .loadUrl(url)
    }

    inner class DeviceConnectHelpWebCallback {
        @JavascriptInterface
        fun GetWebHelp(type: Int) {
            Log.e(TAG, "type = $type")
            when(type){
                0 -> {
                    //FAQ
                    startActivity(Intent(this@DeviceConnectHelpActivity, FAQActivity::class.java))
                }
                1 -> {
                    startActivity(Intent(this@DeviceConnectHelpActivity, AboutUsActivity::class.java))
                }
            }
        }
    }
}
