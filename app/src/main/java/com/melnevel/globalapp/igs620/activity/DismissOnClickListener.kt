/*
 * A stateless singleton button listener whose only action is to dismiss the dialog it is attached
 * to.
 */
package com.melnevel.globalapp.igs620.activity

import android.content.DialogInterface

internal object DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
