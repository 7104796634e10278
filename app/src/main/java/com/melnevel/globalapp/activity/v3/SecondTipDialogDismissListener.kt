package com.melnevel.globalapp.activity.v3

import android.content.DialogInterface

/**
 * Shared stateless handler: any button just closes the dialog.
 */
internal object SecondTipDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
