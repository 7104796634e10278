/*
 * Handles the options picker's scroll-change callback for gender by doing nothing with the three
 * indices.
 */
package com.melnevel.globalapp.igs620.fragment

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener

internal object GenderPickerListener : OnOptionsSelectChangeListener {
    override fun onOptionsSelectChanged(options1: Int, options2: Int, options3: Int) {
        /// Do nothing.
    }
}
