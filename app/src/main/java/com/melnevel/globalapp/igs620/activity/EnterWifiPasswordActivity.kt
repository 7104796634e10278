/*
 * Shows a screen for typing the password of the Wi-Fi network named by the launching intent's
 * "ssid" extra, and returns the text to the caller as an activity result. Join finishes with
 * RESULT_CODE_SUCCESS and a "password" extra. Cancel and Back finish with RESULT_CODE_CANCEL and
 * an empty intent. Before any of this, attachBaseContext wraps the context in the language saved
 * in preferences.
 */
package com.melnevel.globalapp.igs620.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.bigkoo.alertview.AlertView
import com.bigkoo.alertview.OnItemClickListener
import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.uic.ClearableEditText

class EnterWifiPasswordActivity : AppCompatActivity() {

    private var ssid: String? = null

    /**
     * View
     */
    private var tvCancel: TextView? = null
    private var tvWifiSsid: TextView? = null
    private var tvJoin: TextView? = null
    private var etPassword: ClearableEditText? = null

    /**
     * 弹框
     */
    private var dialog: AlertView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_wifi_password)

        // init must run first, because initView and initDialog both read ssid.
        init()

        initView()

        initDialog()

        initEvent()

    }

    private fun init() {
        this.ssid = this.intent.getStringExtra("ssid")
    }

    private fun initView() {
        tvCancel = findViewById<View>(com.melnevel.igpsportandroid.R.id.tv_cancel) as TextView
        tvWifiSsid = findViewById<View>(R.id.tv_wifi_ssid) as TextView
        tvWifiSsid!!.setText(ssid)
        tvJoin = findViewById<View>(R.id.tv_join) as TextView
        etPassword = findViewById<View>(com.melnevel.igpsportandroid.R.id.et_password) as ClearableEditText
    }

    private fun initDialog() {
        // The alert's title is the SSID and it has a single confirm button. That button's click
        // handler does nothing of its own.
        this.dialog = AlertView(ssid, getString(R.string.wrong_password_tip), null, arrayOf(getString(R.string.sure)), null,
                this, AlertView.Style.Alert, OnItemClickListener { _, _ ->
            run {

            }
        }).setCancelable(true)
    }

    private fun initEvent() {
        tvCancel!!.setOnClickListener {
            val resultIntent = Intent()
            setResult(RESULT_CODE_CANCEL, resultIntent)
            finish()
        }

        tvJoin!!.setOnClickListener {
            // The text is returned exactly as typed, with no trimming.
            val password = this.etPassword!!.getText()!!.toString()
            val resultIntent = Intent()
            resultIntent.putExtra("password", password)
            setResult(RESULT_CODE_SUCCESS, resultIntent)
            finish()
        }

        this.etPassword!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Checked on every edit. With 7 characters Join stays disabled, typing the 8th
                // enables it, and deleting back to 7 disables it again.
                tvJoin!!.isEnabled = s.length >= 8
            }
        })
    }

    override fun onBackPressed() {
        val resultIntent = Intent()
        setResult(RESULT_CODE_CANCEL, resultIntent)
        finish()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Runs before onCreate, so the chosen locale applies to every resource this screen loads.
     */
    override fun attachBaseContext(newBase: Context) {
        var position = 0
        try {
            val preferences = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
            // Defaults to 1 when nothing has been saved. The loop finds this value's index in
            // LANG_VALUE_LIST, so a match at index 3 selects LANG_LIST[3]. If no entry matches, or
            // reading the preferences throws, position stays 0.
            val langValue = preferences.getInt("langValue", 1)
            for (i in Constants.LANG_VALUE_LIST.indices) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    position = i
                    break
                }
            }
        } catch (e: Exception) {
        }

        if (position >= 0) {
            val store: String = BuildConfig.STORE
            // 国内版固定使用 LANG_LIST[5]
            super.attachBaseContext(MyContextWrapper.wrap(newBase,
                    if ("cn" == store) Constants.LANG_LIST[5] else Constants.LANG_LIST[position]))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    companion object {
        /**
         * Passed to setResult by Join for success, and by Cancel or Back for cancel.
         */
        const val RESULT_CODE_SUCCESS = 6
        const val RESULT_CODE_CANCEL = -2
    }
}
