/*
 * Opens a bottom-sheet dialog, on click, where the user edits a ride activity's title, description
 * and visibility, seeded from the current summary held by the fragment's view model. The choices
 * live in the dialog's widgets plus one shared Ref.IntRef, which the visibility icons and the
 * helper listeners can update. Nothing is saved until OK, which reads both text fields and the ref
 * and passes them with the activity's ride id to editActivity. Each click builds a fresh layout
 * and dialog, so edits that are cancelled or dismissed by an outside touch are discarded.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevel.globalapp.R
import com.melnevel.globalapp.bean.RideActivityDescriptionBean
import com.melnevel.globalapp.igs620.sportsdetail.activity.SportsDetailActivity
import com.melnevel.globalapp.uic.ClearableEditText
import com.melnevel.globalapp.util.DigitalDisplayUtil

import java.nio.charset.Charset

import kotlin.jvm.internal.Ref

class SummaryEditClickListener(
    val owner: SportsSummaryObserver,
    private val summary: RideActivityDescriptionBean
) :
    View.OnClickListener {

    /**
     * Requires rideActivitySummary to already hold a value and the fragment to be attached to a
     * context, since each is read with !! and throws otherwise. The SportsDetailActivity cast and
     * its rideId are only touched when OK is pressed.
     */
    override fun onClick(v: View?) {

        var title = owner.fragment.sportsDetailViewModel.rideActivitySummary.value!!.title
        val description = owner.fragment.sportsDetailViewModel.rideActivitySummary.value!!.descr
        // Shared with the listeners below so each of them can change the chosen visibility
        // (0 = open, 1 = private, 2 = open to friends)
        val openStatus = Ref.IntRef()
        openStatus.element = owner.fragment.sportsDetailViewModel.rideActivitySummary.value!!.openStatus
        val dialog = BottomSheetDialog(owner.fragment.context!!)
        // Inflated with a null parent, so the root's XML layout params are not applied until
        // setContentView attaches it to the dialog.
        val layout =
            owner.fragment.layoutInflater.inflate(R.layout.dialog_sports_summary_edit, null)
        val tvCancel = layout.findViewById<TextView>(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dialog.dismiss()

        }
        val btnOk = layout.findViewById<TextView>(R.id.tv_ok)
        // This is only the starting state: OK is disabled when the stored title is empty, and
        // nothing in this method checks it again.
        btnOk.isEnabled = title.isNotEmpty()
        btnOk.setOnClickListener {
            // The text fields are read at click time, so whatever they hold then is what gets
            // saved. openStatus.element is the last visibility tapped, or the original value if
            // none was tapped.
            owner.fragment.sportsDetailViewModel.editActivity(
                (owner.fragment.activity as SportsDetailActivity).rideId!!,
                layout.findViewById<ClearableEditText>(R.id.et_title).text.toString(),
                layout.findViewById<ClearableEditText>(R.id.et_desc).text.toString(),
                openStatus.element
            )
            dialog.dismiss()

        }
        layout.findViewById<ClearableEditText>(R.id.et_title).apply {
            // The stored title goes through interceptString with 20 as its limit before display.
            // The helper listeners still receive the title exactly as read from the summary.
            this.setText(DigitalDisplayUtil.interceptString(title, 20))
            this.setOnTextChangedListener(
                TitleLengthWatcher(
                    this,
                    this@SummaryEditClickListener,
                    dialog,
                    title,
                    layout,
                    openStatus,
                    description
                )
            )
        }
        layout.findViewById<TextView>(R.id.tv_current_title_length).apply {
            // Shows the UTF-8 byte length, not the character count: "Ride é" gives 7, because é
            // takes two bytes. The count is computed once here from the text just set.
            this.text = layout.findViewById<ClearableEditText>(R.id.et_title).text.toString()
                .toByteArray(Charset.forName("utf-8"))
                .size.toString()
        }


        layout.findViewById<RelativeLayout>(R.id.rl_desc).apply {
            this.setOnClickListener(
                DescriptionFocusClick(
                    layout,
                    this@SummaryEditClickListener,
                    dialog,
                    title,
                    layout,
                    openStatus,
                    description
                )
            )
        }
        layout.findViewById<ClearableEditText>(R.id.et_desc).apply {
            // Same setup as the title, with 200 as the limit passed to interceptString.
            this.setText(DigitalDisplayUtil.interceptString(description, 200))
            this.setOnTextChangedListener(
                DescriptionLengthWatcher(
                    this,
                    this@SummaryEditClickListener,
                    dialog,
                    title,
                    layout,
                    openStatus,
                    description
                )
            )
        }
        layout.findViewById<TextView>(R.id.tv_current_desc_length).apply {
            this.text = layout.findViewById<ClearableEditText>(R.id.et_desc).text.toString()
                .toByteArray(Charset.forName("utf-8"))
                .size.toString()
        }

        // The open option's click is handled by OpenStatusClick, while the other two options below
        // clear each other inline.
        layout.findViewById<ImageView>(R.id.iv_open_select_status).also { viewSelectStatus ->
            viewSelectStatus.isSelected = openStatus.element == 0
            viewSelectStatus.setOnClickListener(
                OpenStatusClick(
                    viewSelectStatus,
                    this@SummaryEditClickListener,
                    dialog,
                    title,
                    layout,
                    openStatus,
                    description
                )
            )
        }

        layout.findViewById<ImageView>(R.id.iv_private_select_status).also { viewSelectStatus ->
            viewSelectStatus.isSelected = openStatus.element == 1
            // Acts as one of three radio choices: select this icon, clear the other two, then
            // record 1 so that OK sends private.
            viewSelectStatus.setOnClickListener {
                viewSelectStatus.isSelected = true
                layout.findViewById<ImageView>(R.id.iv_open_select_status).also {
                    it.isSelected = false
                }
                layout.findViewById<ImageView>(R.id.iv_open_to_friends_select_status).also {
                    it.isSelected = false
                }
                openStatus.element = 1
            }
        }
        layout.findViewById<ImageView>(R.id.iv_open_to_friends_select_status).also { viewSelectStatus ->
            viewSelectStatus.isSelected = openStatus.element == 2
            // Mirrors the private option: select this icon, clear the open and private icons, then
            // record 2 so that OK sends open to friends.
            viewSelectStatus.setOnClickListener {
                viewSelectStatus.isSelected = true
                layout.findViewById<ImageView>(R.id.iv_open_select_status).also {
                    it.isSelected = false
                }
                layout.findViewById<ImageView>(R.id.iv_private_select_status).also {
                    it.isSelected = false
                }
                openStatus.element = 2
            }
        }
        // The content is set before show so the sheet opens with the built layout. Tapping outside
        // closes it without calling editActivity.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(layout)
        dialog.show()


    }
}
