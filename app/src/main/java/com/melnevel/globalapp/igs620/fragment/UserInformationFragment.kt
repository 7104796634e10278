/*
 * Shows a user's profile (avatar, height and weight) with edit and back buttons. onCreateView
 * inflates the binding, takes the activity-scoped UserInformationViewModel and observes its
 * userInfoBean, formatting height and weight in the unit types that init picks. The normal
 * lifecycle runs onCreateView, then onActivityCreated (which calls init to read the stored unit
 * setting), then onResume, which asks the view model for the user information. onAttach requires
 * the host to implement UserInfoInterface.
 */
package com.melnevel.globalapp.igs620.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.ValueUnitConverter
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.databinding.UserInformationFragmentBinding
import com.melnevel.globalapp.igs620.activity.UserInfoActivity
import com.melnevel.globalapp.igs620.activity.UserInfoInterface
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.igs620.bean.UserInfo
import com.melnevel.globalapp.igs620.model.UserInformationViewModel
import com.melnevel.globalapp.util.UnitType
import com.squareup.picasso.Picasso

class UserInformationFragment : Fragment() {

    private lateinit var userInformationViewModel: UserInformationViewModel
    private var userIdentity: UserIdentity? = null
    private lateinit var userInformationFragmentBinding: UserInformationFragmentBinding
    /**
     * Both stay Metric when no system setting is stored or unitMetric is not 0, 1 or 2.
     */
    private var unitTypeHeight = UnitType.Metric
    private var unitTypeWeight = UnitType.Metric

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        userInformationFragmentBinding = UserInformationFragmentBinding.inflate(inflater, container, false)
        // Scoped to the host activity through activity!!, so the instance outlives this fragment's
        // view; igpDeviceService must be non-null here.
        userInformationViewModel = ViewModelProviders.of(
            activity!!,
            BaseViewModelFactory(MelnevelApp.igpDeviceService!!, ApiService.create())
        ).get(UserInformationViewModel::class.java)
        userInformationFragmentBinding.userModel = userInformationViewModel
        // Lets binding expressions on userModel observe LiveData while this fragment is active.
        userInformationFragmentBinding.lifecycleOwner = this

        // Runs on every new userInfoBean. An empty spliced avatar URL skips the Picasso load,
        // leaving whatever image the view already shows.
        userInformationViewModel.userInfoBean.observe(this, Observer<UserInfo> {
            var avatarUrl = StringUtil.spliceAvatarUrl(Constants.APIHOST, it.Avatar)
            if (avatarUrl.isNotEmpty()) {
                Picasso.get().load(avatarUrl).into(userInformationFragmentBinding.avatarImageView)
            }

            // Each value is padded with three spaces on both sides; the unit label comes from the
            // chosen unit type, with 0.0 passed as the value.
            userInformationFragmentBinding.tvHeight.text = "   " + ValueUnitConverter.getHeightInteger(it.Height, unitTypeHeight).toString() + " " + ValueUnitConverter.getUnitHeight(0.0, unitTypeHeight) + "   "
            userInformationFragmentBinding.tvWeight.text = "   " + ValueUnitConverter.getWeightInteger(it.Weight, unitTypeWeight).toString() + " " + ValueUnitConverter.getUnitWeight(0.0, unitTypeWeight) + "   "
        })

        // 初始化
        userInformationFragmentBinding.apply {
            editButton.setOnClickListener {
                // Added on top of R.id.container rather than replacing it, and put on the back
                // stack so Back pops the edit screen.
                val userInformationEditFragment = UserInformationEditFragment.newInstance()
                activity?.supportFragmentManager?.beginTransaction()
                    ?.add(R.id.container, userInformationEditFragment)
                    ?.addToBackStack(null)
                    ?.commit()
            }

            ivBack.setOnClickListener {
                // The host must be a UserInfoActivity here. During first registration Back goes to
                // the homepage through the listener instead of popping.
                if ((activity as UserInfoActivity).isFirstRegistration) {
                    listener?.jumpToHomepage()
                } else {
                    activity?.onBackPressed()
                }
            }
        }
        return userInformationFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Requests again on every resume, so the shown data is refetched each time the fragment
        // returns to the foreground.
        userInformationViewModel.requestUserInformation()
    }

    companion object {
        fun newInstance() = UserInformationFragment()
    }

    private var listener: UserInfoInterface? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time rather than later, when the back button needs the listener.
        if (context is UserInfoInterface) {
            listener = context
        } else {
            throw RuntimeException("$context must implement UserInfoInterface" )
        }
    }
    override fun onDetach() {
        super.onDetach()
        // Drops the host reference once detached, so the back handler's safe call then does
        // nothing.
        listener = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        init()
    }

    private fun init() {
        // 读取用户的单位设置
        userIdentity = UserIdentity(context)
        val sysSetting = userIdentity!!.sysSettingVer2
        if (sysSetting != null) {
            // With unitMetric 2, unitHeight 0 and unitWeight 1, height shows metric and weight
            // shows statute.
            if (sysSetting.unitMetric == 0) {
                unitTypeHeight = UnitType.Metric
                unitTypeWeight = UnitType.Metric
            } else if (sysSetting.unitMetric == 1) {
                unitTypeHeight = UnitType.Statute
                unitTypeWeight = UnitType.Statute
            } else if (sysSetting.unitMetric == 2) {
                unitTypeHeight = if (sysSetting.unitHeight == 0) UnitType.Metric else UnitType.Statute
                unitTypeWeight = if (sysSetting.unitWeight == 0) UnitType.Metric else UnitType.Statute
            }
        }
    }

}
