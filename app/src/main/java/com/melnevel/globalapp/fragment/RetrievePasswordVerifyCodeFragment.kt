/*
 * Drives the step where a user types a six-digit verification code for an account and can ask for
 * the code to be sent again. The account string travels from newInstance through the arguments
 * bundle into accountNum, which every send and the Next action reuse. The view model is taken from
 * the host activity's scope, so other fragments of that activity get the same instance. Resend
 * requests run on a worker thread, and their results come back as toasts marshalled onto the UI
 * thread. Back and Next are handed to the host activity, which onAttach requires to implement the
 * listener interface.
 */
package com.melnevel.globalapp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.melnevel.commonui.IGPTimerButton
import com.melnevel.globalapp.MelnevelApp
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.OnListFragmentInteractionListener
import com.melnevel.globalapp.activity.RetrievePasswordViewModel
import com.melnevel.globalapp.common.Util
import com.melnevel.globalapp.core.ApiService
import com.melnevel.globalapp.igs620.base.BaseViewModelFactory
import com.melnevel.globalapp.uic.ClearableEditText
import kotlin.concurrent.thread

class RetrievePasswordVerifyCodeFragment : Fragment() {
    private lateinit var retrievePasswordViewModel: RetrievePasswordViewModel
    private var accountNum: String? = null

    private var listener: OnListFragmentInteractionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val activity = activity!!
        val igpDeviceService = MelnevelApp.igpDeviceService!!
        val apiService = ApiService.create()
        // Passing the activity as owner means ViewModelProviders returns one shared
        // RetrievePasswordViewModel for that activity, created once by the factory.
        retrievePasswordViewModel = ViewModelProviders.of(activity, BaseViewModelFactory(igpDeviceService, apiService)).get(RetrievePasswordViewModel::class.java)
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_retrieve_password_verify_code, container, false)

        // This is null when the fragment is built without newInstance, and the later accountNum!!
        // calls would then throw.
        accountNum = arguments?.getString(ACCOUNT_NUM_ARG)

        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            listener?.onBackClicked()
        }
        view.findViewById<ClearableEditText>(R.id.et_verification_code).setOnTextChangedListener(object : ClearableEditText.OnTextChangedListener {
            override fun onTextChanged(length: Int) {
                // Next is enabled only while exactly six characters are present, so lengths 5 or 7
                // both disable it.
                view.findViewById<Button>(R.id.btn_next).isEnabled = length == 6
            }
        })
        val btnSend = view.findViewById<IGPTimerButton>(R.id.btn_get_verification_code)
        // The counter starts as soon as the view is built, before any click, and is restarted
        // below only after a successful send.
        btnSend.startCounter()
        btnSend.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The send calls run off the main thread, so button changes go through
                // btnSend.post and messages go through showToast.
                thread {
                    // Global builds send the code through sendCode, others through sendCaptcha
                    if (Util.isGlobal()) {
                        val bean = retrievePasswordViewModel.sendCode((accountNum!!)){
                            showToast(btnSend.context.getString(R.string.network_anomalies_please_try_again_later))
                        }
                        // When bean is null this block is skipped, so the only feedback is
                        // whatever the trailing lambda shows.
                        bean?.let {
                            // Status 0 restarts the counter and reports success; -1, 20002 and
                            // 20003 each get their own message, and any other status falls to the
                            // unknown-error text.
                            if(it.status == 0){
                                btnSend.post { btnSend.startCounter() }
                            }
                            showToast(when(bean.status){
                                0-> btnSend.context.getString(R.string.verification_code_sent)
                                -1 -> btnSend.context.getString(R.string.system_busy)
                                20002 -> btnSend.context.getString(R.string.The_email_mobile_phone_number_you_entered_does_not_exist)
                                20003 -> btnSend.context.getString(R.string.send_failed)
                                else -> btnSend.context.getString(R.string.unknown_error)
                            })
                        }
                    } else {
                        val bean = retrievePasswordViewModel.sendCaptcha((accountNum!!)){
                            showToast(btnSend.context.getString(R.string.network_anomalies_please_try_again_later))
                        }
                        bean?.let {
                            // This branch reads a different status set: 200 means success, 401 and
                            // 402 map to their messages, and anything else, including 0, shows
                            // unknown error.
                            if(it.status == 200){
                                btnSend.post { btnSend.startCounter() }
                            }
                            showToast(when(bean.status){
                                200 -> btnSend.context.getString(R.string.verification_code_sent)
                                401 -> btnSend.context.getString(R.string.The_email_mobile_phone_number_you_entered_does_not_exist)
                                402 -> btnSend.context.getString(R.string.send_failed)
                                else -> btnSend.context.getString(R.string.unknown_error)
                            })
                        }
                    }
                }
            }
        })

        view.findViewById<Button>(R.id.btn_next).setOnClickListener {
            // Passes the account and the raw entered text; the six-character check above only
            // gates the button, it does not validate digits.
            listener?.onVerifyCodeBtnClicked(
                accountNum!!, view.findViewById<ClearableEditText>(R.id.et_verification_code).text.toString())
        }
        return view
    }

    private fun showToast(msg: String) {
        // Once the fragment is detached, activity is null, so a reply arriving after the user
        // leaves is dropped instead of showing a toast.
        if(activity != null){
            activity!!.runOnUiThread {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here stops the fragment from being used by a host that could not receive its
        // Back and Next events.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference makes later clicks harmless, since every call site uses
        // listener?.
        listener = null
    }

    companion object {
        const val TAG = "RetrievePasswordVerifyCodeFragment"

        private const val ACCOUNT_NUM_ARG = "ACCOUNT_NUM_ARG"

        fun newInstance(accountNum: String): RetrievePasswordVerifyCodeFragment =
            RetrievePasswordVerifyCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(ACCOUNT_NUM_ARG, accountNum)
                }
            }
    }
}
