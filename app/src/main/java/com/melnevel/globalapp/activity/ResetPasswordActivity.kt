/*
 * Lets a user set a new password for the email passed in the launching intent. The OK button
 * validates the two entries locally (6 to 12 characters, identical), shows a custom dialog and
 * calls ApiHelper.resetPassword. The returned error code is mapped to a toast, and the dialog is
 * dismissed on both the error and success paths. The login button opens LoginActivity and closes
 * this screen. Umeng analytics is notified on resume and pause, and the base context is wrapped
 * with a saved language before creation.
 */
package com.melnevel.globalapp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ApiErrorBean
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.core.ApiHelper
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.uic.ClearableEditText
import com.umeng.analytics.MobclickAgent

class ResetPasswordActivity : AppCompatActivity() {
    /**
     * View references filled by initUIViews; they are nullable only because they are assigned
     * after setContentView.
     */
    private var img_back_reset_password: ImageView? = null
    private var edt_pwd_new1_reset_password: ClearableEditText? = null
    private var edt_pwd_new2_reset_password: ClearableEditText? = null
    private var btn_ok_pwd_reset_password: Button? = null
    private var btn_login_pwd_reset_password: Button? = null

    /**
     * Account email read once from the "email" extra and passed unchanged to the reset request.
     */
    private var email: String? = null

    private fun initUIViews() {
        img_back_reset_password = findViewById<View>(R.id.img_back_reset_password) as ImageView
        edt_pwd_new1_reset_password =
            findViewById<View>(R.id.edt_pwd_new1_reset_password) as ClearableEditText
        edt_pwd_new2_reset_password =
            findViewById<View>(R.id.edt_pwd_new2_reset_password) as ClearableEditText
        btn_ok_pwd_reset_password =
            findViewById<View>(R.id.btn_ok_pwd_reset_password) as Button
        btn_login_pwd_reset_password =
            findViewById<View>(R.id.btn_login_pwd_reset_password) as Button

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        // Must follow setContentView, otherwise findViewById returns null and the non-null casts
        // in initUIViews fail.
        initUIViews()

        try {

            email = intent.getStringExtra("email")
        } catch (e: Exception) {
        }
        // An email under 3 characters returns before any listener is set, leaving every on-screen
        // button inert.
        if (email!!.length < 3) {
            return
        }
        img_back_reset_password!!.setOnClickListener { finish() }
        btn_ok_pwd_reset_password!!.setOnClickListener {
            val password1 = edt_pwd_new1_reset_password!!.text!!.toString()
            val password2 = edt_pwd_new2_reset_password!!.text!!.toString()
            // Length is checked before equality, so two matching 5-character entries still fail
            // here, as does any 13-character entry.
            if (password1.length < 6 || password1.length > 12) {
                showToast(getString(R.string.password_6_12_digits))
                return@setOnClickListener
            }
            // Only reached with a valid-length first entry; any difference in the confirmation
            // stops the request.
            if (password2 != password1) {
                showToast(getString(R.string.password_and_confirm_password_inconsistent))
                return@setOnClickListener
            }
            // Shown before the network call so it covers the wait; both callbacks dismiss it.
            val dialog = MaterialDialog(this@ResetPasswordActivity)
                .customView(R.layout.dialog_reset_password)

            dialog.show()
            ApiHelper.resetPassword(applicationContext,
                email,
                password1,
                object : ApiHelper.ApiCallback<ApiErrorBean> {
                    // Errors only close the dialog; no message is shown to the user.
                    override fun onError(throwable: Throwable) {
                        dialog.dismiss()
                    }

                    override fun onCallSuccess(apiErrorBean: ApiErrorBean?) {
                        dialog.dismiss()
                        // Null maps to a generic failure and 20002/20003 to specific messages.
                        // Code 0 shows success only when errmsg is non-null, and any other code
                        // shows nothing.
                        if (apiErrorBean == null) {
                            showToast(getString(R.string.failed_to_reset_password))
                        } else if (apiErrorBean.errcode == 20002) {
                            //失败:邮箱/用户的错误
                            showToast(getString(R.string.invalid_mailbox_user_does_not_exist))
                        } else if (apiErrorBean.errcode == 20003) {
                            //失败:密码在6～12位
                            showToast(getString(R.string.password_must_be_6_12digits))
                        } else if (apiErrorBean.errcode == 0 && apiErrorBean.errmsg != null) {
                            // 修改成功!
                            showToast(getString(R.string.reset_success_please_log_in_again))

                        }
                    }
                }
            )

        }
        // Finishing after the start keeps this screen off the back stack behind the login screen.
        btn_login_pwd_reset_password!!.setOnClickListener {
            val intent = Intent(
                this@ResetPasswordActivity,
                LoginActivity::class.java
            )
            startActivity(intent)
            finish()
        }


    }

    /**
     * Short toast shared by validation and by every server-response message.
     */
    internal fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        // Umeng session tracking expects onResume and onPause calls paired for each activity.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    /**
     * Same locale wrapping as the permission screen: a missing key defaults to 1, and LANG_LIST[5]
     * is always selected.
     */
    override fun attachBaseContext(newBase: Context) {
        //根据保存的语言设置包装上下文
        var position = 0
        try {
            val langValue = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
                .getInt("langValue", 1)
            for (index in Constants.LANG_VALUE_LIST.indices) {
                if (langValue == Constants.LANG_VALUE_LIST[index]) {
                    position = index
                    break
                }
            }
        } catch (e: Exception) {
        }
        if (position >= 0) {
            val language = if ("cn" != "cn") Constants.LANG_LIST[position] else Constants.LANG_LIST[5]
            super.attachBaseContext(MyContextWrapper.wrap(newBase, language))
        } else {
            super.attachBaseContext(newBase)
        }
    }


}
