/*
 * Shows a dialog where the user enters a road map's title and description, then either opens a
 * preview or saves the edit. newInstance stores the text and mode in companion fields and returns
 * a reused fragment. onActivityCreated then picks a view model by build flavor and reads the
 * encrypted user id. onResume sizes the window, fills the fields and wires the buttons, so
 * onActivityCreated must have run before it. In Preview mode OK hands the text to the host
 * activity; in Edit mode it posts the text to the shared view model and sends it through
 * NetSynchronizationHelper.editLine.
 */
package com.melnevel.globalapp.igs620.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders

import com.melnevel.globalapp.BuildConfig
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.api.ErrorBean
import com.melnevel.globalapp.common.NetSynchronizationHelper
import com.melnevel.globalapp.common.NetSynchronizationHelper.EditLineCallback
import com.melnevel.globalapp.core.UserIdentity
import com.melnevel.globalapp.igs620.activity.CreateRoadActivityCn
import com.melnevel.globalapp.igs620.activity.CreateRoadActivityGlobal
import com.melnevel.globalapp.igs620.model.RoadBookPreviewViewModel
import com.melnevel.globalapp.igs620.model.RoadBookPreviewViewModelCn

class CommitRoadMapDialogFragment : DialogFragment() {

    /**
     * Preview makes OK open the preview screen through the host activity; Edit makes OK update the
     * view model and call editLine.
     */
    enum class CreateType  {
        Preview,
        Edit,
    }

    private var userIdentity: UserIdentity? = null
    /**
     * Stays empty until onActivityCreated reads it; it is the user id passed to editLine.
     */
    private var uidEncrypted: String = ""
    /**
     * Only one of these two is initialized, chosen by flavor; touching the other throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: RoadBookPreviewViewModel
    private lateinit var mViewModelCn: RoadBookPreviewViewModelCn
    /**
     * Compared by identity, so a newly created Dialog counts as unfilled and gets the companion
     * values.
     */
    private var filledDialog: Dialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (BuildConfig.FLAVOR != "cn") {
            // Scoped to the host activity, so the title and description posted later reach the
            // activity's observers of the same instance.
            mViewModel = ViewModelProviders.of(activity!!).get(RoadBookPreviewViewModel::class.java)
        } else {
            mViewModelCn = ViewModelProviders.of(activity!!).get(RoadBookPreviewViewModelCn::class.java)
        }

        userIdentity = UserIdentity(activity)
        uidEncrypted = userIdentity!!.userIdEncrypted
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity!!)
        // The layout is inflated by the AlertDialog, so its EditTexts and buttons are only
        // reachable through the dialog, which is why onResume looks them up.
        builder.setView(R.layout.commit_road_map_dialog_fragment)

        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        // Applied in onResume because the dialog window exists once the dialog is shown; this
        // overrides the default AlertDialog size.
        val width = resources.getDimensionPixelSize(R.dimen.dialog_width)
        val height = resources.getDimensionPixelSize(R.dimen.dialog_height)

        this.dialog?.window!!.setLayout(width, height)
        this.dialog?.window!!.setBackgroundDrawable(resources.getDrawable(R.drawable.dialog_background))

        // Fills the fields once per shown dialog, so text typed before the fragment was paused is
        // kept.
        if (this.dialog !== filledDialog) {
            this.dialog?.findViewById<EditText>(R.id.titleEditText)?.setText(mTitle)
            this.dialog?.findViewById<EditText>(R.id.descriptionEditText)?.setText(mDescription)
            filledDialog = this.dialog
        }
        // Set on every resume; setOnClickListener replaces the earlier listener rather than adding
        // one.
        this.dialog?.findViewById<TextView>(R.id.okButton)?.setOnClickListener {
            this.dialog!!.dismiss()
            if (mCreateType == CreateType.Preview) {
                // Only the title is required; an empty description is accepted.
                if (TextUtils.isEmpty(this.dialog!!.findViewById<EditText>(R.id.titleEditText).text.toString())) {
                    Toast.makeText(activity, getString(R.string.pls_enter_title_and_descr), Toast.LENGTH_SHORT).show()
                } else {
                    // The cast requires a host activity of the class matching the flavor,
                    // otherwise it throws ClassCastException.
                    if (BuildConfig.FLAVOR != "cn") {
                        (activity as CreateRoadActivityGlobal).toPreviewActivity(this.dialog!!.findViewById<EditText>(R.id.titleEditText).text.toString(), this.dialog!!.findViewById<EditText>(R.id.descriptionEditText).text.toString())
                    } else {
                        (activity as CreateRoadActivityCn).toPreviewActivity(this.dialog!!.findViewById<EditText>(R.id.titleEditText).text.toString(), this.dialog!!.findViewById<EditText>(R.id.descriptionEditText).text.toString())
                    }
                }
            } else {
                if (BuildConfig.FLAVOR != "cn") {
                    // postValue delivers on the main thread later, so observers see the new values
                    // after this handler returns.
                    mViewModel.title.postValue(this.dialog!!.findViewById<EditText>(R.id.titleEditText).text.toString())
                    mViewModel.description.postValue(this.dialog!!.findViewById<EditText>(R.id.descriptionEditText).text.toString())
                    // Needs roadId to hold a value; a null LiveData or value throws at the !!.
                    NetSynchronizationHelper.editLine(activity, mViewModel.roadId!!.value!!, uidEncrypted, this.dialog!!.findViewById<EditText>(R.id.titleEditText).text.toString(), this.dialog!!.findViewById<EditText>(R.id.descriptionEditText).text.toString(), object : EditLineCallback {
                        override fun onEditLineComplete(errorcode: Int, errorBean: ErrorBean?) {
                            if (errorcode == 0) {
                                // The callback touches no UI; it only writes a log line when
                                // errorcode is 0.
                                Log.e("editLine", "errorcode = ${errorBean!!.errcode}")
                            }
                        }
                    })
                } else {
                    mViewModelCn.title.postValue(this.dialog!!.findViewById<EditText>(R.id.titleEditText).text.toString())
                    mViewModelCn.description.postValue(this.dialog!!.findViewById<EditText>(R.id.descriptionEditText).text.toString())
                    // Null when detailLineBean has no value or no summary, in which case the !!
                    // below throws.
                    val roadId = mViewModelCn.detailLineBean.value?.summary?.let {
                        it.roadId
                    }
                    NetSynchronizationHelper.editLine(activity, roadId!!.toInt(), uidEncrypted, this.dialog!!.findViewById<EditText>(R.id.titleEditText).text.toString(), this.dialog!!.findViewById<EditText>(R.id.descriptionEditText).text.toString(), object : EditLineCallback {
                        override fun onEditLineComplete(errorcode: Int, errorBean: ErrorBean?) {
                            if (errorcode == 0) {
                                Log.e("editLine", "errorcode = ${errorBean!!.errcode}")
                            }
                        }
                    })
                }
            }
        }

        this.dialog?.findViewById<TextView>(R.id.cancelButton)?.setOnClickListener {
            this.dialog!!.dismiss()
        }
    }

    companion object {
        /**
         * Shared by every instance, so onResume fills in whatever the latest newInstance call
         * stored.
         */
        private var mCreateType: CreateType = CreateType.Preview
        private var mTitle: String? = null
        private var mDescription: String? = null

        /**
         * createType defaults to Edit; for example newInstance("Ride", "") gives an Edit dialog
         * titled Ride.
         */
        fun newInstance(title: String, description: String, createType: CreateType = CreateType.Edit): CommitRoadMapDialogFragment {
            mTitle = title
            mDescription = description
            mCreateType = createType

            // The first call creates the fragment, and every later call returns that same object.
            dialogFragment = dialogFragment ?: CommitRoadMapDialogFragment()
            return dialogFragment!!
        }

        private var dialogFragment: CommitRoadMapDialogFragment? = null
    }
}
