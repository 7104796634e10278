/*
 * Hosts the third-party authorization screen: it builds ThirdPartAuthorizeViewModel, places
 * ThirdPartListFragment in R.id.container and handles row clicks and authorization results. An
 * item with status 1 gets a disconnect dialog that calls requestCancelAuthorization and reloads
 * the list when the response status is 0. Any other status opens IGPWebViewFragment over the list.
 * The list is requested again on every resume, so userIdentity must be set in onCreate before that
 * first request.
 */
package com.melnevel.globalapp.igs620.thirdpart

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.ThirdPartBean
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.base.BaseActivity
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory

class ThirdPartAuthorizeActivity : BaseActivity<ThirdPartAuthorizeViewModel>(),
    OnListFragmentInteractionListener {
    lateinit var thirdPartAuthorizeViewModel: ThirdPartAuthorizeViewModel
    lateinit var thirdPartListFragment: ThirdPartListFragment
    /**
     * The factory receives the app-wide IGPDeviceService and a new ApiService; the !! throws if
     * MelnevelApp.igpDeviceService is null when the screen is created.
     */
    override fun initViewModel(): ThirdPartAuthorizeViewModel {
        return ViewModelProviders.of(
            this, BaseViewModelFactory(
                MelnevelApp.igpDeviceService!!, ApiService.create()
            )
        )[ThirdPartAuthorizeViewModel::class.java]
    }

    override fun isFinishOnBluetoothError(): Boolean {
        return false
    }

    override fun isFinishOnDeviceTimeout(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info_620)
        thirdPartAuthorizeViewModel = viewModel
        thirdPartAuthorizeViewModel.userIdentity = UserIdentity(this)
        // On recreation the fragment manager restores the list fragment itself, so adding it only
        // when there is no saved state avoids a second copy; commitNow attaches it before onCreate
        // returns.
        if (savedInstanceState == null) {
            thirdPartListFragment = ThirdPartListFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, thirdPartListFragment).commitNow()
        }
    }

    override fun onResume() {
        super.onResume()
        thirdPartAuthorizeViewModel.requestThirdPartList()
    }

    override fun onThirdPartItemClick(bean: ThirdPartBean) {
        if (bean.status == 1) {
            val dialog = AlertDialog.Builder(this).apply {
                setTitle(bean.name)
                setMessage("Disconnect to ${bean.name}?")
                setPositiveButton(R.string.string_ok) { _, _ ->
                    thirdPartAuthorizeViewModel.requestCancelAuthorization(bean.type) {
                        if (it.status == 0) {
                            thirdPartAuthorizeViewModel.requestThirdPartList()
                        } else {
                            Toast.makeText(context, it.msg, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                setNegativeButton(R.string.string_cancel) { dialog, _ ->
                    dialog.dismiss()
                }
            }.create()
            dialog.show()
        } else {
            val webViewFragment =
                IGPWebViewFragment.newInstance(StringUtil.spliceAvatarUrl(Constants.APIHOST, bean.url))
            // The web view is added rather than swapped in and goes on the back stack, so the list
            // stays underneath and Back returns to it.
            supportFragmentManager.beginTransaction().addToBackStack(null)
                .add(R.id.container, webViewFragment).commit()
        }

    }

    /**
     * Reloads the list whatever isSuccess is, then pops the top back-stack entry, which is the web
     * view added in onThirdPartItemClick.
     */
    override fun onAuthorizeResult(isSuccess: Boolean) {
        thirdPartAuthorizeViewModel.requestThirdPartList()
        supportFragmentManager.popBackStack()
    }
}
