/*
 * On click, opens the zone picker for the heart-rate zone 3 lower bound, and HrZone3LowSetter
 * stores the chosen value.
 */
package com.melnevel.globalapp.igs620.fragment

import android.view.View

internal class HrZone3LowClickListener(val fragment: UserInformationEditFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val initialValue = fragment.userInformationViewModel.hrZone3Low.value!!
        // The range keeps a 2-point gap to each neighbour, so zone 2 at 100 and zone 4 at 140 give
        // 102 to 138.
        val min = fragment.userInformationViewModel.hrZone2Low.value!! + 2
        val max = fragment.userInformationViewModel.hrZone4Low.value!! - 2
        fragment.zoneValuePicker(initialValue, min, max, "Zone 3", HrZone3LowSetter(this)).show()
    }
}
