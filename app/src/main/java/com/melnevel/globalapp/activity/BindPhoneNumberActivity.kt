/*
 * Binds a phone number to the signed-in account: the user types a number, requests an SMS code,
 * then submits both. The two text-change listeners record the field lengths, and those lengths
 * decide whether each button is enabled. Each click runs its blocking view-model call on a new
 * worker thread and reports the outcome as a toast. A successful bind stores the returned identity
 * in UserIdentity, then replaces this screen with MainActivity. The bracketed part of the
 * agreement text is made clickable and opens the privacy policy in a web screen.
 */
package com.melnevel.globalapp.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders

import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.ValidateHelper
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.service.IGPDeviceService
import com.melnevel.globalapp.main.MainActivity
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_bind_phone_number.*

import kotlin.concurrent.thread

class BindPhoneNumberActivity : BaseActivity<BindPhoneNumberViewModel>() {

    /**
     * Last reported lengths of the phone and code fields, written only by the listeners in
     * onCreate and read by the two enabling helpers.
     */
    private var phoneNumLength: Int = 0
    private var verificationCodeLength: Int = 0

    /**
     * Assigned from getViewModel() at the start of onCreate, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bindPhoneNumberViewModel: BindPhoneNumberViewModel

    override fun isFinishOnBluetoothError(): Boolean {
        return false
    }

    override fun isFinishOnDeviceTimeout(): Boolean {
        return false
    }

    override fun initViewModel(): BindPhoneNumberViewModel {
        return ViewModelProviders.of(
                this,
                // Until the app's binding completes (e.g. right after a process start) the service is
                // null; this screen reads no device state, so an unbound instance stands in for it.
                BaseViewModelFactory(MelnevelApp.igpDeviceService ?: IGPDeviceService(), ApiService.create())
        ).get(BindPhoneNumberViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_phone_number)

        bindPhoneNumberViewModel = getViewModel()

        iv_back.setOnClickListener { finish() }

        et_phone.setOnTextChangedListener {
            phoneNumLength = it
            // While the countdown runs, edits leave the code button alone, so a new 11-digit
            // number cannot re-enable it early.
            if (!btn_get_verification_code.isInCountdown) setGetVerificationCodeButtonEnabled()
            setSubmitButtonEnabled()
        }
        et_verification_code.setOnTextChangedListener {
            verificationCodeLength = it
            setSubmitButtonEnabled()
        }

        with(btn_get_verification_code) {
            setOnClickListener {
                val phoneNum = et_phone.text.toString()
                // Checked again on click because the length rule only guarantees 11 characters,
                // not a valid mobile number.
                if (!ValidateHelper.isMobileNO(phoneNum)) {
                    context.getString(R.string.the_phone_number_is_incorrect_pls_re_enter).showToast()
                    return@setOnClickListener
                }
                // getVerificationCode blocks on a synchronous HTTP call, so it must run off the
                // main thread; toasts are raised from here through the extensions below.
                thread {
                    val response = bindPhoneNumberViewModel.getVerificationCode(phoneNum) {
                        getString(R.string.network_anomalies_please_try_again_later).toast()
                    }
                    // A null response means the fail callback already showed the network message,
                    // so nothing more is shown; for example status 402 shows the already-used
                    // message and starts no countdown.
                    response?.let {
                        if (it.status == 200) startCounter()
                        context.getString(when (it.status) {
                            200 -> R.string.verification_code_sent
                            401 -> R.string.invalid_phone_num_or_email
                            402 -> R.string.phone_or_email_already_used
                            403 -> R.string.send_failed
                            else -> R.string.unknown_error
                        }).toast()
                    }
                }
            }
        }
        btn_submit.setOnClickListener {
            val strPhoneNumber = et_phone.text.toString()
            val strVerificationCode = et_verification_code.text.toString()

            thread {
                // Returns null on any failure after the callback maps the server status to a
                // message, for example 405 shows the expired-code text.
                val information = bindPhoneNumberViewModel.bindUserTel(mUidEncrypted, strPhoneNumber, strVerificationCode) {
                    getString(when (it.status) {
                        401 -> R.string.invalid_memberId
                        402 -> R.string.invalid_phone_num_or_email
                        403 -> R.string.phone_or_email_already_used
                        404 -> R.string.code_error_or_passwords_entered_twice_are_inconsistent
                        405 -> R.string.verification_code_expired
                        406 -> R.string.system_error
                        else -> R.string.unknown_error
                    }).toast()
                }
                information?.let {
                    Log.i("BindPhoneNumberActivity", "绑定成功")
                    // The member id arrives encrypted; its decrypted text must parse as an Int,
                    // and both forms are stored alongside the full information.
                    val userId = AESUtils.getInstance().decrypt(information.memberId).toInt()
                    val userIdentity = UserIdentity(this)
                    userIdentity.userId = userId
                    userIdentity.userIdEncrypted = information.memberId
                    userIdentity.userInformation = information

                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    // Finishing removes this screen, so Back from MainActivity does not return
                    // here.
                    finish()
                }
            }
        }

        val tv_agree_terms_and_privacy_policy = findViewById<TextView>(R.id.tv_agree_terms_and_privacy_policy)
        val str = tv_agree_terms_and_privacy_policy.text.toString()
        val sp = SpannableString(str)
        val clickableSpan1 = object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.drawable.bg_common_red_textview)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                openWebPage(getString(R.string.privacy_policy), Constants.APIHOST + "/home/Policies")
            }
        }
        // The span runs from the first '《' up to and including the first '》'; with them at index 5
        // and 10 it covers 5 until 11. The text must contain both in that order, otherwise setSpan
        // rejects the range.
        sp.setSpan(clickableSpan1, str.indexOf('《'), str.indexOf('》') + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val textView = findViewById<TextView>(R.id.tv_agree_terms_and_privacy_policy)
        // A transparent highlight hides the tap flash, and LinkMovementMethod is what lets the
        // ClickableSpan receive clicks.
        textView.highlightColor = Color.TRANSPARENT
        textView.text = sp
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setGetVerificationCodeButtonEnabled() {
        // Enabled only at exactly 11 characters; 10 or 12 disables it.
        btn_get_verification_code.isEnabled = phoneNumLength == 11
    }

    private fun setSubmitButtonEnabled() {
        // Both fields must be complete, for example an 11-character number with a 5-character code
        // stays disabled.
        btn_submit.isEnabled = phoneNumLength == 11 && verificationCodeLength == 6
    }

    /**
     * Posts to the UI thread so it can be called from the worker threads started in onCreate.
     */
    private fun String.showToast() {
        runOnUiThread {
            Toast.makeText(this@BindPhoneNumberActivity, this, Toast.LENGTH_SHORT).show()
        }
    }

    private fun openWebPage(title: String, url: String) {
        val settings = WebFrameSettings()
        settings.url = url
        settings.title = title
        settings.noActionBar = true
        val intent = Intent(this, WebFrameActivitySimple::class.java)
        // The destination reads the page address, title and action-bar choice from the "settings"
        // extra.
        intent.putExtra("settings", settings)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so Umeng analytics can measure the time this screen is visible.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * The extension compiles to a method taking one String, so the JVM name is changed to avoid
     * clashing with the toast(String) it delegates to.
     */
    @JvmName("toastText") private fun String.toast() = toast(this)
}
