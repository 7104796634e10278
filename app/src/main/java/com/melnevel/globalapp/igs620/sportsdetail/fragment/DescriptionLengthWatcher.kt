/*
 * Keeps the edit dialog's description byte counter in step with the description field. On each
 * onTextChanged call, the handler reads the field's current text again and writes its encoded size
 * into the counter view found under the dialog view.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevel.globalapp.R
import com.melnevel.globalapp.uic.ClearableEditText
import kotlin.jvm.internal.Ref

class DescriptionLengthWatcher(descriptionField: ClearableEditText, outer: SummaryEditClickListener, dialog: BottomSheetDialog, title: String, dialogView: View, openStatus: Ref.IntRef, description: String) : ClearableEditText.OnTextChangedListener {
    private val descriptionField = descriptionField
    private val outer = outer
    private val dialog=dialog
    private val title=title
    private val dialogView=dialogView
    private val openStatus=openStatus
    private val description=description
    /**
     * The length argument is not used here. The whole text is encoded again on every change, so
     * this step costs more as the description grows.
     */
    override fun onTextChanged(length: Int) {
        // The counter shows UTF-8 bytes, not characters. The OK button is not touched here, unlike
        // the title watcher.
        dialogView.findViewById<TextView>(R.id.tv_current_desc_length).text =
            descriptionField.text.toString().toByteArray().size.toString()
    }

}
