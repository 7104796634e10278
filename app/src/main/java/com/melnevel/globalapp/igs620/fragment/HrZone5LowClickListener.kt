/*
 * On click, opens the zone picker for the heart-rate zone 5 lower bound, and HrZone5LowSetter
 * stores the chosen value.
 */
package com.melnevel.globalapp.igs620.fragment

import android.view.View

internal class HrZone5LowClickListener(val fragment: UserInformationEditFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val initial = fragment.userInformationViewModel.hrZone5Low.value!!
        // Only the minimum depends on a neighbour, being zone 4 plus 2, while the maximum is the
        // constant 255.
        val min = fragment.userInformationViewModel.hrZone4Low.value!! + 2
        fragment.zoneValuePicker(initial, min, 255, "Zone 5", HrZone5LowSetter(this)).show()
    }
}
