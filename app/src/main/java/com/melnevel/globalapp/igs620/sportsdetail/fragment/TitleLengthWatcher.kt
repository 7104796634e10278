/*
 * Keeps the edit dialog's title controls in step with the title field. Each onTextChanged call
 * sets the OK button's enabled state from the length passed in, then rewrites the title byte
 * counter. The counter does not use that length: it reads the field's text again and encodes it.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevel.globalapp.R
import com.melnevel.globalapp.uic.ClearableEditText
import kotlin.jvm.internal.Ref

class TitleLengthWatcher(titleField: ClearableEditText, outer: SummaryEditClickListener, dialog: BottomSheetDialog, title: String, dialogView: View, openStatus: Ref.IntRef, description: String) : ClearableEditText.OnTextChangedListener {
    /**
     * This field is read for its full current text on every change.
     */
    private val titleField = titleField
    private val outer = outer
    private val dialog=dialog
    private val title=title
    private val dialogView=dialogView
    private val openStatus=openStatus
    private val description=description
    override fun onTextChanged(length: Int) {
        // OK stays disabled while the title is empty.
        dialogView.findViewById<TextView>(R.id.tv_ok).isEnabled =
                 length > 0
        // The counter shows UTF-8 bytes, not characters. For example, "骑行" counts 6.
        dialogView.findViewById<TextView>(R.id.tv_current_title_length).text =
            titleField.text.toString().toByteArray().size.toString()
    }

}
