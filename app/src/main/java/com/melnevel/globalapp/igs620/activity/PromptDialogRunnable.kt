/*
 * Builds and shows a prompt dialog on the firmware-detection screen, with a single OK button that
 * closes it. The message is read from the shared Ref holder only when run() executes, so whatever
 * was stored there before posting is what appears.
 */
package com.melnevel.globalapp.igs620.activity

import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.melnevel.globalapp.R

import kotlin.jvm.internal.Ref

internal class PromptDialogRunnable(
    private val owner: FirmwareDetectionCallback,
    private val promptText: Ref.ObjectRef<String>
) : Runnable {
    override fun run() {
        val builder = AlertDialog.Builder(owner.activity)
        builder.setTitle(owner.activity.getString(R.string.prompt))
        builder.setMessage(promptText.element)
        builder.setPositiveButton(owner.activity.getString(R.string.string_ok), DismissOnClickListener)
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
        // getButton returns null until show() has run, so the colour is set after show().
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(owner.activity.resources.getColor(R.color.black))
    }
}
