/*
 * A screen where the user enters an SSID and an optional password and hands them back to the
 * launching screen as an activity result. Join puts both values into the result Intent under
 * "ssid" and "password" with code 6, and Cancel and Back return code -2 with no extras. A text
 * watcher enables Join while the SSID field holds text and disables it when the field is emptied.
 * Before any view exists, attachBaseContext wraps the context in a locale picked from saved
 * preferences.
 */
package com.melnevel.globalapp.igs620.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.core.MyContextWrapper
import com.melnevel.globalapp.uic.ClearableEditText

class ManuallyAddWifiActivity : AppCompatActivity() {

    private lateinit var tvCancel: TextView
    private lateinit var tvJoin: TextView
    private lateinit var etWifiSsid: ClearableEditText
    private lateinit var etPassword: ClearableEditText

    companion object {
        /**
         * The launching screen tells cancel from join by these result codes.
         */
        const val RESULT_CODE_CANCEL = -2
        const val RESULT_CODE_SUCCESS = 6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manually_add_wifi)
        initView()
        initEvent()
    }

    private fun initView() {
        // These two ids come from com.melnevel.igpsportandroid.R rather than the app's own R, so
        // the layout inflated above must contain views with those ids.
        tvCancel = findViewById(com.melnevel.igpsportandroid.R.id.tv_cancel)
        tvJoin = findViewById(R.id.tv_join)
        etWifiSsid = findViewById(R.id.et_wifi_ssid)
        etPassword = findViewById(com.melnevel.igpsportandroid.R.id.et_password)
    }

    private fun initEvent() {
        tvCancel.setOnClickListener {
            val intent = Intent()
            setResult(RESULT_CODE_CANCEL, intent)
            finish()
        }

        tvJoin.setOnClickListener {
            // The SSID is sent exactly as typed, without trimming.
            val ssid = etWifiSsid.text!!.toString()
            val password = etPassword.text!!.toString()
            val intent = Intent()
            intent.putExtra("ssid", ssid)
            // An empty password is sent as an empty string, so the caller always finds a
            // "password" extra.
            intent.putExtra("password", if (TextUtils.isEmpty(password)) "" else password)
            setResult(RESULT_CODE_SUCCESS, intent)
            finish()
        }

        etWifiSsid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                tvJoin.isEnabled = s.length > 0
            }
        })
    }

    /**
     * Back reports the same cancel result as the Cancel button, and the result is set before
     * finish so it reaches the caller.
     */
    override fun onBackPressed() {
        val intent = Intent()
        setResult(RESULT_CODE_CANCEL, intent)
        finish()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context) {
        // Index into LANG_VALUE_LIST; it stays 0 when no entry matches the stored value or the
        // preferences cannot be read.
        var locale = 0
        try {
            val sharedPreferences = newBase.getSharedPreferences("langConfig", Context.MODE_PRIVATE)
            // Falls back to 1 when no language has been saved.
            val langValue = sharedPreferences.getInt("langValue", 1)
            // The first matching index wins; for example, if the stored value equals
            // LANG_VALUE_LIST[2], locale becomes 2.
            for (i in Constants.LANG_VALUE_LIST.indices) {
                if (langValue == Constants.LANG_VALUE_LIST[i]) {
                    locale = i
                    break
                }
            }
        } catch (e: Exception) {
            // keep the first language entry
        }
        if (locale >= 0) {
            // the cn build always uses LANG_LIST[5]
            super.attachBaseContext(MyContextWrapper.wrap(newBase, if ("cn" == "cn") Constants.LANG_LIST[5] else Constants.LANG_LIST[locale]))
        } else {
            super.attachBaseContext(newBase)
        }
    }
}
