/*
 * Lets a user attach a phone number (or email) and a password to the encrypted member ID held in
 * UserIdentity. Text listeners record each field's length and re-evaluate when the two buttons are
 * enabled. The get-code button validates the account and asks the view model for a code on a
 * worker thread, mapping the returned status to a message. Submit checks that the two passwords
 * match, then calls one of two bind methods chosen by Util.isGlobal(). A non-null result is
 * written into UserIdentity and MainActivity replaces this screen, while a span in the agreement
 * text opens the privacy policy in a web screen.
 */
package com.melnevel.globalapp.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.common.ValidateHelper
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.core.UserInformation
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.main.MainActivity
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_bind_account.*
import java.io.Serializable
import kotlin.concurrent.thread

class BindAccountActivity : BaseActivity<BindAccountViewModel>() {
    /**
     * Assigned from getViewModel() in onCreate, so it must not be touched before onCreate has run.
     */
    lateinit var bindAccountViewModel: BindAccountViewModel
    /**
     * The factory is built with MelnevelApp.igpDeviceService, and the non-null assertion throws if
     * that service has not been set up when this screen opens.
     */
    override fun initViewModel(): BindAccountViewModel {
        return ViewModelProviders.of(this, BaseViewModelFactory(MelnevelApp.igpDeviceService!!, ApiService.create()))
            .get(BindAccountViewModel::class.java)
    }

    /**
     * Character counts pushed by the text listeners below, so the enable checks compare cached
     * numbers instead of reading the fields again.
     */
    private var emailLength = 0
    private var phoneNumLength = 0
    private var verificationCodeLength = 0
    private var passwordLength = 0
    private var confirmPasswordLength = 0
    /**
     * Created in onCreate; its encrypted user ID becomes memberId, which both bind calls send, and
     * jumpToHomepage writes the new identity back into it.
     */
    private var userIdentity: UserIdentity? = null

    /**
     * Encrypted member ID sent with each bind request; the bind calls assert it is non-null.
     */
    var memberId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_account)
        bindAccountViewModel = getViewModel()
        userIdentity = UserIdentity(this).also {
            memberId = it.userIdEncrypted
        }

        iv_back.setOnClickListener { finish() }
        if ("cn" != "cn") {
            rl_global_email.visibility = View.VISIBLE
            rl_cn_phone.visibility = View.GONE
        } else {
            rl_global_email.visibility = View.GONE
            rl_cn_phone.visibility = View.VISIBLE
        }

        et_email.setOnTextChangedListener {
            emailLength = it
            // While the countdown runs the button stays as the counter left it, so typing in the
            // field cannot re-enable it early.
            if (!btn_get_verification_code.isInCountdown)
                setGetVerificationCodeButtonEnabled()
            setSubmitButtonEnabled()
        }

        et_phone.setOnTextChangedListener {
            phoneNumLength = it
            if (!btn_get_verification_code.isInCountdown) setGetVerificationCodeButtonEnabled()
            setSubmitButtonEnabled()
        }

        et_verification_code.setOnTextChangedListener {
            verificationCodeLength = it
            setSubmitButtonEnabled()
        }

        et_password.setOnTextChangedListener {
            passwordLength = it
            setSubmitButtonEnabled()
        }

        et_confirm_password.setOnTextChangedListener {
            confirmPasswordLength = it
            setSubmitButtonEnabled()
        }
        btn_get_verification_code.setOnClickListener {
            val account = if ("cn" != "cn") {
                if (!ValidateHelper.isEmail(et_email.text.toString())) {
                    showToast(it.context.getString(R.string.email_is_malformed))
                    return@setOnClickListener
                }
                et_email.text.toString()
            } else {
                // The number is checked by ValidateHelper before any request, so a malformed
                // number only shows a toast and sends nothing.
                if (!ValidateHelper.isMobileNO(et_phone.text.toString())) {
                    showToast(it.context.getString(R.string.the_phone_number_is_incorrect_pls_re_enter))
                    return@setOnClickListener
                }
                et_phone.text.toString()
            }

            // The request runs on a plain background thread so the network call stays off the main
            // thread.
            thread{
                // The trailing lambda shows the network-anomaly message; if the call returns null,
                // the let block is skipped and nothing more happens here.
                val res = bindAccountViewModel.getVerificationCode(account) {
                    toast(getString(R.string.network_anomalies_please_try_again_later))
                }

                res?.let{
                    // Only a 200 status starts the countdown; every status, including 200, then
                    // falls through to a toast, so success shows "verification code sent".
                    if (res.status == 200) btn_get_verification_code.startCounter()
                    val errMsg = when(res.status) {
                        200 -> btn_get_verification_code.context.getString(R.string.verification_code_sent)
                        401 -> btn_get_verification_code.context.getString(R.string.invalid_phone_num_or_email)
                        402 -> btn_get_verification_code.context.getString(R.string.phone_or_email_already_used)
                        403 -> btn_get_verification_code.context.getString(R.string.send_failed)
                        else -> btn_get_verification_code.context.getString(R.string.unknown_error)
                    }
                    toast(errMsg)
                }
            }
        }

        btn_submit.setOnClickListener {
            // check password and confirmPassword is same
            if (et_password.text.toString() != et_confirm_password.text.toString()) {
                showToast(getString(R.string.code_error_or_passwords_entered_twice_are_inconsistent))
                return@setOnClickListener
            }

            val account = if ("cn" != "cn") {
                et_email.text.toString()
            } else {
                et_phone.text.toString()
            }

            val verificationCode = et_verification_code.text.toString()
            val password = et_password.text.toString()

            thread {
                // Util.isGlobal() picks the endpoint: the global call takes (account, password,
                // code, memberId), while the other takes memberId first, and each has its own
                // status-code table.
                if (Util.isGlobal()) {
                    val userInfo =
                        bindAccountViewModel.bindUserAccountGlobal(account, password, verificationCode, memberId!!) {
                            // In this table -1 and -2 stand for busy and network failure, and
                            // 2000x codes cover format, reuse, mismatch, length and expiry.
                            Log.e("bindUserAccountGlobal", "status = ${it.status}")
                            val errMsg = when(it.status) {
                                -1 -> getString(R.string.system_busy)
                                -2 -> getString(R.string.network_anomalies_please_try_again_later)
                                20002 -> getString(R.string.wrong_mail_format)
                                20003 -> getString(R.string.email_has_been_used)
                                20004 -> getString(R.string.code_error_or_passwords_entered_twice_are_inconsistent)
                                20005 -> getString(R.string.password_effective_length_6_12_digits)
                                20006 -> getString(R.string.verification_code_expired)
                                else -> getString(R.string.unknown_error)
                            }
                            toast(errMsg)
                        }
                    // A non-null result means the bind succeeded; on failure the lambda above has
                    // already shown a message and the user stays on this screen.
                    if (userInfo != null) {
                        Log.i("BindAccountActivity", "绑定成功(Global)")
                        jumpToHomepage(userInfo)
                    }
                } else {
                    val userInfo = bindAccountViewModel.bindUserTelPwd(memberId!!, account, password, verificationCode) {
                        val errMsg = when(it.status) {
                            401 -> getString(R.string.invalid_memberId)
                            402 -> getString(R.string.invalid_phone_num_or_email)
                            403 -> getString(R.string.phone_or_email_already_used)
                            404 -> getString(R.string.code_error_or_passwords_entered_twice_are_inconsistent)
                            405 -> getString(R.string.invalid_password)
                            406 -> getString(R.string.verification_code_expired)
                            407 -> getString(R.string.system_error)
                            else -> getString(R.string.unknown_error)
                        }
                        toast(errMsg)
                    }
                    if (userInfo != null) {
                        Log.i("BindAccountActivity", "绑定成功(CN)")
                        jumpToHomepage(userInfo)
                    }
                }
            }

        }
        // The span runs from the index of 《 to one past 》, so both brackets are included; for
        // example, with 《 at 5 and 》 at 10 the span covers 5 to 11. Both characters must be
        // present in the string resource, since indexOf returns -1 otherwise.
        val spannableString = SpannableString(tv_agree_terms_and_privacy_policy.text.toString())
        spannableString.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.drawable.bg_common_red_textview)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                openWebPage(getString(R.string.privacy_policy), "${Constants.APIHOST}/home/Policies")
            }
        }, spannableString.indexOf('《'), spannableString.indexOf('》') + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_agree_terms_and_privacy_policy.highlightColor =
            Color.TRANSPARENT //点击后的颜色为透明，否则会一直出现高亮
        tv_agree_terms_and_privacy_policy.text = spannableString
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan's onClick.
        tv_agree_terms_and_privacy_policy.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setGetVerificationCodeButtonEnabled() {
        // On the phone path the button enables only at exactly 11 digits, so a 10- or 12-digit
        // entry keeps it disabled.
        btn_get_verification_code.isEnabled =
            if ("cn" != "cn") emailLength > 0
            else phoneNumLength == 11

    }

    private fun setSubmitButtonEnabled() {
        // Phone path example: 11 phone digits, a 6-character code and two passwords of at least 6
        // characters enable submit; a 5-character confirm password keeps it off even if all else
        // fits.
        btn_submit.isEnabled =
            if ("cn" != "cn") emailLength > 0
            else phoneNumLength == 11 && verificationCodeLength == 6 && passwordLength >= 6 && confirmPasswordLength >= 6
    }

    /**
     * Wraps the toast in runOnUiThread so the worker threads can call it directly.
     */
    internal fun showToast(msg: String) {
        runOnUiThread {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Decrypts the member ID with AESUtils and parses it as an Int, which throws
     * NumberFormatException if the plain text is not numeric. Both the plain and encrypted IDs and
     * the full user information are stored before MainActivity starts, and finish() removes this
     * screen from the back stack.
     */
    internal fun jumpToHomepage(userInformation: UserInformation?) {
        val memberId =
            AESUtils.getInstance().decrypt(userInformation!!.memberId).toInt()
        userIdentity?.userId = memberId
        userIdentity?.userIdEncrypted = userInformation.memberId
        userIdentity?.userInformation = userInformation
        val mainIntent = Intent(this, MainActivity::class.java)
        startActivity(mainIntent)
        finish()
    }

    /**
     * Packs title and URL into WebFrameSettings with the action bar hidden; the Serializable cast
     * selects the putExtra overload that WebFrameActivitySimple reads under the "settings" key.
     */
    private fun openWebPage(title: String, url: String) {
        val settings = WebFrameSettings().apply {
            this.url = url
            this.title = title
            isNoActionBar = true
        }

        val intent = Intent(this, WebFrameActivitySimple::class.java).apply {
            putExtra("settings", settings as Serializable)
        }

        startActivity(intent)
    }

    /**
     * Returns false to the base class's Bluetooth-error query.
     */
    override fun isFinishOnBluetoothError(): Boolean {
        return false
    }

    /**
     * Returns false to the base class's device-timeout query.
     */
    override fun isFinishOnDeviceTimeout(): Boolean {
        return false
    }

    /**
     * Each onResume call to the analytics agent is paired with the onPause call below, so the
     * agent sees when this screen is visible.
     */
    override fun onResume() {
        super.onResume()
        // 友盟
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        // 友盟
        MobclickAgent.onPause(this)
    }
}
