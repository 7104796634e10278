/*
 * On click, gives the description edit field inside layout the input focus and raises the soft
 * keyboard for it. Focus is enabled before it is requested, and the keyboard service comes from
 * the activity reached through the fragment of outer's owner.
 */
package com.melnevel.globalapp.igs620.sportsdetail.fragment

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.melnevel.globalapp.R
import com.melnevel.globalapp.uic.ClearableEditText
import kotlin.jvm.internal.Ref

class DescriptionFocusClick(layout: View, outer: SummaryEditClickListener, dialog: BottomSheetDialog, title: String, dialogView: View, openStatus: Ref.IntRef, description: String) : View.OnClickListener {
    private val layout = layout
    private val outer = outer
    private val dialog=dialog
    private val title=title
    private val dialogView=dialogView
    private val openStatus=openStatus
    private val description=description
    override fun onClick(view: View?) {
        val et = layout.findViewById<ClearableEditText>(R.id.et_desc)
        et.isFocusable = true
        et.isFocusableInTouchMode = true
        et.requestFocus()
        // Moving the cursor to the end lets typing add to the text already there. With empty text
        // the selection call is skipped.
        if (et.text.toString().length > 0) {
            et.setSelection(et.text.toString().length)
        }
        val im =
            outer.owner.fragment.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.showSoftInput(layout.findViewById<ClearableEditText>(R.id.et_desc), 0)
    }

}
