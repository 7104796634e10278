/*
 * Shows a logout screen whose logout row opens a confirmation dialog instead of logging out at
 * once. initDialog builds the dialog and keeps its custom view when the view is created, and
 * showReconfirmDialog wires that view's buttons and shows the dialog. Sure dismisses the dialog
 * and calls the host's onLogoutButtonClicked, Cancel only dismisses, and back goes to
 * onBackClicked. The host activity must implement OnLogoutModuleListener, checked in onAttach and
 * dropped in onDetach.
 */
package com.melnevel.globalapp.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.melnevel.globalapp.R
import com.melnevel.globalapp.activity.OnLogoutModuleListener

class LogoutFragment : Fragment() {

    private var dialogLogout: MaterialDialog? = null
    private var customViewLogout: View? = null
    private var listener: OnLogoutModuleListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_logout, container, false)

        // The dialog must exist before the logout row can be tapped, since showReconfirmDialog
        // dereferences it with !!.
        initDialog()

        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            listener?.onBackClicked()
        }

        view.findViewById<RelativeLayout>(R.id.rl_logout).setOnClickListener {
            showReconfirmDialog()
        }

        return view
    }


    private fun initDialog() {

        // context!! requires the fragment to be attached, which holds during onCreateView.
        dialogLogout = MaterialDialog(context!!)
                .customView(R.layout.dialog_logout)
                .cancelable(true)

        // The custom view is cached so its buttons can be looked up each time the dialog is shown.
        customViewLogout = dialogLogout!!.getCustomView()
    }

    private fun showReconfirmDialog() {

        // Click listeners are set again on every show; each call replaces the previous listener,
        // so taps do not fire twice.
        customViewLogout?.findViewById<Button>(R.id.btn_sure)?.setOnClickListener {
            if (dialogLogout!!.isShowing) {
                dialogLogout!!.dismiss()
            }

            listener?.onLogoutButtonClicked()
        }

        customViewLogout?.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener {
            if (dialogLogout!!.isShowing) {
                dialogLogout!!.dismiss()
            }
        }

        dialogLogout?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here when the host lacks the interface means the listener is set for the whole
        // attached lifetime.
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
        const val TAG = "LogoutFragment"

        fun newInstance(): LogoutFragment {
            return LogoutFragment()
        }
    }
}
