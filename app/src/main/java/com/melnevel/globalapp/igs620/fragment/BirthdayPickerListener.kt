/*
 * Handles the time picker's scroll-change callback by doing nothing with the date it receives.
 */
package com.melnevel.globalapp.igs620.fragment

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import java.util.Date

internal object BirthdayPickerListener : OnTimeSelectChangeListener {
    override fun onTimeSelectChanged(date: Date?) {
        /// Do nothing.
    }
}
