/*
 * Selects the open visibility option in the edit dialog. The clicked icon is marked selected, the
 * private and friends-only icons are cleared, and the shared openStatus holder is set to 0 so the
 * dialog's owner can read the choice.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import android.view.View
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevel.globalapp.R
import kotlin.jvm.internal.Ref

class OpenStatusClick(openIcon: ImageView, outer: SummaryEditClickListener, dialog: BottomSheetDialog, title: String, dialogView: View, openStatus: Ref.IntRef, description: String) : View.OnClickListener {
    private val openIcon = openIcon
    private val outer = outer
    private val dialog=dialog
    private val title=title
    private val dialogView=dialogView
    private val openStatus=openStatus
    private val description=description
    override fun onClick(view: View?) {
        openIcon.isSelected = true
        dialogView.findViewById<ImageView>(R.id.iv_private_select_status).isSelected = false
        dialogView.findViewById<ImageView>(R.id.iv_open_to_friends_select_status).isSelected =
            false
        openStatus.element = 0
    }

}
