/*
 * Drives a three-step password recovery flow (account entry, verification code, new password),
 * with each step a fragment stacked in one container. The fragments report button presses through
 * the listener callbacks. Each callback runs its view-model request on a new thread and, on a
 * success status, adds the next fragment onto the back stack. Response status codes are mapped to
 * toast messages. Global builds use a different send call and status-code set from other builds. A
 * successful reset stores the returned user data in UserIdentity and opens MainActivity.
 */
package com.melnevel.globalapp.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProviders
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.fragment.RetrievePasswordInputAccountFragment
import com.melnevel.globalapp.fragment.RetrievePasswordResetFragment
import com.melnevel.globalapp.fragment.RetrievePasswordVerifyCodeFragment
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.main.MainActivity
import kotlin.concurrent.thread

class RetrievePasswordActivity : BaseActivity<RetrievePasswordViewModel>(),
    OnListFragmentInteractionListener {
    private lateinit var retrievePasswordViewModel: RetrievePasswordViewModel
    private var userIdentity: UserIdentity? = null

    /**
     * Answers false to the base class's finish-on-Bluetooth-error query.
     */
    override fun isFinishOnBluetoothError(): Boolean {
        return false
    }

    /**
     * Answers false to the base class's finish-on-device-timeout query.
     */
    override fun isFinishOnDeviceTimeout(): Boolean {
        return false
    }

    /**
     * The factory receives the app-wide device service and a newly created ApiService. The !!
     * throws if MelnevelApp.igpDeviceService is still null when this runs.
     */
    override fun initViewModel(): RetrievePasswordViewModel {
        val viewModel = ViewModelProviders.of(
            this,
            BaseViewModelFactory(
                MelnevelApp.igpDeviceService!!,
                ApiService.create()
            )
        ).get(RetrievePasswordViewModel::class.java)

        return viewModel
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retrieve_password)
        retrievePasswordViewModel = getViewModel()
        userIdentity = UserIdentity(this)
        // The account fragment is added only on a fresh start, because after recreation the
        // fragment manager restores the existing fragments itself. commitNow attaches the fragment
        // before onCreate returns.
        if (savedInstanceState == null) {
            retrievePasswordInputAccountFragment = RetrievePasswordInputAccountFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, retrievePasswordInputAccountFragment)
                .commitNow()
        }

    }

    /**
     * This is assigned only in the fresh-start branch of onCreate, so after recreation it stays
     * uninitialized and reading it would throw.
     */
    lateinit var retrievePasswordInputAccountFragment: RetrievePasswordInputAccountFragment


    override fun onVerifyAccountBtnClicked(accountNumber: String) {
        // Global builds call sendCode, where status 0 means sent. Other builds call sendCaptcha,
        // where 200 means sent. The lambda toasts a network error, and a null response skips
        // everything below. For example, status 20002 in a global build shows the not-exist toast
        // and adds no fragment.
        thread {
            if (Util.isGlobal()){
                val loginUserResponse = retrievePasswordViewModel.sendCode(accountNumber) {
                    toast(getString(R.string.network_anomalies_please_try_again_later))
                }
                loginUserResponse?.also {
                    if (loginUserResponse.status ==0){
                        val fragmetn = RetrievePasswordVerifyCodeFragment.newInstance(accountNumber)
                        // Using add rather than replace keeps the account fragment underneath, and
                        // addToBackStack lets onBackClicked pop back to it.
                        supportFragmentManager.beginTransaction().addToBackStack(null).add(R.id.container, fragmetn,"RetrievePasswordVerifyCodeFragment").commitAllowingStateLoss()
                    }
                    val msg = when (it.status) {
                        20003 -> getString(R.string.send_failed)
                        20002 -> getString(R.string.The_email_mobile_phone_number_you_entered_does_not_exist)
                        0 -> getString(R.string.verification_code_sent)
                        -1-> getString(R.string.system_busy)
                        else -> getString(R.string.unknown_error)
                    }

                    toast(msg)
                }
            }else{
                val loginUserResponse = retrievePasswordViewModel.sendCaptcha(accountNumber) {
                    toast(getString(R.string.network_anomalies_please_try_again_later))
                }
                loginUserResponse?.also {
                    if (loginUserResponse.status ==200){
                        val fragmetn = RetrievePasswordVerifyCodeFragment.newInstance(accountNumber)
                        supportFragmentManager.beginTransaction().addToBackStack(null).add(R.id.container, fragmetn,"RetrievePasswordVerifyCodeFragment").commitAllowingStateLoss()
                    }
                    val msg = when (it.status) {
                        402 -> getString(R.string.send_failed)
                        401 -> getString(R.string.The_email_mobile_phone_number_you_entered_does_not_exist)
                        200 -> getString(R.string.verification_code_sent)
                        else -> getString(R.string.unknown_error)
                    }

                    toast(msg)
                }
            }


        }
    }

    override fun onVerifyCodeBtnClicked(accountNumber: String, code: String) {

        thread {
            // Only status 200 advances to the reset fragment. For example, 402 keeps the code
            // screen and shows the invalid-captcha toast.
            val loginUserResponse = retrievePasswordViewModel.checkCode(accountNumber, code) {
                toast(getString(R.string.network_anomalies_please_try_again_later))
            }
            loginUserResponse?.also {
                if (loginUserResponse.status ==200){
                    val fragmetn = RetrievePasswordResetFragment.newInstance(accountNumber)
                    supportFragmentManager.beginTransaction().addToBackStack(null).add(R.id.container, fragmetn,"RetrievePasswordResetFragment").commitAllowingStateLoss()
                }
                val msg = when (it.status) {
                    401 -> getString(R.string.invalid_phone_num_or_email)
                    200 -> getString(R.string.verified)
                    402 -> getString(R.string.invalid_captcha_pls_re_enter)
                    else -> getString(R.string.unknown_error)
                }

                toast(msg)
            }

        }

    }

    override fun onResetPasswordBtnClicked(accountNumber: String, password: String) {
        thread {
            // Here the failure lambda receives an object with a status and picks the message
            // itself, with -2 shown as a network problem. A non-null return value is treated as a
            // successful reset.
            val userLoginInfoBean =
                retrievePasswordViewModel.resetPassword(accountNumber, password) {


                    val msg = when (it.status) {
                        -2 -> getString(R.string.network_anomalies_please_try_again_later)
                        401 -> getString(R.string.invalid_account)
                        402 -> getString(R.string.password_must_be_6_12digits)
                        403-> getString(R.string.system_busy)
                        else -> getString(R.string.unknown_error)
                    }
                    toast(msg)

                }

            userLoginInfoBean?.also {

                Log.i("RetrievePasswordActivity",  "密码修改成功")
                var userId: Int
                // memberId arrives encrypted. It is decrypted and parsed with toInt, which throws
                // NumberFormatException if the decrypted text is not an integer. Both the plain id
                // and the encrypted form are stored.
                val decrypt: String =
                    AESUtils.getInstance().decrypt(userLoginInfoBean.memberId)
                userId = decrypt.toInt()
                userIdentity?.setUserId(userId)
                userIdentity?.setUserIdEncrypted(userLoginInfoBean.memberId)
                userIdentity?.setUserInformation(userLoginInfoBean)
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                // Finishing removes this screen, so pressing back from MainActivity does not
                // return to the recovery flow.
                finish()


            }

        }
    }

    /**
     * The first fragment was never put on the back stack. With one step pushed, the count is 1 and
     * the pop returns to the account screen. At 0, onBackPressed runs the normal back handling.
     */
    override fun onBackClicked() {
        Log.e("onBackClicked", " , count = " + supportFragmentManager.backStackEntryCount)
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            onBackPressed()
        }

    }


}
