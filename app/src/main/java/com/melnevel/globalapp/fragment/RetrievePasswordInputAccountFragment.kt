/*
 * Collects an email address or phone number as the first step of retrieving a password. The Next
 * button is enabled only while the input field's text-change callback reports a value greater than
 * 6. Tapping Next sends the trimmed text to the host's onVerifyAccountBtnClicked, and back goes to
 * onBackClicked. The host activity must implement OnListFragmentInteractionListener, checked in
 * onAttach and cleared in onDetach.
 */
package com.melnevel.globalapp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.OnListFragmentInteractionListener
import com.melnevel.globalapp.uic.ClearableEditText

class RetrievePasswordInputAccountFragment : Fragment() {

    internal var listener: OnListFragmentInteractionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_retrieve_password_input_account, container, false)

        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            listener?.onBackClicked()
        }


        // The comparison is strict, so a reported value of 6 keeps the button disabled and 7
        // enables it, one higher than the password check on the logout screen.
        view.findViewById<ClearableEditText>(R.id.et_email_or_phone_num).setOnTextChangedListener { s ->

            view.findViewById<Button>(R.id.btn_next).isEnabled = s > 6
        }

        view.findViewById<Button>(R.id.btn_next).setOnClickListener {
            val account = view.findViewById<ClearableEditText>(R.id.et_email_or_phone_num).text
            // The account is trimmed of surrounding whitespace before it is passed on for
            // verification.
            listener?.onVerifyAccountBtnClicked(account?.trim().toString())
        }

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface makes attaching throw, so listener stays non-null until
        // onDetach.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference turns any later click into a no-op through the ?. calls.
        listener = null
    }

    companion object {
        const val TAG = "RetrievePasswordInputAccountFragment"

        fun newInstance(): RetrievePasswordInputAccountFragment {
            return RetrievePasswordInputAccountFragment()
        }
    }
}
