/*
 * Settings screen fragment that shows the signed-in user's avatar, nickname and numeric id, and
 * opens the other settings screens from its rows. onCreate keeps the host activity. onCreateView
 * reads the user id and cached profile from UserIdentity, binds the views, draws that profile,
 * then attaches click handling, and it must keep that order. Every onResume fetches member info
 * over the network and rewrites the same three views. When the user-info screen returns result 4
 * for request 3, the views are redrawn from CacheManager instead. The host must be a
 * SettingActivity, because the network call and the sign-out path cast to it.
 */
package com.melnevel.globalapp.more.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.v3.AboutUsActivity
import com.melnevel.globalapp.activity.v3.AccountAndSecurityActivity
import com.melnevel.globalapp.activity.v3.HelpPageActivity
import com.melnevel.globalapp.activity.v3.SettingsActivity
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.bean.v3.UserInfoBean
import com.melnevel.globalapp.cache.CacheManager
import com.melnevel.globalapp.common.CommonTools
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.core.UserInformation
import com.melnevel.globalapp.igs620.activity.UserInfoActivity
import com.melnevel.globalapp.igs620.bean.UserInfo
import com.melnevel.globalapp.igs620.thirdpart.ThirdPartAuthorizeActivity

import de.hdodenhof.circleimageview.CircleImageView

/**
 *desc: setting v3 fragment 设置页面
 */
class SettingActivityFragment : Fragment(), View.OnClickListener {

    /**
     * Set in onCreate and used for Glide, intents and the dialog; it stays null if the fragment is
     * not attached.
     */
    private var activity: Activity? = null
    private var convertView: View? = null

    //用户信息布局
    private var rlUserInfo: RelativeLayout? = null
    private var civAvatar: CircleImageView? = null
    private var tvNickname: TextView? = null
    private var tvNumbering: TextView? = null

    //帐号和安全布局
    private var rlAccountAndSecurity: RelativeLayout? = null

    //设置布局
    private var rlSetting: RelativeLayout? = null

    //帮助页面
    private var rlHelp: RelativeLayout? = null

    //关于我们
    private var rlAboutUs: RelativeLayout? = null

    //第三方授权
    private var rlAuthorization: RelativeLayout? = null

    private var btnSignOut: Button? = null
    /**
     * Stays 0 until init runs; every display path shows this value rather than an id from the
     * profile source.
     */
    private var uid = 0

    private var userIdentity: UserIdentity? = null
    private var userInformation: UserInformation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured here so it is already set when onCreateView builds the views and loads images.
        activity = getActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        convertView = inflater.inflate(R.layout.fragment_setting_v3, container, false)

        // init must run first: initUiViews ends by drawing userInformation and uid, and
        // initListener needs the views that initUiViews has found.
        init()
        initUiViews()
        initListener()

        return convertView
    }

    private fun init() {
        userIdentity = UserIdentity(activity)

        // Read once per view creation; later profile refreshes reuse this stored id.
        uid = userIdentity!!.userId
        userInformation = userIdentity!!.userInformation
    }

    private fun initUiViews() {
        // The casts allow null, so a missing id only fails later at the !! in initListener.
        rlUserInfo = convertView!!.findViewById<View>(R.id.rl_user_info) as RelativeLayout?
        civAvatar = convertView!!.findViewById<View>(com.melnevel.igpsportandroid.R.id.cv_avatar) as CircleImageView?
        tvNickname = convertView!!.findViewById<View>(com.melnevel.igpsportandroid.R.id.tv_nickname) as TextView?
        tvNumbering = convertView!!.findViewById<View>(com.melnevel.igpsportandroid.R.id.tv_numbering_value) as TextView?

        rlAccountAndSecurity = convertView!!.findViewById<View>(R.id.rl_account_and_security) as RelativeLayout?

        rlSetting = convertView!!.findViewById<View>(R.id.rl_setting) as RelativeLayout?

        rlHelp = convertView!!.findViewById<View>(R.id.rl_help) as RelativeLayout?
        rlHelp?.visibility = if ("cn" == "oem") View.GONE else View.VISIBLE


        rlAboutUs = convertView!!.findViewById<View>(R.id.rl_about_us) as RelativeLayout?

        rlAuthorization = convertView!!.findViewById<View>(R.id.rl_authorization) as RelativeLayout?

        btnSignOut = convertView!!.findViewById<View>(R.id.btn_sign_out) as Button?

        refreshUserInfo(userInformation = userInformation)

    }

    /**
     * Both sources write the same three views; if both are passed, userInfo runs second and its
     * values win.
     */
    private fun refreshUserInfo(userInformation: UserInformation? = null, userInfo: UserInfo? = null) {
        if (userInformation != null) {
            val urlPath = StringUtil.spliceAvatarUrl(Constants.APIHOST, userInformation.avatar)
            Log.i(TAG, "urlPath: $urlPath")
            // An empty URL skips the load, so the avatar keeps whatever image it showed before.
            if ("" != urlPath) {
                Glide.with(activity!!).load(urlPath).into(civAvatar!!)
            }
            tvNickname!!.text = userInformation.nickName
            tvNumbering!!.text = uid.toString()
        }

        if (userInfo != null) {
            val urlPath = StringUtil.spliceAvatarUrl(Constants.APIHOST, userInfo.Avatar)
            Log.i(TAG, "urlPath: $urlPath")
            if ("" != urlPath) {
                Glide.with(activity!!).load(urlPath).into(civAvatar!!)
            }
            tvNickname!!.text = userInfo.NickName
            tvNumbering!!.text = uid.toString()
        }

    }

    /**
     * All seven views share this one listener, and onClick picks the action from the view id.
     */
    private fun initListener() {
        rlUserInfo!!.setOnClickListener(this)
        rlAccountAndSecurity!!.setOnClickListener(this)
        rlSetting!!.setOnClickListener(this)
        rlHelp!!.setOnClickListener(this)
        rlAboutUs!!.setOnClickListener(this)
        rlAuthorization!!.setOnClickListener(this)
        btnSignOut!!.setOnClickListener(this)
    }

    private fun getUserInfo() {
        // Casting the activity means the fragment only works inside SettingActivity; any other
        // host throws ClassCastException.
        NetSynchronizationHelper.getMemberInfo(context, (activity as SettingActivity).mUidEncrypted,
            object : NetSynchronizationHelper.GetMemberInfoCallback {
                override fun onGetMemberInfoComplete(
                    callbackID: Int,
                    userInfoBean: UserInfoBean?,
                    errorBean: ErrorBean?
                ) {
                    // Only callback id 0 updates the views; any other id leaves them as they were.
                    if (callbackID == 0) {
                        val urlPath = StringUtil
                            .spliceAvatarUrl(Constants.APIHOST, userInfoBean!!.Avatar)
                        Log.i(TAG, "urlPath: $urlPath")
                        if ("" != urlPath) {
                            // The reply can arrive after the screen is gone, and Glide.with
                            // rejects a destroyed activity; the catch stops that from crashing.
                            try {
                                Glide.with(activity!!).load(urlPath).into(civAvatar!!)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        tvNickname!!.text = userInfoBean.NickName
                        tvNumbering!!.text = uid.toString()
                    } else if (-2 == callbackID) {
                        val errCode = errorBean!!.errcode
                        val errMsg = errorBean.errmsg
                    }
                }
            })
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Request code 3 ties this launch to the check in onActivityResult.
            R.id.rl_user_info -> startActivityForResult(
                Intent(activity, UserInfoActivity::class.java),
                REQUEST_CODE_MODIFY_USER_INFO
            )
            R.id.rl_account_and_security -> startActivity(Intent(activity, AccountAndSecurityActivity::class.java))
            R.id.rl_setting -> startActivity(Intent(activity, SettingsActivity::class.java))
            R.id.rl_help -> startActivity(Intent(activity, HelpPageActivity::class.java))
            R.id.rl_about_us -> startActivity(Intent(activity, AboutUsActivity::class.java))
            R.id.rl_authorization -> startActivity(Intent(activity, ThirdPartAuthorizeActivity::class.java))
            R.id.btn_sign_out -> userLogout()
        }
    }

    private fun userLogout() {
        val builder = AlertDialog.Builder(activity!!)
        builder.setTitle(getString(R.string.logout))
        builder.setMessage(getString(R.string.logout_confirm))
        // The OK label is on the negative button, so that button disconnects the device and logs
        // off, while the positive Cancel button only closes the dialog.
        builder.setNegativeButton(
            getString(R.string.string_ok)
        ) { dialogInterface, i ->
            dialogInterface.dismiss()
            (activity as SettingActivity).viewModel.igpDeviceService.disconnectDevice()
            //logOff
            CommonTools.logOff(activity)
        }
        builder.setPositiveButton(
            R.string.string_cancel
        ) { dialogInterface, i -> dialogInterface.dismiss() }
        builder.create().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.i(TAG, "onActivityResult: requestCode = $requestCode , resultCode = $resultCode")
        // Both codes must match. For example, request 3 with result 4 redraws the views, while
        // request 3 with any other result, such as RESULT_CANCELED, changes nothing.
        if (REQUEST_CODE_MODIFY_USER_INFO == requestCode && RESULT_CODE_MODIFY_USER_INFO == resultCode) {
            //refresh userInfo
            val cacheInstance = CacheManager.getInstance()
            // Redraws from the cached profile at once; the onResume that follows refetches the
            // profile over the network as well.
            refreshUserInfo(userInfo = cacheInstance.userInfo)
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the screen, so changes made on other screens appear without
        // restarting the fragment.
        getUserInfo()
    }

    companion object {
        private val TAG = SettingActivityFragment::class.java.simpleName

        //更新用户信息
        private const val REQUEST_CODE_MODIFY_USER_INFO = 3
        /**
         * Derived from the request code, so 3 + 1 = 4 is the result code the user-info screen has
         * to set.
         */
        private const val RESULT_CODE_MODIFY_USER_INFO = REQUEST_CODE_MODIFY_USER_INFO + 1
    }
}
