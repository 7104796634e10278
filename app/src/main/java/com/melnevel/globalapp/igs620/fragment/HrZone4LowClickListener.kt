/*
 * On click, opens the zone picker for the heart-rate zone 4 lower bound, and HrZone4LowSetter
 * stores the chosen value.
 */
package com.melnevel.globalapp.igs620.fragment

import android.view.View

internal class HrZone4LowClickListener(val fragment: UserInformationEditFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val initial = fragment.userInformationViewModel.hrZone4Low.value!!
        // The range keeps a 2-point gap to each neighbour, so zone 3 at 130 and zone 5 at 160 give
        // 132 to 158.
        val min = fragment.userInformationViewModel.hrZone3Low.value!! + 2
        val max = fragment.userInformationViewModel.hrZone5Low.value!! - 2
        fragment.zoneValuePicker(initial, min, max, "Zone 4", HrZone4LowSetter(this)).show()
    }
}
