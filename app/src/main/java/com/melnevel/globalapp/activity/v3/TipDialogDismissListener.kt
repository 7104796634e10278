/*
 * Closes the dialog whichever of its buttons was pressed.
 */
package com.melnevel.globalapp.activity.v3

import android.content.DialogInterface

internal object TipDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
