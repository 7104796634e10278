/*
 * Drives the sign-in screen: email and password login, QQ login through the Tencent SDK, Weibo
 * login through an in-app web page, and a browser-based third-party login. Email login runs on a
 * worker thread through LoginViewModel. On success, the encrypted member id is decrypted and
 * stored with the user information in UserIdentity, then MainActivity starts and this screen and
 * any splash screen are finished. QQ login goes from the SDK callback through initOpenidAndToken
 * and getUnionId to NetSynchronizationHelper.qqLogin; both QQ and Weibo end in onLoginSuccess,
 * which fetches user information before the same hand-off. The display language is chosen in
 * attachBaseContext, before onCreate runs.
 */
package com.melnevel.globalapp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.base.BaseActivity
import com.melnevel.globalapp.activity.h5.LoginWithStravaBrowserActivity
import com.melnevel.globalapp.activity.v3.SplashActivity
import com.melnevel.globalapp.bean.v3.LoginInfo
import com.melnevel.globalapp.common.AESUtils
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.LogUtils
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.LoginScriptInterface
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.core.UserInformation
import com.melnevel.globalapp.main.MainActivity
import com.melnevel.globalapp.uic.ClearableEditText
import com.melnevel.globalapp.uic.dialog.LoadingDialog
import com.tencent.connect.UnionInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.umeng.analytics.MobclickAgent
import kotlin.concurrent.thread
import me.xuzhi.webframemodule.ScriptObject
import me.xuzhi.webframemodule.WebFrameActivity
import me.xuzhi.webframemodule.WebFrameSettings
import org.json.JSONObject

class LoginActivity : BaseActivity() {

    /**
     * Latest text lengths reported by the two input fields; setLoginButtonEnabled compares them
     * with its minimums.
     */
    private var emailLength: Int = 0
    private var passwordLength: Int = 0
    private var btnLogin: Button? = null
    /**
     * Counts wrong-credential failures (status 20002, 20004 or 20005). Once it reaches 4, every
     * later such failure shows the password-recovery hint and the count stays at 4. onDestroy
     * resets it to 0.
     */
    private var errorCount = 0 //登录失败次数

    /**
     * Only one of the two layouts is visible; initUIViews chooses which by calling Util.isGlobal.
     */
    private var llLoginGlobal: LinearLayout? = null /**国际版登录布局*/
    private var llLoginCn: LinearLayout? = null /**中文版登录布局*/
    private var ivBack: ImageView? = null
    private var etEmail: ClearableEditText? = null /**登录邮箱输入框*/
    private var etPassword: ClearableEditText? = null /**登录密码输入框*/
    private var ivPasswordVisibility: ImageView? = null /**密码可视化图片*/
    private var tvForgotPassword: TextView? = null /**忘记密码按钮*/
    private var llStravaLogin: LinearLayout? = null

    private var imgSinaLogin: ImageView? = null /**新浪微博登陆*/
    private var imgQQLogin: ImageView? = null /**QQ登陆*/
    /**
     * Created in init; used for the QQ login call, for storing the access token and openid, and
     * for the union id lookup.
     */
    private var mTencent: Tencent? = null

    /**加载进度条*/
    internal var loadingDialog: LoadingDialog? = null

    /**
     * Assigned first thing in onCreate so every handler can use it; its calls return results
     * directly, so callers invoke them from a worker thread.
     */
    internal lateinit var loginViewModel: LoginViewModel

    /**
     * Filled from the QQ login response in initOpenidAndToken and later sent to the server
     * together with the union id.
     */
    private var openId = ""
    private var token = ""

    /**
     * Holds the signed-in user's numeric id, encrypted id and information; written just before
     * MainActivity or BindPhoneNumberActivity is started.
     */
    private var userIdentity: UserIdentity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)

        // Published before the views are set up so other screens can reach this activity through
        // the companion field; onDestroy clears it only if it still points here.
        instance = this

        init()
        // initDialog has to run before initEvents because the click handlers show and dismiss this
        // dialog.
        initDialog()
        initUIViews()
        initEvents()
    }

    private fun init() {
        userIdentity = UserIdentity(this)

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this)    //QQ登陆
    }

    private fun initDialog() {
        loadingDialog = LoadingDialog.showDialog(this)
    }

    private fun initUIViews() {
        // These three ids are taken from another package's R class, while the remaining views use
        // this module's R.
        ivBack = findViewById(com.melnevel.igpsportandroid.R.id.iv_back)
        etEmail = findViewById(com.melnevel.igpsportandroid.R.id.et_email)
        etPassword = findViewById(com.melnevel.igpsportandroid.R.id.et_password)
        ivPasswordVisibility = findViewById(R.id.iv_password_visibility)
        btnLogin = findViewById(R.id.btn_login)
        tvForgotPassword = findViewById(R.id.tv_forget_password)

        llLoginGlobal = findViewById(R.id.ll_login_global)
        llLoginCn = findViewById(R.id.ll_login_cn)

        llLoginGlobal!!.visibility = if (Util.isGlobal()) View.VISIBLE else View.GONE
        llLoginCn!!.visibility = if (Util.isGlobal()) View.GONE else View.VISIBLE

        llStravaLogin = findViewById(R.id.ll_strava_login)
        imgSinaLogin = findViewById(R.id.imgSinaLogin)
        imgQQLogin = findViewById(R.id.imgQQLogin)
    }

    private fun initEvents() {
        //返回
        ivBack!!.setOnClickListener {
            finish()
        }

        //编辑框回调
        etEmail!!.setOnTextChangedListener(object : ClearableEditText.OnTextChangedListener {
            // Each field reports only its length, so storing it and re-evaluating keeps the button
            // state in step with both fields.
            override fun onTextChanged(length: Int) {
                emailLength = length
                setLoginButtonEnabled()
            }
        })
        etPassword!!.setOnTextChangedListener(object : ClearableEditText.OnTextChangedListener {
            override fun onTextChanged(length: Int) {
                passwordLength = length
                setLoginButtonEnabled()
            }
        })

        //密码可见性变化
        ivPasswordVisibility!!.setOnClickListener {
            // The toggle compares against the bare password variation. That value switches to
            // class-text plus password variation with the invisible icon; any other value switches
            // back to the bare variation with the visible icon.
            if (etPassword!!.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                etPassword!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                ivPasswordVisibility!!.setImageResource(R.mipmap.icon_password_invisible)
            } else {
                etPassword!!.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                ivPasswordVisibility!!.setImageResource(R.mipmap.icon_password_visible)
            }
            // Puts the cursor at the end after the input type changes; for example, a 7-character
            // password leaves the cursor at index 7.
            etPassword?.setSelection(etPassword?.text!!.length)
        }

        //登录
        btnLogin!!.setOnClickListener {
            val email = etEmail!!.text.toString()
            val password = etPassword!!.text.toString()

            // The dialog is shown on the UI thread before the worker starts. The error callback
            // and the success branch each dismiss it through runOnUiThread, because the worker
            // thread cannot touch views.
            loadingDialog?.show()
            thread {
                // A non-null result is treated as success. The lambda receives a result whose
                // status selects the message: -2 gives the network message, 20002, 20004 or 20005
                // the wrong-credentials message, and anything else the unknown-error message.
                val userInformation = loginViewModel.login(email, password) {
                    runOnUiThread { loadingDialog?.dismiss() }
                    var errorMessage: Int
                    when(it.status) {
                        -2 -> errorMessage = R.string.network_anomalies_please_try_again_later
                        //账号或密码错误
                        20002, 20004, 20005 -> {
                            errorMessage = R.string.wrong_account_number_or_password
                        }

                        else -> errorMessage = R.string.unknown_error
                    }
                    // For example, after four wrong-credential failures errorCount is 4, so the
                    // fifth shows the recovery hint instead of incrementing.
                    if (it.status == 20002 || it.status == 20004 || it.status == 20005) {
                        if (errorCount == 4) {
                            errorMessage = R.string.if_you_forgotten_password_can_retrieve_your_password
                        } else {
                            errorCount++
                        }
                    }
                    showToast(getString(errorMessage))
                }
                if (userInformation != null) {
                    runOnUiThread { loadingDialog?.dismiss() }
                    Log.i("LoginActivity", "登录成功")
                    if (Util.isGlobal()) { //国际版登录成功直接跳转至首页
                        jumpToHomepage(userInformation)
                    } else { //中国版根据手机绑定信息跳转
                        // Non-global builds look up the phone binding before entering the home
                        // page. The lambda runs when that lookup fails and only shows the network
                        // message, because the loading dialog was already dismissed above.
                        val accountBindingInformationCn = loginViewModel.getAccountBindingInformationCn(userInformation.memberId) {
                            showToast(getString(R.string.network_anomalies_please_try_again_later))
                        }
                        if (accountBindingInformationCn != null) {
                            Log.i("LoginActivity", "获取账号绑定信息成功CN")
                            if (accountBindingInformationCn.Tel == 1) { //已绑定手机号
                                jumpToHomepage(userInformation)
                            } else {
                                // Without a bound phone, the same identity data as in
                                // jumpToHomepage is stored, but BindPhoneNumberActivity opens
                                // instead and this screen is not finished.
                                val userIdEncryptedStr = userInformation.memberId
                                val userIdString = AESUtils.getInstance().decrypt(userIdEncryptedStr)
                                // toInt throws NumberFormatException if the decrypted id is not a
                                // decimal integer, and nothing in this block catches it.
                                val userId = userIdString.toInt()
                                userIdentity?.setUserId(userId)
                                userIdentity?.setUserIdEncrypted(userInformation.memberId)
                                userIdentity?.setUserInformation(userInformation)
                                val intent = Intent(this@LoginActivity, BindPhoneNumberActivity::class.java)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }

        //忘记密码
        tvForgotPassword!!.setOnClickListener {
            val intent = Intent(this, RetrievePasswordActivity::class.java)
            startActivity(intent)
        }

        //strava登录
        llStravaLogin!!.setOnClickListener { startActivity(Intent(this, LoginWithStravaBrowserActivity::class.java)) }

        //QQ登陆
        imgQQLogin!!.setOnClickListener {
            // The SDK result returns through onActivityResult, which hands request codes 11101 and
            // 10102 to Tencent.onActivityResultData with loginListener.
            mTencent!!.login(this, "all", loginListener)
        }

        //新浪登陆
        imgSinaLogin!!.setOnClickListener {
            val intent = Intent(this, WebFrameActivity::class.java)
            val webFrameSettings = WebFrameSettings()
            // The page gets LoginScriptInterface registered under the name "app". Its outcome
            // comes back in onActivityResult under REQUEST_CODE_WEIBO_LOGIN.
            webFrameSettings.url = "https://my.sportapp.example/oauth/weibo?client=android"
            webFrameSettings.title = applicationContext.getString(R.string.weibo_login)
            webFrameSettings.noActionBar = true
            webFrameSettings.scriptObject = ScriptObject("app", LoginScriptInterface().javaClass.name)
            intent.putExtra("settings", webFrameSettings)
            startActivityForResult(intent, REQUEST_CODE_WEIBO_LOGIN)
        }
    }

    private fun setLoginButtonEnabled() {
        // Checks only length, not content. For example, a 5-character email with a 6-character
        // password enables the button, while 4 and 6, or 5 and 5, disable it.
        if (emailLength >= 5 && passwordLength >= 6) {
            btnLogin!!.isEnabled = true
        } else {
            btnLogin!!.isEnabled = false
        }
    }

    /**
     * 登录成功后跳转至首页
     * @param userInformation 登录获取的用户信息
     */
    internal fun jumpToHomepage(userInformation: UserInformation) {
        val userIdEncryptedStr = userInformation.memberId
        val userIdString = AESUtils.getInstance().decrypt(userIdEncryptedStr)
        val userId = userIdString.toInt()
        userIdentity?.setUserId(userId)
        userIdentity?.setUserIdEncrypted(userInformation.memberId)
        userIdentity?.setUserInformation(userInformation)
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)

        SplashActivity.instance?.finish()
        finish()
    }

    /**
     * Shared handling of SDK callbacks. The response is cast to JSONObject; an empty object counts
     * as failure, otherwise success is toasted and doComplete receives the object. Errors and
     * cancel are only logged.
     */
    private open inner class BaseUiListener : IUiListener {

        override fun onComplete(response: Any) {
            val obj = response as JSONObject
            if (obj.length() == 0) {
                Toast.makeText(this@LoginActivity, R.string.login_fail, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this@LoginActivity, R.string.login_success, Toast.LENGTH_SHORT).show()
                doComplete(obj)
            }
        }

        /**
         * Empty hook for subclasses; loginListener overrides it.
         */
        protected open fun doComplete(values: JSONObject) {

        }

        override fun onError(e: UiError) {
            LogUtils.i("UiError = " + e.errorDetail)
        }

        override fun onCancel() {
            LogUtils.i("onCancel")
        }

    }

    /**
     * Passed to both mTencent.login and Tencent.onActivityResultData, so the SDK result ends in
     * initOpenidAndToken, with the loading dialog shown for the rest of the QQ flow.
     */
    var loginListener: IUiListener = object : BaseUiListener() {
        override fun doComplete(values: JSONObject) {
            loadingDialog?.show()
            LogUtils.i("loginResponse received")
            initOpenidAndToken(values)
        }
    }

    private fun initOpenidAndToken(jsonObject: JSONObject) {
        try {
            // getString throws JSONException when a key is missing, and the catch below turns that
            // into onQQLoginFailed.
            token = jsonObject.getString("access_token")
            val expires = jsonObject.getString("expires_in")
            openId = jsonObject.getString("openid")
            // The session is set only when all three values are non-empty; otherwise getUnionId
            // finds no valid session, logs and reports the failed login.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent!!.setAccessToken(token, expires)
                mTencent!!.openId = openId
            }
            LogUtils.i("expires = $expires , openId = $openId")

            getUnionId()
        } catch (e: Exception) {
            e.printStackTrace()
            onQQLoginFailed()
        }

    }

    /**
     * Second QQ step: fetches the union id for the current token, then sends openId, token and
     * union id to the server through NetSynchronizationHelper.qqLogin. Only status 0 with errcode
     * 0 leads to onLoginSuccess with the returned member id; every other combination calls
     * onQQLoginFailed.
     */
    private fun getUnionId() {
        if (mTencent != null && mTencent!!.isSessionValid) {
            val mInfo = UnionInfo(this, mTencent!!.qqToken)
            mInfo.getUnionId(object : IUiListener {

                override fun onComplete(response: Any) {
                    val json = response as JSONObject
                    try {
                        // A response without "unionid" throws here and the login ends as a failed
                        // login.
                        val unionId = json.getString("unionid")
                        LogUtils.i("unionid = $unionId")
                        NetSynchronizationHelper.qqLogin(applicationContext, openId, token, unionId, object : NetSynchronizationHelper.QQLoginCallback {
                            override fun onQQLoginComplete(status: Int, loginInfo: LoginInfo?) {
                                if (status == 0) {
                                    // loginInfo is taken as present whenever status is 0; the !!
                                    // throws if it is null.
                                    val errcode = loginInfo!!.errcode
                                    val memberid = loginInfo.memberid
                                    if (errcode == 0) {
                                        onLoginSuccess(memberid, TYPE_QQ_LOGIN)
                                    } else {
                                        onQQLoginFailed()
                                    }
                                } else {
                                    onQQLoginFailed()
                                }
                            }
                        })
                    } catch (e: Exception) {
                        LogUtils.i("no unionid")
                        onQQLoginFailed()
                    }

                }

                // An SDK error dismisses the dialog directly and shows a plain toast, without the
                // login_fail message used by onQQLoginFailed.
                override fun onError(uiError: UiError) {
                    loadingDialog?.dismiss()
                    Toast.makeText(this@LoginActivity, "onError", Toast.LENGTH_SHORT).show()
                }

                override fun onCancel() {

                }
            })
        } else {
            LogUtils.i("please login frist!")
            onQQLoginFailed()
        }
    }

    /**
     * Reached from several SDK and network callbacks, so the dismissal is posted to the UI thread
     * and guarded by isShowing.
     */
    private fun onQQLoginFailed() {
        runOnUiThread { if (loadingDialog?.isShowing == true) loadingDialog?.dismiss() }
        showToast(getString(R.string.login_fail))
    }

    override fun onResume() {
        super.onResume()
        // Umeng analytics page tracking, paired with the onPause call below.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only the Weibo request code with result 817 counts as success. A missing intent, or
            // a uid that is absent (default 0) or not positive, is ignored without a message.
            REQUEST_CODE_WEIBO_LOGIN -> if (resultCode == RESULT_CODE_WEIBO_LOGIN) {    //微博登陆成功
                if (data == null) {
                    return
                }

                //保存uid
                val uid = data.getIntExtra("uid", 0)
                if (uid > 0) {
                    Toast.makeText(applicationContext, getString(R.string.login_success_loading_data), Toast.LENGTH_LONG).show()
                    Log.d(this.javaClass.name, "onActivityResult: 微博登录成功 uid->$uid")
                    // onLoginSuccess takes the id in encrypted form, as the QQ path supplies it,
                    // and decrypts it again for UserIdentity; for example, uid 42 is passed as the
                    // AES ciphertext of "42".
                    val uidEncrypted = AESUtils.getInstance().encrypt(uid.toString())
                    onLoginSuccess(uidEncrypted, TYPE_SINA_WEIBO_LOGIN)
                }

            }
            // These request codes are handed to the Tencent SDK, which delivers the login outcome
            // to loginListener.
            11101, 10102 -> Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
        }
    }

    /**
     * 登录成功后获取个人信息
     * @param uidEncrypted 登录获取的用户ID（加密后）
     * @param loginType 用户登录方式：0-QQ方式登录，1-新浪微博方式登录
     */
    internal fun onLoginSuccess(uidEncrypted: String, loginType: Int) {
        thread {
            val userInformation = loginViewModel.getUserInformation(uidEncrypted) {
                runOnUiThread { if (loadingDialog?.isShowing == true) loadingDialog?.dismiss() }
                showToast(getString(R.string.network_anomalies_please_try_again_later))
            }
            if (userInformation != null) {
                Log.i("LoginActivity", "获取用户信息成功")
                runOnUiThread { if (loadingDialog?.isShowing == true) loadingDialog?.dismiss() }
                // The numeric id comes from decrypting the argument, while the stored encrypted id
                // is the memberId from the response.
                userIdentity?.setUserId(AESUtils.getInstance().decrypt(uidEncrypted).toInt())
                userIdentity?.setUserIdEncrypted(userInformation.memberId)
                userIdentity?.setUserInformation(userInformation)
                val intent = Intent(this@LoginActivity, MainActivity::class.java)
                startActivity(intent)
                SplashActivity.instance?.finish()
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // instance is cleared only while it still refers to this object, so a newer LoginActivity
        // that registered itself keeps its entry.
        errorCount = 0
        if (instance === this) instance = null
    }

    /**
     * 设置语言
     */
    override fun attachBaseContext(newBase: Context) {
        // index stays 0 when the stored value matches no entry or reading the preferences throws.
        // For example, a stored value equal to LANG_VALUE_LIST[2] gives index 2 and applies
        // LANG_LIST[2]; the default value 1 is used when nothing is stored.
        var index = 0
        try {
            val SHARED_LANG_CONFIG = "langConfig"
            val LANG_VALUE = "langValue"

            val preferences = newBase.getSharedPreferences(SHARED_LANG_CONFIG, Context.MODE_PRIVATE)
            val langValue = preferences.getInt(LANG_VALUE, 1)

            val langValueList = Constants.LANG_VALUE_LIST
            for (i in langValueList.indices) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    index = i
                    break
                }
            }
        } catch (e: Exception) {
            /*捕获异常，防止退出*/
        }
        if (index >= 0) {
            // The cn flavor ignores the stored preference and uses LANG_LIST[5]; other flavors use
            // the entry found by the loop.
            super.attachBaseContext(MyContextWrapper.wrap(newBase, if (com.melnevel.globalapp.BuildConfig.FLAVOR == "cn") Constants.LANG_LIST[5] else Constants.LANG_LIST[index]))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    companion object {

        /**
         * Request code for the Weibo web page and the result code it must return for success; both
         * are matched in onActivityResult.
         */
        const val REQUEST_CODE_WEIBO_LOGIN = 36       //新浪微博登录
        const val RESULT_CODE_WEIBO_LOGIN = 817

        const val TYPE_QQ_LOGIN = 0                   //QQ方式登录
        const val TYPE_SINA_WEIBO_LOGIN = 1           //新浪微博方式登录

        @JvmField
        var instance: LoginActivity? = null

    }
}
