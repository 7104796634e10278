/*
 * Shows the user's stored system settings (activity visibility, language, units and two
 * notification switches) and opens the related screens when their entries are tapped. The settings
 * come from the sysSettingVer2 object on mUserIdentity. Each switch change updates that object in
 * place, sends it through NetSynchronizationHelper, and assigns it back to the identity when the
 * callback returns. The view model's isRequesting flag is true from the start of a request until
 * its callback runs. The public navigation methods take a View parameter, the signature that
 * layout click handlers use.
 */
package com.melnevel.globalapp.more.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.LogoutActivity
import com.melnevel.globalapp.activity.v3.AboutUsActivity
import com.melnevel.globalapp.activity.v3.CnAccountBindingActivity
import com.melnevel.globalapp.activity.v3.FeedbackActivity
import com.melnevel.globalapp.activity.v3.HelpPageActivity
import com.melnevel.globalapp.activity.v3.SettingsActivity
import com.melnevel.globalapp.activity.v3.V3UpdatePasswordActivity
import com.melnevel.globalapp.activity.v3.web.WebFrameActivitySimple
import com.melnevel.globalapp.bean.v3.web.WebFrameSettings
import com.melnevel.globalapp.common.CommonTools
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.ContextViewModelFactory
import com.melnevel.globalapp.igs620.base.UIBaseActivity
import com.melnevel.globalapp.igs620.thirdpart.ThirdPartAuthorizeActivity
import com.suke.widget.SwitchButton

class SettingActivity : UIBaseActivity<SettingActivityViewModel>() {

    /**
     * The `!!` throws if MelnevelApp has no device service yet. ViewModelProviders hands back the
     * same view model on later calls for this activity.
     */
    override fun initViewModel(): SettingActivityViewModel {
        return ViewModelProviders
                .of(this, ContextViewModelFactory(MelnevelApp.igpDeviceService!!, ApiService.create(), this))
                .get(SettingActivityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_activity)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener{this.onBackPressed()}

        // If the identity or its settings are null, none of this block runs: the labels keep their
        // layout text and the switches get no listeners. Inside apply, `this` is the settings
        // object itself, which is why it is passed whole to the edit call.
        mUserIdentity?.sysSettingVer2?.apply {
            val activityStatus = activeyStatus
            // Visibility codes 0, 1 and 2 map to labels; any other code leaves the text empty.
            findViewById<TextView>(R.id.activityStatusTextView).text = when(activityStatus) {
                0 -> getString(R.string.open)
                1 -> getString(R.string.secret)
                2 -> getString(R.string.friends_only)
                else -> ""
            }

            val language = this.language
            val languageList = ArrayList<String>()
            val langMap = LinkedHashMap<String, Int>()
            // Pairs display names with values by shared index. If LANG_VALUE_LIST is shorter, the
            // exception is caught and the map keeps the pairs added before it.
            try {
                languageList.addAll(Constants.LANG_DISPLAY_LIST.toList())
                for(i in Constants.LANG_DISPLAY_LIST.indices) {
                    langMap[Constants.LANG_DISPLAY_LIST[i]] = Constants.LANG_VALUE_LIST[i]
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // For example, if LANG_VALUE_LIST[1] equals language, the label shows
            // LANG_DISPLAY_LIST[1]. When several entries share a value, the last one in list order
            // wins. With no match, the label is left unchanged.
            for(it in langMap) {
                if (language == it.value) {
                    findViewById<TextView>(R.id.languageTextView).text = it.key
                }
            }

            // Unit code 0 is metric and 1 is imperial; every other value shows as customized.
            findViewById<TextView>(R.id.unitTextView).text = when(unitMetric) {
                0 -> getString(R.string.metric)
                1 -> getString(R.string.imperial)
                else -> getString(R.string.customize)
            }

            // A stored 0 means the notice is on, so the switch is checked only for 0. The checked
            // state is set before the listener is attached, so showing the saved value sends no
            // request.
            val systemNotificationSwitch = findViewById<SwitchButton>(R.id.systemNotificationSwitch)
            systemNotificationSwitch.isChecked = systemNotice == 0

            val friendNotificationSwitch = findViewById<SwitchButton>(R.id.friendNotificationSwitch)
            friendNotificationSwitch.isChecked = privateLetter == 0

            // Writes 0 for on and 1 for off into the shared object before sending it. The callback
            // ignores both of its arguments and stores the same object back.
            systemNotificationSwitch.setOnCheckedChangeListener { view, isChecked ->
                systemNotice = if(isChecked) 0 else 1

                viewModel.isRequesting.value = true

                NetSynchronizationHelper.editSysSettingVer2(this@SettingActivity, mUidEncrypted, this, NetSynchronizationHelper.EditSysSettingCallbackVer2 { _, _ ->
                    mUserIdentity?.sysSettingVer2 = this

                    viewModel.isRequesting.value = false
                })
            }

            // Same flow as the system switch, but for privateLetter. Both switches send the one
            // shared object, so each request carries the other switch's current value too.
            friendNotificationSwitch.setOnCheckedChangeListener { view, isChecked ->
                privateLetter = if(isChecked) 0 else 1

                viewModel.isRequesting.value = true

                NetSynchronizationHelper.editSysSettingVer2(this@SettingActivity, mUidEncrypted, this, NetSynchronizationHelper.EditSysSettingCallbackVer2 { _, _ ->
                    mUserIdentity?.sysSettingVer2 = this

                    viewModel.isRequesting.value = false
                })
            }
        }
    }

    fun toBindAccount(view: View) {
        startActivity(Intent(this, CnAccountBindingActivity::class.java))
    }

    fun toDisplaySetting(view: View) {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    fun toFeedback(view: View) {
        startActivity(Intent(this, FeedbackActivity::class.java))
    }

    fun toHelpPage(view: View) {
        startActivity(Intent(this, HelpPageActivity::class.java))
    }

    /**
     * The privacy policy page is served from the API host and shown in the in-app web frame.
     */
    fun toTerms(view: View) {
        val title = getString(R.string.privacy_policy)
        val url = Constants.APIHOST + "/home/Policies"

        openWebPage(title, url)
    }

    fun toAboutUs(view: View) {
        startActivity(Intent(this, AboutUsActivity::class.java))
    }

    fun toThirdPartAuthorization(view: View) {
        startActivity(Intent(this, ThirdPartAuthorizeActivity::class.java))
    }

    fun toModifyPassword(view: View) {
        startActivity(Intent(this, V3UpdatePasswordActivity::class.java))
    }

    fun toLogout(view: View) {
        startActivity(Intent(this, LogoutActivity::class.java))
    }

    fun doLogout(view: View) {
        userLogout()
    }

    /**
     * The receiving activity reads these settings under the "settings" extra key, so that key must
     * match on both sides.
     */
    private fun openWebPage(title: String, url: String) {
        val settings = WebFrameSettings()
        settings.url = url
        settings.title = title
        settings.setNoActionBar(true)

        val intent = Intent(this, WebFrameActivitySimple::class.java)
        intent.putExtra("settings", settings)
        startActivity(intent)
    }

    /**
     * Confirmation sits on the negative button and cancel on the positive one. After confirming,
     * the device is disconnected before CommonTools logs the user off.
     */
    private fun userLogout() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.logout))
        builder.setMessage(getString(R.string.logout_confirm))
        builder.setNegativeButton(getString(R.string.string_ok)) { dialog, i ->
            dialog.dismiss()

            viewModel.igpDeviceService.disconnectDevice()

            CommonTools.logOff(this@SettingActivity)
        }
        builder.setPositiveButton(R.string.string_cancel) { dialog, i ->
            dialog.dismiss()
        }
        val warningDialog = builder.create()
        warningDialog.show()
    }

    companion object {
        /**
         * Lets other screens open this one from any Context.
         */
        fun jump(context: Context) {
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }
}
