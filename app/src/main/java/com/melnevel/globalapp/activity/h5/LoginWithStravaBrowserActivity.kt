/*
 * Runs a web sign-in page inside a WebView and waits for the page script to call app.oauth with
 * the signed-in user's numeric id. The id is acted on only while the WebView shows the sign-in
 * host. A positive id is encrypted, the user's information is fetched on a worker thread and
 * stored in UserIdentity, and then the main screen opens while the splash and login screens close.
 * Any other id ends the screen with a failure toast.
 */
package com.melnevel.globalapp.activity.h5

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.LoginActivity
import com.melnevel.globalapp.activity.v3.SplashActivity
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.main.MainActivity
import kotlin.concurrent.thread

/**
 * Strava sign-in: the OAuth page runs in a WebView and reports the signed-in user id through the
 * "app" script object (oauth(uid)); the user's information is then fetched and stored, and the
 * main screen opens.
 */
class LoginWithStravaBrowserActivity : BaseActivity<LoginWithStravaViewModel>() {

    private lateinit var webView: WebView

    override fun isFinishOnBluetoothError() = false

    override fun isFinishOnDeviceTimeout() = false

    /**
     * The factory needs MelnevelApp.igpDeviceService to be set before this screen opens; the !!
     * throws if it is null.
     */
    override fun initViewModel(): LoginWithStravaViewModel =
        ViewModelProviders.of(this, BaseViewModelFactory(MelnevelApp.igpDeviceService!!, ApiService.create()))
            .get(LoginWithStravaViewModel::class.java)

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView, so the flow stays on
        // the page whose host oauth checks.
        webView.webViewClient = WebViewClient()
        // The page reaches StravaScript as the script object "app", and can call only its methods
        // marked @JavascriptInterface.
        webView.addJavascriptInterface(StravaScript(), "app")
        setContentView(webView)
        webView.loadUrl(STRAVA_OAUTH_URL)
    }

    private inner class StravaScript {
        @JavascriptInterface
        fun oauth(uidText: String?) {
            // Null or non-numeric text becomes 0, which leads to the failure branch below.
            val uid = uidText?.toIntOrNull() ?: 0
            // The page calls oauth on a WebView thread, so the WebView is read and the UI is
            // changed only on the main thread.
            runOnUiThread {
                val pageHost = webView.url?.let { Uri.parse(it).host }
                if (pageHost != Uri.parse(STRAVA_OAUTH_URL).host) return@runOnUiThread
                if (uid > 0) {
                    onLoginSuccess(AESUtils.getInstance().encrypt(uid.toString()), uid)
                } else {
                    Toast.makeText(applicationContext, R.string.login_fail, Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    private fun onLoginSuccess(uidEncrypted: String, uid: Int) {
        thread {
            var failureReported = false
            // The lambda shows a network toast and sets failureReported, so the else-if below does
            // not show a second toast when getUserInformation returns null.
            val userInformation = viewModel.getUserInformation(uidEncrypted) {
                failureReported = true
                runOnUiThread {
                    Toast.makeText(this, R.string.network_anomalies_please_try_again_later, Toast.LENGTH_SHORT).show()
                }
            }
            if (userInformation != null) {
                val userIdentity = UserIdentity(this)
                userIdentity.setUserId(uid)
                userIdentity.setUserIdEncrypted(userInformation.memberId)
                userIdentity.setUserInformation(userInformation)
                startActivity(Intent(this, MainActivity::class.java))
                // The splash and login screens are closed through their static instances, when
                // present, so back from the main screen does not return to sign-in.
                SplashActivity.instance?.finish()
                LoginActivity.instance?.finish()
                finish()
            } else if (!failureReported) {
                runOnUiThread {
                    Toast.makeText(this, R.string.network_anomalies_please_try_again_later, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back steps through the page history first and leaves the screen only when there is none.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val STRAVA_OAUTH_URL = "https://my.sportapp.example/oauth/strava?client=android"
    }
}
