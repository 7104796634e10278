package com.melnevel.globalapp.igs620.activity

import android.widget.Toast

import com.melnevel.globalapp.R

/**
 * Shows a short toast saying the password was wrong and to try again, using the owner's activity
 * as context. It has to run on the UI thread.
 */
internal class WrongPasswordToastRunnable(private val owner: WifiSettingSetDeviceCallbackLambda) : Runnable {

    override fun run() {
        Toast.makeText(owner.activity, owner.activity.getString(R.string.wrong_password_try_again), Toast.LENGTH_SHORT).show()
    }

}
