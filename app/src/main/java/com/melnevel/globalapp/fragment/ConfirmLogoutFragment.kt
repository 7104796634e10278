/*
 * Shows a screen where the user re-enters a password to confirm logging out, with the avatar and
 * nickname taken from the UserInformation that newInstance stores in the fragment arguments.
 * onCreateView reads that object back, fills the user row and wires the back, user-row, password
 * and confirm controls. Back and confirm clicks are forwarded to the host activity, which onAttach
 * requires to implement OnLogoutModuleListener and onDetach releases. The confirm button is
 * enabled only while the password field's text-change callback reports a value of 6 or more.
 */
package com.melnevel.globalapp.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.OnLogoutModuleListener
import com.melnevel.globalapp.activity.v2.PersonalCenterActivityOld
import com.melnevel.globalapp.common.Constants
import com.melnevel.globalapp.common.StringUtil
import com.melnevel.globalapp.core.UserInformation
import com.melnevel.globalapp.uic.ClearableEditText

import de.hdodenhof.circleimageview.CircleImageView

class ConfirmLogoutFragment : Fragment() {

    private var userInformation: UserInformation? = null

    internal var listener: OnLogoutModuleListener? = null
    lateinit var rlPassword: RelativeLayout
    lateinit var etPassword: ClearableEditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_confirm_logout, container, false)

        // The nullable cast yields null when there are no arguments or no entry under the key, and
        // then the avatar, nickname and user-row click setup below are all skipped.
        this.userInformation = arguments?.getSerializable(USER_INFORMATION_ARG) as UserInformation?

        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            listener?.onBackClicked()
        }

        // 头像以及名称
        userInformation?.let { userInformation ->
            val avatarUrl = StringUtil.spliceAvatarUrl(Constants.APIHOST, userInformation.avatar)
            // Glide is only asked to load when spliceAvatarUrl produced a non-empty URL.
            if (avatarUrl != "") {
                Glide.with(view.context).load(avatarUrl)// 加载头像
                        .into(view.findViewById<CircleImageView>(R.id.cv_avatar))
            }

            view.findViewById<TextView>(R.id.tv_user_name).text = userInformation.nickName
            view.findViewById<RelativeLayout>(R.id.rl_user).setOnClickListener {
                // The profile screen gets the member id under the extra key "memberId", so the
                // receiving activity must read that exact key.
                val intent = Intent(activity, PersonalCenterActivityOld::class.java)
                intent.putExtra("memberId", userInformation.memberId)
                startActivity(intent)
            }
        }

        // These lateinit fields are only set here, so reading them before onCreateView has run
        // throws UninitializedPropertyAccessException.
        rlPassword = view.findViewById(R.id.rl_password)
        etPassword = view.findViewById(R.id.et_password)
        // The threshold is inclusive: a reported value of 5 disables the button and 6 enables it.
        view.findViewById<ClearableEditText>(R.id.et_password).setOnTextChangedListener { s ->
            view.findViewById<Button>(R.id.btn_confirm_logout).isEnabled = s >= 6
        }

        view.findViewById<Button>(R.id.btn_confirm_logout).setOnClickListener {
            val password = view.findViewById<ClearableEditText>(R.id.et_password).text
            // Surrounding whitespace is trimmed before the password is handed to the host.
            listener?.onConfirmLogoutButtonClicked(password?.trim().toString())
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing fast here means listener is non-null from attach until onDetach, so the ?. calls
        // only skip after detach.
        if (context is OnLogoutModuleListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnLogoutModuleListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        const val TAG = "ConfirmLogoutFragment"

        private const val USER_INFORMATION_ARG = "USER_INFORMATION_ARG"

        /**
         * The user object goes in as a Serializable argument rather than a constructor parameter,
         * so it is still available when the framework recreates the fragment.
         */
        fun newInstance(userInformation: UserInformation): ConfirmLogoutFragment {
            val fragment = ConfirmLogoutFragment()
            val args = Bundle()
            args.putSerializable(USER_INFORMATION_ARG, userInformation)
            fragment.arguments = args
            return fragment
        }
    }
}
