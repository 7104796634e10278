/*
 * Hosts the account-closing flow in two fragments: a start fragment placed on creation, then a
 * confirmation fragment pushed on the back stack when the logout button is pressed. The
 * confirmation sends the member id and password to LogoutViewModel on a worker thread. The
 * returned status decides whether CommonTools.logOff runs, whether the password field is
 * highlighted and which message is shown. Back presses pop the confirmation first and only then
 * leave the activity.
 */
package com.melnevel.globalapp.activity

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.CommonTools
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.core.UserInformation
import com.melnevel.globalapp.fragment.ConfirmLogoutFragment
import com.melnevel.globalapp.fragment.LogoutFragment
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import kotlin.concurrent.thread

class LogoutActivity : BaseActivity<LogoutViewModel>(), OnLogoutModuleListener {

    private lateinit var logoutViewModel: LogoutViewModel
    lateinit var logoutFragment: LogoutFragment
    lateinit var confirmLogoutFragment: ConfirmLogoutFragment
    /**
     * Loaded in onCreate from stored user data. Both click handlers assert that userInformation is
     * non-null.
     */
    private var userIdentity: UserIdentity? = null
    private var userInformation: UserInformation? = null

    override fun initViewModel(): LogoutViewModel {
        return ViewModelProviders.of(
            this,
            BaseViewModelFactory(
                MelnevelApp.igpDeviceService!!,
                ApiService.create()
            )
        ).get(LogoutViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logout)
        logoutViewModel = getViewModel()
        userIdentity = UserIdentity(this@LogoutActivity)
        userInformation = userIdentity!!.userInformation
        // This runs only on first creation. After recreation the fragment manager restores its
        // fragments itself, and logoutFragment stays unassigned.
        if (savedInstanceState == null) {
            logoutFragment = LogoutFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, logoutFragment)
                .commitNow()
        }
    }

    override fun onLogoutButtonClicked() {

        confirmLogoutFragment = ConfirmLogoutFragment.newInstance(userInformation!!)
        // This transaction uses commit rather than commitNow, because a transaction added to the
        // back stack cannot be committed with commitNow. The tag lets the confirm handler find
        // this fragment again.
        supportFragmentManager.beginTransaction().addToBackStack(null).add(
            R.id.container,
            confirmLogoutFragment,
            "ConfirmLogoutFragment"
        )
            .commit()
    }

    override fun isFinishOnBluetoothError(): Boolean {
        return false
    }

    override fun isFinishOnDeviceTimeout(): Boolean {
        return false
    }

    override fun onConfirmLogoutButtonClicked(password: String) {
        // The network call blocks, so it runs on a new thread. A thrown error shows the network
        // message through fail and returns null, which skips everything below.
        thread {
            val errorBean = logoutViewModel.logout(
                userInformation!!.memberId, password
            ) {
                val text = getString(R.string.network_anomalies_please_try_again_later)
                toast(text)
            }

            if (errorBean != null) {
                if (errorBean.status == 0) {
                    CommonTools.logOff(this)
                }
                if (errorBean.status == 20002) {
                    // The view change must run on the main thread. Looking the fragment up by tag
                    // covers an instance where the field was never assigned, such as after
                    // recreation.
                    runOnUiThread {
                        (supportFragmentManager.findFragmentByTag("ConfirmLogoutFragment")
                                as? ConfirmLogoutFragment)?.let { confirmLogoutFragment = it }
                        confirmLogoutFragment.rlPassword.background =
                            getDrawable(R.drawable.bg_common_edittext_container_error)
                    }
                }

                // For example, status 20002 both marks the password box red and shows the
                // invalid-password text. Status 0 logs off and shows the logged-out text.
                val text = when (errorBean.status) {
                    20001 -> getString(R.string.invalid_memberId)
                    20002 -> getString(R.string.invalid_password)
                    -1 -> getString(R.string.system_busy)
                    0 -> getString(R.string.logged_out)
                    else -> getString(R.string.unknown_error)
                }
                toast(text)
            }
        }
    }

    override fun onBackClicked() {
        Log.e("onBackClicked", " , count = ${supportFragmentManager.backStackEntryCount}")
        // If the confirmation fragment is on the back stack it is popped; otherwise the normal
        // back handling leaves the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            onBackPressed()
        }
    }


    private fun showToast(msg: String) {
        runOnUiThread {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
