/*
 * Runs the sign-up screen, where users register with an email address or, in the "cn" build
 * flavor, a Chinese mobile number. Each field's text-change listener stores its length in a
 * counter, and two helpers use those counters to enable the code-request and register buttons.
 * Both network calls go through RegisterViewModel on a worker thread and report back through
 * toasts. After a successful register, the decrypted member id and the returned user data are
 * saved in UserIdentity and the app moves to UserInfoActivity. Two TextViews get clickable spans
 * that open the policy web page and the login screen.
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
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.melnevel.commonui.IGPTimerButton
import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.SplashActivity
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.ValidateHelper
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.activity.UserInfoActivity
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.uic.ClearableEditText
import com.umeng.analytics.MobclickAgent
import java.io.Serializable
import kotlin.concurrent.thread

/**
 * The screen gets its view model from BaseActivity's getViewModel(), built by initViewModel, and
 * keeps its state in the length counters below.
 */
class RegisterActivity : BaseActivity<RegisterViewModel>() {

    /**
     * The length counters are written only by the listeners set up in onCreate and read only by
     * the two button-enabling helpers, so they mirror the last length each field reported.
     */
    private var emailLength = 0
    private var phoneNumLength = 0
    private var verificationCodeLength = 0
    private var passwordLength = 0

    private var confirmPasswordLength = 0

    /**
     * Created in onCreate; after a successful register it receives the user id, the encrypted id
     * and the user information.
     */
    private var userIdentity: UserIdentity? = null

    private lateinit var registerViewModel: RegisterViewModel

    /**
     * The factory needs MelnevelApp.igpDeviceService to be set, because the !! throws if it is
     * null when the screen opens.
     */
    override fun initViewModel(): RegisterViewModel {
        return ViewModelProviders.of(
            this,
            BaseViewModelFactory(MelnevelApp.igpDeviceService!!,ApiService.create())
        ).get(RegisterViewModel::class.java)
    }

    /**
     * Answers false to the base class, so a Bluetooth error does not close this screen.
     */
    override fun isFinishOnBluetoothError(): Boolean {
        return false
    }

    /**
     * Answers false to the base class, so a device timeout does not close this screen either.
     */
    override fun isFinishOnDeviceTimeout(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        registerViewModel = getViewModel()

        userIdentity = UserIdentity(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // Only one account input is shown: the email row for every flavor other than "cn", and the
        // phone row for "cn". The click handlers below use the same flavor test to choose which
        // field to read.
        if(BuildConfig.FLAVOR != "cn") {
            findViewById<RelativeLayout>(R.id.rl_global_email).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_cn_phone).visibility = View.GONE
        }else{
            findViewById<RelativeLayout>(R.id.rl_global_email).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_cn_phone).visibility = View.VISIBLE
        }

        findViewById<ClearableEditText>(R.id.et_email).setOnTextChangedListener(object :
            ClearableEditText.OnTextChangedListener {
            override fun onTextChanged(length: Int) {
                emailLength = length
                // While the timer button is counting down, its enabled state is left alone, so
                // typing cannot turn the button back on early.
                if (!findViewById<IGPTimerButton>(R.id.btn_get_verification_code).isInCountdown) {
                    setGetVerificationCodeButtonEnabled()
                }
                setRegisterButtonEnabled()
            }
        })

        findViewById<ClearableEditText>(R.id.et_phone).setOnTextChangedListener(object :
            ClearableEditText.OnTextChangedListener {
            override fun onTextChanged(length: Int) {
                phoneNumLength = length
                if (!findViewById<IGPTimerButton>(R.id.btn_get_verification_code).isInCountdown) {
                    setGetVerificationCodeButtonEnabled()
                }
                setRegisterButtonEnabled()
            }
        })

        findViewById<ClearableEditText>(R.id.et_verification_code).setOnTextChangedListener(object :
            ClearableEditText.OnTextChangedListener {
            override fun onTextChanged(length: Int) {
                verificationCodeLength = length
                setRegisterButtonEnabled()
            }
        })

        findViewById<ClearableEditText>(R.id.et_password).setOnTextChangedListener(object :
            ClearableEditText.OnTextChangedListener {
            override fun onTextChanged(length: Int) {
                passwordLength = length
                setRegisterButtonEnabled()
            }
        })

        findViewById<ClearableEditText>(R.id.et_confirm_password).setOnTextChangedListener(
            object :
                ClearableEditText.OnTextChangedListener {
                override fun onTextChanged(length: Int) {
                    confirmPasswordLength = length
                    setRegisterButtonEnabled()
                }
            })

        // The code request checks the account format first and sends nothing if the format is bad.
        findViewById<IGPTimerButton>(R.id.btn_get_verification_code).apply {

            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val account = if (BuildConfig.FLAVOR != "cn") {
                        this@RegisterActivity.findViewById<ClearableEditText>(R.id.et_email).text.toString()
                    } else {
                        this@RegisterActivity.findViewById<ClearableEditText>(R.id.et_phone).text.toString()
                    }

                    if (BuildConfig.FLAVOR != "cn") {
                        if (!ValidateHelper.isEmail(account)) {
                            showToast(context.getString(R.string.email_is_malformed))
                            return
                        }
                    } else if (!ValidateHelper.isMobileNO(account)) {
                        showToast(context.getString(R.string.the_phone_number_is_incorrect_pls_re_enter))
                        return
                    }

                    // The request runs on a plain background thread. Results are shown with
                    // toast(), and the failure lambda shows the network-error message.
                    thread {
                        val registerCodeResponse = registerViewModel.getVerificationCode(account) {
                            toast(getString(R.string.network_anomalies_please_try_again_later))
                        }
                        // A null response means the failure path was taken and its toast has
                        // already been shown. In that case the countdown does not start and no
                        // status message appears.
                        registerCodeResponse?.let { response ->

                            if (response.status == 200) startCounter()

                            // Maps the server status to a message. For example, status 402 shows
                            // "phone or email already used", and the countdown starts only for
                            // 200.
                            val msg = when (response.status) {
                                200 -> context.getString(R.string.verification_code_sent)
                                401 -> context.getString(R.string.invalid_phone_num_or_email)
                                402 -> context.getString(R.string.phone_or_email_already_used)
                                403 -> context.getString(R.string.send_failed)
                                else-> context.getString(R.string.unknown_error)
                            }
                            toast(msg)
                        }
                    }
                }
            })
        }

        // The register click compares the two password fields before any network call. A mismatch
        // stops the request with a toast.
        findViewById<Button>(R.id.btn_register).apply {
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (this@RegisterActivity.findViewById<ClearableEditText>(R.id.et_password).text.toString() !=
                        this@RegisterActivity.findViewById<ClearableEditText>(R.id.et_confirm_password).text.toString()
                    ) {
                        showToast(getString(R.string.code_error_or_passwords_entered_twice_are_inconsistent))
                        return
                    } else {
                        val account = if (BuildConfig.FLAVOR != "cn") {
                            this@RegisterActivity.findViewById<ClearableEditText>(R.id.et_email).text.toString()
                        } else {
                            this@RegisterActivity.findViewById<ClearableEditText>(R.id.et_phone).text.toString()
                        }
                        val pw = this@RegisterActivity.findViewById<ClearableEditText>(R.id.et_password).text.toString()
                        val verificationCode =
                            this@RegisterActivity.findViewById<ClearableEditText>(R.id.et_verification_code).text.toString()
                        // register takes a lambda that receives an object with a status field, and
                        // it returns data only on success. Codes 401 to 405 each map to their own
                        // message, and any other code shows the unknown-error message.
                        thread {
                            val data = registerViewModel.register(account,
                                pw,
                                verificationCode) {
                                val msg =
                                    when (it.status) {
                                        401 -> getString(R.string.invalid_phone_num_or_email)
                                        402 -> getString(R.string.phone_or_email_already_used)
                                        403 -> getString(R.string.password_effective_length_6_12_digits)
                                        404 -> getString(R.string.code_error_or_passwords_entered_twice_are_inconsistent)
                                        405 -> getString(R.string.system_error)
                                        else -> getString(R.string.unknown_error)
                                    }

                                toast(msg)
                            }
                            // A non-null result means the account was created, so the steps below
                            // save the identity and leave the screen.
                            data?.let {
                                Log.i(TAG, "注册成功")
                                // memberId arrives encrypted. It is decrypted and parsed as an
                                // Int, and toInt throws if the decrypted text is not a number.
                                val userid = AESUtils.getInstance().decrypt(it.memberId).toInt()
                                userIdentity?.userId = userid
                                // 记录下加密的账户id
                                userIdentity?.userIdEncrypted = it.memberId
                                userIdentity?.userInformation = it

                                // Opens UserInfoActivity. It then closes the splash activity, if
                                // its static instance is set, and this screen.
                                UserInfoActivity.jump(this@RegisterActivity, true, true)
                                SplashActivity.instance?.finish()
                                finish()

                            }
                        }
                    }
                }

            })
        }

        // Turns the 《...》 part of the terms sentence into a link that opens the policy page in
        // WebFrameActivitySimple.
        findViewById<TextView>(R.id.tv_agree_terms_and_privacy_policy).let { serviceAgreementPolicy ->

            val serviceAgreementPolicyString =
                serviceAgreementPolicy.text.toString()

            val spanString = SpannableString(serviceAgreementPolicyString)

            val clickableSpanAgreement = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color =
                        resources.getColor(R.drawable.bg_common_red_textview)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    openWebPage(
                        getString(R.string.privacy_policy),
                        Constants.APIHOST + "/home/Policies"
                    )
                }
            }

            // Because setSpan's end index is exclusive, 1 is added to the index of 》. For example,
            // with 《 at 4 and 》 at 9, the span covers indices 4 to 9. The text must contain both
            // brackets, because indexOf returns -1 for a missing character.
            spanString.setSpan(
                clickableSpanAgreement,
                spanString.indexOf('《'),
                spanString.indexOf('》') + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Without LinkMovementMethod, ClickableSpan.onClick would not fire. The transparent
            // highlight removes the colored box shown while the link is pressed.
            serviceAgreementPolicy.run {
                highlightColor =
                    Color.TRANSPARENT
                text = spanString
                movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // Makes the text after the question mark a link that starts LoginActivity. This screen is
        // not finished first, so it stays on the back stack.
        findViewById<TextView>(R.id.tv_login).let { loginTextView ->
            val loginTextString = loginTextView.text.toString()

            val spanString = SpannableString(loginTextString)

            // The span starts two characters after '?' and runs to the end. If '?' is at index 20,
            // the link starts at 22. If the text has no '?', indexOf gives -1, so the link starts
            // at index 1.
            val clickableSpanAgreement = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color =
                        resources.getColor(R.drawable.bg_common_red_textview)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    // 点击登录
                    startActivity(
                        Intent(this@RegisterActivity, LoginActivity::class.java)
                    )
                }
            }

            // 链接从问号后两位开始，直到文本末尾
            spanString.setSpan(
                clickableSpanAgreement,
                loginTextString.indexOf('?') + 2,
                findViewById<TextView>(R.id.tv_login).text.toString().length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            loginTextView.run {
                highlightColor =
                    Color.TRANSPARENT
                text = spanString
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * For "cn" the button needs exactly 11 phone characters, and otherwise it needs any non-empty
     * email. The format itself is checked only when the button is clicked.
     */
    private fun setGetVerificationCodeButtonEnabled() {
        val enable = if (BuildConfig.FLAVOR != "cn") {
            emailLength > 0
        } else {
            phoneNumLength == 11
        }

        findViewById<IGPTimerButton>(R.id.btn_get_verification_code).isEnabled = enable
    }

    // 验证码6位，密码至少6位
    private fun setRegisterButtonEnabled() {
        // Outside "cn" only a non-empty email is required to enable register. For "cn", an
        // example: a 11-character phone, a 6-character code and passwords of 6 and 8 characters
        // enable it, while a 5-character code keeps it disabled.
        val enable = if (BuildConfig.FLAVOR != "cn") {
            emailLength > 0
        } else {
            phoneNumLength == 11 && verificationCodeLength == 6 && (passwordLength >= 6) && (confirmPasswordLength >= 6)
        }

        findViewById<Button>(R.id.btn_register).isEnabled = enable
    }

    /**
     * Posts to the UI thread, so it can be called from either the main thread or a worker.
     */
    fun showToast(msg: String) {
        runOnUiThread {
            Toast.makeText(this@RegisterActivity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Passes the page title and address to WebFrameActivitySimple in a WebFrameSettings object
     * under the "settings" extra, with the action bar turned off.
     */
    private fun openWebPage(title: String, url: String) {
        val settings = WebFrameSettings()
        settings.url = url
        settings.title = title
        settings.noActionBar = true

        val intent = Intent(this, WebFrameActivitySimple::class.java)
        // The cast selects the Serializable overload of putExtra, so the receiver must read the
        // "settings" extra as a Serializable.
        intent.putExtra("settings", settings as Serializable)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // The MobclickAgent onResume and onPause calls are made as a pair, so the analytics
        // session for this screen opens on resume and closes on pause.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    companion object {
        /**
         * TAG is used for the success log written after registration.
         */
        private val TAG = RegisterActivity::class.java.simpleName
    }
}
