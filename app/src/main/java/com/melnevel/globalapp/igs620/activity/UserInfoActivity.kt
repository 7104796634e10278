/*
 * Hosts the user-profile screen and shows either the edit fragment or the information fragment,
 * depending on the EDIT extra. Callers start it through jump, which sets the first-registration
 * and edit flags that onCreate reads. The UserInfoInterface callbacks write the view model's
 * userInfoBean to the cache and post it on the EventBus. Depending on the flags, they then open
 * MainActivity, finish the screen or pop the fragment back stack.
 */
package com.melnevel.globalapp.igs620.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.cache.CacheManager
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.base.UIBaseActivity
import com.melnevel.globalapp.igs620.fragment.UserInformationEditFragment
import com.melnevel.globalapp.igs620.fragment.UserInformationFragment
import com.melnevel.globalapp.igs620.model.UserInformationViewModel
import com.melnevel.globalapp.main.MainActivity

import org.greenrobot.eventbus.EventBus

class UserInfoActivity: UIBaseActivity<UserInformationViewModel>(), UserInfoInterface {

    var isFirstRegistration = false
    var edit = false

    override fun initViewModel(): UserInformationViewModel {
        // MelnevelApp.igpDeviceService must be set before this screen is created, or the !!
        // throws.
        val factory = BaseViewModelFactory(MelnevelApp.igpDeviceService!!, ApiService.create())
        return ViewModelProviders.of(this, factory)[UserInformationViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info_620)
        // Set before the fragments are added below with commitNow.
        viewModel.userIdentity = UserIdentity(this)
        isFirstRegistration = intent.getBooleanExtra(
            IS_FIRST_REGISTRATION,
            false
        )
        edit = intent.getBooleanExtra(
            EDIT,
            false
        )
        // Fragments are added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            if (edit) {
                // commitNow runs the transaction at once, so the fragment is attached before
                // onCreate returns.
                supportFragmentManager.beginTransaction()
                    .add(R.id.container, UserInformationEditFragment.newInstance()).commitNow()
            } else {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, UserInformationFragment.newInstance()).commitNow()
            }
        }
    }

    /**
     * Save data
     */
    override fun onSavedUserInfo() {
        // userInfoBean.value must be non-null here, or the !! throws before anything is cached or
        // posted.
        CacheManager.getInstance().userInfo = viewModel.userInfoBean.value!!
        EventBus.getDefault().post(viewModel.userInfoBean.value!!)
        // An edit opened at first registration goes on to MainActivity, and a plain edit just
        // closes. Outside edit mode, result 4 is set and the top fragment is popped, which leaves
        // the activity open.
        if (edit) {
            if (isFirstRegistration) {
                startActivity(Intent(this@UserInfoActivity, MainActivity::class.java))
                this@UserInfoActivity.finish()
            } else {
                this@UserInfoActivity.finish()
            }
        } else {
            setResult(4, Intent())
            supportFragmentManager.popBackStack()
        }
    }

    override fun jumpToHomepage() {
        // Caches and posts the profile the same way as a save, then always goes to MainActivity
        // and closes this screen.
        CacheManager.getInstance().userInfo = viewModel.userInfoBean.value!!
        EventBus.getDefault().post(viewModel.userInfoBean.value!!)
        startActivity(Intent(this@UserInfoActivity, MainActivity::class.java))
        this@UserInfoActivity.finish()
    }

    companion object {
        /**
         * 是否首次注册
         */
        private const val IS_FIRST_REGISTRATION = "is_first_registration"
        /**
         * 编辑
         */
        private const val EDIT = "EDIT"

        /**
         * The default parameters let Kotlin callers leave out the flags, which both default to
         * false.
         */
        @JvmStatic
        fun jump(yourActivity: Activity, ifFirstRegistration: Boolean = false,isEdit:Boolean= false) {
            val intent = Intent(yourActivity, UserInfoActivity::class.java)
            intent.putExtra(IS_FIRST_REGISTRATION, ifFirstRegistration)
            intent.putExtra(EDIT, isEdit)
            yourActivity.startActivity(intent)
        }
    }
}
