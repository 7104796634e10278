/*
 * On click, opens the fragment's zone picker for the heart-rate zone 2 lower bound, and
 * HrZone2LowSetter stores the chosen value.
 */
package com.melnevel.globalapp.igs620.fragment

import android.view.View

internal class HrZone2LowClickListener(val fragment: UserInformationEditFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val initialValue = fragment.userInformationViewModel.hrZone2Low.value!!
        // The top of the range stays 2 below zone 3; with zone 3 at 120 the maximum is 118, and
        // the minimum is fixed at 2.
        val max = fragment.userInformationViewModel.hrZone3Low.value!! - 2
        fragment.zoneValuePicker(initialValue, 2, max, "Zone 2", HrZone2LowSetter(this)).show()
    }
}
