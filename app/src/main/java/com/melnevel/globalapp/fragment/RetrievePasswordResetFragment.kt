/*
 * Collects a new password twice for an account and passes it to the host activity once both
 * entries match. The account number arrives through the bundle built by newInstance and is read
 * when the view is created. Each field's text-change callback stores an integer in its length
 * field and re-checks the confirm button. On click, a mismatch shows a toast and a match calls the
 * listener set in onAttach.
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

import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.OnListFragmentInteractionListener
import com.melnevel.globalapp.uic.ClearableEditText

class RetrievePasswordResetFragment : Fragment() {
    private var listener: OnListFragmentInteractionListener? = null
    /**
     * Both counts start at zero, so the button cannot be enabled until each field has reported a
     * value of at least six.
     */
    private var passwordLength = 0
    private var confirmPasswordLength = 0
    private var accountNum: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_retrieve_password_reset, container, false)
        accountNum = arguments?.getString(ACCOUNT_NUM_ARG)
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener { listener?.onBackClicked() }
        view.findViewById<ClearableEditText>(R.id.et_new_password).setOnTextChangedListener {
            passwordLength = it
            setConfirmChangeButtonEnabled(view)
        }
        view.findViewById<ClearableEditText>(R.id.et_confirm_password).setOnTextChangedListener {
            confirmPasswordLength = it
            setConfirmChangeButtonEnabled(view)
        }
        view.findViewById<Button>(R.id.btn_confirm_change).setOnClickListener {
            val password = view.findViewById<ClearableEditText>(R.id.et_new_password).text.toString()
            val confirmPwd = view.findViewById<ClearableEditText>(R.id.et_confirm_password).text.toString()
            // The full texts are compared rather than the stored counts, so two entries of equal
            // length but different characters are still rejected.
            if (password != confirmPwd) {
                val msg = getString(R.string.inconsistent_entry_password)
                showToast(msg)
                return@setOnClickListener
            }
            listener?.onResetPasswordBtnClicked(accountNum!!, password)
        }
        return view
    }

    /**
     * 显示 Toast
     *
     * @param msg msg
     */
    fun showToast(msg: String?) {
        activity?.runOnUiThread { Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show() }
    }

    private fun setConfirmChangeButtonEnabled( view: View) {
        view.findViewById<Button>(R.id.btn_confirm_change).apply {
            // Both values must reach six: 6 and 5 disables the button, while 6 and 6 enables it.
            // Each callback re-checks, so shortening either field disables it again.
            if (passwordLength >= 6 && confirmPasswordLength >= 6) {
                isEnabled = true
            } else {
                isEnabled = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that lacks the listener fails at once with a RuntimeException.
        if (context is OnListFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        private const val ACCOUNT_NUM_ARG = "ACCOUNT_NUM_ARG"
        const val TAG = "RetrievePasswordResetFragment"
        /**
         * Stores the account number under the private key that onCreateView reads back.
         */
        fun newInstance(accountNum: String) = RetrievePasswordResetFragment().apply {
            arguments = Bundle().apply {
                putString(ACCOUNT_NUM_ARG, accountNum)
            }
        }
    }
}
