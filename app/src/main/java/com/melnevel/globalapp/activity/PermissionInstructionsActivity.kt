/*
 * Shows a static permission-instructions screen whose only interaction is a back icon that
 * finishes the activity. Before creation, attachBaseContext wraps the context with a language
 * chosen from saved preferences.
 */
package com.melnevel.globalapp.activity

import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.core.MyContextWrapper

class PermissionInstructionsActivity : AppCompatActivity() {


    companion object{
        private val TAG  = PermissionInstructionsActivity::class.java.simpleName
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_instructions)

        // init has no body, so initEvent's back listener is the only setup done here.
        init()
        initEvent()
    }

    private fun initEvent() {
        //返回
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    private fun init() {

    }

    /**
     * Runs before onCreate, so the wrapped context determines which localized resources the layout
     * inflates with.
     */
    override fun attachBaseContext(newBase: Context) {
        //根据保存的语言设置包装上下文
        var position = 0
        try {
            // A missing key yields 1, and any exception leaves position at 0, the first list
            // entry.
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
            // Two equal literals are compared, so this always picks LANG_LIST[5] whatever the
            // saved value.
            val language = if ("cn" != "cn") Constants.LANG_LIST[position] else Constants.LANG_LIST[5]
            super.attachBaseContext(MyContextWrapper.wrap(newBase, language))
        } else {
            super.attachBaseContext(newBase)
        }
    }
}
